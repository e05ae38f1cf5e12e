/*
 * Compiles the Java file named by the first argument and, on success, prints the loaded class name
 * and writes a jar to the second argument. Compilers is set up with the JVM temp directory, then
 * the Java compiler is found, initialized and run.
 */
package example;

import java.io.File;

import oracle.pgx.compilers.Compilers;
import oracle.pgx.compilers.GmCompilation;
import oracle.pgx.compilers.Language;
import oracle.pgx.compilers.PgxCompiler;
import oracle.pgx.config.PgxConfig;

/**
 * Compiles a Java source file and writes it as a jar: CompileExample Hello.java hello.jar.
 */
public class CompileExample {

  public static void main(String[] args) throws Exception {
    String path = args[0];
    // The algorithm id is the lowercased file name minus a trailing .java, so src/Hello.java gives
    // hello.
    String id = new File(path).getName().replaceFirst("\\.java$", "").toLowerCase();
    Compilers.init(new PgxConfig(System.getProperty("java.io.tmpdir")));
    try {
      PgxCompiler<GmCompilation> compiler = Compilers.findCompiler(Language.JAVA);
      Compilers.initCompiler(compiler);
      GmCompilation compilation = Compilers.compile(() -> compiler.compile(path, id));
      if (compilation.inputMalformed()) {
        System.out.println(compilation.getMessages());
      } else {
        System.out.println(compilation.getResult().getName());
        compilation.writeAsJar(args[1]);
      }
    } finally {
      // This sits in finally so the cached compiler is dropped even when compile throws.
      Compilers.cleanup();
    }
  }
}
