/*
 * Lets a lambda return T or throw the checked exception E.
 */
package oracle.pgx.common.util.function;

/**
 * Supplier that may throw E.
 */
@FunctionalInterface
public interface SupplierWithException<T, E extends Exception> {

  T getWithException() throws E;
}
