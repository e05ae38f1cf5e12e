// Stand-in for the PGQL library's GraphQuery (a parsed PGQL query), which is not used here: the type only.
package oracle.pgql.lang.ir;

/**
 * Empty in this stub, unlike PGQL's GraphQuery, which declares methods.
 */
public interface GraphQuery {
}
