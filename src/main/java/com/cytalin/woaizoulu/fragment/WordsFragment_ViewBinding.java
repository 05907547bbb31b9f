/*
 * Binds the fragment's five view fields by looking up each id in the given root view and assigning
 * the result to the target; unbind drops the target reference and clears those fields.
 */
package com.cytalin.woaizoulu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cytalin.woaizoulu.R;

import unnamed.ViewFinder;

public class WordsFragment_ViewBinding implements Unbinder {
    public WordsFragment target;

    @UiThread
    public WordsFragment_ViewBinding(WordsFragment target, View source) {
        this.target = target;

        target.tvLess = ViewFinder.findView(source, R.id.tv_ac_words_less, "field 'tvLess'", TextView.class);
        target.rvcTi = ViewFinder.findView(source, R.id.rv_ac_words_ti, "field 'rvcTi'", RecyclerView.class);
        target.rvcGuss = ViewFinder.findView(source, R.id.rv_ac_words_guss, "field 'rvcGuss'", RecyclerView.class);
        target.fmBannerContainer = ViewFinder.findView(source, R.id.fm_fg_words_container, "field 'fmBannerContainer'", FrameLayout.class);
        target.rcvWordsIndex = ViewFinder.findView(source, R.id.rcv_words_index, "field 'rcvWordsIndex'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WordsFragment target = this.target;
        // A second call finds target null and returns at once, so the fields are cleared only
        // once.
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvLess = null;
        target.rvcTi = null;
        target.rvcGuss = null;
        target.fmBannerContainer = null;
        target.rcvWordsIndex = null;
    }

}
