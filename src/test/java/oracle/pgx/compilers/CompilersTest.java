/*
 * Tests the static Compilers registry: compiler lookup and caching per language, pass-through of
 * compile tasks, and the errors for an unknown language and a null config.
 */
package oracle.pgx.compilers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import oracle.pgx.api.CompileException;
import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.config.PgxConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CompilersTest {

  /**
   * Compilers keeps static state, so clearing it after each test stops tests from seeing each
   * other's compilers.
   */
  @AfterEach
  void cleanup() {
    Compilers.cleanup();
  }

  @Test
  void findCompilerCachesOneCompilerUntilCleanup() {
    Compilers.init(new PgxConfig(System.getProperty("java.io.tmpdir")));
    PgxCompiler<?> compiler = Compilers.findCompiler(Language.JAVA);
    assertSame(Language.JAVA, compiler.getLanguage());
    assertSame(compiler, Compilers.findCompiler(Language.JAVA));
    Compilers.cleanup();
    // After cleanup a new compiler is built, and no second init is needed for that.
    assertNotSame(compiler, Compilers.findCompiler(Language.JAVA));
  }

  @Test
  void compileReturnsTheTaskResultAndPassesItsFailureOn() throws CompileException {
    // compile works here without init and returns the task's value as is.
    assertEquals("done", Compilers.compile(() -> "done"));
    CompileException failure = new CompileException("failed");
    assertSame(failure, assertThrows(CompileException.class, () -> Compilers.compile(() -> {
      throw failure;
    })));
  }

  @Test
  void findCompilerRefusesMissingPluginAndMissingConfig() {
    Compilers.init(new PgxConfig(System.getProperty("java.io.tmpdir")));
    // PGQL has no registered plug-in, so lookup fails with the formatted COMPILER_NOT_FOUND
    // message.
    assertEquals(ErrorMessages.getMessage("COMPILER_NOT_FOUND", Language.PGQL),
        assertThrows(UnsupportedOperationException.class, () -> Compilers.findCompiler(Language.PGQL)).getMessage());
    // With a null config, looking up GM, which no plug-in serves, still gives the null-config
    // error, so the config is checked before the plug-in search.
    Compilers.init(null);
    assertEquals(ErrorMessages.getMessage("ARG_MUST_NOT_BE_NULL", "pgxConfig"),
        assertThrows(NullPointerException.class, () -> Compilers.findCompiler(Language.GM)).getMessage());
  }
}
