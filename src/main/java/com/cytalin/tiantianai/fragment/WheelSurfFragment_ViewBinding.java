/*
 * Binds WheelSurfFragment to its layout. The constructor finds each view by id inside source and
 * assigns the fragment's view fields. It routes clicks on the center button to clickWheel, and
 * clicks on the four box labels to clickBox1 through clickBox4. Those five clickable views are
 * also kept here so unbind can remove their listeners. unbind clears everything and throws if it
 * is called a second time.
 */
package com.cytalin.tiantianai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class WheelSurfFragment_ViewBinding implements Unbinder {
    public WheelSurfFragment target;
    /**
     * These hold the views that received listeners, so unbind can detach them after the fragment's
     * own fields have been nulled.
     */
    public View viewRlCenterBtn;
    public View viewTvBox1;
    public View viewTvBox2;
    public View viewTvBox3;
    public View viewTvBox4;

    @UiThread
    public WheelSurfFragment_ViewBinding(final WheelSurfFragment target, View source) {
        this.target = target;
        View view = ViewFinder.findRequiredView(source, 2131296774, "field 'rlCenterBtn' and method 'clickWheel'");
        target.rlCenterBtn = ViewFinder.castView(view, 2131296774, "field 'rlCenterBtn'", RelativeLayout.class);
        this.viewRlCenterBtn = view;
        // Setting a listener also makes the view clickable. The spin animation later turns that
        // flag off and back on, and while it is off, taps do not reach clickWheel.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickWheel();
            }
        });
        target.ivIndex = ViewFinder.findRequiredViewAsType(source, 2131296564, "field 'ivIndex'", ImageView.class);
        target.ivRoteBg = ViewFinder.findRequiredViewAsType(source, 2131296566, "field 'ivRoteBg'", ImageView.class);
        View view2 = ViewFinder.findRequiredView(source, 2131297102, "field 'tvBox1' and method 'clickBox1'");
        target.tvBox1 = ViewFinder.castView(view2, 2131297102, "field 'tvBox1'", TextView.class);
        this.viewTvBox1 = view2;
        // Box labels forward the clicked view. clickBoxN then rechecks the stored box state before
        // opening, and updateBoxState toggles the label's clickable flag.
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickBox1(v);
            }
        });
        View view3 = ViewFinder.findRequiredView(source, 2131297103, "field 'tvBox2' and method 'clickBox2'");
        target.tvBox2 = ViewFinder.castView(view3, 2131297103, "field 'tvBox2'", TextView.class);
        this.viewTvBox2 = view3;
        view3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickBox2(v);
            }
        });
        View view4 = ViewFinder.findRequiredView(source, 2131297104, "field 'tvBox3' and method 'clickBox3'");
        target.tvBox3 = ViewFinder.castView(view4, 2131297104, "field 'tvBox3'", TextView.class);
        this.viewTvBox3 = view4;
        view4.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickBox3(v);
            }
        });
        View view5 = ViewFinder.findRequiredView(source, 2131297105, "field 'tvBox4' and method 'clickBox4'");
        target.tvBox4 = ViewFinder.castView(view5, 2131297105, "field 'tvBox4'", TextView.class);
        this.viewTvBox4 = view5;
        view5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.clickBox4(v);
            }
        });
        // These views are only assigned and get no listener, so unbind just nulls them.
        target.ivBox1 = ViewFinder.findRequiredViewAsType(source, 2131296560, "field 'ivBox1'", ImageView.class);
        target.ivBox2 = ViewFinder.findRequiredViewAsType(source, 2131296561, "field 'ivBox2'", ImageView.class);
        target.ivBox3 = ViewFinder.findRequiredViewAsType(source, 2131296562, "field 'ivBox3'", ImageView.class);
        target.ivBox4 = ViewFinder.findRequiredViewAsType(source, 2131296563, "field 'ivBox4'", ImageView.class);
        target.tvLess = ViewFinder.findRequiredViewAsType(source, 2131297106, "field 'tvLess'", TextView.class);
        target.ivPlayBtn = ViewFinder.findRequiredViewAsType(source, 2131296565, "field 'ivPlayBtn'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        WheelSurfFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before anything else, so a repeated unbind fails the check above.
        this.target = null;
        target.rlCenterBtn = null;
        target.ivIndex = null;
        target.ivRoteBg = null;
        target.tvBox1 = null;
        target.tvBox2 = null;
        target.tvBox3 = null;
        target.tvBox4 = null;
        target.ivBox1 = null;
        target.ivBox2 = null;
        target.ivBox3 = null;
        target.ivBox4 = null;
        target.tvLess = null;
        target.ivPlayBtn = null;
        // Listeners are removed before the references are dropped, so the old views stop calling
        // clickWheel and clickBoxN. Those methods start ads and animations that would otherwise
        // run against cleared fields.
        this.viewRlCenterBtn.setOnClickListener(null);
        this.viewRlCenterBtn = null;
        this.viewTvBox1.setOnClickListener(null);
        this.viewTvBox1 = null;
        this.viewTvBox2.setOnClickListener(null);
        this.viewTvBox2 = null;
        this.viewTvBox3.setOnClickListener(null);
        this.viewTvBox3 = null;
        this.viewTvBox4.setOnClickListener(null);
        this.viewTvBox4 = null;
    }
}
