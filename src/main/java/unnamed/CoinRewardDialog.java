/*
 * Shows a full-width, dimmed dialog with the coins just awarded, the user's balance and its value
 * in yuan, and optionally a banner ad. createView inflates the layout once, binds the views,
 * applies the count and close listener set beforehand, and starts loading the balance. The balance
 * first comes from the locally cached coins, then is refreshed from CoinApi on the UI thread,
 * after which callback receives 0. setAdCode, setCloseListener and setCoinCount must be called
 * before the view is created, since createView reads them only then.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytalin.step.R;

import com.seldato.base.bean.MyCoins;

import java.math.BigDecimal;

public class CoinRewardDialog extends BaseDialog {

    public View contentView;

    public Activity activity;
    public View.OnClickListener closeListener;

    public FrameLayout adContainer;
    public TextView titleText;
    public TextView priceText;
    public AdBannerManager adHelper;
    public int coinCount;
    public String adCode;
    public TextView countText;
    public TextView closeButton;
    public double amount = 0;
    public int coinBalance;
    public DialogListeners.Callback callback;

    public CoinRewardDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        DialogConfig config = new DialogConfig();
        super.setConfig(config);
    }

    @Override
    public View createView() {
        // contentView is inflated once and reused, but the view lookups, the ad and the balance
        // request all run again on every createView call.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_coin_report_layout_old, null);
        }
        adContainer = contentView.findViewById(R.id.ad_container);
        titleText = contentView.findViewById(R.id.tv_balance);
        priceText = contentView.findViewById(R.id.tv_price);
        countText = contentView.findViewById(R.id.count_text);
        closeButton = contentView.findViewById(R.id.tv_close);
        if (closeListener != null) {
            closeButton.setOnClickListener(closeListener);
        }

        countText.setText(String.valueOf(coinCount));
        // The banner is built only when the app config flag "ad" is true. The default is false, so
        // without config adHelper stays null.
        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
            adHelper = new AdBannerManager(activity, adCode);
            adHelper.setMargin(26.67);
            adHelper.show(adContainer);
        }
        loadCoinBalance();
        setCanceledOnTouchOutside(false);
        return contentView;
    }

    /**
     * The back key does nothing, and the outside-touch cancel is disabled in createView, so the
     * dialog stays until something else dismisses it.
     */
    @Override
    public void onBackPressed() {
        // 禁止用户操作
    }

    /**
     * A dimAmount of 0.7 darkens the content behind to 70%, and FLAG_DIM_BEHIND is needed for that
     * dim to apply. Exceptions, such as from a missing window, are printed and the dialog shows
     * without the dim.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setFullWidth(true);
            // 设置背景色透明度
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.dimAmount = 0.7F;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShow() {

    }

    /**
     * 10000 coins make one yuan, rounded to two decimals. For example, 12345 gives 1.2345, then
     * 1.23 and "1.23元". doubleValue drops trailing zeros, so 15000 gives "1.5元".
     */
    public final String formatMoney(int coins) {
        try {
            return new BigDecimal(coins / 10000.0).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "元";
        } catch (Exception e) {

        }
        return "0元";
    }

    /**
     * The cached balance is shown immediately. The network reply may arrive off the main thread,
     * so the updates are posted with runOnUiThread and skipped once the activity is finishing. A
     * null response changes nothing and does not invoke callback. Errors show the message as a
     * toast.
     */
    public final void loadCoinBalance() {
        coinBalance = AppContextHolder.getCoins();
        titleText.setText(MoneyFormatter.format(coinBalance));
        priceText.setText(" 约 " + formatMoney(coinBalance));
        //刷新金币
        new CoinApi().getMyCoins(new ResponseCallback<MyCoins>() {
            @Override
            public void onSuccess(MyCoins response) {
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response != null) {
                                try {
                                    coinBalance = response.getCoinsLess();
                                    titleText.setText(MoneyFormatter.format(response.getCoinsLess()));
                                    priceText.setText(" 约 " + formatMoney(response.getCoinsLess()));
                                    if (callback != null) {
                                        callback.onResult(0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int code, final String message) {
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortToast(getContext(), message);
                        }
                    });
                }
            }
        });
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    public void setCoinCount(int count) {
        this.coinCount = count;
    }
}
