/*
 * Looks up each StepFragment view by id, assigns it to the fragment's field, and attaches
 * DebouncedClickListener wrappers that forward taps to the fragment's handlers. The three coin
 * slots all call clickCoins. rl_fg_step_shake_red_pkg and rl_fg_step_words both call
 * clickShakeRedPkg, and rl_fg_step_game calls clickRedRain. Every view that got a listener is also
 * kept in a field here. unbind then clears the fragment's fields, detaches those listeners, and
 * can run only once.
 */
package com.cytalin.woaizoulu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cytalin.step.view.FloatLove;
import com.cytalin.woaizoulu.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class StepFragment_ViewBinding implements Unbinder {
  public StepFragment target;

  /**
   * Listener-holding views are kept here rather than read back from the fragment, because unbind
   * nulls the fragment's fields first. The shake, red rain and wheel views have no fragment field
   * at all.
   */
  public View viewGold1;

  public View viewGold2;

  public View viewGold3;

  public View viewWatchVideo;

  public View viewStepSign;

  public View viewWxStep;

  public View viewShakeRedPkg;

  public View viewShakeRedPkg2;

  public View viewRedRain;

  public View viewWheel;

  @UiThread
  public StepFragment_ViewBinding(final StepFragment target, View source) {
    this.target = target;

    View view;
    target.tvMyGold = ViewFinder.findRequiredViewAsType(source, R.id.tv_fg_steep_my_gold, "field 'tvMyGold'", TextView.class);
    target.tvAbout = ViewFinder.findRequiredViewAsType(source, R.id.tv_fg_step_about, "field 'tvAbout'", TextView.class);
    target.ivMoney = ViewFinder.findRequiredViewAsType(source, R.id.iv_fg_step_gold_money, "field 'ivMoney'", ImageView.class);
    target.ivSport = ViewFinder.findRequiredViewAsType(source, R.id.iv_fg_step_gold_sport, "field 'ivSport'", ImageView.class);
    target.ivSign = ViewFinder.findRequiredViewAsType(source, R.id.iv_fg_step_gold_sign, "field 'ivSign'", ImageView.class);
    target.ivMan = ViewFinder.findRequiredViewAsType(source, R.id.iv_fg_step_man, "field 'ivMan'", ImageView.class);
    target.ivBox = ViewFinder.findRequiredViewAsType(source, R.id.iv_fg_step_box, "field 'ivBox'", ImageView.class);
    target.floatLove = ViewFinder.findRequiredViewAsType(source, R.id.fg_ac_bubble, "field 'floatLove'", FloatLove.class);
    target.iv1 = ViewFinder.findRequiredViewAsType(source, R.id.iv_fg_helth_gold1, "field 'iv1'", TextView.class);
    target.iv2 = ViewFinder.findRequiredViewAsType(source, R.id.iv_fg_helth_gold2, "field 'iv2'", TextView.class);
    target.iv3 = ViewFinder.findRequiredViewAsType(source, R.id.iv_fg_helth_gold3, "field 'iv3'", TextView.class);
    // Each coin slot is found once and stored both on the fragment and here. Its listener passes
    // the slot itself to clickCoins, which reads the coin data from the slot's tag.
    view = ViewFinder.findRequiredView(source, R.id.ll_fg_helth_gold1, "field 'llGold1' and method 'clickCoins'");
    target.llGold1 = ViewFinder.castView(view, R.id.ll_fg_helth_gold1, "field 'llGold1'", LinearLayout.class);
    viewGold1 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickCoins(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_fg_helth_gold2, "field 'llGold2' and method 'clickCoins'");
    target.llGold2 = ViewFinder.castView(view, R.id.ll_fg_helth_gold2, "field 'llGold2'", LinearLayout.class);
    viewGold2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickCoins(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_fg_helth_gold3, "field 'llGold3' and method 'clickCoins'");
    target.llGold3 = ViewFinder.castView(view, R.id.ll_fg_helth_gold3, "field 'llGold3'", LinearLayout.class);
    viewGold3 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickCoins(v);
      }
    });
    target.tvGold1Name = ViewFinder.findRequiredViewAsType(source, R.id.tv_fg_health_gold1_name, "field 'tvGold1Name'", TextView.class);
    target.tvGold2Name = ViewFinder.findRequiredViewAsType(source, R.id.tv_fg_health_gold2_name, "field 'tvGold2Name'", TextView.class);
    target.tvGold3Name = ViewFinder.findRequiredViewAsType(source, R.id.tv_fg_health_gold3_name, "field 'tvGold3Name'", TextView.class);
    target.tvStepCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_fg_step_count, "field 'tvStepCount'", TextView.class);
    // clickWatchVideo does nothing. Setting a listener still makes the view clickable, so taps on it
    // are consumed.
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_step_watch_video, "field 'rlWatchVideo' and method 'clickWatchVideo'");
    target.rlWatchVideo = ViewFinder.castView(view, R.id.rl_fg_step_watch_video, "field 'rlWatchVideo'", RelativeLayout.class);
    viewWatchVideo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickWatchVideo(v);
      }
    });
    // llStepBox and the image and text fields get no listener, so unbind only nulls them on the
    // fragment.
    target.llStepBox = ViewFinder.findRequiredViewAsType(source, R.id.ll_fg_step_step_box, "field 'llStepBox'", LinearLayout.class);
    // clickSign and clickShakeRedPkg take no argument, so these listeners drop the tapped view.
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_step_sign, "field 'rlStepSign' and method 'clickSign'");
    target.rlStepSign = ViewFinder.castView(view, R.id.rl_fg_step_sign, "field 'rlStepSign'", RelativeLayout.class);
    viewStepSign = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickSign();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_step_wx_step, "field 'rlWxStep' and method 'clickWxSyncStep'");
    target.rlWxStep = ViewFinder.castView(view, R.id.rl_fg_step_wx_step, "field 'rlWxStep'", RelativeLayout.class);
    viewWxStep = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickWxSyncStep(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_step_shake_red_pkg, "method 'clickShakeRedPkg'");
    viewShakeRedPkg = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickShakeRedPkg();
      }
    });
    // The rl_fg_step_words layout calls clickShakeRedPkg, the same handler as the layout above,
    // and its view is kept as viewShakeRedPkg2.
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_step_words, "method 'clickShakeRedPkg'");
    viewShakeRedPkg2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickShakeRedPkg();
      }
    });
    // rl_fg_step_game calls clickRedRain, which opens the red rain screen.
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_step_game, "method 'clickRedRain'");
    viewRedRain = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickRedRain(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_fg_step_wheel, "method 'clickWheel'");
    viewWheel = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.clickWheel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared first, so a second unbind reaches the null check and throws
    // IllegalStateException.
    StepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null. StepFragment checks for null where it
    // touches floatLove in onDestroy and tvStepCount in refreshStepCount.
    target.tvMyGold = null;
    target.tvAbout = null;
    target.ivMoney = null;
    target.ivSport = null;
    target.ivSign = null;
    target.ivMan = null;
    target.ivBox = null;
    target.floatLove = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.llGold1 = null;
    target.llGold2 = null;
    target.llGold3 = null;
    target.tvGold1Name = null;
    target.tvGold2Name = null;
    target.tvGold3Name = null;
    target.tvStepCount = null;
    target.rlWatchVideo = null;
    target.llStepBox = null;
    target.rlStepSign = null;
    target.rlWxStep = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable. The view references are then dropped.
    viewGold1.setOnClickListener(null);
    viewGold1 = null;
    viewGold2.setOnClickListener(null);
    viewGold2 = null;
    viewGold3.setOnClickListener(null);
    viewGold3 = null;
    viewWatchVideo.setOnClickListener(null);
    viewWatchVideo = null;
    viewStepSign.setOnClickListener(null);
    viewStepSign = null;
    viewWxStep.setOnClickListener(null);
    viewWxStep = null;
    viewShakeRedPkg.setOnClickListener(null);
    viewShakeRedPkg = null;
    viewShakeRedPkg2.setOnClickListener(null);
    viewShakeRedPkg2 = null;
    viewRedRain.setOnClickListener(null);
    viewRedRain = null;
    viewWheel.setOnClickListener(null);
    viewWheel = null;
  }
}
