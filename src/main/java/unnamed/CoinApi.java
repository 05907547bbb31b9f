/*
 * Talks to the server about the logged-in user's coins, each method posting a JSON request with
 * the user's id and answering through a ResponseCallback. Before any request it checks the network
 * and fails at once with code -1 when offline. A reply counts only when its ret is true; otherwise
 * message() picks the server's msg or the fixed text. Transport errors pass through with their own
 * code. getMyCoins also keeps the cached balance in AppContextHolder up to date.
 */
package unnamed;

import com.google.gson.Gson;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.EarnDetailBean;
import com.seldato.base.bean.MainPageCoinV3Response;
import com.seldato.base.bean.MyCoins;
import com.seldato.base.bean.StepRandomGold;
import com.seldato.base.bean.WithDrawHistory;
import com.seldato.base.login.KingUserManager;

import java.util.List;

/**
 * The user's coins: the balance, the withdraw records and earn details (pages of 10, newest
 * first, from page 1), and the home page's coin bubbles. A reply counts when its ret is true;
 * otherwise the server's msg, or a fixed text, goes to onError.
 */
public class CoinApi extends ApiClientBase {

    public void getMyCoins(final ResponseCallback<MyCoins> callback) {
        if (!isNetworkAvailable()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        // KingUserManager.getUser() must return a logged-in user, since its id is read without a
        // check.
        params.put("uid", KingUserManager.getUser().getId());
        ApiClient.getInstance().postJson("/api/coin/myCoins", params, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                MyCoinsResponse response = new Gson().fromJson(json, MyCoinsResponse.class);
                // data must be present here, unlike the list calls, because it is read to cache
                // the balance.
                if (response != null && response.isRet() && response.data != null) {
                    // The cached balance becomes coinsLess, and AdShower adds to it later; the
                    // update is ignored until AppContextHolder has a module.
                    AppContextHolder.setCoins(response.data.getCoinsLess());
                    callback.onSuccess(response.data);
                } else {
                    callback.onError(-1, message(response, "获取金币失败"));
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    public void fetchWithdrawHistory(int page, final ResponseCallback<List<WithDrawHistory>> callback) {
        if (!isNetworkAvailable()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getUser().getId());
        // params is an instance field, so a page put here stays in the map for later calls on the
        // same instance; pass the page number each time.
        params.put("page", page);
        ApiClient.getInstance().postJson("/api/wd/history", params, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                HistoryResponse response = new Gson().fromJson(json, HistoryResponse.class);
                if (response != null && response.isRet()) {
                    // A reply with ret true but no data passes null to onSuccess, so callers must
                    // handle null as well as an empty page.
                    callback.onSuccess(response.data);
                } else {
                    callback.onError(-1, message(response, "获取提现记录失败"));
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    public void fetchEarnDetails(int page, final ResponseCallback<List<EarnDetailBean>> callback) {
        if (!isNetworkAvailable()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getUser().getId());
        // Same paging and shared-map rule as fetchWithdrawHistory.
        params.put("page", page);
        ApiClient.getInstance().postJson("/api/coin/earnDetails", params, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                EarnDetailsResponse response = new Gson().fromJson(json, EarnDetailsResponse.class);
                if (response != null && response.isRet()) {
                    callback.onSuccess(response.data);
                } else {
                    callback.onError(-1, message(response, "获取收益明细失败"));
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * Up to three bubbles to claim, or (second > 0) the seconds until the next ones.
     */
    public void fetchRandomGolds(final ResponseCallback<StepRandomGold> callback) {
        if (!isNetworkAvailable()) {
            callback.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getUser().getId());
        ApiClient.getInstance().postJson("/api/home/mainPageCoins", params, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                MainPageCoinV3Response response = new Gson().fromJson(json, MainPageCoinV3Response.class);
                // A missing data object counts as a failure, so onSuccess always gets a
                // StepRandomGold.
                if (response != null && response.isRet() && response.getData() != null) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onError(-1, message(response, "获取金币失败"));
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * A null reply or a null msg falls back to text; an empty msg from the server is passed on as
     * it is.
     */
    public static String message(BaseResponse response, String text) {
        return response != null && response.getMsg() != null ? response.getMsg() : text;
    }

    /**
     * Gson fills data from the reply's "data" field; the ret and msg fields come from
     * BaseResponse.
     */
    public static class MyCoinsResponse extends BaseResponse {
        public MyCoins data;
    }

    /**
     * The list is typed with WithDrawHistory through the field, so Gson builds those objects and
     * not plain maps.
     */
    public static class HistoryResponse extends BaseResponse {
        public List<WithDrawHistory> data;
    }

    public static class EarnDetailsResponse extends BaseResponse {
        public List<EarnDetailBean> data;
    }
}
