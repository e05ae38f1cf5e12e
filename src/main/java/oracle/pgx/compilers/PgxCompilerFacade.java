/*
 * Facade plugin that matches a language by identity and supplies a compiler built from the given
 * configuration.
 */
package oracle.pgx.compilers;

import oracle.pgx.common.Plugin;
import oracle.pgx.config.PgxConfig;

public interface PgxCompilerFacade<T extends Compilation> extends Plugin {

  Language getLanguage();

  default boolean matches(Language type) {
    return getLanguage() == type;
  }

  PgxCompiler<T> getCompiler(PgxConfig pgxConfig);

}
