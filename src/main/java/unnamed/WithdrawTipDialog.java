/*
 * Passes a fixed title and three numbered lines to MoneyMessageDialog, with no behaviour added.
 */
package unnamed;

import android.content.Context;

/**
 * Explains the withdraw-all screen.
 */
public class WithdrawTipDialog extends MoneyMessageDialog {

    public WithdrawTipDialog(Context context) {
        super(context, "提现说明", "1. 全部提现会一次提走全部金币\n"
                + "2. 微信提现满3000金币可提，需先完成微信授权\n"
                + "3. 支付宝提现满100金币可提，需先完成支付宝授权");
    }
}
