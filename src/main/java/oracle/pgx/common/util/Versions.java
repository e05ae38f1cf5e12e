/*
 * Reads Implementation-Version from a class's package, which takes it from the manifest of the jar
 * the class was loaded from.
 */
package oracle.pgx.common.util;

/**
 * Versions of the jars classes are loaded from.
 */
public final class Versions {

  /**
   * Returns the Implementation-Version of the jar holding the class, null where it has none.
   */
  public static String getVersionOf(Class<?> clazz) {
    return clazz.getPackage().getImplementationVersion();
  }
}
