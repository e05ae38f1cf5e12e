/*
 * Holds only an algorithm name; tests find it in jars as {"name":"algo"}.
 */
package oracle.pgx.metadata;

/**
 * Metadata of a compiled algorithm, written beside its classes.
 */
public class AlgorithmMetaData {

  private final String name;

  public AlgorithmMetaData(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
