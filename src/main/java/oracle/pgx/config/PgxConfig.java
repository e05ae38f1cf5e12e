/*
 * Holds, as given, the parent directory for compilers' temporary directories; tests expect
 * compiles to fail when it does not exist.
 */
package oracle.pgx.config;

/**
 * Configuration of PGX.
 */
public class PgxConfig {

  private final String tmpDir;

  public PgxConfig(String tmpDir) {
    this.tmpDir = tmpDir;
  }

  /**
   * Directory in which compilers make their temporary directories.
   */
  public String getTmpDir() {
    return tmpDir;
  }
}
