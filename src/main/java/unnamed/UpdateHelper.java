package unnamed;

import android.util.Log;

/**
 * The update check that runs once consent is given. The main screen shows the update dialog
 * itself (WXEntryActivity.checkUpdate); this asks the server early and logs its answer.
 */
public class UpdateHelper {

    public static void check() {
        HttpClient.getInstance().post("/api/update/checkUpdate", null, AppContextHolder.getContext(), new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.d("UpdateHelper", data);
            }

            @Override
            public void onError(int code, String message) {
                Log.d("UpdateHelper", code + " " + message);
            }
        });
    }
}
