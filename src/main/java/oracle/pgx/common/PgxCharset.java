/*
 * Always returns UTF-8, whatever the platform default; JavaSourceCompiler writes its sources with
 * it.
 */
package oracle.pgx.common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset PGX reads source files in.
 */
public final class PgxCharset {

  public static Charset getCharset() {
    return StandardCharsets.UTF_8;
  }
}
