/*
 * Creates a temporary directory named by the prefix plus generated characters; if the parent is
 * missing, Files.createTempDirectory throws an IOException.
 */
package oracle.pgx.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Randomly named files and directories.
 */
public final class RandomUtils {

  /**
   * Makes a new, uniquely named directory starting with prefix inside parent, which must exist.
   */
  public static File createTmpDir(String parent, String prefix) throws IOException {
    return Files.createTempDirectory(Paths.get(parent), prefix).toFile();
  }
}
