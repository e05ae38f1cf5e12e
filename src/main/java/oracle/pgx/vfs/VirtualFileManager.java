/*
 * Singleton that opens local files for reading and writing through java.nio Files.
 */
package oracle.pgx.vfs;

import static java.nio.file.StandardOpenOption.CREATE;
import static java.nio.file.StandardOpenOption.CREATE_NEW;
import static java.nio.file.StandardOpenOption.TRUNCATE_EXISTING;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Opens files by path; this one serves local file paths.
 */
public final class VirtualFileManager {

  private static final VirtualFileManager INSTANCE = new VirtualFileManager();

  public static VirtualFileManager getInstance() {
    return INSTANCE;
  }

  public InputStream getInputStream(String path) throws IOException {
    // Paths.get resolves against the default file system, so only local paths are served.
    return Files.newInputStream(Paths.get(path));
  }

  /**
   * Fails on an existing file unless overwrite is set.
   */
  public OutputStream getOutputStream(String path, boolean overwrite) throws IOException {
    // CREATE_NEW overrides CREATE, so without overwrite an existing file throws
    // FileAlreadyExistsException; with overwrite the file is created, or truncated to empty if it
    // exists.
    return Files.newOutputStream(Paths.get(path), CREATE, overwrite ? TRUNCATE_EXISTING : CREATE_NEW);
  }
}
