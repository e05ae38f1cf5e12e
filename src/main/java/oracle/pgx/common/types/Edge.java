package oracle.pgx.common.types;

/**
 * An edge of a graph; its class tells which jar holds the core classes.
 */
public class Edge {
}
