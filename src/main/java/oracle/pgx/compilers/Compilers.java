package oracle.pgx.compilers;

import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import oracle.pgx.api.CompileException;
import oracle.pgx.common.types.Edge;
import oracle.pgx.common.util.AutoCloseableHelper;
import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.common.util.Plugins;
import oracle.pgx.common.util.Versions;
import oracle.pgx.common.util.function.SupplierWithException;
import oracle.pgx.config.PgxConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Compilers {

  private static final Logger LOG = LoggerFactory.getLogger(Compilers.class);

  /**
   * Loaded once, when this class is first initialized.
   */
  private static final ServiceLoader<PgxCompilerFacade> COMPILER_FACADES = initCompilers();

  private static final Map<Language, PgxCompiler> COMPILERS = new ConcurrentHashMap<>();

  private static PgxConfig pgxConfig;

  private static ServiceLoader<PgxCompilerFacade> initCompilers() {
    // The expected version is the one of the jar holding Edge; the callback throws
    // IllegalStateException naming the plugin's language, its version and the expected one.
    final String expectedVersion = Versions.getVersionOf(Edge.class);
    return Plugins.loadPlugins(
        PgxCompilerFacade.class,
        expectedVersion,
        compiler -> {
          throw new IllegalStateException(
              ErrorMessages.getMessage(
                  "VERSION_MISMATCH_COMPILER",
                  compiler.getLanguage(),
                  compiler.getVersion(),
                  expectedVersion));
        }
    );
  }

  private static <T extends Compilation> PgxCompiler<T> getCompiler(Language language) {
    // Only these languages need the config, so init must have run before they are requested; other
    // compilers may receive a null config.
    if (language == Language.GM || language == Language.GM_LEGACY || language == Language.FILTER) {
      ErrorMessages.requireNonNull(pgxConfig, "pgxConfig");
    }
    for (PgxCompilerFacade compilerFacade : COMPILER_FACADES) {
      if (compilerFacade.matches(language)) {
        // One compiler per language: the first matching facade creates it, and later calls reuse
        // it until cleanup.
        return COMPILERS.computeIfAbsent(language, l -> compilerFacade.getCompiler(pgxConfig));
      }
    }
    // Null when no facade matches; findCompiler turns this into UnsupportedOperationException.
    return null;
  }

  /**
   * Finds the compiler for the given output language. If no compiler is installed for the given
   * language, an UnsupportedOperationException is thrown.
   *
   * @param language
   *            language to which the source program should be compiled
   * @return the (cached) compiler instance for the requested language
   * @throws UnsupportedOperationException
   *             if no compiler plugin/jar has been registered for the given language.
   */
  public static <T extends Compilation> PgxCompiler<T> findCompiler(Language language) {
    PgxCompiler compiler = getCompiler(language);
    if (compiler == null) {
      throw new UnsupportedOperationException(ErrorMessages.getMessage("COMPILER_NOT_FOUND", language));
    }
    return compiler;
  }

  /**
   * Initializes the given compiler.
   * @param compiler
   *            compiler to initialize
   * @throws CompileException
   *             if the initialization failed
   */
  public static synchronized void initCompiler(PgxCompiler<?> compiler) throws CompileException {
    // Synchronized on the class, like compile, so an initialization never overlaps a running
    // compile task.
    compiler.initCompiler();
  }

  /**
   * Runs the given compilation task, one task at a time.
   *
   * @param task
   *            the compilation task
   * @return the compiled program
   * @throws CompileException
   *             in case of compilation errors
   */
  public static synchronized <T> T compile(SupplierWithException<T, CompileException> task) throws CompileException {
    return task.getWithException();
  }

  @Inject
  public static void init(PgxConfig pgxConfig) {
    Compilers.pgxConfig = pgxConfig;
  }

  public static void cleanup() {
    // A close failure is only logged, never rethrown.
    try {
      AutoCloseableHelper.closeAll(Exception.class, COMPILERS.values());
      LOG.info("cleaned up compiler resources");
    } catch (Exception e) {
      LOG.error("failed to clean up compilers", e);
    }
    // Cleared even if closing failed, so the next lookup creates fresh compilers.
    COMPILERS.clear();
  }
}
