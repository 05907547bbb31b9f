/*
 * Reads the "ad_config" asset as one string when constructed and replaces adConfigs with the
 * Gson-parsed map from a position key to its list of AdPlacement entries. Loading runs once in the
 * constructor, and a later call to loadAdConfig re-reads the asset and overwrites the whole map.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfigLoader {
    public Map<String, List<AdPlacement>> adConfigs = new HashMap<>();

    public AdConfigLoader() {
        loadAdConfig();
    }

    public final void loadAdConfig() {
        String jsonStr = readAssetFile(AppContextHolder.getContext(), "ad_config");
        parseAdConfigs(jsonStr);
    }

    /**
     * Gson returns null for null or empty input, so adConfigs becomes null here rather than
     * keeping its initial empty HashMap.
     */
    public final void parseAdConfigs(String jsonString) {
        Gson gson = new Gson();
        adConfigs = gson.fromJson(jsonString, new TypeToken<Map<String, List<AdPlacement>>>() {
        }.getType());
    }

    /**
     * Lines are joined without separators, which leaves JSON valid because newlines there are only
     * whitespace. A null context returns null. A missing asset prints the exception and returns
     * what was read so far, possibly an empty string.
     */
    public static String readAssetFile(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(fileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
