/*
 * Passes a fixed title and three newline-separated rule lines to MoneyMessageDialog and adds
 * nothing else.
 */
package unnamed;

import android.content.Context;

/**
 * The rules of the withdraw grid.
 */
public class WithdrawRuleDialog extends MoneyMessageDialog {

    public WithdrawRuleDialog(Context context) {
        super(context, "提现规则", "1. 10000金币可兑换1元\n"
                + "2. 提现前需先完成微信授权\n"
                + "3. 1元以下预计1-3分钟到账，1元及以上需审核，预计1-3个工作日到账");
    }
}
