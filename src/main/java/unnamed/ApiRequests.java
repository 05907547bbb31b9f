/*
 * Wraps four account and reward endpoints behind callback-style methods. Each method first checks
 * connectivity and fails fast with a network message. Otherwise it puts the current user's id,
 * plus any method-specific value, into the inherited params map, posts it to a fixed path through
 * the ApiClient singleton, and parses the JSON reply with Gson. A reply counts as success only
 * when it parses to a non-null object whose isRet is true. Every other outcome, including
 * transport errors, reaches the caller as onError with code -1.
 */
package unnamed;

import com.seldato.base.bean.WheelsurfResp;
import com.seldato.base.bean.WheesurfConfigInfo;
import com.seldato.base.login.KingUserManager;
import com.google.gson.Gson;
import com.cytalin.step.module.BaseResponse;

public class ApiRequests extends ApiClientBase {
    /**
     * 步数统计
     */
    public void addTodaySteps(int steps, final ResponseCallback callback){
        // Returning before params is touched means an offline call sends nothing and reports only
        // the connection message.
        if(!isNetworkAvailable()){
            callback.onError(-1,"请检查网络连接");
            return;
        }

        // Assumes a logged-in user, because the result of getUser() is dereferenced directly for
        // its id.
        params.put("uid",KingUserManager.getUser().getId());
        params.put("steps",steps);


        ApiClient.getInstance().postJson("/api/step/addTodayStep", params, AppContextHolder.getContext(), new IRequestListener(){
            @Override
            public void onSuccess(String json){
                BaseResponse response = new Gson().fromJson(json,BaseResponse.class);

                // The raw json string, not the parsed object, is handed to the caller, so callers
                // must parse any payload themselves.
                if(response != null && response.isRet()){
                    callback.onSuccess(json);
                }else{
                    callback.onError(-1, "同步步数失败");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg){
                // The transport error code and message are dropped, so the caller always sees -1
                // and a fixed text.
                callback.onError(-1, "同步步数失败");
            }
        });
    }

    /**
     * 注销
     */
    public void logOff(final ResponseCallback callback){
        if(!isNetworkAvailable()){
            callback.onError(-1,"请检查网络连接");
            return;
        }
        params.put("uid",KingUserManager.getUser().getId());

        ApiClient.getInstance().postJson("/api/account/logOff", params, AppContextHolder.getContext(), new IRequestListener(){
            @Override
            public void onSuccess(String json){
                BaseResponse response = new Gson().fromJson(json,BaseResponse.class);
                if(response != null && response.isRet()){
                    callback.onSuccess(json);
                }else{
                    callback.onError(-1, "注销失败，请稍后再试");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg){
                callback.onError(-1,"注销失败，请稍后再试");
            }
        });
    }

    /**
     * 观看视频奖励
     */
    public void watchVideo(final ResponseCallback callback){

        if(!isNetworkAvailable()){
            callback.onError(-1,"请检查网络连接");
            return;
        }

        params.put("uid",KingUserManager.getUser().getId());

        ApiClient.getInstance().postJson("/api/safe/watchVideo", params, AppContextHolder.getContext(), new IRequestListener(){
            @Override
            public void onSuccess(String json){
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);


                if(response != null && response.isRet()){
                    // Unlike addTodaySteps and logOff, only the data field of the parsed response
                    // is passed on.
                    callback.onSuccess(response.getData());
                }else{
                    // A rejected result forwards the server's msg; the fixed fallback text is used
                    // only when the body parsed to null.
                    callback.onError(-1, response != null ? response.getMsg() : "一大波奖励正在路上拥堵，请稍后的重试");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg){
                callback.onError(-1, "一大波奖励正在路上拥堵，请稍后的重试");
            }
        });
    }

    /**
     * 转盘抽奖
     */
    public void spinWheel(final ResponseCallback<WheesurfConfigInfo> callback){

        if(!isNetworkAvailable()){
            callback.onError(-1,"请检查网络连接");
            return;
        }

        params.put("uid",KingUserManager.getUser().getId());

        ApiClient.getInstance().postJson("/api/safe/wheelsurf", params, AppContextHolder.getContext(), new IRequestListener(){
            @Override
            public void onSuccess(String json){
                // Parsed as WheelsurfResp rather than BaseResponse so that getData yields the type
                // the WheesurfConfigInfo callback takes.
                WheelsurfResp response = new Gson().fromJson(json, WheelsurfResp.class);

                if(response != null && response.isRet()){
                    callback.onSuccess(response.getData());
                }else{
                    callback.onError(-1, response != null ? response.getMsg() : "一大波奖励正在路上拥堵，请稍后的重试");
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg){
                callback.onError(-1, "一大波奖励正在路上拥堵，请稍后的重试");
            }
        });
    }

}
