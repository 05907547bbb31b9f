/*
 * Connects SignFragment to the views of its inflated layout and sends taps on nine of them to the
 * fragment's click handlers, each through a DebouncedClickListener. Some views are stored in
 * fragment fields and also get a listener. Others only get a listener, and this binder holds the
 * sole reference to them. Two views share clickWheel, and the two video layouts share
 * clickWatchVideo. unbind reverses the work: it clears the fragment's fields, then detaches every
 * listener, and it can run only once per binder.
 */
package com.cytalin.woaizoulu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cytalin.woaizoulu.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class SignFragment_ViewBinding implements Unbinder {
  public SignFragment target;

  /**
   * Each view* field keeps a view that was given a click listener, so unbind can detach it. For
   * the wheel, shake, red rain, invite and words layouts this is the only reference, because the
   * fragment has no field for them.
   */
  public View viewTaskWheel;

  public View viewFuli;

  public View viewWatchVideo2;

  public View viewWatchVideo;

  public View viewWheel;

  public View viewShakeRedPkg;

  public View viewRedRain;

  public View viewInviteFriend;

  public View viewWords;

  @UiThread
  public SignFragment_ViewBinding(final SignFragment target, View source) {
    this.target = target;

    View view;
    target.rcvSevenDay = ViewFinder.findRequiredViewAsType(source, R.id.rcv_fg_sign_seven_day, "field 'rcvSevenDay'", RecyclerView.class);
    // The task wheel image is looked up once and stored both on the fragment and in viewTaskWheel.
    // Taps on it and on rl_fg_sign_wheel both end in clickWheel.
    view = ViewFinder.findRequiredView(source, R.id.iv_fg_sign_task_wheel, "field 'ivTaskWheel' and method 'clickWheel'");
    target.ivTaskWheel = ViewFinder.castView(view, R.id.iv_fg_sign_task_wheel, "field 'ivTaskWheel'", ImageView.class);
    viewTaskWheel = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickWheel(v);
      }
    });
    target.llSignBtn = ViewFinder.findRequiredViewAsType(source, R.id.ll_fg_sign_task_btn, "field 'llSignBtn'", LinearLayout.class);
    target.tvSignBtn = ViewFinder.findRequiredViewAsType(source, R.id.tv_fg_sign_btn, "field 'tvSignBtn'", TextView.class);
    target.ivSignVideoIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_fg_sgn_sign_video_icon, "field 'ivSignVideoIcon'", ImageView.class);
    target.ivBox = ViewFinder.findRequiredViewAsType(source, R.id.iv_fg_sign_fuli, "field 'ivBox'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_fg_sign_fuli, "field 'llFuli' and method 'clickFuLi'");
    target.llFuli = ViewFinder.castView(view, R.id.ll_fg_sign_fuli, "field 'llFuli'", LinearLayout.class);
    viewFuli = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickFuLi(v);
      }
    });
    // Both video layouts call the same clickWatchVideo and pass the tapped view as its argument.
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_sign_video2, "field 'rlWatchVideo2' and method 'clickWatchVideo'");
    target.rlWatchVideo2 = ViewFinder.castView(view, R.id.rl_fg_sign_video2, "field 'rlWatchVideo2'", RelativeLayout.class);
    viewWatchVideo2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickWatchVideo(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_sign_video, "field 'rlWatchVideo' and method 'clickWatchVideo'");
    target.rlWatchVideo = ViewFinder.castView(view, R.id.rl_fg_sign_video, "field 'rlWatchVideo'", RelativeLayout.class);
    viewWatchVideo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickWatchVideo(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_sign_wheel, "method 'clickWheel'");
    viewWheel = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickWheel(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_sign_shake_red_pkg, "method 'clickShakeRedPkg'");
    viewShakeRedPkg = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickShakeRedPkg(v);
      }
    });
    // clickRedRain, clickInviteFriend and clickWords take no argument, so these listeners drop the
    // tapped view.
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_sign_red_rain, "method 'clickRedRain'");
    viewRedRain = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickRedRain();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_sign_invite_friend, "method 'clickInviteFriend'");
    viewInviteFriend = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickInviteFriend();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_sign_words, "method 'clickWords'");
    viewWords = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickWords();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before anything else, so a second call reaches the null check and
    // throws IllegalStateException.
    SignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSevenDay = null;
    target.ivTaskWheel = null;
    target.llSignBtn = null;
    target.tvSignBtn = null;
    target.ivSignVideoIcon = null;
    target.ivBox = null;
    target.llFuli = null;
    target.rlWatchVideo2 = null;
    target.rlWatchVideo = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable after unbind. The view references are then dropped as well.
    viewTaskWheel.setOnClickListener(null);
    viewTaskWheel = null;
    viewFuli.setOnClickListener(null);
    viewFuli = null;
    viewWatchVideo2.setOnClickListener(null);
    viewWatchVideo2 = null;
    viewWatchVideo.setOnClickListener(null);
    viewWatchVideo = null;
    viewWheel.setOnClickListener(null);
    viewWheel = null;
    viewShakeRedPkg.setOnClickListener(null);
    viewShakeRedPkg = null;
    viewRedRain.setOnClickListener(null);
    viewRedRain = null;
    viewInviteFriend.setOnClickListener(null);
    viewInviteFriend = null;
    viewWords.setOnClickListener(null);
    viewWords = null;
  }
}
