/*
 * Fetches the remote config by blocking the calling thread on a CountDownLatch until the async
 * request answers or 15 seconds pass. The listener writes into a one-slot array, because an
 * anonymous class cannot assign a local variable. Only a reply whose ret is true and that carries
 * data is kept; every other outcome returns null.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.seldato.base.bean.ConfigResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Loads the app's remote config from the server and waits for the reply, so it must not run on
 * the main thread. Gives null when the request fails or the server refuses.
 */
public class ConfigFetcher {

    public ConfigResponse fetch(Context context) throws InterruptedException {
        final ConfigResponse[] result = new ConfigResponse[1];
        final CountDownLatch latch = new CountDownLatch(1);
        // No parameters are sent; the server gives the same config to every caller.
        ApiClient.getInstance().postJson("/api/config/get", null, context, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                ConfigResponse response = new Gson().fromJson(json, ConfigResponse.class);
                if (response != null && response.isRet() && response.getData() != null) {
                    result[0] = response;
                }
                // The latch is released on both the success path and the error path, so a failed
                // request does not hold up the caller for the full 15 seconds.
                latch.countDown();
            }

            @Override
            public void onError(int code, String message) {
                latch.countDown();
            }
        });
        // The boolean result is ignored, so a timeout simply returns the slot's current value,
        // normally null. An interrupt throws InterruptedException to the caller.
        latch.await(15, TimeUnit.SECONDS);
        return result[0];
    }
}
