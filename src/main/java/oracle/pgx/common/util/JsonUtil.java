/*
 * Serializes objects to JSON strings with one Jackson ObjectMapper.
 */
package oracle.pgx.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON through Jackson.
 */
public final class JsonUtil {

  /**
   * One mapper is shared by all calls and left at Jackson's default settings.
   */
  private static final ObjectMapper MAPPER = new ObjectMapper();

  public static String toJson(Object object) throws JsonProcessingException {
    return MAPPER.writeValueAsString(object);
  }
}
