/*
 * Builds the share text: a fixed promo message followed by the app download link, made only from
 * constants.
 */
package unnamed;

public class PromoText {
    
    public static String buildPromoText(String appName, String inviteCode, String param3) {
        String link = "https://a.app.qq.com/o/simple.jsp?pkgname=com.cytalin.step";
        return "【走多多】走路就能赚钱，走的越多赚的越多↓↓" +
                "你点击下载免费再送1元现金，1秒提现到账↓↓" +
                link;
    }
}
