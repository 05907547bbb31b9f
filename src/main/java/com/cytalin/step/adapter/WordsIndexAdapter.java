/*
 * Binds level-picker cells: the level number is written above "关", the state chooses between the
 * number and the image and sets the background, and the level right after the current index is
 * always highlighted as in progress.
 */
package com.cytalin.step.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldato.base.bean.WordsIndex;
import com.cytalin.step.R;

public class WordsIndexAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<WordsIndex, BaseViewHolder> {
    public WordsIndexAdapter() {
        super(R.layout.hf_lay_words_index_item, null);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder baseViewHolder, WordsIndex wordsIndex) {
        if (wordsIndex == null) { return;}

        // Level 5 shows "5" on one line and "关" on the next.
        baseViewHolder.setText(R.id.index, wordsIndex.getIndex() + "\n关");
        switch (wordsIndex.getState()) {
        case 0:
            {
                baseViewHolder.setBackgroundRes(R.id.index_content, R.drawable.bg_hf_word_index_normal);
                baseViewHolder.getView(R.id.index).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.content_image).setVisibility(View.GONE);
            }
            break;
            case 1:
            {
                baseViewHolder.setBackgroundRes(R.id.index_content, R.drawable.bg_hf_words_index_has);
                baseViewHolder.getView(R.id.index).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.content_image).setVisibility(View.GONE);
            }
            break;
            // State 2 swaps the number for the image and leaves the background unchanged; state 3
            // sets only the background and leaves visibility as it was.
            case 2:
            {
                baseViewHolder.getView(R.id.index).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.content_image).setVisibility(View.VISIBLE);
            }
            break;
            case 3:
            {
                baseViewHolder.setBackgroundRes(R.id.index_content, R.drawable.bg_hf_words_index_doing);
            }
            break;
        }

        // This check runs after the switch, so it overrides the state background; a currentIndex
        // of 4 highlights level 5.
        if (wordsIndex.getCurrentIndex() + 1 == wordsIndex.getIndex()) {
            baseViewHolder.setBackgroundRes(R.id.index_content, R.drawable.bg_hf_words_index_doing);
        }
    }
}
