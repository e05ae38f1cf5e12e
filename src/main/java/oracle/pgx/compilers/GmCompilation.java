/*
 * Describes a compilation whose result is a class and which can be packed into a jar. Default
 * helpers add class files, a manifest and a JSON metadata entry. The path form of writeAsJar opens
 * a stream through the virtual file manager and hands it to the stream form.
 */
package oracle.pgx.compilers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import oracle.pgx.common.util.JsonUtil;
import oracle.pgx.metadata.AlgorithmMetaData;
import oracle.pgx.vfs.VirtualFileManager;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface GmCompilation extends Compilation<Class<?>> {

  Logger LOG = LoggerFactory.getLogger(GmCompilation.class);

  void writeAsJar(OutputStream outputStream) throws IOException;

  default void writeAsJar(String pathString) throws IOException {
    VirtualFileManager fileManager = VirtualFileManager.getInstance();
    // Try-with-resources closes the stream even when the stream form of writeAsJar throws.
    try (final OutputStream outputStream = fileManager.getOutputStream(pathString, true)) {
      writeAsJar(outputStream);
    }
  }

  AlgorithmMetaData getAlgorithmMetaData();

  default void writeClassFile(JarOutputStream jarFile, File file, String algoName) throws IOException {
    // Entries sit under a directory named after the algorithm: algoName pr and file Pr.class give
    // pr/Pr.class. Each entry is opened before its bytes are copied.
    final String outputPath = algoName + '/' + file.getName();
    addEntry(jarFile, outputPath);
    try (FileInputStream input = FileUtils.openInputStream(file)) {
      IOUtils.copy(input, jarFile);
    }
  }

  default void addEntry(JarOutputStream jarFile, String outputPath) throws IOException {
    LOG.debug("write {}", outputPath);
    jarFile.putNextEntry(new JarEntry(outputPath));
  }

  default Manifest createManifest(String implVersion) {
    final Manifest manifest = new Manifest();
    final Attributes attributes = manifest.getMainAttributes();
    attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0");
    // With a null version, only the manifest version attribute is set.
    if (implVersion != null) {
      attributes.put(Attributes.Name.IMPLEMENTATION_VERSION, implVersion);
    }
    return manifest;
  }

  default void writeMetaDataFile(JarOutputStream jarFile, AlgorithmMetaData algorithmMetaData, String algoName)
      throws IOException {
    String metadataJsonString = JsonUtil.toJson(algorithmMetaData);
    // Metadata goes to metadata/<algoName>.json and is written as UTF-8 JSON after its entry is
    // opened.
    String packedMetadataPath = "metadata/" + algoName + ".json";
    addEntry(jarFile, packedMetadataPath);
    IOUtils.write(metadataJsonString, jarFile, StandardCharsets.UTF_8);
  }

}
