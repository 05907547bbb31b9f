/*
 * Client for the withdrawal endpoints: fetching the withdrawal list, withdrawing one item by id,
 * and withdrawing everything to Alipay or WeChat. Each call checks connectivity, puts the user's
 * id (plus the item id for withdrawById) into the inherited params map, posts through the
 * ApiClient singleton and parses the reply with Gson. Only a non-null reply whose isRet is true
 * counts as success. The three withdrawal methods return silently on a null callback, report
 * success as the integer 1, and pass a non-empty transport message through together with its error
 * code.
 */
package unnamed;

import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.Wd;
import com.seldato.base.bean.WdResponse;
import com.seldato.base.login.KingUserManager;
import com.google.gson.Gson;

import java.util.List;

public class WithdrawApi extends ApiClientBase {

    /**
     * 提现列表
     */
    public void getWithdrawList(final ResponseCallback<List<Wd>> callback){
        if(!isNetworkAvailable()){
            callback.onError(-1, "请检查网络连接");
            return;
        }

        params.put("uid",KingUserManager.getUser().getId());

        ApiClient.getInstance().postJson("/api/wd/wdList", params, AppContextHolder.getContext(), new IRequestListener(){
            @Override
            public void onSuccess(String json){
                WdResponse response = new Gson().fromJson(json,WdResponse.class);

                if(response != null && response.isRet()){
                    callback.onSuccess(response.getData());
                }else{
                    // A parsed reply with isRet false drops the server message and reports a fixed
                    // load-failure text.
                    callback.onError(-1, "加载数据失败");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg){
                // A non-empty transport message replaces the fixed text, but the code is still
                // reported as -1, unlike the withdrawal methods, which pass errorCode through.
                if(!StringUtils.isEmpty(errorMsg)){
                    callback.onError(-1, errorMsg);
                }else{
                    callback.onError(-1, "加载数据失败");
                }
            }
        });
    }

    /**
     * 提现
     */
    public void withdrawById(int wdId, final ResponseCallback callback){
        // With a null callback no request is sent, because neither success nor failure would have
        // anywhere to go.
        if(callback == null){
            return;
        }

        if(!isNetworkAvailable()){
            callback.onError(-1, "请检查网络连接");
            return;
        }

        params.put("uid",KingUserManager.getUser().getId());
        // The item id travels beside the uid in the same params map.
        params.put("wdId",wdId);

        ApiClient.getInstance().postJson("/api/wd/wdVzdd", params, AppContextHolder.getContext(), new IRequestListener(){
            @Override
            public void onSuccess(String json){
                BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                if(response != null && response.isRet()){
                    // Success carries the constant 1 rather than the reply body, so callers learn
                    // only that the request was accepted.
                    callback.onSuccess(1);
                }else{
                    // A rejected request shows the server's msg; the fallback text is used only
                    // when the body parsed to null.
                    callback.onError(-1, response != null ? response.getMsg() : "提现失败，请稍后重试");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg){
                if(!StringUtils.isEmpty(errorMsg)){
                    // Example: errorCode 500 with message "timeout" reaches the caller as (500,
                    // "timeout"), while an empty message becomes (-1, fixed text).
                    callback.onError(errorCode, errorMsg);
                }else{
                    callback.onError(-1, "提现失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 全部提现到支付宝
     */
    public void withdrawToAlipay(final ResponseCallback callback){
        if(callback == null){
            return;
        }

        if(!isNetworkAvailable()){
            callback.onError(-1, "请检查网络连接");
            return;
        }

        params.put("uid",KingUserManager.getUser().getId());

        // Apart from the path, this method matches withdrawToWechat step for step.
        ApiClient.getInstance().postJson("/api/wd/wdAllAli", params, AppContextHolder.getContext(), new IRequestListener(){
            @Override
            public void onSuccess(String json){
                BaseResponse response = new Gson().fromJson(json,BaseResponse.class);

                if(response != null && response.isRet()){
                    callback.onSuccess(1);
                }else{
                    callback.onError(-1, response != null ? response.getMsg() : "提现失败，请稍后重试");
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg){
                if(!StringUtils.isEmpty(errorMsg)){
                    callback.onError(errorCode, errorMsg);
                }else{
                    callback.onError(-1, "提现失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 全部提现到微信
     */
    public void withdrawToWechat(final ResponseCallback callback){
        if(callback == null){
            return;
        }

        if(!isNetworkAvailable()){
            callback.onError(-1, "请检查网络连接");
            return;
        }

        params.put("uid",KingUserManager.getUser().getId());

        ApiClient.getInstance().postJson("/api/wd/wdAllwx", params, AppContextHolder.getContext(), new IRequestListener(){
            @Override
            public void onSuccess(String json){
                BaseResponse response = new Gson().fromJson(json,BaseResponse.class);

                if(response != null && response.isRet()){
                    callback.onSuccess(1);
                }else{
                    callback.onError(-1, response != null ? response.getMsg() : "提现失败，请稍后重试");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg){
                if(!StringUtils.isEmpty(errorMsg)){
                    callback.onError(errorCode, errorMsg);
                }else{
                    callback.onError(-1, "提现失败，请稍后重试");
                }
            }
        });
    }
}
