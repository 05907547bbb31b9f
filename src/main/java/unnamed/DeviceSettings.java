/*
 * Reads and writes device-level counters, flags, strings and timestamps in the "sp_device"
 * preference store through static getters and setters. Keys that begin with today's date,
 * formatted as yyyyMMdd, reset daily: a new day builds a new key, so the getter returns its
 * default until something is written that day. Other keys persist until overwritten, and some
 * embed an ad id, package or type so each gets its own entry. A getter and a setter share a value
 * only when they build the identical key string.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceSettings {
    /**
     * Builds the daily key prefix from the current date; every dated key uses this pattern, so
     * changing it leaves values already stored under the old keys unread.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Reads today's KEY_LESS_WORDS count, falling back to def_value, and stores one less; with
     * def_value 10 the first call of a day stores 9 and the next 8. No lower bound is applied, so
     * repeated calls go below zero.
     */
    public static void decrementDailyCount(int def_value) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance("sp_device");
        int count = preferenceStore.getInt(dateFormat.format(new Date()) + "KEY_LESS_WORDS", def_value);
        PreferenceStore.getInstance("sp_device").putInt(dateFormat.format(new Date()) + "KEY_LESS_WORDS", count - 1);
    }

    /**
     * Uses the same dated key as decrementDailyCount; before any decrement that day it returns
     * def_value.
     */
    public static int getLessWordsCount(int def_value) {
        return PreferenceStore.getInstance("sp_device").getInt(dateFormat.format(new Date())
                + "KEY_LESS_WORDS", def_value);
    }

    /**
     * Stores one timestamp per package under KEY_LAST_RED_PKG followed by pkg; getLastRedPkg reads
     * 0 for a package never stored.
     */
    public static void setLastRedPkg(String pkg, long stamp) {
        PreferenceStore.getInstance("sp_device").putLong("KEY_LAST_RED_PKG" + pkg, stamp);
    }

    public static void setAdvanceAli(String ali) {
        PreferenceStore.getInstance("sp_device").putString("KEY_ADVANCE_ALI", ali);
    }

    public static void setAdvanceOpenId(String openid) {
        PreferenceStore.getInstance("sp_device").putString("KEY_ADVANCE_OPENID", openid);
    }


    public static void setHasShowAutoDialog() {
        PreferenceStore.getInstance("sp_device").putBoolean("KEY_HAS_SHOW_AUTO_DIALOG", true);
    }

    /**
     * The key puts adId before the suffix, matching isAppDownloadReport, which reads false until
     * this runs for that id.
     */
    public static void setAppDownloadReport(String adId) {
        PreferenceStore.getInstance("sp_device").putBoolean(adId + "KEY_APP_DOWNLOAD_REPORT", true);
    }

    public static void setLastRedPkgTime(long time) {
        PreferenceStore.getInstance("sp_device").putLong("KEY_LAST_RED_PKG_TIME", time);
    }

    /**
     * Stored under today's key, so getStepNum returns 0 again on the next day.
     */
    public static void setStepNum(int stepNum) {
        PreferenceStore.getInstance("sp_device").putInt(dateFormat.format(new Date()) + "KEY_STEP_NUM", stepNum);
    }

    /**
     * Dated key; getWheelCountLess returns 69 on any day this has not run.
     */
    public static void setWheelCountLess(int cnt) {
        PreferenceStore.getInstance("sp_device").putInt(dateFormat.format(new Date()) + "KEY_WHEEL_COUNT_LESS", cnt);
    }

    /**
     * One entry per type; getWheelSurfBox returns 0 for a type never set.
     */
    public static void setWheelSurfBox(int type, int cnt) {
        PreferenceStore.getInstance("sp_device").putInt("KEY_WHEEL_SURF_BOX" + type, cnt);
    }

    public static void setWheelSurfCount(int cnt) {
        PreferenceStore.getInstance("sp_device").putInt("KEY_WHEEL_SURF_COUNT", cnt);
    }

    /**
     * The key is spelled LEESS here and in getWheelSurfLess; both must keep the same spelling to
     * share a value.
     */
    public static void setWheelSurfLess(int cnt) {
        PreferenceStore.getInstance("sp_device").putInt("KEY_WHEEL_SURF_LEESS", cnt);
    }

    public static void setNotify(boolean isNotify) {
        PreferenceStore.getInstance("sp_device").putBoolean("KEY_NOTIFY", isNotify);
    }

    /**
     * Defaults to true and is not dated, so after clearCanVideoBack it stays false on every later
     * day.
     */
    public static boolean isCanVideoBack() {
        return PreferenceStore.getInstance("sp_device").getBoolean("KEY_CAN_VIDEO_BACK", true);
    }

    /**
     * Reads today's count through getOtherSign, which defaults to 0, and writes it plus one; the
     * first call of a day stores 1.
     */
    public static void incrementOtherSign() {
        PreferenceStore.getInstance("sp_device").putInt(dateFormat.format(new Date())
                + "KEY_OTHER_SIGN", getOtherSign() + 1);
    }

    /**
     * True on each new day until clearAutoSign writes false under that day's key; isDoubleSign
     * follows the same pattern with clearDoubleSign.
     */
    public static boolean isAutoSign() {
        return PreferenceStore.getInstance("sp_device").getBoolean(dateFormat.format(new Date())
                + "KEY_AUTO_SIGN", true);
    }

    public static boolean isDoubleSign() {
        return PreferenceStore.getInstance("sp_device").getBoolean(dateFormat.format(new Date())
                + "KEY_DOUBLE_SIGN", true);
    }

    public static boolean isOnceInsertAd(String type) {
        return PreferenceStore.getInstance("sp_device").getBoolean("KEY_ONCE_INSERT_AD" + type, true);
    }

    public static void setStepGame3000Added() {
        PreferenceStore.getInstance("sp_device").putBoolean("KEY_STEP_GAME_3000_ADDED", true);
    }

    public static void clearAutoSign() {
        PreferenceStore.getInstance("sp_device").putBoolean(dateFormat.format(new Date())
                + "KEY_AUTO_SIGN", false);
    }

    public static void clearDoubleSign() {
        PreferenceStore.getInstance("sp_device").putBoolean(dateFormat.format(new Date())
                + "KEY_DOUBLE_SIGN", false);
    }

    public static void clearCanVideoBack() {
        PreferenceStore.getInstance("sp_device").putBoolean("KEY_CAN_VIDEO_BACK", false);
    }

    public static String getAdvanceAli() {
        return PreferenceStore.getInstance("sp_device").getString("KEY_ADVANCE_ALI", "");
    }

    public static String getAdvanceOpenId() {
        return PreferenceStore.getInstance("sp_device").getString("KEY_ADVANCE_OPENID", "");
    }

    /**
     * Returns null rather than an empty string when no token is stored.
     */
    public static String getDeviceToken() {
        return PreferenceStore.getInstance("sp_device").getString("KEY_DEVICE_TOKEN", null);
    }

    public static boolean isNewUser() {
        return PreferenceStore.getInstance("sp_device").getBoolean("KEY_NEW_USER", true);
    }

    public static boolean hasShowAutoDialog() {
        return PreferenceStore.getInstance("sp_device").getBoolean("KEY_HAS_SHOW_AUTO_DIALOG", false);
    }

    public static long getWordsLastAddCount() {
        return PreferenceStore.getInstance("sp_device").getLong(dateFormat.format(
                new Date()) + "KEY_WORDS_LAST_ADD_COUNT", 0L);
    }

    public static long getWordsLastAddTime() {
        // With no stored time it returns the current time rather than 0.
        return PreferenceStore.getInstance("sp_device").getLong("KEY_WORDS_LAST_ADD_TIME", System.currentTimeMillis());
    }

    public static long getLastRedPkg(String pkg) {
        return PreferenceStore.getInstance("sp_device").getLong("KEY_LAST_RED_PKG" + pkg, 0L);
    }

    /**
     * Shares the key KEY_LASH_SPLASH with setLastSplash; 0 means no time has been stored.
     */
    public static long getLastSplash() {
        return PreferenceStore.getInstance("sp_device").getLong("KEY_LASH_SPLASH", 0L);
    }

    public static void setLastSplash(long time) {
        PreferenceStore.getInstance("sp_device").putLong("KEY_LASH_SPLASH", time);
    }

    public static boolean isStartupTaskEnabled() {
        return PreferenceStore.getInstance("sp_device").getBoolean("KEY_STARTUP_TASK", true);
    }

    public static int getMyTotalGolds() {
        return PreferenceStore.getInstance("sp_device").getInt("KEY_MY_TOTAL_GOLDS", 0);
    }

    public static boolean isNotify() {
        return PreferenceStore.getInstance("sp_device").getBoolean("KEY_NOTIFY", true);
    }

    public static int getOtherSign() {
        return PreferenceStore.getInstance("sp_device").getInt(dateFormat.format(
                new Date()) + "KEY_OTHER_SIGN", 0);
    }

    public static int getStepNum() {
        return PreferenceStore.getInstance("sp_device").getInt(dateFormat.format(
                new Date()) + "KEY_STEP_NUM", 0);
    }

    public static int getWheelCountLess() {
        return PreferenceStore.getInstance("sp_device").getInt(dateFormat.format(
                new Date()) + "KEY_WHEEL_COUNT_LESS", 69);
    }

    public static int getWheelSurfBox(int type) {
        return PreferenceStore.getInstance("sp_device").getInt("KEY_WHEEL_SURF_BOX" + type, 0);
    }

    public static int getWheelSurfCount() {
        return PreferenceStore.getInstance("sp_device").getInt("KEY_WHEEL_SURF_COUNT", 1);
    }

    /**
     * Returns 5 until setWheelSurfLess stores a value; getWheelSurfCount likewise starts at 1.
     */
    public static int getWheelSurfLess() {
        return PreferenceStore.getInstance("sp_device").getInt("KEY_WHEEL_SURF_LEESS", 5);
    }

    public static boolean isAppDownloadReport(String appKey) {
        return PreferenceStore.getInstance("sp_device").getBoolean(appKey + "KEY_APP_DOWNLOAD_REPORT", false);
    }
}
