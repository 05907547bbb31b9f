/*
 * Client for the app's coin, sign-in, red-packet, step-exchange and WeChat-login server calls.
 * Each method puts the current user's id from KingUserManager and its own fields into the params
 * map inherited from ApiClientBase. It then posts that map as JSON through the ApiClient singleton
 * and parses the reply with Gson into a response bean. Most methods return a -1 network error when
 * offline, and most report a null parse or a false isRet() as -1 with a fixed message. Depending
 * on the method, transport errors are forwarded as received or replaced by that message.
 */
package unnamed;

import com.seldato.base.bean.AskResponse;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.RedPkgResponse;
import com.seldato.base.bean.Result;
import com.seldato.base.bean.RewardResponse;
import com.seldato.base.bean.SignBean;
import com.seldato.base.bean.SignListResponse;
import com.seldato.base.bean.StepExchangeModule;
import com.seldato.base.bean.TimeAwardConfig;
import com.seldato.base.bean.TimeAwardResponse;
import com.seldato.base.login.KingUserManager;
import com.google.gson.Gson;
import com.cytalin.step.bean.MonenSignResponseWaper;
import com.cytalin.step.bean.MoneySignResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CoinApiClient extends ApiClientBase {

    /**
     * The listener must be non-null because it is used without a check. The caller's coinUniq is sent
     * unchanged as coinUniq.
     */
    public void addMainPageCoins(String coinUniq, final ResponseCallback<BaseResponse> listener) {
        // When offline the callback gets -1 at once, no request is made and params is not touched.
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        // The user id is read from the KingUserManager singleton when the call is made, not when
        // the reply arrives.
        params.put("uid", KingUserManager.getInstance().getId());
        params.put("coinUniq", coinUniq);

        ApiClient.getInstance().postJson("/api/home/addMainPageCoins",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        // Gson gives null for an empty reply; null and a false isRet() both end in
                        // the same failure message, so the caller cannot tell them apart.
                        BaseResponse result = new Gson().fromJson(s, BaseResponse.class);
                        if (result != null && result.isRet()) {
                            listener.onSuccess(result);
                        } else {
                            listener.onError(-1, "领取金币失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        // Transport failures keep the network layer's own code and message.
                        listener.onError(code, err);
                    }
                });
    }

    /**
     * Unlike most methods here this one makes no connectivity check, and a null listener silently
     * skips the request.
     */
    public void continueSign(int signGroup, int ladder, final ResponseCallback listener) {
        if (listener == null) return;
        params.put("signGroup", signGroup);
        // The ladder argument travels under the key level.
        params.put("level", ladder);
        params.put("uid", KingUserManager.getInstance().getId());
        ApiClient.getInstance().postJson("/api/sign/continueSign",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        Result result = (new Gson()).fromJson(s, Result.class);
                        if (result != null) {
                            if (result.isRet()) {
                                // Success carries an empty string instead of parsed data; the raw
                                // ResponseCallback type lets any value through.
                                listener.onSuccess("");
                            } else {
                                listener.onError(-1, "签到失败");
                            }
                        } else {
                            listener.onError(-1, "签到失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        listener.onError(code, err);
                    }
                });
    }

    /**
     * The listener is used without a null check, so it must be non-null even when offline.
     */
    public void getBoxAward(final ResponseCallback<TimeAwardConfig> listener) {
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getInstance().getId());
        ApiClient.getInstance().postJson("/api/coin/v2/getBoxAward",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        TimeAwardResponse result = (new Gson()).fromJson(s, TimeAwardResponse.class);
                        if (result != null && result.isRet()) {
                            // Only the data payload of TimeAwardResponse reaches the caller, not
                            // its ret flag or message.
                            listener.onSuccess(result.getData());
                        } else {
                            listener.onError(-1, "获取宝箱失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        // The transport code and message are dropped and replaced by -1 and the
                        // same text as a failed reply.
                        listener.onError(-1, "获取宝箱失败");
                    }
                });
    }

    /**
     * Same flow as getBoxAward against the red-rain endpoint; the listener must likewise be
     * non-null.
     */
    public void getRedRainAward(final ResponseCallback<TimeAwardConfig> listener) {
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getInstance().getId());
        ApiClient.getInstance().postJson("/api/coin/v2/getRedRainAward",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        TimeAwardResponse result = (new Gson()).fromJson(s, TimeAwardResponse.class);
                        if (result != null && result.isRet()) {
                            listener.onSuccess(result.getData());
                        } else {
                            listener.onError(-1, "获取红包雨失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        listener.onError(-1, "获取红包雨失败");
                    }
                });
    }

    /**
     * Same flow as getBoxAward against the red-packet endpoint; the listener must be non-null.
     */
    public void getRedPkgAward(final ResponseCallback<TimeAwardConfig> listener) {
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getInstance().getId());
        ApiClient.getInstance().postJson("/api/coin/v2/getRedPkgAward",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        TimeAwardResponse result = (new Gson()).fromJson(s, TimeAwardResponse.class);
                        if (result != null && result.isRet()) {
                            listener.onSuccess(result.getData());
                        } else {
                            listener.onError(-1, "获取红包失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        // A transport failure reports the same text as getBoxAward, which differs
                        // from the parse-failure text above.
                        listener.onError(-1, "获取宝箱失败");
                    }
                });
    }

    /**
     * place is sent unchanged; the success value is the Integer data field of RewardResponse.
     */
    public void getReward(int place, final ResponseCallback<Integer> listener) {
        if (listener == null) return;
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getInstance().getId());
        params.put("place", place);
        ApiClient.getInstance().postJson("/api/reward/v2/getReward",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        RewardResponse result = (new Gson()).fromJson(s, RewardResponse.class);
                        if (result != null && result.isRet()) {
                            listener.onSuccess(result.getData());
                        } else {
                            listener.onError(-1, "获取奖励失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        // Transport failures keep their own code and message, while a failed reply
                        // always uses -1.
                        listener.onError(code, err);
                    }
                });
    }

    /**
     * Delivers the list payload of SignListResponse; after the connectivity check, parse and
     * transport failures both use -1 with the same text.
     */
    public void getSignList(final ResponseCallback<List<SignBean>> listener) {
        if (listener == null) return;
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getInstance().getId());
        ApiClient.getInstance().postJson("/api/sign/signList",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        SignListResponse result = (new Gson()).fromJson(s, SignListResponse.class);
                        if (result != null && result.isRet()) {
                            listener.onSuccess(result.getData());
                        } else {
                            listener.onError(-1, "获取签到列表失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        listener.onError(-1, "获取签到列表失败");
                    }
                });
    }

    /**
     * The reply is unwrapped from MonenSignResponseWaper, so only its MoneySignResponse payload
     * reaches the caller.
     */
    public void getMoneySignList(final ResponseCallback<MoneySignResponse> listener) {
        if (listener == null) return;
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getInstance().getId());
        ApiClient.getInstance().postJson("/api/sign/mSignList",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        MonenSignResponseWaper result = (new Gson()).fromJson(s, MonenSignResponseWaper.class);
                        if (result != null && result.isRet()) {
                            listener.onSuccess(result.getData());
                        } else {
                            listener.onError(-1, "获取签到列表失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        // Uses the same failure text as getSignList, so the message alone does not
                        // show which list failed.
                        listener.onError(-1, "获取签到列表失败");
                    }
                });
    }

    /**
     * code is the authorization code supplied by the caller and is sent as code; success delivers
     * the reply's msg string, not a data payload.
     */
    public void wxLogin(String code, final ResponseCallback<String> listener) {
        if (listener == null) return;
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getInstance().getId());
        params.put("code", code);
        ApiClient.getInstance().postJson("/api/wx/duoduoWxLogin",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        AskResponse result = (new Gson()).fromJson(s, AskResponse.class);
                        if (result != null && result.isRet()) {
                            listener.onSuccess(result.getMsg());
                        } else {
                            listener.onError(-1, "微信登陆失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        // Inside this callback code is the error code, which shadows the login
                        // code parameter of wxLogin.
                        listener.onError(code, err);
                    }
                });
    }

    /**
     * coins is not sent to the server. It is handed back to the listener unchanged on success. No
     * connectivity check is made here.
     */
    public void signMoney(String key, final int coins, final ResponseCallback<Integer> listener) {
        if (listener == null) return;
        // The key is sent as signkey, all lower case, the same key sign() uses for a different
        // endpoint.
        params.put("signkey", key);
        params.put("uid", KingUserManager.getInstance().getId());
        ApiClient.getInstance().postJson("/api/sign/mSign",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        Result result = (new Gson()).fromJson(s, Result.class);
                        if (result != null && result.isRet()) {
                            listener.onSuccess(coins);
                        } else {
                            listener.onError(-1, "签到失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        listener.onError(code, err);
                    }
                });
    }

    public void clickRedPkg(final ResponseCallback<RedPkgResponse> listener) {
        if (listener == null) return;
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getInstance().getId());
        ApiClient.getInstance().postJson("/api/redPkg/click",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        RedPkgResponse result = (new Gson()).fromJson(s, RedPkgResponse.class);
                        // Only a null parse counts as an error here; isRet() is not checked, so
                        // the caller also receives failed replies and must inspect the response
                        // itself.
                        if (result != null) {
                            listener.onSuccess(result);
                        } else {
                            listener.onError(-1, "");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        // Both failure paths report -1 with an empty message and drop the
                        // transport code.
                        listener.onError(-1, "");
                    }
                });
    }

    /**
     * The reply is parsed as SignListResponse, but only isRet() is used. Success hands coins back
     * unchanged.
     */
    public void sign(String signKey, final int coins, final ResponseCallback<Integer> listener) {
        if (listener == null) return;
        // Same keys as signMoney, posted to the plain sign endpoint.
        params.put("signkey", signKey);
        params.put("uid", KingUserManager.getInstance().getId());
        ApiClient.getInstance().postJson("/api/sign/sign",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        SignListResponse result = (new Gson()).fromJson(s, SignListResponse.class);
                        if (result != null && result.isRet()) {
                            listener.onSuccess(coins);
                        } else {
                            listener.onError(-1, "签到失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        listener.onError(code, err);
                    }
                });
    }

    public void todayStepExchange(int steps, final ResponseCallback<StepExchangeModule> listener) {
        if (listener == null) return;
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getInstance().getId());
        // steps is sent as given; success returns the whole StepExchangeModule rather than a
        // payload field.
        params.put("steps", steps);
        ApiClient.getInstance().postJson("/api/step/todayStepExchange", params, AppContextHolder.getContext(), new IRequestListener() {
            @Override
            public void onSuccess(String s) {
                StepExchangeModule result = new Gson().fromJson(s, StepExchangeModule.class);
                // The null test comes first, so isRet() is never called on a null result.
                if (result == null || !result.isRet()) {
                    listener.onError(-1, "");
                } else {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(int code, String err) {
                // Transport failures are reduced to -1 with an empty message.
                listener.onError(-1, "");
            }
        });
    }

    public void addPlaceGolds(int golds, int place, final ResponseCallback<BaseResponse> listener) {
        if (listener == null) return;
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getInstance().getId());
        // A fresh coinUniq is built on each call from the user id, so each request carries its own
        // token; see buildCoinUniq for its layout.
        params.put("coinUniq", buildCoinUniq(KingUserManager.getInstance().getId()));
        // golds travels as coins and place as placeId, while addV2Award sends its amount as golds.
        params.put("coins", golds);
        params.put("placeId", place);
        ApiClient.getInstance().postJson("/api/coin/addPlaceGolds",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        BaseResponse result = new Gson().fromJson(s, BaseResponse.class);
                        if (result != null && result.isRet()) {
                            listener.onSuccess(result);
                        } else {
                            listener.onError(-1, "获取奖励失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        listener.onError(code, err);
                    }
                });
    }

    /**
     * The listener is used without a null check, and the boxed golds value is put into params as
     * given.
     */
    public void addV2Award(Integer golds, String placeName, int place, final ResponseCallback<TimeAwardConfig>
            listener) {
        if (!isNetworkAvailable()) {
            listener.onError(-1, "请检查网络连接");
            return;
        }
        params.put("uid", KingUserManager.getInstance().getId());
        // The place is sent both by name and by id in the same request.
        params.put("placeName", placeName);
        params.put("placeId", place);
        params.put("golds", golds);

        ApiClient.getInstance().postJson("/api/coin/v2/addV2Award",
                params,
                AppContextHolder.getContext(), new IRequestListener() {
                    @Override
                    public void onSuccess(String s) {
                        TimeAwardResponse result = new Gson().fromJson(s, TimeAwardResponse.class);
                        if (result != null && result.isRet()) {
                            listener.onSuccess(result.getData());
                        } else {
                            listener.onError(-1, "获取奖励金币失败");
                        }
                    }

                    @Override
                    public void onError(int code, String err) {
                        // Transport failures are reported with the same -1 and text as a failed
                        // reply.
                        listener.onError(-1, "获取奖励金币失败");
                    }
                });
    }

    // Timestamp, user id and three random digits.
    public final String buildCoinUniq(int uid) {
        // The first 14 characters are the local time as yyyyMMddHHmmss in the default time zone;
        // for uid 57 and random digits 4, 0, 9 the result is those 14 digits followed by 57409.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // An unseeded Random is created per call, so the three-digit suffix ranges over 000 to
        // 999; two tokens for one uid in the same second coincide only when all three digits
        // match, one chance in 1000.
        Random random = new Random();
        String addVal = "";
        for (int i = 0; i < 3; i++) {
            addVal += random.nextInt(10);
        }
        // Because addVal is a String, uid + addVal concatenates rather than adds, and uid is
        // written without padding, so the token length grows with the number of digits in uid.
        time += uid + addVal;
        return time;
    }
}
