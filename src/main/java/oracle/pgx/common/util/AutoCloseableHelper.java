/*
 * Closes all resources in iteration order and collects their failures instead of stopping at the
 * first one.
 */
package oracle.pgx.common.util;

/**
 * Closes several resources at once.
 */
public final class AutoCloseableHelper {

  /**
   * Closes every resource, even after one fails, then throws the first failure with the later ones
   * suppressed.
   */
  public static <E extends Exception> void closeAll(Class<E> type, Iterable<? extends AutoCloseable> closeables)
      throws E {
    Exception first = null;
    for (AutoCloseable closeable : closeables) {
      try {
        closeable.close();
      } catch (Exception e) {
        if (first == null) {
          first = e;
        } else {
          first.addSuppressed(e);
        }
      }
    }
    if (first != null) {
      // With an empty iterable or no failures this returns normally; if the first failure is not
      // of type E, cast throws ClassCastException.
      throw type.cast(first);
    }
  }
}
