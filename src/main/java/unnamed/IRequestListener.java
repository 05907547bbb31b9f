/*
 * Callers implement it inline and parse the raw success body themselves, as with Gson.
 */
package unnamed;

/**
 * Result of ApiClient.postJson: the reply body as text, or an error code with a message (-1 no
 * network, -2 transport or server failure). Called on the HTTP client's thread.
 */
public interface IRequestListener {
    void onSuccess(String result);

    void onError(int code, String message);
}
