/*
 * Fixes the title and the three numbered rule lines; all display behavior comes from
 * MoneyMessageDialog.
 */
package unnamed;

import android.content.Context;

/**
 * The rules of the cash sign-in.
 */
public class RuleDialog extends MoneyMessageDialog {

    public RuleDialog(Context context) {
        super(context, "签到规则", "1. 每天可签到领取一次现金红包\n"
                + "2. 累计签到3天、7天可额外领取奖励\n"
                + "3. 签到前需先绑定支付宝");
    }
}
