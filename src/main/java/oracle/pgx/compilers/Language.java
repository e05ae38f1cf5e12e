package oracle.pgx.compilers;

/**
 * Supported languages for compilation requests.
 */
public enum Language {

  /**
   * GM
   */
  GM,
  /**
   * Java
   */
  JAVA,

  /**
   * GM_LEGACY, like GM and FILTER, needs pgxConfig set before lookup.
   */
  @Deprecated
  /**
   * deprecated
   */
  GM_LEGACY,
  /**
   * pgql
   */
  PGQL,
  /**
   * filter expression
   */
  FILTER
}
