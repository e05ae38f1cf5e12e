/*
 * Loads every provider of a plug-in type and reports each one whose version differs from the
 * expected version, without removing any of them.
 */
package oracle.pgx.common.util;

import java.util.Objects;
import java.util.ServiceLoader;
import java.util.function.Consumer;

import oracle.pgx.common.Plugin;

/**
 * Finds plug-ins through {@link ServiceLoader}.
 */
public final class Plugins {

  /**
   * Loads the plug-ins of the given type and hands each whose version differs from expectedVersion to
   * onVersionMismatch.
   */
  public static <T extends Plugin> ServiceLoader<T> loadPlugins(Class<T> type, String expectedVersion,
      Consumer<T> onVersionMismatch) {
    ServiceLoader<T> plugins = ServiceLoader.load(type);
    for (T plugin : plugins) {
      // Objects.equals lets a null expected version match plug-ins that also report null.
      if (!Objects.equals(plugin.getVersion(), expectedVersion)) {
        onVersionMismatch.accept(plugin);
      }
    }
    return plugins;
  }
}
