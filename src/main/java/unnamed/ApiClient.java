/*
 * Sends JSON POST requests to BASE_URL plus a path and merges a cached map of device and channel
 * fields into every body. The single instance comes from SingletonHolder, which builds the OkHttp
 * client with 5-second timeouts and computes the common parameters once. postJson copies those
 * parameters, lets caller values override them, serializes the result with Gson, passes it through
 * PayloadEncoder.encode and enqueues the call. Results reach the IRequestListener on OkHttp's
 * callback thread, as onSuccess with the raw body or as onError with code -1 or -2.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.cytalin.step.app.MyApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {
    public String tag = "NetKing";
    /**
     * Static, but assigned only in the constructor, so it stays null until an ApiClient is built;
     * postJson depends on getInstance having run first.
     */
    public static OkHttpClient httpClient;
    // The system property api.base (e.g. the server stand-in's http://127.0.0.1:<port>) replaces the default.
    public static String BASE_URL = System.getProperty("api.base", "http://203.0.113.10:2005");
    public ApiClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(new RequestInterceptor())
                .build();
        //添加公共参数
        buildCommonParams(AppContextHolder.getContext());
    }

    public Map commonParams;

    /**
     * The map is filled only on the first call, so later calls return the same values even if the
     * channel, token or network have since changed. "channel" and "channel2" carry the same value.
     * "mcc" is 1 when RegionUtils.isValid accepts the first-install time and 2 otherwise.
     */
    public final Map buildCommonParams(Context context) {
        if (commonParams == null) {
            commonParams = new HashMap<>();
            commonParams.put("imei", DeviceInfo.getImei());
            commonParams.put("channel", AppContextHolder.getChannel());
            commonParams.put("channel2", AppContextHolder.getChannel());
            LogUtil.log(tag, AppContextHolder.getChannel());
            commonParams.put("project_id", "201901");
            commonParams.put("uuid", DeviceInfo.getUuid(context));
            commonParams.put("deviceToken", DeviceSettings.getDeviceToken());
            commonParams.put("brand", Build.BRAND);
            commonParams.put("model", Build.MODEL);
            commonParams.put("osver", Build.VERSION.RELEASE);
            commonParams.put("api_level", Build.VERSION.SDK_INT);
            commonParams.put("mnc", NetworkUtils.getMnc(context));
            long firstInstallTime = MyApplication.getFirstInstallTime();
            commonParams.put("mcc", RegionUtils.isValid(firstInstallTime) ? 1 : 2);
            commonParams.put("build_id", "0");
        }
        return commonParams;
    }

    public Map getCommonParams() {
        return commonParams;
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which is the first
     * getInstance call. Construction, including building the client and common parameters, is
     * therefore deferred until then, and class initialization runs it once.
     */
    public static class SingletonHolder {
        public static ApiClient INSTANCE = new ApiClient();

        public static ApiClient get() {
            return INSTANCE;
        }
    }
    public static ApiClient getInstance() {
        return SingletonHolder.get();
    }

    /**
     * When offline, the listener gets code -1 and no request is made. Caller params are added
     * after the common copy, so they win on clashes: common {"channel":"a"} with params
     * {"channel":"b"} sends "b". Copying keeps the cached commonParams unchanged.
     */
    public void postJson(final String url, Map params, Context context, final IRequestListener listener) {
        if (!NetworkUtils.isConnected(context)) {
            listener.onError(-1, "网络错误");
            return;
        }
        if(listener == null){
            throw new RuntimeException("IRequestListener must be not empty!!");
        }
        RequestBody body = null;
        if (params == null) {
            params = new HashMap();
        }
        Map commonParams = new HashMap(getCommonParams());
        commonParams.putAll(params);
        Gson gson = new Gson();
        body = RequestBody.create(MediaType.parse("application/json"), PayloadEncoder.encode(gson.toJson(commonParams)));
        Request request = new Request.Builder()
                .url(BASE_URL + url)
                .addHeader("king", "<API_KEY>")
                .post(body).build();
        // Connection failures, timeouts, non-2xx responses and exceptions while reading the body
        // all end in onError with code -2, each with its own message. Only successful responses
        // have their body read; the others are closed explicitly.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(-2, "report error");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if(response.isSuccessful()){
                        String result = response.body().string();
                        listener.onSuccess(result);
                    }else {
                        response.close();
                        listener.onError(-2, "服务开小差～请稍后重试");
                    }
                } catch (Exception e) {
                    new StringBuilder().append("onResponse: ").append(e);
                    listener.onError(-2, "网络开小差～请稍后重试");
                }
            }
        });
    }

}
