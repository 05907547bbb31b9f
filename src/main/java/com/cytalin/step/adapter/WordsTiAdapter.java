/*
 * Binds answer tiles by type: type 0 shows the word on the normal background, type 2 is a blank
 * tile on the selected background, and every other type is blank over a plain colour.
 */
package com.cytalin.step.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldato.base.bean.WordsTi;
import com.cytalin.step.R;

public class WordsTiAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<WordsTi, BaseViewHolder> {
    public WordsTiAdapter() {
        super(R.layout.hf_lay_words_item, null);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder baseViewHolder, WordsTi wordsTi) {
        if (wordsTi == null) { return;}

        switch (wordsTi.getType()) {
            case 0: {
                baseViewHolder.setText(R.id.word, wordsTi.getWord());
                baseViewHolder.getView(R.id.word).setVisibility(View.VISIBLE);
                baseViewHolder.setBackgroundRes(R.id.word,R.drawable.bg_hf_words_tl_normal);
            }
            break;

            // The default branch is listed before case 2 but catches only types other than 0 and
            // 2; it sets no visibility, so a recycled view keeps whatever visibility it had.
            default: {
                baseViewHolder.setText(R.id.word,"");
                // A colour resource is accepted here as a background resource too.
                baseViewHolder.setBackgroundRes(R.id.word,R.color.bg_lay_color);
            }
            break;

            case 2: {
                baseViewHolder.setText(R.id.word,"");
                baseViewHolder.getView(R.id.word).setVisibility(View.VISIBLE);
                baseViewHolder.setBackgroundRes(R.id.word,R.drawable.bg_hf_words_tl_selected);
            }
            break;
        }
    }
}
