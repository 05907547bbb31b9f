/*
 * Finds each view of AnswerFragment's layout by id and assigns it to the matching public field,
 * then clears all of them again in unbind.
 */
package com.cytalin.woaizoulu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cytalin.step.view.StepArcView;
import com.cytalin.woaizoulu.R;

import unnamed.ViewFinder;

public class AnswerFragment_ViewBinding implements Unbinder {
  public AnswerFragment target;

  /**
   * Every lookup is a required one that is given the field's name as a description. The
   * constructor is marked to run on the UI thread against the inflated root view.
   */
  @UiThread
  public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
    this.target = target;

    target.tvQuestion = ViewFinder.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvRightCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    target.tvNow = ViewFinder.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    target.tvAnswer1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_answer1, "field 'tvAnswer1'", TextView.class);
    target.tvAnswer2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_answer2, "field 'tvAnswer2'", TextView.class);
    target.mRedPacketView = ViewFinder.findRequiredViewAsType(source, R.id.step_arc_view, "field 'mRedPacketView'", StepArcView.class);
    target.fmBannerContainer = ViewFinder.findRequiredViewAsType(source, R.id.fm_banner_container, "field 'fmBannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerFragment target = this.target;
    // The target reference is cleared first, so a second unbind throws IllegalStateException
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.tvQuestion = null;
    target.tvRightCount = null;
    target.tvNow = null;
    target.tvAnswer1 = null;
    target.tvAnswer2 = null;
    target.mRedPacketView = null;
    target.fmBannerContainer = null;
  }
}
