/*
 * Marks compilations whose result is a parsed PGQL GraphQuery.
 */
package oracle.pgx.compilers;

import oracle.pgql.lang.ir.GraphQuery;

public interface PgqlCompilation extends Compilation<GraphQuery> {}
