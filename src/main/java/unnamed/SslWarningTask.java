/*
 * Shows an alert warning that the SSL certificate check failed, with continue and exit buttons,
 * passing owner.a as the first argument. Both button listeners receive this task so they can reach
 * sslHandler and decide the outcome.
 */
package unnamed;

import android.webkit.SslErrorHandler;

public class SslWarningTask implements Runnable {

    public final SslErrorHandler sslHandler;
    public final com.alipay.sdk.widget.j owner;

    public SslWarningTask(com.alipay.sdk.widget.j owner, SslErrorHandler handler) {
        this.owner = owner;
        this.sslHandler = handler;
    }

    @Override
    public void run() {
        DialogUtils.showAlert(
                owner.a,
                "安全警告",
                "安全連接證書校驗無效，將無法保證訪問資料的安全性，可能存在風險，請選擇是否繼續？",
                "繼續",
                new ContinueClickListener(this),
                "退出",
                new ExitClickListener(this)
        );
    }
}
