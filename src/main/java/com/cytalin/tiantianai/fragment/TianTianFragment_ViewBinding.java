/*
 * Connects a TianTianFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id inside source and stores a typed reference in the fragment's field. It also
 * attaches click listeners that forward to fragment methods. Views that carry a listener are kept
 * in this object's own fields so unbind can detach those listeners later. Binding must happen
 * after the layout exists, and unbind may be called only once; a second call throws.
 */
package com.cytalin.tiantianai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cytalin.step.view.CountUpTextView;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

/**
 * Each viewXxx field holds a view that received a listener. For method-only bindings such as
 * clickWords or clickSign, that field is the only reference this code keeps to the view.
 */
public class TianTianFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind, so null here means the bindings
     * have already been cleared.
     */
    public TianTianFragment target;
    public View viewLlGold1;
    public View viewLlGold2;
    public View viewLlGold3;
    public View viewRlWatchVideo;
    public View viewRlWheel;
    public View viewClickWords;
    public View viewClickWords2;
    public View viewClickDp;
    public View viewClickWxStep;
    public View viewOpenStepGame;
    public View viewClickWd;
    public View viewClickSign;

    @UiThread
    public TianTianFragment_ViewBinding(final TianTianFragment target, View source) {
        this.target = target;
        target.iv1 = ViewFinder.findRequiredViewAsType(source, 2131296534, "field 'iv1'", TextView.class);
        target.iv2 = ViewFinder.findRequiredViewAsType(source, 2131296535, "field 'iv2'", TextView.class);
        target.iv3 = ViewFinder.findRequiredViewAsType(source, 2131296536, "field 'iv3'", TextView.class);
        View view = ViewFinder.findRequiredView(source, 2131296626, "field 'llGold1' and method 'clickCoins'");
        target.llGold1 = ViewFinder.castView(view, 2131296626, "field 'llGold1'", LinearLayout.class);
        this.viewLlGold1 = view;
        // Clicks go through a DebouncedClickListener whose onDebouncedClick forwards the clicked
        // view to the fragment.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickCoins(v);
            }
        });
        View view2 = ViewFinder.findRequiredView(source, 2131296627, "field 'llGold2' and method 'clickVideoCoins'");
        target.llGold2 = ViewFinder.castView(view2, 2131296627, "field 'llGold2'", LinearLayout.class);
        this.viewLlGold2 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickVideoCoins(v);
            }
        });
        // llGold3 calls the same clickCoins as llGold1, while llGold2 goes to clickVideoCoins. The
        // View passed in is therefore the only thing that differs between the two clickCoins
        // calls.
        View view3 = ViewFinder.findRequiredView(source, 2131296628, "field 'llGold3' and method 'clickCoins'");
        target.llGold3 = ViewFinder.castView(view3, 2131296628, "field 'llGold3'", LinearLayout.class);
        this.viewLlGold3 = view3;
        view3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickCoins(v);
            }
        });
        target.tvGold1Name = ViewFinder.findRequiredViewAsType(source, 2131297067, "field 'tvGold1Name'", TextView.class);
        target.tvGold2Name = ViewFinder.findRequiredViewAsType(source, 2131297068, "field 'tvGold2Name'", TextView.class);
        target.tvGold3Name = ViewFinder.findRequiredViewAsType(source, 2131297069, "field 'tvGold3Name'", TextView.class);
        target.tvStep = ViewFinder.findRequiredViewAsType(source, 2131297100, "field 'tvStep'", TextView.class);
        target.pbStep = ViewFinder.findRequiredViewAsType(source, 2131296711, "field 'pbStep'", ProgressBar.class);
        target.ivCup = ViewFinder.findRequiredViewAsType(source, 2131296559, "field 'ivCup'", ImageView.class);
        // tvBalance is looked up as a CountUpTextView rather than a plain TextView, so the view
        // with that id must be of that type.
        target.tvBalance = ViewFinder.findRequiredViewAsType(source, 2131297099, "field 'tvBalance'", CountUpTextView.class);
        View view4 = ViewFinder.findRequiredView(source, 2131296768, "field 'rlWatchVideo' and method 'openVideoAd'");
        target.rlWatchVideo = ViewFinder.castView(view4, 2131296768, "field 'rlWatchVideo'", RelativeLayout.class);
        this.viewRlWatchVideo = view4;
        view4.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.openVideoAd(v);
            }
        });
        View view5 = ViewFinder.findRequiredView(source, 2131296769, "field 'rlWheel' and method 'clickWheel'");
        target.rlWheel = ViewFinder.castView(view5, 2131296769, "field 'rlWheel'", RelativeLayout.class);
        this.viewRlWheel = view5;
        view5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickWheel(v);
            }
        });
        // This view is bound to a method only and is not stored on the fragment. viewClickWords is
        // kept solely so unbind can clear its listener.
        View view6 = ViewFinder.findRequiredView(source, 2131296770, "method 'clickWords'");
        this.viewClickWords = view6;
        view6.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickWords();
            }
        });
        // A second view also triggers clickWords. clickWords takes no arguments, so the fragment
        // cannot tell which of the two views was tapped.
        View view7 = ViewFinder.findRequiredView(source, 2131296773, "method 'clickWords'");
        this.viewClickWords2 = view7;
        view7.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickWords();
            }
        });
        View view8 = ViewFinder.findRequiredView(source, 2131296767, "method 'clickDp'");
        this.viewClickDp = view8;
        view8.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickDp(v);
            }
        });
        // clickWxStep and clickWd take no View, unlike most handlers here, so the wrapper drops
        // the clicked view.
        View view9 = ViewFinder.findRequiredView(source, 2131297101, "method 'clickWxStep'");
        this.viewClickWxStep = view9;
        view9.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickWxStep();
            }
        });
        View view10 = ViewFinder.findRequiredView(source, 2131296764, "method 'openStepGame'");
        this.viewOpenStepGame = view10;
        view10.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.openStepGame(v);
            }
        });
        View view11 = ViewFinder.findRequiredView(source, 2131296772, "method 'clickWd'");
        this.viewClickWd = view11;
        view11.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickWd();
            }
        });
        View view12 = ViewFinder.findRequiredView(source, 2131296641, "method 'clickSign'");
        this.viewClickSign = view12;
        view12.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickSign(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is copied to a local and the field nulled before any clearing. A repeated
        // unbind therefore hits the null check and throws, instead of running the clearing again.
        TianTianFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fragment's view fields drops its references to the old view tree. Fragment
        // code that runs afterwards finds null in these fields.
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.llGold1 = null;
        target.llGold2 = null;
        target.llGold3 = null;
        target.tvGold1Name = null;
        target.tvGold2Name = null;
        target.tvGold3Name = null;
        target.tvStep = null;
        target.pbStep = null;
        target.ivCup = null;
        target.tvBalance = null;
        target.rlWatchVideo = null;
        target.rlWheel = null;
        // Each listener is removed before its reference is dropped, so a stale view can no longer
        // call back into the fragment. These calls rely on the constructor having set every
        // viewXxx field.
        this.viewLlGold1.setOnClickListener(null);
        this.viewLlGold1 = null;
        this.viewLlGold2.setOnClickListener(null);
        this.viewLlGold2 = null;
        this.viewLlGold3.setOnClickListener(null);
        this.viewLlGold3 = null;
        this.viewRlWatchVideo.setOnClickListener(null);
        this.viewRlWatchVideo = null;
        this.viewRlWheel.setOnClickListener(null);
        this.viewRlWheel = null;
        this.viewClickWords.setOnClickListener(null);
        this.viewClickWords = null;
        this.viewClickWords2.setOnClickListener(null);
        this.viewClickWords2 = null;
        this.viewClickDp.setOnClickListener(null);
        this.viewClickDp = null;
        this.viewClickWxStep.setOnClickListener(null);
        this.viewClickWxStep = null;
        this.viewOpenStepGame.setOnClickListener(null);
        this.viewOpenStepGame = null;
        this.viewClickWd.setOnClickListener(null);
        this.viewClickWd = null;
        this.viewClickSign.setOnClickListener(null);
        this.viewClickSign = null;
    }
}
