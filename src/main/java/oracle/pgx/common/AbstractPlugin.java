/*
 * The version comes from the package of the runtime subclass, so the jar holding the concrete
 * plug-in decides it.
 */
package oracle.pgx.common;

import oracle.pgx.common.util.Versions;

/**
 * Plug-in whose version is the one of the jar that holds its concrete class.
 */
public abstract class AbstractPlugin implements Plugin {

  @Override
  public String getVersion() {
    return Versions.getVersionOf(getClass());
  }
}
