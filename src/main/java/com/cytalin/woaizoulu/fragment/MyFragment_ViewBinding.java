/*
 * Wires a MyFragment to the views inside its root view. Each bound field is looked up by resource
 * id and cast to its widget type. Seven clickable views get listeners that forward to the
 * fragment's handler methods. The constructor needs the inflated layout and is annotated to run on
 * the UI thread. unbind() reverses the work by nulling the fragment's view fields and detaching
 * every listener, and it may run only once. The View fields declared here hold the clickable views
 * so unbind() can reach them, including three that the fragment never stores.
 */
package com.cytalin.woaizoulu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cytalin.step.R;
import com.cytalin.step.view.CountUpTextView;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(). A null value is how unbind() detects a second
     * call and throws.
     */
    public MyFragment target;
    /**
     * These seven fields each keep a view that was given a click listener, so unbind() can remove
     * it. They stay non-null from construction until unbind().
     */
    public View rlBg1View;
    public View rlBg2View;
    public View rlBg3View;
    public View llHongBaoView;
    public View withDrawView;
    public View settingView;
    public View chouView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;
        // The message string names both the field and the handler tied to this id. The single view
        // found here is cast for the field and also given the listener, so one lookup serves both.
        View view = ViewFinder.findRequiredView(source, R.id.rl_bg1, "field 'rlBg1' and method 'clickAdvance'");
        target.rlBg1 = ViewFinder.castView(view, R.id.rl_bg1, "field 'rlBg1'", RelativeLayout.class);
        this.rlBg1View = view;
        // Clicks reach the fragment through onDebouncedClick. All three rl_bg views share
        // clickAdvance, which receives the clicked view so it can tell them apart.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickAdvance(v);
            }
        });
        View view2 = ViewFinder.findRequiredView(source, R.id.rl_bg2, "field 'rlBg2' and method 'clickAdvance'");
        target.rlBg2 = ViewFinder.castView(view2, R.id.rl_bg2, "field 'rlBg2'", RelativeLayout.class);
        this.rlBg2View = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickAdvance(v);
            }
        });
        View view3 = ViewFinder.findRequiredView(source, R.id.rl_bg3, "field 'rlBg3' and method 'clickAdvance'");
        target.rlBg3 = ViewFinder.castView(view3, R.id.rl_bg3, "field 'rlBg3'", RelativeLayout.class);
        this.rlBg3View = view3;
        view3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickAdvance(v);
            }
        });
        // Views that need a field but no listener are fetched and cast in one call.
        target.ivSel1 = ViewFinder.findRequiredViewAsType(source, R.id.iv_sel1, "field 'ivSel1'", ImageView.class);
        target.ivSel2 = ViewFinder.findRequiredViewAsType(source, R.id.iv_sel2, "field 'ivSel2'", ImageView.class);
        target.ivSel3 = ViewFinder.findRequiredViewAsType(source, R.id.iv_sel3, "field 'ivSel3'", ImageView.class);
        target.tvLessCoins = ViewFinder.findRequiredViewAsType(source, R.id.tv_less_coins, "field 'tvLessCoins'", CountUpTextView.class);
        target.tvTodayCoins = ViewFinder.findRequiredViewAsType(source, R.id.tv_today_coins, "field 'tvTodayCoins'", TextView.class);
        target.tvAbout = ViewFinder.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
        target.tvChouAnim = ViewFinder.findRequiredViewAsType(source, R.id.tv_chou_anim, "field 'tvChouAnim'", TextView.class);
        target.withDrawHint = ViewFinder.findRequiredViewAsType(source, R.id.tv_withdraw_hint, "field 'withDrawHint'", TextView.class);
        target.ivC1 = ViewFinder.findRequiredViewAsType(source, R.id.iv_c1, "field 'ivC1'", ImageView.class);
        target.ivC2 = ViewFinder.findRequiredViewAsType(source, R.id.iv_c2, "field 'ivC2'", ImageView.class);
        target.ivC3 = ViewFinder.findRequiredViewAsType(source, R.id.iv_c3, "field 'ivC3'", ImageView.class);
        target.ivC4 = ViewFinder.findRequiredViewAsType(source, R.id.iv_c4, "field 'ivC4'", ImageView.class);
        View view4 = ViewFinder.findRequiredView(source, R.id.ll_hongbao, "field 'llHongBao' and method 'clickRedPkg'");
        target.llHongBao = ViewFinder.castView(view4, R.id.ll_hongbao, "field 'llHongBao'", LinearLayout.class);
        this.llHongBaoView = view4;
        view4.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickRedPkg(v);
            }
        });
        target.mBannerContainer = ViewFinder.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
        target.ivRedVideo = ViewFinder.findRequiredViewAsType(source, R.id.iv_my_red_video, "field 'ivRedVideo'", ImageView.class);
        // The withdraw, settings and chou views get listeners but no fragment field. This
        // binding's own fields are the only references unbind() has to them.
        View view5 = ViewFinder.findRequiredView(source, R.id.tv_withdraw, "method 'openWithDraw'");
        this.withDrawView = view5;
        view5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // openWithDraw takes no argument, while the other handlers receive the clicked
                // view.
                target.openWithDraw();
            }
        });
        View view6 = ViewFinder.findRequiredView(source, R.id.iv_s, "method 'clickSetting'");
        this.settingView = view6;
        view6.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickSetting(v);
            }
        });
        View view7 = ViewFinder.findRequiredView(source, R.id.tv_chou, "method 'clickChou'");
        this.chouView = view7;
        view7.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickChou(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        // target is cleared before anything else, so a repeated call stops here and never walks
        // the fragment a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rlBg1 = null;
        target.rlBg2 = null;
        target.rlBg3 = null;
        target.ivSel1 = null;
        target.ivSel2 = null;
        target.ivSel3 = null;
        target.tvLessCoins = null;
        target.tvTodayCoins = null;
        target.tvAbout = null;
        target.tvChouAnim = null;
        target.withDrawHint = null;
        target.ivC1 = null;
        target.ivC2 = null;
        target.ivC3 = null;
        target.ivC4 = null;
        target.llHongBao = null;
        target.mBannerContainer = null;
        target.ivRedVideo = null;
        // Each listener is detached before its reference is dropped, so these views stop calling
        // back into a fragment whose view fields are already null.
        this.rlBg1View.setOnClickListener(null);
        this.rlBg1View = null;
        this.rlBg2View.setOnClickListener(null);
        this.rlBg2View = null;
        this.rlBg3View.setOnClickListener(null);
        this.rlBg3View = null;
        this.llHongBaoView.setOnClickListener(null);
        this.llHongBaoView = null;
        this.withDrawView.setOnClickListener(null);
        this.withDrawView = null;
        this.settingView.setOnClickListener(null);
        this.settingView = null;
        this.chouView.setOnClickListener(null);
        this.chouView = null;
    }
}
