/*
 * Shows withdrawal records: the state picks a status label and colour, the warning code picks the
 * payout channel in the tip text, and the coin cost and creation time fill the remaining fields.
 */
package com.cytalin.step.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldato.base.bean.WithDrawHistory;
import com.cytalin.step.R;

import java.text.SimpleDateFormat;

import unnamed.MoneyFormatter;

public class MyOrderAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<WithDrawHistory, BaseViewHolder> {
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public MyOrderAdapter() {
        super(R.layout.hf_lay_order_item, null);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder baseViewHolder, WithDrawHistory withDrawHistory) {
        // Only states 0, 4 and 5 set the label; for any other state the status view keeps the text
        // and colour it last showed.
        if (withDrawHistory.getState() == 0) {
            baseViewHolder.setText(R.id.withdraw_state, "提现审批中");
            baseViewHolder.setTextColor(R.id.withdraw_state, Color.GRAY);
        } else if (withDrawHistory.getState() == 4) {
            baseViewHolder.setText(R.id.withdraw_state, "提现成功");
            baseViewHolder.setTextColor(R.id.withdraw_state, Color.BLACK);
        } else if (withDrawHistory.getState() == 5) {
            baseViewHolder.setText(R.id.withdraw_state, "提现失败");
            baseViewHolder.setTextColor(R.id.withdraw_state, Color.RED);
        }

        // For example, money 10 with warning 3 reads "提现10元到微信"; warning 2 names 支付宝, and any
        // other code leaves the channel off.
        if (withDrawHistory.getWarning() == 2) {
            baseViewHolder.setText(R.id.order_tips, "提现" + withDrawHistory.getMoney() + "元到支付宝");
        } else if (withDrawHistory.getWarning() == 3) {
            baseViewHolder.setText(R.id.order_tips, "提现" + withDrawHistory.getMoney() + "元到微信");
        } else {
            baseViewHolder.setText(R.id.order_tips, "提现" + withDrawHistory.getMoney() + "元");
        }

        // Coins go through MoneyFormatter and get a leading minus, since a withdrawal spends them.
        baseViewHolder.setText(R.id.order_coins, "-" + MoneyFormatter.format(withDrawHistory.getCoins()) + "金币");
        baseViewHolder.setText(R.id.order_time, dateFormat.format(withDrawHistory.getCreateTime()));
    }
}
