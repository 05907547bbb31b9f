/*
 * fetchWords checks the network, puts the user id into the inherited params map, posts to the
 * words endpoint and parses the JSON reply with Gson into WordsResponse; the callback gets data
 * only when the reply's ret is true and data is present.
 */
package unnamed;

import com.google.gson.Gson;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.WordsList;
import com.seldato.base.login.KingUserManager;

/**
 * The idiom puzzle: each call gives the user's next puzzle.
 */
public class WordsApi extends ApiClientBase {

    public void fetchWords(final ResponseCallback<WordsList> callback) {
        // Without a network the callback gets -1 at once and no request is sent.
        if (!isNetworkAvailable()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getUser().getId());
        ApiClient.getInstance().postJson("/api/words/get", params, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                WordsResponse response = new Gson().fromJson(json, WordsResponse.class);
                if (response != null && response.isRet() && response.data != null) {
                    callback.onSuccess(response.data);
                } else {
                    // Code is -1 for a refused reply, with its msg or a fixed fallback; transport
                    // errors keep their own code.
                    callback.onError(-1, response != null && response.getMsg() != null ? response.getMsg() : "获取成语失败");
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    public static class WordsResponse extends BaseResponse {
        public WordsList data;
    }
}
