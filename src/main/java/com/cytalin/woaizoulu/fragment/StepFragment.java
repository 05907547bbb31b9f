/*
 * Drives the step screen: today's step count, the coin balance with an approximate yuan value, and
 * three floating coin slots. showRandomGold puts those slots in one of two modes. In the first, a
 * countdown rewrites the slot labels every second. In the second, each slot is tagged with a
 * MainPageCoinBean. Tapping a tagged slot reads its bean, can first show an ad, and claims the
 * coins through CoinApiClient. The end of a countdown and the close of a reward dialog both call
 * taskHelper.start. The balance is reloaded through CoinApi on resume and when the fragment
 * becomes visible.
 */
package com.cytalin.woaizoulu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.MainPageCoinBean;
import com.seldato.base.bean.MyCoins;
import com.seldato.base.bean.StepRandomGold;
import com.cytalin.step.R;
import com.cytalin.step.fragment.BaseFragment;
import com.cytalin.step.view.FloatLove;
import com.cytalin.step.wxapi.WXEntryActivity;

import java.math.BigDecimal;
import java.util.List;

import unnamed.AdLoader;
import unnamed.AppConfigHolder;
import unnamed.ClickGuard;
import unnamed.CoinApi;
import unnamed.CoinApiClient;
import unnamed.CountDownHelper;
import unnamed.DeviceSettings;
import unnamed.IntentLauncher;
import unnamed.MoneyFormatter;
import unnamed.PrivacyManager;
import unnamed.ResponseCallback;
import unnamed.ResultListener;
import unnamed.RewardDialog2;
import unnamed.TaskHelper;
import unnamed.ToastUtil;
import com.bumptech.glide.Glide;

public class StepFragment extends BaseFragment {
  @BindView(R.id.iv1)
  public TextView iv1;

  @BindView(R.id.iv2)
  public TextView iv2;

  @BindView(R.id.iv3)
  public TextView iv3;

  @BindView(R.id.ll_gold1)
  public LinearLayout llGold1;

  @BindView(R.id.ll_gold2)
  public LinearLayout llGold2;

  @BindView(R.id.ll_gold3)
  public LinearLayout llGold3;

  @BindView(R.id.tv_gold1_name)
  public TextView tvGold1Name;

  @BindView(R.id.tv_gold2_name)
  public TextView tvGold2Name;

  @BindView(R.id.tv_gold3_name)
  public TextView tvGold3Name;

  /**
   * At most one countdown runs at a time: startCountdown cancels the previous one before replacing
   * it, and onDestroy cancels the last one.
   */
  public CountDownHelper countDownTimer;

  /**
   * Set in onCreateView, or lazily by ensureTaskHelper. It is started again after each countdown
   * ends, after a reward dialog closes, and whenever the fragment becomes visible.
   */
  public TaskHelper taskHelper;

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // A new TaskHelper bound to this fragment is created on every view creation and replaces any
    // earlier instance.
    taskHelper = new TaskHelper(this);


    return super.onCreateView(inflater,container,savedInstanceState);

  }



  @Override public void onDestroy() {
    super.onDestroy();

    // floatLove is nulled when the bindings are cleared, hence the check. Cancelling the timer
    // stops further ticks from writing to the slot labels.
    if(floatLove!=null){
      floatLove.stop();
    }
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @BindView(R.id.tv_my_gold)
  public TextView tvMyGold;

  @BindView(R.id.tv_about)
  public TextView tvAbout;

  @BindView(R.id.iv_money)
  public ImageView ivMoney;

  @BindView(R.id.iv_man)
  public ImageView ivMan;

  @BindView(R.id.iv_sport)
  public ImageView ivSport;

  @BindView(R.id.iv_sign)
  public ImageView ivSign;

  @BindView(R.id.tv_step_count)
  public TextView tvStepCount;

  @BindView(R.id.floatLove)
  public FloatLove floatLove;

  @BindView(R.id.iv_box)
  public ImageView ivBox;

  @BindView(R.id.ll_step_box)
  public LinearLayout llStepBox;


  @BindView(R.id.rl_wx_step)
  public RelativeLayout rlWxStep;
  @BindView(R.id.rl_step_sign)
  public RelativeLayout rlStepSign;
  @BindView(R.id.rl_watch_video)
  public RelativeLayout rlWatchVideo;

  public final void startCountdown(long milliseconds) {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    // The timer ticks every 1000 ms over the given duration. The finish listener cancels the timer
    // before restarting taskHelper.
    countDownTimer = CountDownHelper.create();
    countDownTimer.setInterval(1000);
    countDownTimer.setDuration(milliseconds);
    countDownTimer.setOnFinishListener(new CountDownHelper.OnFinishListener() {
      @Override public void onFinish() {
        try {
          countDownTimer.cancel() ;
          taskHelper.start();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    countDownTimer.setOnTickListener(new CountDownHelper.OnTickListener() {
      @Override public void onTick(long millisUntilFinished) {
        try {
          // Remaining milliseconds are truncated to whole seconds. For example, 89500 ms becomes
          // 89, and all three slot labels show 01分29秒.
          String countdown = formatCountdown((int) (millisUntilFinished / 1000));
          tvGold1Name.setText(countdown);
          tvGold2Name.setText(countdown);
          tvGold3Name.setText(countdown);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    countDownTimer.start();
  }

  /**
   * Builds an mm分ss秒 string. Minutes come from the remainder after whole hours, so hours are
   * dropped. For 3725 s: 3725 % 3600 = 125, 125 / 60 = 2 minutes, and 3725 % 60 = 5 seconds, which
   * gives 02分05秒.
   */
  public String formatCountdown(int timeInSeconds) {
    StringBuilder timeBuilder = new StringBuilder();
    // 计算分钟
    int minutes = (timeInSeconds % 3600) / 60;
    // 计算秒
    int seconds = timeInSeconds % 60;

    // 添加前导零
    if (minutes < 10) {
      timeBuilder.append("0").append(minutes).append("分");
    } else {
      timeBuilder.append(minutes).append("分");
    }
    if (seconds < 10) {
      timeBuilder.append("0").append(seconds).append("秒");
    } else {
      timeBuilder.append(seconds).append("秒");
    }

    return timeBuilder.toString();
  }

  /**
   * Handles taps on the three coin slots. Only a slot that carries a MainPageCoinBean tag, set by
   * showRandomGold, does anything. That slot is hidden at once, so it cannot be tapped again while
   * the ad or the request is pending.
   */
  @OnClick({R.id.ll_gold1, R.id.ll_gold2, R.id.ll_gold3}) public void clickCoins(View view) {

    // ClickGuard adds a second throttle on top of the debounced listener that invokes this method.
    if(ClickGuard.isFastClick()){
      return ;
    }

    if(view.getTag() instanceof MainPageCoinBean){
      MainPageCoinBean bean = (MainPageCoinBean) view.getTag();

      view.setVisibility(View.GONE);

      // With the "ad" config flag on, coins are claimed only if the ad reports success. Otherwise
      // the slot stays hidden and nothing is claimed.
      if(AppConfigHolder.getInstance().getBoolean("ad",false)){
        AdLoader.getInstance().showAd(getActivity(), 1, new ResultListener() {
          @Override public void onResult(boolean success, boolean fromPool) {
            if(success) {
              claimCoinReward(bean.getCoinUniq(),bean.getCoins());
            }
          }
        });
      }else{
        claimCoinReward(bean.getCoinUniq(),bean.getCoins());
      }
    }
  }

  /**
   * Only coinUniq is sent to the server; coins serves only as the amount shown in the reward
   * dialog. Both callbacks switch to the UI thread, and they do nothing once the activity is gone
   * or finishing.
   */
  public void claimCoinReward(String coinUniq, int coins) {
    ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
      public void onSuccess(BaseResponse baseResponse) {
        if (getActivity() != null && !getActivity().isFinishing()) {
          getActivity().runOnUiThread(() -> showRewardDialog(baseResponse, coins));
        }
      }



      private void showRewardDialog(BaseResponse response, int amount) {
        // The claim counts as a success only when the response is non-null and isRet() is true;
        // anything else shows the failure toast. Closing the dialog restarts taskHelper.
        if (response != null && response.isRet()) {
          if (getActivity() != null) {
            RewardDialog2 rewardDialog = new RewardDialog2(getActivity());
            rewardDialog.setAdSlot("YOUR_AD_SLOT_ID");
            rewardDialog.setAmount(amount);
            rewardDialog.setCloseClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                rewardDialog.dismiss();
                taskHelper.start();
              }
            });
            rewardDialog.show();
          }
        } else {
          ToastUtil.showShortToast(getContext(), "翻倍奖励领取失败");
        }
      }

      public void onError(int errorCode, String errorMessage) {
        if (getActivity() != null && !getActivity().isFinishing()) {
          getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
              ToastUtil.showShortToast(getContext(), "翻倍奖励领取失败");
            }
          });
        }
      }
    };

    CoinApiClient coinApiClient = new CoinApiClient();
    coinApiClient.addMainPageCoins(coinUniq, callback);
  }

  @OnClick({R.id.rl_step_sign}) public void clickSign() {

    if (getActivity() instanceof WXEntryActivity) {
      ((WXEntryActivity) getActivity()).selectSecondTab();
    }

  }

  /**
   * Converts coins to yuan at 10000 coins per yuan, rounded to two decimals with HALF_DOWN. For
   * example, 12345 becomes 1.2345, then 1.23, shown as ≈1.23元. The double is printed as is, so
   * 12000 shows as ≈1.2元. Any exception yields ≈0元.
   */
  public final String formatCoinsYuan(int coins) {
    try {
      BigDecimal decimal = new BigDecimal(coins / 10000.0);
      decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_DOWN);
      double yuan = decimal.doubleValue();
      return "≈" + yuan + "元";
    } catch (Exception e) {
      return "≈" + "0" + "元";
    }
  }

  /**
   * Moves the view 50 px down and back, 800 ms each way, with an ease-in-out curve and a repeat
   * count of 1000.
   */
  public final void animateBounce(View view, int delay) {
    TranslateAnimation animation =
        new TranslateAnimation(0.0f, 0.0f, 0.0f, 50.0f);
    animation.setDuration(800);
    animation.setRepeatCount(1000);
    animation.setRepeatMode(Animation.REVERSE);
    animation.setInterpolator(new AccelerateDecelerateInterpolator());

    view.startAnimation(animation);
  }


  @OnClick({R.id.rl_red_rain})
  public void clickRedRain(View view){
    IntentLauncher.openRedRain(getActivity());
  }

  @OnClick({R.id.rl_shake_red_pkg,R.id.rl_shake_red_pkg2})
  public void clickShakeRedPkg(){
    IntentLauncher.openShakeRedPkg(getActivity());
  }

  @OnClick({R.id.rl_wheel_button})
  public void clickWheel(View view){
    IntentLauncher.openWheel(getActivity());
  }

  @OnClick({R.id.rl_wx_step})
  public void clickWxSyncStep(View view){
    PrivacyManager.getInstance().startWxSync(getContext());
  }

  @OnClick({R.id.rl_watch_video})
  public void clickWatchVideo(View view){
    // Intentionally does nothing.
  }


  /**
   * When the host is WXEntryActivity, the request is skipped unless its current tab index is 0.
   * With any other host, the balance is always fetched. The balance label uses MoneyFormatter and
   * the line below it uses formatCoinsYuan, both fed getCoinsLess().
   */
  public void refreshCoins() {
    if(getActivity()!=null && getActivity() instanceof WXEntryActivity){
      if(((WXEntryActivity) getActivity()).getCurrentTabIndex()!=0){
        return ;
      }
    }
    CoinApi coinApi = new CoinApi();
    ResponseCallback<MyCoins> callback = new ResponseCallback<MyCoins>() {
      @Override
      public void onSuccess(MyCoins response) {
        if (getActivity() == null) {
          return;
        }
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            if (response != null) {
              try {
                 tvMyGold.setText(MoneyFormatter.format(response.getCoinsLess())) ;
                tvAbout.setText(formatCoinsYuan(response.getCoinsLess()));
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        });
      }

      @Override public void onError(int errorCode, String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
          getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
              ToastUtil.showShortToast(getContext(), message);
            }
          });
        }
      }
    };
    coinApi.getMyCoins(callback);
  }


  /**
   * Creates taskHelper if it is still null, then starts it.
   */
  public final void ensureTaskHelper() {
    if (taskHelper == null) {
      taskHelper = new TaskHelper(this);
    }
    taskHelper.start();
  }

  /**
   * getSecond() selects one of two modes. A positive value shows all three slots with a bouncing
   * ?, unclickable, while a countdown of second × 1000 ms runs; for example, 90 gives 90000 ms and
   * labels starting near 01分30秒. Zero or less resets the slots and shows only those listed in
   * getGolds().
   */
  public void showRandomGold(StepRandomGold stepRandomGold) {


    if (getActivity() != null && !getActivity().isDestroyed()) {
      getActivity().runOnUiThread(new Runnable() {
        @Override public void run() {
          long second = stepRandomGold.getSecond();
          if (second > 0) {

            animateBounce(llGold1, 0);
            animateBounce(llGold2, 0);
            animateBounce(llGold3, 0);

            llGold1.setVisibility(View.VISIBLE);
            llGold2.setVisibility(View.VISIBLE);
            llGold3.setVisibility(View.VISIBLE);

            llGold1.setClickable(false);
            llGold2.setClickable(false);
            llGold3.setClickable(false);

            iv1.setText("?");
            iv2.setText("?");
            iv3.setText("?");

            long totalTimeMillis = second * 1000;
            startCountdown(totalTimeMillis);
          } else {



            // Every slot is first reset to clickable, hidden and not animating, so any slot
            // missing from the list stays hidden.
            llGold1.setClickable(true);
            llGold2.setClickable(true);
            llGold3.setClickable(true);
            llGold1.setVisibility(View.GONE);
            llGold2.setVisibility(View.GONE);
            llGold3.setVisibility(View.GONE);
            llGold1.clearAnimation();
            llGold2.clearAnimation();
            llGold3.clearAnimation();

            List<MainPageCoinBean> golds = stepRandomGold.getGolds();
            // getIndex() values 0, 1 and 2 pick the slot, and other indices are ignored. If two
            // beans share an index, the later bean's tag and amount win. The tag set here is what
            // clickCoins reads.
            for (int i = 0; i < golds.size(); i++) {

              if (golds.get(i) == null) {
                continue;
              }

              if (golds.get(i).getIndex() == 0 && golds.get(i) != null) {
                llGold1.setVisibility(View.VISIBLE);
                llGold1.setTag(golds.get(i));
                iv1.setText("" + golds.get(i).getCoins());
                tvGold1Name.setText("金币");
                animateBounce(llGold1, 0);
              }
              if (golds.get(i).getIndex() == 1 && golds.get(i) != null) {
                llGold2.setVisibility(View.VISIBLE);
                llGold2.setTag(golds.get(i));
                iv2.setText("" + golds.get(i).getCoins());
                tvGold2Name.setText("金币");
                animateBounce(llGold2, 0);
              }
              if (golds.get(i).getIndex() == 2 && golds.get(i) != null) {
                llGold3.setVisibility(View.VISIBLE);
                llGold3.setTag(golds.get(i));
                iv3.setText("" + golds.get(i).getCoins());
                tvGold3Name.setText("金币");
                animateBounce(llGold3, 0);
              }

            }

          }
        }
      });
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fg_step;
  }

  @Override
  public void initViews() {
    Glide.with(getContext()).load(R.mipmap.step_money).into(ivMoney);
    Glide.with(getContext()).load(R.mipmap.step_sign).into(ivSign);
    Glide.with(getContext()).load(R.mipmap.step_man).into(ivMan);
    floatLove.start();
    refreshStepCount();
    // With the "ad" config flag off, the sign and watch video entries are hidden.
    if(!AppConfigHolder.getInstance().getBoolean("ad",false)){
      rlStepSign.setVisibility(View.GONE);
      rlWatchVideo.setVisibility(View.GONE);
    }
    showStepCount();

  }

  /**
   * Becoming visible restarts taskHelper and refreshes the step count and the balance.
   * refreshStepCount tolerates an unbound label, so it can be called here even before the views
   * are bound.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);


    if (isVisibleToUser) {
      ensureTaskHelper();
      refreshStepCount();
      refreshCoins();
    }

  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  /**
   * Assumes tvStepCount is bound. refreshStepCount writes the same text but skips a null label.
   */
  public void showStepCount() {
    int stepNum = DeviceSettings.getStepNum();
    tvStepCount.setText("今日步数 " + stepNum);
  }

  public final void refreshStepCount() {
    if (tvStepCount != null) {
      tvStepCount.setText("今日步数 " + DeviceSettings.getStepNum());
    }
  }

  /**
   * Reloads the balance every time the fragment resumes, subject to the tab check in refreshCoins.
   */
  @Override public void onResume() {
    super.onResume();
    refreshCoins();
  }
}
