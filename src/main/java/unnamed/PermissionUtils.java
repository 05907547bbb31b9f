/*
 * Answers true only when every permission requested in the manifest is granted now. A manifest
 * that requests none counts as all granted, and a failed package lookup counts as not granted.
 */
package unnamed;

import android.content.pm.PackageManager;

/**
 * Whether the app holds every permission its manifest asks for.
 */
public class PermissionUtils {

    public static boolean isAllGranted() {
        try {
            String[] permissions = AppContextHolder.getContext().getPackageManager().getPackageInfo(
                    AppContextHolder.getContext().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    if (AppContextHolder.getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
