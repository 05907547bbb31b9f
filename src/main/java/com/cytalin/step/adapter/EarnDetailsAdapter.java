/*
 * Renders coin history rows: a state 1 row is an earning labelled by its reward source, any other
 * state is a withdrawal shown as a negative amount, and every row shows its creation time.
 */
package com.cytalin.step.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldato.base.bean.EarnDetailBean;
import com.cytalin.step.R;

import java.text.SimpleDateFormat;

import unnamed.RewardTypeNames;

public class EarnDetailsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<EarnDetailBean, BaseViewHolder> {
    /**
     * One formatter per adapter, reused for every row's timestamp.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public EarnDetailsAdapter() {
        super(R.layout.hf_layout_earn_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, EarnDetailBean earnDetailBean) {
        // For example, coinNum 50 with state 1 shows "50金币" and the reward name for placeId
        // followed by "50金币"; with state 0 it shows "-50金币" and "提现消耗50金币".
        if (earnDetailBean.getState() == 1) {
            baseViewHolder.setImageResource(R.id.flag, R.drawable.ic_hf_earn);
            baseViewHolder.setText(R.id.coins, earnDetailBean.getCoinNum() + "金币");
            baseViewHolder.setText(R.id.tips, RewardTypeNames.getRewardName(earnDetailBean.getPlaceId()) +earnDetailBean.getCoinNum() + "金币");
        } else {
            baseViewHolder.setImageResource(R.id.flag, R.drawable.ic_hf_withdraw);
            baseViewHolder.setText(R.id.coins, "-" + earnDetailBean.getCoinNum() + "金币");
            baseViewHolder.setText(R.id.tips, "提现消耗" + earnDetailBean.getCoinNum() + "金币");
        }
        baseViewHolder.setText(R.id.time, dateFormat.format(earnDetailBean.getCreateTime()));
    }
}
