package com.cytalin.tiantianai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldato.base.bean.Wd;
import com.cytalin.tiantianai.R;

import java.text.SimpleDateFormat;

/**
 * Binds each Wd to an item_wdlist_yl row. It is built with a null data list, so rows come only
 * from data set later.
 */
public class WdListAdapter extends BaseQuickAdapter<Wd, BaseViewHolder> {

    public Context context;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public WdListAdapter(Context context) {
        super(R.layout.item_wdlist_yl, null);
        this.context = context;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder baseViewHolder, Wd bean) {


        // These two calls run for every row before the type branches, so a recycled row does not
        // carry over what an earlier bean set.
        baseViewHolder.setGone(R.id.item_wdlist_yl_jl,false);
        baseViewHolder.setGone(R.id.item_wdlist_yl_tip,false);
        // Types 99 and above show a fixed label instead of the bean's money. Types above 101 match
        // no inner branch and get only that label.
        if (bean.getType()>=99){
            baseViewHolder.setText(R.id.item_wdlist_yl_money,"随机金额");
            if (bean.getType()==99){
                baseViewHolder.setGone(R.id.item_wdlist_yl_type,true);
                baseViewHolder.setText(R.id.item_wdlist_yl_type,"最高5元");
                baseViewHolder.setText(R.id.item_wdlist_yl_jl,"明日登陆解锁");
                baseViewHolder.setGone(R.id.item_wdlist_yl_state,false);
                baseViewHolder.setGone(R.id.item_wdlist_yl_jl,true);
            }else if (bean.getType()==100){
                baseViewHolder.setText(R.id.item_wdlist_yl_type,"最高5元");
                baseViewHolder.setText(R.id.item_wdlist_yl_jl,"看视频解锁");
                baseViewHolder.setGone(R.id.item_wdlist_yl_state,false);
                baseViewHolder.setGone(R.id.item_wdlist_yl_type,true);
                baseViewHolder.setGone(R.id.item_wdlist_yl_jl,true);
            }else if (bean.getType()==101){
                baseViewHolder.setText(R.id.item_wdlist_yl_money,"0.17元");
                baseViewHolder.setGone(R.id.item_wdlist_yl_tip,true);
                baseViewHolder.setGone(R.id.item_wdlist_yl_state,false);
            }
        }else {
            baseViewHolder.setText(R.id.item_wdlist_yl_money,bean.getMoney());
        }
        // Only an Other2 of exactly 0 picks the dcl image. Every other value, negatives included,
        // picks dtg.
        if (bean.getOther2() == 0){
            baseViewHolder.setBackgroundRes(R.id.itemwd_iv, R.mipmap.dcl);
        }else {
            baseViewHolder.setBackgroundRes(R.id.itemwd_iv, R.mipmap.dtg);
        }

    }
}
