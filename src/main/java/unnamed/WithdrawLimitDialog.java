/*
 * Starts with a fixed title and an empty message; calling one of the two tips sets the message for
 * that way's minimum.
 */
package unnamed;

import android.content.Context;

/**
 * Tells that the balance is below the withdraw-all minimum of the chosen way.
 */
public class WithdrawLimitDialog extends MoneyMessageDialog {

    public WithdrawLimitDialog(Context context) {
        super(context, "金币不足", "");
    }

    /** 支付宝：最低100金币 */
    public void showMinCashTip() {
        setMessage("满100金币即可提现到支付宝，快去赚金币吧");
    }

    /** 微信：最低3000金币 */
    public void showMinCoinsTip() {
        setMessage("满3000金币即可提现到微信，快去赚金币吧");
    }
}
