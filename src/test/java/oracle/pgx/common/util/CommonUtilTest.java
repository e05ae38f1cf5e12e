/*
 * Tests plug-in loading against expected versions, and closing several resources when some of them
 * fail.
 */
package oracle.pgx.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.pgx.common.types.Edge;
import oracle.pgx.compilers.Language;
import oracle.pgx.compilers.PgxCompilerFacade;

import org.junit.jupiter.api.Test;

class CommonUtilTest {

  @Test
  void loadPluginsHandsOnlyPluginsOfAnotherVersionToTheCallback() {
    List<PgxCompilerFacade> refused = new ArrayList<>();
    // No plug-in carries this version, so the one registered plug-in, the Java compiler facade,
    // must reach the callback.
    Plugins.loadPlugins(PgxCompilerFacade.class, "0.0-other", refused::add);
    assertEquals(1, refused.size());
    assertEquals(Language.JAVA, refused.get(0).getLanguage());

    refused.clear();
    // Passing the version of the jar holding Edge expects the facade to report that same version,
    // so none is refused.
    Plugins.loadPlugins(PgxCompilerFacade.class, Versions.getVersionOf(Edge.class), refused::add);
    assertTrue(refused.isEmpty());
  }

  @Test
  void closeAllClosesEveryOneAndThrowsTheFirstFailureWithTheRestSuppressed() {
    AtomicInteger closed = new AtomicInteger();
    IOException first = new IOException("first");
    IOException second = new IOException("second");
    // Three resources: the first and last throw, and the middle one only counts.
    List<AutoCloseable> closeables = List.of(() -> {
      closed.incrementAndGet();
      throw first;
    }, closed::incrementAndGet, () -> {
      closed.incrementAndGet();
      throw second;
    });
    // The first failure is rethrown as is, the second ends up suppressed on it, and all three
    // closes still run.
    assertSame(first, assertThrows(IOException.class, () -> AutoCloseableHelper.closeAll(IOException.class, closeables)));
    assertArrayEquals(new Throwable[] {second}, first.getSuppressed());
    assertEquals(3, closed.get());
  }
}
