/*
 * Runs an Alipay OAuth flow and reports the resulting code to a listener. authorize stores the
 * listener, builds an auth URL and starts OpenAuthTask with authCallback. When the SDK reports
 * status 9000, the callback reads auth_code from the result bundle and passes it to
 * AuthCodeExchanger, whose success value goes to the stored listener. Status 4001 shows a short
 * toast saying Alipay isn't installed, and other statuses lead to no action.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权助手
 */
public class AlipayAuthHelper {

    /**
     * Shared between authorize and the asynchronous callbacks. A later authorize call replaces it,
     * so a result that arrives for an earlier request goes to the newest listener.
     */
    public AuthListener listener;

    /**
     * 开始授权
     */
    public void authorize(Activity activity, AuthListener listener) {
        this.listener = listener;

        String url = "https://authweb.alipay.com/auth" +
                "?auth_type=PURE_OAUTH_SDK" +
                "&app_id=YOUR_ALIPAY_APP_ID" +
                "&scope=auth_user" +
                "&state=init";
        Map<String, String> extras = new HashMap<>();
        // The URL reaches the SDK through the extras map under the key url.
        extras.put("url", url);
        OpenAuthTask authTask = new OpenAuthTask(activity);
        authTask.execute("__alipayduoduo__", OpenAuthTask.BizType.AccountAuth, extras, authCallback,
                false);
    }

    public final OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int status, String msg, Bundle result) {
            new StringBuilder().append("onResult: ").append(status)
                    .append("  msg:").append(msg)
                    .append("  bundle: ").append(formatBundle(result));
            if (status == 9000) {
                String code = result.getString("auth_code");
                // The raw auth code is not handed to the listener directly; only the value
                // AuthCodeExchanger returns on success reaches it.
                new AuthCodeExchanger().exchange(code, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String resultCode) {
                        // The listener is null if authorize was given null.
                        if (listener != null) {
                            listener.onAuthCode(resultCode);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
            } else if (status == 4001) {
                ToastUtil.showShortToast(AppContextHolder.getContext(), "未安装支付宝");
            }
        }
    };

    /**
     * Renders each bundle entry as key=>value on its own line. A null bundle gives the text null,
     * and an empty bundle gives an empty string.
     */
    public final String formatBundle(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (String key : bundle.keySet()) {
            builder.append(key)
                    .append("=>")
                    .append(bundle.get(key))
                    .append("\n");
        }
        return builder.toString();
    }

    /**
     * 授权回调
     */
    public interface AuthListener {
        /**
         * 授权成功
         */
        void onAuthCode(String code);
    }
}
