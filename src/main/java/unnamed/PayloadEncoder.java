/*
 * Identity encoder: encode returns the JSON text unchanged, so callers send exactly the string
 * they built.
 */
package unnamed;

/**
 * Request body encoding shared by the app and its server: the JSON text of the parameters is sent
 * as it is (UTF-8, media type application/json), and the server reads it as plain JSON.
 */
public class PayloadEncoder {
    public static String encode(String json) {
        return json;
    }
}
