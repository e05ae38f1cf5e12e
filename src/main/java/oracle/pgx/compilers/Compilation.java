package oracle.pgx.compilers;

import oracle.pgx.api.CompileException;

/**
 * Result of a single compile run; T is what getResult yields, e.g. Class for GM, GraphQuery for
 * PGQL.
 */
public interface Compilation<T> {

    /**
     * Returns the compiler result as Class, AST or what ever.
     * Can do its own extra checks, if something went wrong and raise an exception in this case (only if needed).
     */
    T getResult() throws CompileException;

    /**
     * Returns true if the input was malformed (e.g. syntax error).
     * @return true if the input was malformed
     */
    boolean inputMalformed();

    /**
     * Returns all messages (warnings, errors, etc.)
     * @return all processing messages
     */
    String getMessages();
}
