/*
 * Binds each cash-out option to a row: the amount in yuan, the coin price, and a background that
 * shows whether the option is selected.
 */
package com.cytalin.step.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytalin.step.R;
import com.cytalin.step.bean.AdvanceMoneyBean;

public class AdvanceMoneysAdapter extends BaseQuickAdapter<AdvanceMoneyBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, AdvanceMoneyBean advanceMoneyBean) {
        // With money 10 and needCoins 10000, the row reads "10元" and "兑换:10000金币".
        baseViewHolder.setText(R.id.money,  advanceMoneyBean.getMoney() + "元");
        baseViewHolder.setText(R.id.needs,  "兑换:" + advanceMoneyBean.getNeedCoins() + "金币");
        // Both branches set the background, so a recycled row never keeps the selection look of an
        // earlier item.
        if (advanceMoneyBean.isCheck()) {
            baseViewHolder.getView(R.id.parents).setBackgroundResource(R.drawable.cash_selected);
        } else {
            baseViewHolder.getView(R.id.parents).setBackgroundResource(R.drawable.cash_normal);
        }
    }

    protected AdvanceMoneysAdapter() {
        super(0, null);
    }
}
