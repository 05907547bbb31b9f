/*
 * Binds one SignBean per list row, turning its sign status, today flag and day index into a flag
 * icon, a text colour and size, a day label and a reward icon.
 */
package com.cytalin.woaizoulu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldato.base.bean.SignBean;
import com.cytalin.woaizoulu.R;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {


    public SignAdapter(int layoutResId, @Nullable List<SignBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SignBean item) {
        TextView signView = helper.getView(R.id.sign_day_count);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageView ivFlag = helper.getView(R.id.iv_flag);
        // The flag and red text mark only days with signStatus 0 that are not today. Today, and
        // any other status, get a hidden flag and the tabs2_text colour.
        if (item.getSignStatus() == 0 && item.getIsToday() != 1) {
            ivFlag.setVisibility(View.VISIBLE);
            signView.setTextColor(mContext.getResources().getColor(R.color.font_red_1));
        } else {
            ivFlag.setVisibility(View.GONE);
            signView.setTextColor(mContext.getResources().getColor(R.color.tabs2_text));
        }

        // setTextSize(float) takes scaled pixels, so today's label is 13sp and every other day's
        // is 11sp.
        if (item.getIsToday() == 1) {
            signView.setTextSize(13);
        } else {
            signView.setTextSize(11);
        }

        signView.setText(item.getDayIndex()+"天");
        // Days 2, 3, 5 and 7 each get their own icon. Every other index, including 1 and anything
        // past 7, falls back to jinbi_icon.
        switch (item.getDayIndex()){
            case 2:
                ivIcon.setImageResource(R.drawable.nav_tianjing);
                break;
            case 3:
                ivIcon.setImageResource(R.drawable.nav_shengbei);
                break;
            case 5:
                ivIcon.setImageResource(R.drawable.nav_shuaqian);
                break;
            case 7:
                ivIcon.setImageResource(R.drawable.nav_hongbao);
                break;
            default:
                ivIcon.setImageResource(R.drawable.jinbi_icon);
                break;
        }

    }

}
