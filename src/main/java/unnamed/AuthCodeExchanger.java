/*
 * Sends the Alipay auth code, together with the logged-in user's id, to the server and returns the
 * bound account id as a string. It follows the same pattern as the other API classes. There is an
 * early -1 error when offline, ret decides success, the server's msg or a fixed text is the
 * failure message, and transport errors pass through unchanged.
 */
package unnamed;

import com.google.gson.Gson;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.login.KingUserManager;

/**
 * Hands Alipay's auth code to the server, which binds the Alipay account to the user and gives
 * back the account's id.
 */
public class AuthCodeExchanger extends ApiClientBase {

    /**
     * authCode is sent as given; it comes from the Alipay authorization step on the caller's side.
     */
    public void exchange(String authCode, final ResponseCallback<String> callback) {
        if (!isNetworkAvailable()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getUser().getId());
        params.put("code", authCode);
        ApiClient.getInstance().postJson("/api/ali/authCode", params, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                AuthResponse response = new Gson().fromJson(json, AuthResponse.class);
                if (response != null && response.isRet()) {
                    // data can be null even when ret is true, and it is passed on as is.
                    callback.onSuccess(response.data);
                } else {
                    callback.onError(-1, response != null && response.getMsg() != null ? response.getMsg() : "支付宝授权失败");
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * Gson fills data from the reply's "data" field; the ret and msg fields come from
     * BaseResponse.
     */
    public static class AuthResponse extends BaseResponse {
        public String data;
    }
}
