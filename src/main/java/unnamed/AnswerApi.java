/*
 * Loads the current quiz question for the logged-in user and submits that user's answer, posting
 * JSON to the server. Each call fails at once with code -1 when there is no network. A reply
 * counts only when ret is true; otherwise the server's msg, or a fixed text, goes to onError with
 * -1. Transport errors keep their own code and message. The requests are built in the inherited
 * params map.
 */
package unnamed;

import com.google.gson.Gson;
import com.seldato.base.bean.AnswerQuestionResp;
import com.seldato.base.bean.AnswerResponse;
import com.seldato.base.bean.QuestionResult;
import com.seldato.base.bean.SubAnswerResult;
import com.seldato.base.login.KingUserManager;

/**
 * The quiz: the user's current question, and the answer to it, which the server checks.
 */
public class AnswerApi extends ApiClientBase {

    /**
     * KingUserManager.getUser() must return a logged-in user, since its id is read without a
     * check.
     */
    public void getQuestion(final ResponseCallback<AnswerQuestionResp> callback) {
        if (!isNetworkAvailable()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        // params is an instance field, so keys put by an earlier call on the same instance are
        // sent again.
        params.put("uid", KingUserManager.getUser().getId());
        ApiClient.getInstance().postJson("/api/answer/question", params, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                QuestionResult response = new Gson().fromJson(json, QuestionResult.class);
                // A null parse, which Gson gives for empty JSON, is treated the same as ret false.
                if (response != null && response.isRet()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onError(-1, response != null && response.getMsg() != null ? response.getMsg() : "获取题目失败");
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * subjectId, answer and extra are sent unchanged; the verdict comes back in the
     * AnswerResponse.
     */
    public void submitAnswer(Integer subjectId, String answer, String extra, final ResponseCallback<AnswerResponse> callback) {
        if (!isNetworkAvailable()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getUser().getId());
        params.put("subjectId", subjectId);
        params.put("answer", answer);
        // extra is put even when null, and a HashMap accepts the null value.
        params.put("extra", extra);
        ApiClient.getInstance().postJson("/api/answer/submit", params, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                SubAnswerResult response = new Gson().fromJson(json, SubAnswerResult.class);
                if (response != null && response.isRet()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onError(-1, response != null && response.getMsg() != null ? response.getMsg() : "提交答案失败");
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }
}
