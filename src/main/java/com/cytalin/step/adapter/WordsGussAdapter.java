/*
 * Binds guess-puzzle tiles: a type 0 tile shows its word, any other type shows a blank tile, and
 * both use the same normal background.
 */
package com.cytalin.step.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldato.base.bean.WordsTi;
import com.cytalin.step.R;

public class WordsGussAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<WordsTi, BaseViewHolder> {
    public WordsGussAdapter() {
        super(R.layout.hf_lay_words_gess_item, null);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder baseViewHolder, WordsTi wordsTi) {
        // A null item is skipped, and the row keeps its previous content.
        if (wordsTi == null) { return;}

        // Any type other than 0 shows no word, only the background.
        if (wordsTi.getType() != 0) {
            // The text is cleared explicitly so that a recycled tile does not keep an earlier
            // word.
            baseViewHolder.setText(R.id.word, "");
            baseViewHolder.setBackgroundRes(R.id.word, R.drawable.bg_hf_words_tl_normal);
        } else {
            baseViewHolder.setText(R.id.word, wordsTi.getWord());
            baseViewHolder.setBackgroundRes(R.id.word, R.drawable.bg_hf_words_tl_normal);
        }
    }
}
