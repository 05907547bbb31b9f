/*
 * Receives either a typed success response or an error code and message.
 */
package unnamed;

public interface ResponseCallback<T> {
    void onSuccess(T response);
    void onError(int code, String message);
}
