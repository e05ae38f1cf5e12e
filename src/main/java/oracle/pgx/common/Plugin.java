/*
 * Plugins.loadPlugins compares getVersion with an expected version to flag mismatching plug-ins.
 */
package oracle.pgx.common;

/**
 * A plug-in found at run time; it must carry the version of the core jar.
 */
public interface Plugin {

  String getVersion();
}
