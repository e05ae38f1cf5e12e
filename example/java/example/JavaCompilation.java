/*
 * Holds the result of one javac run: the directory of class files, the class to load, the
 * algorithm name, whether javac failed, and its diagnostics. getResult loads the class from that
 * directory through a URL class loader. writeAsJar packs every class file there together with the
 * algorithm metadata and a manifest.
 */
package example;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarOutputStream;

import oracle.pgx.api.CompileException;
import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.common.util.Versions;
import oracle.pgx.compilers.GmCompilation;
import oracle.pgx.metadata.AlgorithmMetaData;

/**
 * A Java class compiled into classDir, with the compiler's diagnostics.
 */
public record JavaCompilation(File classDir, String className, String algoName, boolean malformed, String messages)
    implements GmCompilation {

  @Override
  public Class<?> getResult() throws CompileException {
    // The message is built before the branch so that malformed input and a failed load both report
    // the same text wrapping the diagnostics.
    String failure = ErrorMessages.getMessage("COMPILATION_FAILED", messages);
    if (malformed) {
      throw new CompileException(failure);
    }
    try {
      return new URLClassLoader(new URL[] {classDir.toURI().toURL()}).loadClass(className);
    } catch (IOException | ClassNotFoundException e) {
      throw new CompileException(failure, e);
    }
  }

  @Override
  public boolean inputMalformed() {
    return malformed;
  }

  @Override
  public String getMessages() {
    return messages;
  }

  @Override
  public AlgorithmMetaData getAlgorithmMetaData() {
    return new AlgorithmMetaData(algoName);
  }

  /**
   * Writes the class files, the metadata and a manifest naming the plug-in's version.
   */
  @Override
  public void writeAsJar(OutputStream outputStream) throws IOException {
    JarOutputStream jar = new JarOutputStream(outputStream, createManifest(Versions.getVersionOf(getClass())));
    for (File classFile : classDir.listFiles((dir, name) -> name.endsWith(".class"))) {
      writeClassFile(jar, classFile, algoName);
    }
    writeMetaDataFile(jar, getAlgorithmMetaData(), algoName);
    // finish writes the jar's closing data but leaves the caller's stream open, so the caller
    // still has to close it.
    jar.finish();
  }
}
