/*
 * Plug-in registered for Language.JAVA that hands out a new JavaSourceCompiler bound to the given
 * config on every call; its version comes from AbstractPlugin, that is, from the jar holding this
 * class.
 */
package example;

import oracle.pgx.common.AbstractPlugin;
import oracle.pgx.compilers.Language;
import oracle.pgx.compilers.PgxCompiler;
import oracle.pgx.compilers.PgxCompilerFacade;
import oracle.pgx.config.PgxConfig;

/**
 * Compiler plug-in for Java sources, found through META-INF/services.
 */
public class JavaCompilerFacade extends AbstractPlugin implements PgxCompilerFacade<JavaCompilation> {

  @Override
  public Language getLanguage() {
    return Language.JAVA;
  }

  @Override
  public PgxCompiler<JavaCompilation> getCompiler(PgxConfig pgxConfig) {
    return new JavaSourceCompiler(pgxConfig);
  }
}
