/*
 * Sends the current user's match requests to the step API. Each call checks the network first and
 * fails locally without sending anything. Otherwise it adds uid and its own fields to the
 * inherited mRequestData, posts JSON and parses the reply with Gson. Success needs isRet true, and
 * every failure uses code -1.
 */
package unnamed;

import com.seldato.base.login.KingUserManager;
import com.google.gson.Gson;
import com.cytalin.step.module.BaseResponse;
import com.cytalin.tiantianai.step_game.bean.UserMatchResponse;

public class MatchRepository extends ApiClientBase {
    /**
     * On success the callback gets the raw response text, not the parsed BaseResponse. Transport
     * errors become a fixed message, so the server's code and message are dropped.
     */
    public void updateMatchState(int state, int matchId, final ResponseCallback<String> callback) {
        if (!isNetworkAvailable()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        mRequestData.put("uid", KingUserManager.getUser().getId());
        mRequestData.put("state", state);
        mRequestData.put("matchId", matchId);
        ApiClient.getInstance().postJson("/api/step/updateMatch", mRequestData, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String response) {
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse != null && baseResponse.isRet()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(-1, "更改报名状态失败");
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(-1, "更改报名状态失败");
            }
        });
    }

    /**
     * Success passes the parsed UserMatchResponse. A transport error adds the server message to
     * the text, while a reply with isRet false gets a trailing "1".
     */
    public void getUserMatch(final ResponseCallback<UserMatchResponse> callback) {
        if (!isNetworkAvailable()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        mRequestData.put("uid", KingUserManager.getUser().getId());
        ApiClient.getInstance().postJson("/api/step/userMatch", mRequestData, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String response) {
                UserMatchResponse matchResponse = new Gson().fromJson(response, UserMatchResponse.class);
                if (matchResponse != null && matchResponse.isRet()) {
                    callback.onSuccess(matchResponse);
                } else {
                    callback.onError(-1, "获取比赛信息失败1");
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(-1, "获取比赛信息失败" + message);
            }
        });
    }
}
