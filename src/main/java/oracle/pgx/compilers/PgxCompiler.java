/*
 * Defines a closable compiler plugin keyed by a language. Both convenience compile overloads
 * create a fresh random temporary directory under the configured tmp dir. Each then passes its
 * arguments to the six-argument compile, which does the work.
 */
package oracle.pgx.compilers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import oracle.pgx.api.CompileException;
import oracle.pgx.common.PgxCharset;
import oracle.pgx.common.Plugin;
import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.config.PgxConfig;
import oracle.pgx.udf.UdfInventory;
import oracle.pgx.utils.RandomUtils;
import oracle.pgx.vfs.VirtualFileManager;

import org.apache.commons.io.IOUtils;

public interface PgxCompiler<T extends Compilation> extends Plugin, AutoCloseable {

  /**
   * Prefix of the random temporary directories created by both convenience overloads.
   */
  String TMP_DIR_PREFIX = "GM_GENERATED_";

  Language getLanguage();

  boolean matches(Language type);

  /**
   * Initializes the compiler.
   *
   * @throws CompileException
   *             if the initialization fails
   */
  void initCompiler() throws CompileException;

  PgxConfig getPgxConfig();

  /**
   * Reads the whole source at pathString with the PGX charset and compiles it under the given id
   * in parallel mode, with no extra flags or UDFs. An IOException from reading or from creating
   * the temp dir becomes a CompileException naming the path.
   */
  default T compile(String pathString, String id) throws CompileException {
    VirtualFileManager fileManager = VirtualFileManager.getInstance();
    try {
      try (InputStream inputStream = fileManager.getInputStream(pathString)) {
        final String tmpPath = getPgxConfig().getTmpDir();
        File tmpDir = RandomUtils.createTmpDir(tmpPath, TMP_DIR_PREFIX);
        String code = IOUtils.toString(inputStream, PgxCharset.getCharset());
        return compile(code, id, true, Collections.emptyList(), UdfInventory.EMPTY, tmpDir);
      }
    } catch (IOException e) {
      throw new CompileException(ErrorMessages.getMessage("CANNOT_COMPILE_GIVEN_PATH", pathString), e);
    }
  }

  /**
   * Compiles source text with a null id, sequentially, with no extra flags or UDFs. Only a failure
   * to create the temp dir is wrapped here, as a CompileException naming the tmp path.
   */
  default T compile(String code) throws CompileException {
    String id = null;
    boolean parallel = false;
    List<String> additionalFlags = Collections.emptyList();
    final String tmpPath = getPgxConfig().getTmpDir();
    try {
      File tmpDir = RandomUtils.createTmpDir(tmpPath, TMP_DIR_PREFIX);
      return compile(code, id, parallel, additionalFlags, UdfInventory.EMPTY, tmpDir);
    } catch (IOException e) {
      throw new CompileException(ErrorMessages.getMessage("COULD_NOT_CREATE_TEMP_DIR", tmpPath), e);
    }
  }

  T compile(
      String code,
      String id,
      boolean parallel,
      List<String> additionalFlags,
      UdfInventory udfInventory,
      File tmpDir) throws CompileException;

}
