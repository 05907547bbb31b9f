/*
 * Keeps one WeChat API object per process behind a single manager: getWxApi creates and registers
 * it on first call, and every request goes through it. launchLogin and startWxSync each send one
 * request and show a toast when the send is refused. checkPrivacy passes the launch intent to the
 * SDK once consent is recorded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in and the WeChat step sync, through the WeChat SDK. WeChat answers both in
 * WXEntryActivity.onResp: a sign-in with its auth code, the step mini-program with the steps.
 */
public class PrivacyManager {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /** 微信步数小程序的原始id */
    public static final String WX_STEP_PROGRAM = "YOUR_WX_STEP_PROGRAM_ID";

    public static PrivacyManager instance;

    public IWXAPI wxApi;

    /**
     * Synchronized so concurrent first calls cannot create two managers.
     */
    public static synchronized PrivacyManager getInstance() {
        if (instance == null) {
            instance = new PrivacyManager();
        }
        return instance;
    }

    /**
     * The WeChat SDK is registered on first use, with the application context.
     */
    public IWXAPI getWxApi(Context context) {
        if (wxApi == null) {
            // Keeps the long-lived cached API from holding the activity that first asked for it.
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * The WeChat SDK is touched only once the user has accepted the agreement on the splash. The
     * main screen is also WeChat's callback screen, so the intent it was started with may carry
     * WeChat's answer; it is the event handler.
     */
    public void checkPrivacy(Activity activity) {
        if (DeviceSettings.hasShowAutoDialog()) {
            // The cast requires the activity to implement IWXAPIEventHandler; any other activity
            // throws ClassCastException here.
            getWxApi(activity).handleIntent(activity.getIntent(), (IWXAPIEventHandler) activity);
        }
    }

    /**
     * Shows the consent dialog; agreeing to it starts the WeChat sign-in (onAgreed).
     */
    public void show(Activity activity) {
        new AuthorizationDialog(activity).show();
    }

    public void onAgreed(Context context) {
        launchLogin(context);
    }

    /**
     * Asks WeChat for an auth code; WXEntryActivity exchanges it on the server for the openId.
     */
    public void launchLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns state with the sign-in answer, so the callback can tell this request
        // apart.
        req.state = "wx_login";
        // A false return is taken to mean WeChat is missing, and the toast says it is not
        // installed.
        if (!getWxApi(context).sendReq(req)) {
            ToastUtil.showShortToast(context, "未安装微信");
        }
    }

    /**
     * Opens the step mini-program, which returns today's WeChat steps.
     */
    public void startWxSync(Context context) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WX_STEP_PROGRAM;
        // Targets the released mini-program, not a development or trial build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        if (!getWxApi(context).sendReq(req)) {
            ToastUtil.showShortToast(context, "未安装微信");
        }
    }
}
