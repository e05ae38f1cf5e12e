/*
 * Checked exception for failures in compiling or in setting up a compiler; the second constructor
 * keeps the I/O or class-loading cause.
 */
package oracle.pgx.api;

/**
 * Thrown when a program cannot be compiled, or a compiler cannot be set up.
 */
public class CompileException extends Exception {

  public CompileException(String message) {
    super(message);
  }

  public CompileException(String message, Throwable cause) {
    super(message, cause);
  }
}
