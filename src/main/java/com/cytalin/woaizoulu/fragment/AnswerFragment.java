/*
 * Runs a two-choice quiz. A question is fetched from AnswerApi and shown with its right and wrong
 * answers in random order, and each answer slides in from the right edge. A tap gives coloured
 * feedback for one second and sends the choice to the server, and the server's isRight verdict
 * drives onAnswerRight or onAnswerWrong. The shared progress counter tracks correct answers toward
 * a cycle of five shown on the StepArcView; a wrong answer resets it and the fifth correct one
 * opens a reward dialog. Every network callback checks that the activity is still alive, then
 * moves to the UI thread before touching views.
 */
package com.cytalin.woaizoulu.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldato.base.bean.AnswerQuestionResp;
import com.seldato.base.bean.AnswerResponse;
import com.cytalin.step.fragment.BaseFragment;
import com.cytalin.step.view.StepArcView;
import com.cytalin.woaizoulu.R;

import unnamed.AnswerApi;
import unnamed.AppConfigHolder;
import unnamed.AppContextHolder;
import unnamed.AdLoader;
import unnamed.AdShower;
import unnamed.Analytics;
import unnamed.BannerAd;
import unnamed.CardAdManager;
import unnamed.ClickGuard;
import unnamed.ResponseCallback;
import unnamed.RewardDialog;
import unnamed.ScreenUtils;
import unnamed.StatsTracker;
import unnamed.ToastUtil;

public class AnswerFragment extends BaseFragment {

    @BindView(R.id.tv_question)
    public TextView tvQuestion;
    @BindView(R.id.tv_right_count)
    public TextView tvRightCount;
    @BindView(R.id.tv_now)
    public TextView tvNow;
    @BindView(R.id.tv_answer1)
    public TextView tvAnswer1;
    @BindView(R.id.tv_answer2)
    public TextView tvAnswer2;
    @BindView(R.id.step_arc_view)
    public StepArcView mRedPacketView;
    @BindView(R.id.fm_banner_container)
    public FrameLayout fmBannerContainer;

    public boolean visible;
    /**
     * Correct answers in the current cycle of five. Between calls it holds 0 to 4, because a wrong
     * answer resets it and so does reaching 5.
     */
    public int progress = 0;
    /**
     * The question on screen, null until the first successful load; updateRedPacketView and the
     * click listener both read it.
     */
    public AnswerQuestionResp question;
    /**
     * Both answer views share this listener, so the tapped view itself tells which answer was
     * chosen.
     */
    public View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            TextView tv = (TextView) v;
            if(question == null) {
                return;
            }
            
            // 判断选择是否正确
            if(tv.getText().equals(question.getSubjectInfo().getSubjectName())) {
                // 正确
                v.setBackgroundResource(R.drawable.answer_selected);
            }else {
                // 错误
                v.setBackgroundResource(R.drawable.answer_selected_error);
            }

            // After 1000 ms the tapped view gets its normal background back and both answers
            // become clickable again. The disable below runs first, so taps within that second are
            // ignored.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 切换到正常背景
                    v.setBackgroundResource(R.drawable.answer_normal);
                    tvAnswer1.setClickable(true);
                    tvAnswer2.setClickable(true);
                }
            }, 1000);

            tvAnswer1.setClickable(false);
            tvAnswer2.setClickable(false);

            if (question == null) {
                return;
            }

            // 提交答案
            AnswerApi answerApi = new AnswerApi();
            // The chosen text is sent along with the question id; the third argument is always an
            // empty string here.
            answerApi.submitAnswer(question.getSubjectInfo().getId(), tv.getText().toString(), "", new ResponseCallback<AnswerResponse>() {

                @Override
                public void onError(int code, String msg) {
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    getActivity().runOnUiThread(()->showError());
                }

                public static void showError() {

                    ToastUtil.showShortToast(AppContextHolder.getContext(), " 异常处理");
                }

                @Override
                public void onSuccess(final AnswerResponse response) {

                    // A null response, or an activity that is gone or destroyed, drops the result
                    // and leaves progress untouched.
                    if(response == null || getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }

                    // Only isRight == 1 counts as correct; any other value is handled as wrong.
                    if(response.getIsRight() == 1) {
                        getActivity().runOnUiThread(() -> handleCorrect(response));
                    }else {
                        getActivity().runOnUiThread(() -> handleWrong(response));
                    }
                }

                private void handleCorrect(final AnswerResponse response) {
                    AnswerFragment.this.onAnswerRight(response);
                }

                private void handleWrong(final AnswerResponse response) {
                    AnswerFragment.this.onAnswerWrong(response);
                }
            });
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        loadQuestion();
        loadBanner();
    }

    /**
     * Calls layout() with the animated left edge and the view's own width, top and bottom, so each
     * frame changes only the x position.
     */
    private void moveAnswer1(ValueAnimator animation) {

        float val = (float) animation.getAnimatedValue();

        tvAnswer1.layout((int) val, tvAnswer1.getTop(), (int) val + tvAnswer1.getWidth(), tvAnswer1.getBottom());
    }

    private void moveAnswer2(ValueAnimator animation) {

        float val = (float) animation.getAnimatedValue();

        tvAnswer2.layout((int) val, tvAnswer2.getTop(), (int) val + tvAnswer2.getWidth(), tvAnswer2.getBottom());
    }

    /**
     * The result reaches showQuestion on the UI thread only if the activity is alive and the
     * response is not null. Errors show the server message as a toast.
     */
    public void loadQuestion() {

        AnswerApi answerApi = new AnswerApi();
        answerApi.getQuestion(new ResponseCallback<AnswerQuestionResp>() {

            @Override
            public void onError(int code, String msg) {
                if(getActivity() == null || getActivity().isDestroyed()){
                    return;
                }
                // msg + "" turns a null message into the text "null" rather than passing null to
                // the toast.
                getActivity().runOnUiThread(() -> ToastUtil.showShortToast(getActivity(), msg + ""));
            }

            @Override
            public void onSuccess(final AnswerQuestionResp response) {

                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }

                if(response == null) {
                    return;
                }

                if(getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }

                getActivity().runOnUiThread(() -> onQuestionLoaded(response));
            }

            private void onQuestionLoaded(final AnswerQuestionResp response) {
                // 显示问题
                showQuestion(response);
            }
        });
    }

    /**
     * Draws progress out of 5 on the arc, or an empty arc when nowCount is 0 or less. question
     * must be non-null before this is called.
     */
    public final void updateRedPacketView() {

        if (question.getNowCount() > 0) {
            mRedPacketView.setProgress(5, progress);
        }else {
            mRedPacketView.setProgress( 5,0);
        }

    }

    /**
     * A wrong answer drops progress to 0 and redraws the arc at once. No new question is fetched,
     * so the same question stays up for another try once the buttons re-enable.
     */
    public final void onAnswerWrong(final AnswerResponse response) {

        progress = 0;

        // 统计错误次数
        StatsTracker.recordWrong();

        updateRedPacketView();
    }

    /**
     * The arc is redrawn before the increment, so it shows the old count until the fetched
     * question's showQuestion redraws it. Example: progress 4 draws 4 and then becomes 5; 5 % 5 ==
     * 0 opens the reward dialog, and progress goes back to 0 with an empty arc.
     */
    public final void onAnswerRight(final AnswerResponse response) {

        updateRedPacketView();

        // 统计正确次数
        StatsTracker.recordCorrect();

        progress ++;

        loadQuestion();

        // every fifth correct answer opens the reward dialog
        if (progress % 5 == 0) {
            showRewardDialog();
            progress = 0;

            updateRedPacketView();
        }
    }

    /**
     * A banner is added only when ClickGuard does not report a fast repeat, the container is
     * bound, and the remote config key "ad" is true. That key defaults to false, so missing config
     * means no banner.
     */
    public void loadBanner() {

        if (ClickGuard.isFastClick()) {
            return;
        }

        if (getActivity() == null || fmBannerContainer == null) {
            return;
        }

        boolean isShowAd = AppConfigHolder.getInstance().getBoolean("ad", false);
        if (!isShowAd) {
            return;
        }

        new BannerAd(getActivity(), "YOUR_BANNER_CODE_ID", fmBannerContainer).show();

    }

    /**
     * A response without subject info is ignored, so the previous question and its state stay in
     * place.
     */
    public final void showQuestion(AnswerQuestionResp response) {

        if (response == null || response.getSubjectInfo() == null) {
            return;
        }

        question = response;

        updateRedPacketView();

        // 显示问题
        tvQuestion.setText(response.getSubjectInfo().getQuestion());
        // 显示连续答对数
        tvRightCount.setText("连续答对 " + response.getRightCount());
        // 显示当前是第几个
        tvNow.setText("第" + response.getNowCount() + "题");

        // (int)(Math.random() * 10) gives 0 to 9, so 5 to 9 puts the right answer in the first
        // slot and 0 to 4 puts it in the second, about half the time each.
        if ((int) (Math.random() * 10) > 4) {
            tvAnswer1.setText(response.getSubjectInfo().getSubjectName());
            tvAnswer2.setText(response.getSubjectInfo().getErrorAnswer());
        } else {
            tvAnswer2.setText(response.getSubjectInfo().getSubjectName());
            tvAnswer1.setText(response.getSubjectInfo().getErrorAnswer());
        }

        // Each answer slides over 300 ms from x = screenWidth, just off the right edge, to the
        // centred left edge screenWidth / 2 - width / 2. For example, a 1080 px screen and a 400
        // px view end at 340. The second view starts 200 ms later.
        int screenWidth = ScreenUtils.getScreenWidth(AppContextHolder.getContext());
        ValueAnimator animator = ValueAnimator.ofFloat(screenWidth, screenWidth / 2 - tvAnswer1.getWidth() /2 );
        animator.addUpdateListener(AnswerFragment.this::moveAnswer1);
        animator.setDuration(300);
        animator.start();

        tvAnswer2.postDelayed(()-> moveAnswer2ToCenter(screenWidth), 200);

        // Each new question resets both answers to clickable with the normal background, whatever
        // state the last tap left them in.
        tvAnswer1.setClickable(true);
        tvAnswer2.setClickable(true);
        tvAnswer1.setBackgroundResource(R.drawable.answer_normal);
        tvAnswer2.setBackgroundResource(R.drawable.answer_normal);

        //click
        tvAnswer1.setOnClickListener(answerClickListener);
        tvAnswer2.setOnClickListener(answerClickListener);
    }

    private void moveAnswer2ToCenter(int screenWidth) {

        ValueAnimator animator = ValueAnimator.ofFloat(screenWidth, screenWidth / 2 - tvAnswer2.getWidth() /2 );
        animator.addUpdateListener(AnswerFragment.this::moveAnswer2);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * A question is loaded on becoming visible only if none is shown yet, so coming back to this
     * tab keeps the current question.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visible = isVisibleToUser;

        if (isVisibleToUser) {
            if (question == null) {
                loadQuestion();
            }
        }
    }

    /**
     * Called from onAnswerRight after the fifth correct answer; the caller resets progress right
     * after this returns, while the dialog is still open.
     */
    public final void showRewardDialog() {

        Analytics.logEvent();

        RewardDialog rewardDialog = new RewardDialog(getActivity());
        rewardDialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();

                CardAdManager.showRandomCardAd(getActivity(), 5);


            }
        });
        rewardDialog.show();
        // This close handler is registered after show() and fetches a fresh question before
        // dismissing.
        rewardDialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadQuestion();
                rewardDialog.dismiss();
            }
        });

        rewardDialog.setOnOpenClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed right after the ad is requested, so the result arrives
                // with it already closed.
                AdLoader.getInstance().showAd(getActivity(), 1, (granted, fromPool) -> onAdResult(granted, fromPool));

                rewardDialog.dismiss();
            }

            private void onAdResult(boolean granted, boolean fromPool) {

                if(!granted) {
                    return;
                }

                // Only a granted ad leads on to AdShower with 602; its coin callback then shows a
                // random card ad and retries the banner.
                AdShower.show(getActivity(), 602, coins -> onRewardAdShown(coins));
            }

            private void onRewardAdShown(int coins) {

                CardAdManager.showRandomCardAd(getActivity(), 5);

                // loadBanner re-checks the fast-click guard and the ad config, so this call may
                // add nothing.
                loadBanner();
            }
        });
    }
}
