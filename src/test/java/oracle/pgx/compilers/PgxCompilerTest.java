/*
 * Tests the Java compiler end to end through Compilers: compiling from a path or from code,
 * reporting malformed input, packing a jar, and refusing a missing file or temp directory. Each
 * test gets a fresh compiler from compilerIn, bound to the temp directory it is given.
 */
package oracle.pgx.compilers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

import oracle.pgx.api.CompileException;
import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.config.PgxConfig;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PgxCompilerTest {

  /**
   * JUnit creates a new directory for each test and deletes it afterwards.
   */
  @TempDir
  Path dir;

  @AfterEach
  void cleanup() {
    Compilers.cleanup();
  }

  private PgxCompiler<GmCompilation> compilerIn(Path tmpDir) throws CompileException {
    // Cleanup comes first because Compilers caches one compiler per language; without it the
    // compiler bound to an earlier tmpDir would be returned, and the noDir case would not fail.
    Compilers.cleanup();
    Compilers.init(new PgxConfig(tmpDir.toString()));
    PgxCompiler<GmCompilation> compiler = Compilers.findCompiler(Language.JAVA);
    Compilers.initCompiler(compiler);
    return compiler;
  }

  private String write(String name, String code) throws IOException {
    return Files.writeString(dir.resolve(name), code).toString();
  }

  @Test
  void compileByPathLoadsAGoodSourceAndReportsAMalformedOne() throws Exception {
    PgxCompiler<GmCompilation> compiler = compilerIn(dir);
    // The two-argument compile takes a file path and an algorithm id.
    GmCompilation good = compiler.compile(write("Hello.java", "public class Hello {}"), "hello");
    assertFalse(good.inputMalformed());
    assertEquals("Hello", good.getResult().getName());

    // "int x = ;" is a syntax error, so javac fails: the input is marked malformed, the
    // diagnostics name the file, and getResult throws.
    GmCompilation bad = compiler.compile(write("Bad.java", "public class Bad { int x = ; }"), "bad");
    assertTrue(bad.inputMalformed());
    assertTrue(bad.getMessages().contains("Bad.java"));
    assertThrows(CompileException.class, bad::getResult);
  }

  @Test
  void compileCode() throws Exception {
    // The one-argument compile takes source text and loads the class named in it.
    assertEquals("Greeter", compilerIn(dir).compile("public class Greeter {}").getResult().getName());
  }

  @Test
  void writeAsJarHoldsClassMetadataAndManifest() throws Exception {
    GmCompilation compilation = compilerIn(dir).compile(write("Hello.java", "public class Hello {}"), "algo");
    String jarPath = dir.resolve("algo.jar").toString();
    compilation.writeAsJar(jarPath);
    try (JarFile jar = new JarFile(jarPath)) {
      // Class files sit under a folder named by the algorithm id, and the metadata sits at
      // metadata/algo.json.
      assertNotNull(jar.getEntry("algo/Hello.class"));
      String json = IOUtils.toString(jar.getInputStream(jar.getEntry("metadata/algo.json")), "UTF-8");
      assertEquals("{\"name\":\"algo\"}", json);
      Attributes manifest = jar.getManifest().getMainAttributes();
      assertEquals("1.0", manifest.getValue(Attributes.Name.MANIFEST_VERSION));
      // The test expects no Implementation-Version here, because the compiler's version is null in
      // this run; createManifest sets the attribute when given a version, as the next assertion
      // shows.
      assertNull(manifest.getValue(Attributes.Name.IMPLEMENTATION_VERSION));
    }
    assertEquals("2.1",
        compilation.createManifest("2.1").getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION));
  }

  @Test
  void compileRefusesMissingFileAndMissingTmpDir() throws Exception {
    String missing = dir.resolve("Missing.java").toString();
    assertEquals(ErrorMessages.getMessage("CANNOT_COMPILE_GIVEN_PATH", missing),
        assertThrows(CompileException.class, () -> compilerIn(dir).compile(missing, "id")).getMessage());
    Path noDir = dir.resolve("none");
    // A tmpDir that does not exist makes compile fail with COULD_NOT_CREATE_TEMP_DIR naming that
    // directory.
    assertEquals(ErrorMessages.getMessage("COULD_NOT_CREATE_TEMP_DIR", noDir),
        assertThrows(CompileException.class, () -> compilerIn(noDir).compile("class A {}")).getMessage());
  }
}
