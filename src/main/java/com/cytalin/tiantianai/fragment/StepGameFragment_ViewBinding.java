/*
 * Wires StepGameFragment to its layout. The constructor looks up each required view in source,
 * stores it in the fragment's fields, and gives the clickable ones a DebouncedClickListener that
 * calls the matching fragment handler. The clickable views are also kept in this object's own
 * fields so unbind can detach their listeners. unbind clears the fragment fields and these
 * references, and a second call throws IllegalStateException because the first call nulls target.
 */
package com.cytalin.tiantianai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cytalin.tiantianai.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class StepGameFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  public StepGameFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  public View leftTabView;

  public View rightTabView;

  public View addView;

  public View getStepView;

  public View spriceView;

  public View stgView;

  public View backView;

  @UiThread
  public StepGameFragment_ViewBinding(final StepGameFragment target, View source) {
    this.target = target;

    View view;
    target.rlContainer = ViewFinder.findRequiredViewAsType(source, R.id.rl_my_task, "field 'rlContainer'", RelativeLayout.class);
    // The description string is passed to the lookup helper along with the id and names what is
    // bound to it.
    view = ViewFinder.findRequiredView(source, R.id.tv_leftwdqw, "field 'tvleft' and method 'click3000'");
    target.tvleft = ViewFinder.castView(view, R.id.tv_leftwdqw, "field 'tvleft'", TextView.class);
    leftTabView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.click3000();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click8000'");
    target.tvRight = ViewFinder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightTabView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.click8000();
      }
    });
    target.tvStep1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_3000, "field 'tvStep1'", TextView.class);
    target.tvStep2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep2'", TextView.class);
    target.tvCurrentGolds = ViewFinder.findRequiredViewAsType(source, R.id.tv_current_golds, "field 'tvCurrentGolds'", TextView.class);
    target.tvCurrentUser = ViewFinder.findRequiredViewAsType(source, R.id.tv_join_user, "field 'tvCurrentUser'", TextView.class);
    target.tvCurrentTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvCurrentTime'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'add'");
    target.tvAdd = ViewFinder.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // add receives the clicked view, which it disables and later re-enables.
        target.add(v);
      }
    });
    target.ivJoined = ViewFinder.findRequiredViewAsType(source, R.id.iv_joined, "field 'ivJoined'", ImageView.class);
    target.tvStartTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvYesTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_yes, "field 'tvYesTime'", TextView.class);
    target.tvYesGolds = ViewFinder.findRequiredViewAsType(source, R.id.tv_yes_golds, "field 'tvYesGolds'", TextView.class);
    target.tvYesUser = ViewFinder.findRequiredViewAsType(source, R.id.tv_yes_user, "field 'tvYesUser'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_curjb, "field 'tvGetStep' and method 'syncStep'");
    target.tvGetStep = ViewFinder.castView(view, R.id.tv_curjb, "field 'tvGetStep'", TextView.class);
    getStepView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.syncStep();
      }
    });
    target.rlYesterDay = ViewFinder.findRequiredViewAsType(source, R.id.rl_yesterday, "field 'rlYesterDay'", RelativeLayout.class);
    target.ivGif1 = ViewFinder.findRequiredViewAsType(source, R.id.iv_gif1, "field 'ivGif1'", ImageView.class);
    target.ivGif2 = ViewFinder.findRequiredViewAsType(source, R.id.iv_gif2, "field 'ivGif2'", ImageView.class);
    // tv_sprice and tv_stg both open the rules and have no field, so only their view references
    // are kept, for unbind.
    view = ViewFinder.findRequiredView(source, R.id.tv_sprice, "method 'openRules'");
    spriceView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.openRules();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_stg, "method 'openRules'");
    stgView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.openRules();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StepGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.tvleft = null;
    target.tvRight = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvCurrentGolds = null;
    target.tvCurrentUser = null;
    target.tvCurrentTime = null;
    target.tvAdd = null;
    target.ivJoined = null;
    target.tvStartTime = null;
    target.tvYesTime = null;
    target.tvYesGolds = null;
    target.tvYesUser = null;
    target.tvGetStep = null;
    target.rlYesterDay = null;
    target.ivGif1 = null;
    target.ivGif2 = null;

    // Removing each listener drops the closure that holds target, so these views no longer
    // reference the fragment.
    leftTabView.setOnClickListener(null);
    leftTabView = null;
    rightTabView.setOnClickListener(null);
    rightTabView = null;
    addView.setOnClickListener(null);
    addView = null;
    getStepView.setOnClickListener(null);
    getStepView = null;
    spriceView.setOnClickListener(null);
    spriceView = null;
    stgView.setOnClickListener(null);
    stgView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
