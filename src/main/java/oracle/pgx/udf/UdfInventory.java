/*
 * Has no members; the private constructor makes EMPTY the only instance.
 */
package oracle.pgx.udf;

/**
 * User-defined functions handed to a compile.
 */
public final class UdfInventory {

  public static final UdfInventory EMPTY = new UdfInventory();

  private UdfInventory() {
  }
}
