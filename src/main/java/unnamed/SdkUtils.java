/*
 * Static helpers: a GMT+8 yyyyMMdd date formatter, and a device id lookup that prefers
 * DeviceIdProvider and falls back to FallbackIdProvider. There is also a call-stack check for a
 * method of a class or its subclasses, and a map copy that keeps null as null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class SdkUtils {

    public static String formatDate(long timestamp) {
        Date date = new Date(timestamp);
        // A new SimpleDateFormat on each call keeps the non-thread-safe formatter unshared.
        // Example: timestamp 0 is 08:00 on 1 Jan 1970 in GMT+8, which gives 19700101.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return sdf.format(date);
    }

    public static String getDeviceId(Context context) {
        boolean enabledDeviceIdGet = FeatureToggle.getInstance().isEnabled(false);
        // With the feature toggle off, an empty string is returned and no provider is asked.
        if (!enabledDeviceIdGet) {
            return "";
        }


        String oaid = "";
        // Any Throwable leaves oaid empty, which sends the lookup to the fallback provider.
        try {
           oaid  = DeviceIdProvider.getId(context);
        } catch (Throwable throwable) {

        }

        if (!TextUtils.isEmpty(oaid))
        {
            return oaid;
        }

        return FallbackIdProvider.getId(context);
    }
    /**
     * 判断是否是由cls类或者其子类调用mothodName方法所调用
     */
    public static boolean isCalledFrom(Class<?> cls, String methodName) {
        boolean flag = false;
        // 获取当前线程的堆栈信息
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        // Walks every frame. A frame matches when its method name equals methodName and its class
        // loads by name and is cls or a subclass of it. A null cls always returns false.
        for (int i = 0; i < sts.length; i++) {
            StackTraceElement st = sts[i];
            String stMethodName = st.getMethodName();
            if (TextUtils.isEmpty(stMethodName)) {
                continue;
            }
            // 判断当前方法名称于指定的方法名称是否一样
            if ((cls != null) && (stMethodName.equals(methodName))) {
                // 现在判断了堆栈中的方法与指定的方法名称一致了
                // 基于堆栈获取指定方法的Class对象
                String invokeClass = st.getClassName();
                Class<?> targetCls = null;
                try {
                    targetCls = Class.forName(invokeClass);
                } catch (Throwable t) {
                }
                if (targetCls == null) {
                    continue;
                }
                flag = cls.isAssignableFrom(targetCls);
                if (flag) {
                    break;
                }
            }
        }
        return flag;
    }

    public static HashMap<String, String> copyMap(Map<String, String> map) {
        // Shallow copy; null input gives null, not an empty map.
        if (map != null) {
            return new HashMap<>(map);
        }
        return null;
    }
}
