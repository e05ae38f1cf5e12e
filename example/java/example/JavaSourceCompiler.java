/*
 * Compiles source text with the JDK's javac. It takes the class name from the first class
 * declaration, writes the code to a .java file of that name in tmpDir and compiles it there.
 * initCompiler must run before compile, because javac is null until then and becomes null again
 * after close.
 */
package example;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import oracle.pgx.api.CompileException;
import oracle.pgx.common.PgxCharset;
import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.compilers.AbstractCompiler;
import oracle.pgx.compilers.Language;
import oracle.pgx.config.PgxConfig;
import oracle.pgx.udf.UdfInventory;

/**
 * Compiles a Java class with the JDK's compiler; the algorithm is named by the id, else by the class.
 */
public class JavaSourceCompiler extends AbstractCompiler<JavaCompilation> {

  /**
   * Captures the word after the first "class" keyword, so "public class Greeter {}" yields
   * Greeter.
   */
  private static final Pattern CLASS_NAME = Pattern.compile("class\\s+(\\w+)");

  private JavaCompiler javac;

  public JavaSourceCompiler(PgxConfig pgxConfig) {
    super(pgxConfig);
  }

  @Override
  public Language getLanguage() {
    return Language.JAVA;
  }

  @Override
  public void initCompiler() throws CompileException {
    // This is null when the running Java has no system compiler.
    javac = ToolProvider.getSystemJavaCompiler();
    if (javac == null) {
      throw new CompileException(ErrorMessages.getMessage("NO_SYSTEM_JAVA_COMPILER"));
    }
  }

  @Override
  public JavaCompilation compile(String code, String id, boolean parallel, List<String> additionalFlags,
      UdfInventory udfInventory, File tmpDir) throws CompileException {
    Matcher matcher = CLASS_NAME.matcher(code);
    String className = matcher.find() ? matcher.group(1) : "Main";
    // javac requires a public class to sit in a file of its own name, hence the ClassName.java
    // file.
    File source = new File(tmpDir, className + ".java");
    try {
      Files.writeString(source.toPath(), code, PgxCharset.getCharset());
    } catch (IOException e) {
      throw new CompileException(ErrorMessages.getMessage("CANNOT_COMPILE_GIVEN_PATH", source), e);
    }
    List<String> args = new ArrayList<>(additionalFlags);
    // The caller's flags are copied first; -d puts the class files in tmpDir, where
    // JavaCompilation later loads and jars them.
    args.addAll(List.of("-d", tmpDir.getPath(), source.getPath()));
    ByteArrayOutputStream messages = new ByteArrayOutputStream();
    // An exit code of 0 means success; standard output and errors go to one buffer, which becomes
    // the diagnostics.
    boolean malformed = javac.run(null, messages, messages, args.toArray(new String[0])) != 0;
    return new JavaCompilation(tmpDir, className, id == null ? className : id, malformed, messages.toString());
  }

  @Override
  public void close() {
    javac = null;
  }
}
