/*
 * Formats localized messages from a resource bundle named after this class, and builds
 * null-argument errors from those messages.
 */
package oracle.pgx.common.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Messages of the keys in ErrorMessages.properties.
 */
public final class ErrorMessages {

  /**
   * The bundle is loaded once, when the class initializes; a missing bundle makes that
   * initialization fail.
   */
  private static final ResourceBundle MESSAGES = ResourceBundle.getBundle(ErrorMessages.class.getName());

  public static String getMessage(String key, Object... args) {
    // MessageFormat fills {0}, {1} and so on with args; an unknown key throws
    // MissingResourceException.
    return MessageFormat.format(MESSAGES.getString(key), args);
  }

  /**
   * Throws a NullPointerException naming the argument when value is null.
   */
  public static void requireNonNull(Object value, String name) {
    if (value == null) {
      throw new NullPointerException(getMessage("ARG_MUST_NOT_BE_NULL", name));
    }
  }
}
