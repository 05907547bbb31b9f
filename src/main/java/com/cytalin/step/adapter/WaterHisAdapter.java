/*
 * Lists water records, one cup per row: the state picks a crop-growth image and the row's position
 * gives the cup number.
 */
package com.cytalin.step.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytalin.step.R;
import com.cytalin.step.bean.WaterInfo;

import java.text.SimpleDateFormat;

public class WaterHisAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<WaterInfo, BaseViewHolder> {
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public WaterHisAdapter() {
        super(R.layout.hl_water_record_item, null);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder baseViewHolder, WaterInfo waterInfo) {
        // A null item leaves the row as it was.
        if (waterInfo != null) {
            // States 0 to 3 map to the 35, 58, 75 and 95 images; any other state leaves the
            // previous image in place.
            if (waterInfo.getState() == 0) {
                baseViewHolder.setImageResource(R.id.pl_sedu, R.drawable.ic_hf_crops_35);
            }else if (waterInfo.getState() == 1) {
                baseViewHolder.setImageResource(R.id.pl_sedu, R.drawable.ic_hf_crops_58);
            }else if (waterInfo.getState() == 2) {
                baseViewHolder.setImageResource(R.id.pl_sedu, R.drawable.ic_hf_crops_75);
            }else if (waterInfo.getState() == 3) {
                baseViewHolder.setImageResource(R.id.pl_sedu, R.drawable.ic_hf_crops_95);
            }

            // Java adds the position and 1 as integers before appending the suffix, so position 0
            // reads "1杯" rather than "01杯".
            baseViewHolder.setText(R.id.cups, baseViewHolder.getAdapterPosition() + 1 + "杯");
        }
    }
}
