/*
 * A fixed title and an empty message; the caller fills in the arrival details with setMessage.
 */
package unnamed;

import android.content.Context;

/**
 * Tells that a withdrawal was accepted and when it arrives (setMessage).
 */
public class WithdrawResultDialog extends MoneyMessageDialog {

    public WithdrawResultDialog(Context context) {
        super(context, "提现申请成功", "");
    }
}
