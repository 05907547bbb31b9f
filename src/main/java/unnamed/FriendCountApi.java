/*
 * Posts the signed-in user's uid to /api/user/friendCount and hands the parsed FriendCountBean, or
 * an error, to the callback. Gson decodes the raw JSON into FriendCountResponse, and its ret flag
 * decides success.
 */
package unnamed;

import com.google.gson.Gson;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.FriendCountBean;
import com.seldato.base.login.KingUserManager;

/**
 * How many friends joined with the user's invite code, and the coins they brought.
 */
public class FriendCountApi extends ApiClientBase {

    public void fetchFriendCount(final ResponseCallback<FriendCountBean> callback) {
        // Fails fast with -1, the same no-network code IRequestListener uses, without touching the
        // network.
        if (!isNetworkAvailable()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getUser().getId());
        ApiClient.getInstance().postJson("/api/user/friendCount", params, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                // This runs on the HTTP client's thread, so the callback has to switch threads
                // before touching views.
                FriendCountResponse response = new Gson().fromJson(json, FriendCountResponse.class);
                if (response != null && response.isRet()) {
                    callback.onSuccess(response.data);
                } else {
                    // Prefers the server's msg and falls back to a fixed text when the body is
                    // null or has no msg.
                    callback.onError(-1, response != null && response.getMsg() != null ? response.getMsg() : "获取好友信息失败");
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    public static class FriendCountResponse extends BaseResponse {
        public FriendCountBean data;
    }
}
