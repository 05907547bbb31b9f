/*
 * Shows two daily step challenges, a 3000-step one (match type 0) and an 8000-step one (match type
 * 1). It lets the user join today's match and prompts about the match from two days before.
 * loadMatches fetches the user's matches, and applyMatches sorts them into the six match fields by
 * day and type. applyMatches then redraws through click3000, and the tab handlers fill the shared
 * views from whichever today match is selected. Joining, claiming and acknowledging a failure all
 * go through MatchRepository.updateMatchState with action codes 1, 2 and 3, and the static
 * callback classes move back to the UI thread before touching views. currentTab is the shared
 * state that add and the join callbacks read to tell which match an action concerns.
 */
package com.cytalin.tiantianai.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.tiantianai.R;
import com.cytalin.step.fragment.BaseFragment;
import com.cytalin.tiantianai.step_game.bean.UserMatch;
import com.cytalin.tiantianai.step_game.bean.UserMatchResponse;

import unnamed.ActionDialog;
import unnamed.AdBannerManager;
import unnamed.AdLoader;
import unnamed.AppConfigHolder;
import unnamed.DateUtils;
import unnamed.DeviceSettings;
import unnamed.MatchRepository;
import unnamed.MessageDialog;
import unnamed.RegionUtils;
import unnamed.ResponseCallback;
import unnamed.ResultListener;
import unnamed.RuleHelper;
import unnamed.StatsHelper;
import unnamed.ToastUtil;
import com.bumptech.glide.Glide;

public class StepGameFragment extends BaseFragment {
    /**
     * The view fields below are filled by StepGameFragment_ViewBinding from the layout and set
     * back to null by its unbind, which is why onResume checks tvGetStep before using it.
     */
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_leftwdqw)
    public TextView tvleft;
    @BindView(R.id.tv_3000)
    public TextView tvStep1;
    @BindView(R.id.tv_step)
    public TextView tvStep2;
    @BindView(R.id.tv_current_golds)
    public TextView tvCurrentGolds;
    @BindView(R.id.tv_join_user)
    public TextView tvCurrentUser;
    @BindView(R.id.tv_match_time)
    public TextView tvCurrentTime;
    @BindView(R.id.tv_add)
    public TextView tvAdd;
    @BindView(R.id.iv_joined)
    public ImageView ivJoined;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;

    @BindView(R.id.tv_time_yes)
    public TextView tvYesTime;

    @BindView(R.id.tv_yes_golds)
    public TextView tvYesGolds;


    @BindView(R.id.tv_yes_user)
    public TextView tvYesUser;


    @BindView(R.id.tv_curjb)
    public TextView tvGetStep;

    @BindView(R.id.rl_yesterday)
    public RelativeLayout rlYesterDay;


    @BindView(R.id.rl_my_task)
    public RelativeLayout rlContainer;

    /**
     * Created in initView, so openRules relies on initView having already run.
     */
    public RuleHelper ruleHelper;

    @BindView(R.id.iv_gif1)
    public ImageView ivGif1;
    @BindView(R.id.iv_gif2)
    public ImageView ivGif2;

    /**
     * Set by applyMatches from the today list. Unlike the older-day fields, they are never reset
     * to null, so a reload that lacks one type keeps the previous match of that type.
     */
    public UserMatch todayMatch3000 = null;
    public UserMatch todayMatch8000 = null;

    /**
     * Cleared to null by applyMatches when the response's yesterday list is null or empty;
     * otherwise only the types present in the list are replaced.
     */
    public UserMatch yesterdayMatch3000 = null;
    public UserMatch yesterdayMatch8000 = null;

    /**
     * Read by showPendingRewards on every resume. Its failure branches null these fields, so a
     * failure dialog does not reappear until a reload sets the field again.
     */
    public UserMatch dayBeforeMatch3000 = null;
    public UserMatch dayBeforeMatch8000 = null;

    /**
     * Created only when the "ad" config flag is on; otherwise it stays null.
     */
    public AdBannerManager feedAd;

    /**
     * Looked up from the root view in initView rather than through the binding class.
     */
    public FrameLayout adContainer;
    public int currentTab = 0;   //0 代表 3000  1代表8000

    /**
     * Join handler for the selected tab: it reads the id, state and start time from today's match
     * for currentTab, and only state 0 proceeds, while any other state shows a paused toast.
     * Example: with currentTab 0, state 0 and the "ad" flag on, a reward ad is shown and joinMatch
     * runs only if the listener reports pass as true.
     */
    @OnClick(R.id.tv_add)
    public void add(final View view) {
        String startTime = "";
        int matchId = -1;
        int state = 0;
        if (currentTab == 0) {
            StatsHelper.track(3);
            matchId = todayMatch3000.getMatchId();
            state = todayMatch3000.getState();
            startTime = todayMatch3000.getMatchTime();
        } else if (currentTab == 1) {
            StatsHelper.track(4);
            matchId = todayMatch8000.getMatchId();
            state = todayMatch8000.getState();
            startTime = todayMatch8000.getMatchTime();
        }
        // Copied to a final local so the anonymous ad listener, which runs later, can capture it.
        final String finalStartTime = startTime;
        if(state == 0){
            // Disabling the button for 3000 ms blocks repeat taps while the request runs.
            // JoinSuccessRunnable and JoinErrorRunnable also re-enable it when the response
            // arrives, whichever comes first.
            view.setClickable(false);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setClickable(true);
                }
            }, 3000);
            if (currentTab == 0 ) {
                //开启广告时，3000步报名需先看完激励视频
                boolean ad = AppConfigHolder.getInstance().getBoolean("ad" , false);
                if (ad){
                    int finalMatchId = matchId;
                    AdLoader.getInstance().showAd(getActivity(), 1, new ResultListener() {
                        @Override
                        public void onResult(boolean pass, boolean dialogShown) {
                            // If the ad is not passed, nothing is joined, and the button comes
                            // back only through the 3000 ms timer.
                            if (pass){
                                joinMatch(finalStartTime, 1,finalMatchId, view);
                            }
                        }
                    });
                }
                else
                    joinMatch(startTime, 1,matchId, view);
            } else {
                // The 8000 tab joins directly, with no ad step.
                joinMatch(startTime, 1,matchId, view);
            }
        }else {
            ToastUtil.showShortToast(getContext(), "当前比赛已暂停，请稍后重试");
        }
    }

    /**
     * Tapping the step count closes the host activity, the same as the back button.
     */
    @OnClick(R.id.tv_curjb)
    public void syncStep() {
        getActivity().finish();
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        getActivity().finish();
    }

    @OnClick({R.id.tv_sprice, R.id.tv_stg})
    public void openRules() {
        ruleHelper.showRules(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_step_game;
    }


    /**
     * Switches to the 3000 tab and redraws the shared views from todayMatch3000. applyMatches
     * calls it after each load, so every reload returns the screen to this tab. If todayMatch3000
     * is null, the tab styling and currentTab stay unchanged.
     */
    @OnClick(R.id.tv_leftwdqw)
    public void click3000() {
        if (todayMatch3000 != null) {
            StatsHelper.track(1);
            currentTab = 0;
            tvleft.setBackgroundResource(R.drawable.shape_write_heart);
            tvRight.setBackgroundResource(R.drawable.shape_game_right_blue);
            tvleft.setTextColor(getResources().getColor(R.color.butt_wx));
            tvRight.setTextColor(getResources().getColor(R.color.white));
            tvStep1.setText("观看视频");
            tvStep2.setText("完成3000步挑战赛");
            tvCurrentGolds.setText(String.valueOf(todayMatch3000.getGolds() + ""));
            tvCurrentUser.setText(String.valueOf(todayMatch3000.getUsers() + ""));
            tvCurrentTime.setText(todayMatch3000.getMatchTime() + "");
            // time is the match time parsed and then formatted twice through DateUtils, and is
            // used only for the start-date label.
            String time = DateUtils.formatDate(DateUtils.formatDate(DateUtils.parseDate(todayMatch3000.getMatchTime())));

            // State 0 shows the join button and state 1 shows the joined badge; any other state
            // leaves both as the previous draw left them.
            if (todayMatch3000.getState() == 0) {
                ivJoined.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                // The button label tells the user whether joining will first play an ad, matching
                // the same config check in add.
                boolean ad = AppConfigHolder.getInstance().getBoolean("ad" , false);
                if (ad)
                tvAdd.setText("观看视频报名");
                else
                tvAdd.setText("立即报名");

                tvStartTime.setText("开赛日期：" + time);
            } else if (todayMatch3000.getState() == 1) {
                tvAdd.setVisibility(View.GONE);
                ivJoined.setVisibility(View.VISIBLE);
                tvStartTime.setText("开赛日期：" + time);
            }
        }


        // This yesterday block sits outside the null check above, so it redraws even when today's
        // 3000 match is missing.
        if (yesterdayMatch3000 == null) {
            rlYesterDay.setVisibility(View.GONE);
        } else {
            StatsHelper.track(13);
            rlYesterDay.setVisibility(View.VISIBLE);
            tvYesTime.setText(yesterdayMatch3000.getMatchTime() + "");
            tvYesGolds.setText(yesterdayMatch3000.getGolds() + "");
            tvYesUser.setText(yesterdayMatch3000.getUsers() + "");
        }
    }


    /**
     * Mirror of click3000 for the 8000 tab, with a fixed fee label on the join button. Here the
     * yesterday panel is redrawn only when todayMatch8000 is non-null, so without a today 8000
     * match nothing on screen changes.
     */
    @OnClick(R.id.tv_right)
    public void click8000() {

        if (todayMatch8000 != null) {
            StatsHelper.track(2);
            currentTab = 1;
            tvleft.setBackgroundResource(R.drawable.shape_game_left_blue);
            tvRight.setBackgroundResource(R.drawable.shape_write_heart_1);
            tvleft.setTextColor(getResources().getColor(R.color.white));
            tvRight.setTextColor(getResources().getColor(R.color.butt_wx));
            tvStep1.setText("支付契约金");
            tvStep2.setText("完成8000步挑战赛");
            tvCurrentGolds.setText(String.valueOf(todayMatch8000.getGolds() + ""));
            tvCurrentUser.setText(String.valueOf(todayMatch8000.getUsers() + ""));
            tvCurrentTime.setText(todayMatch8000.getMatchTime() + "");
            String time = DateUtils.formatDate(DateUtils.formatDate(DateUtils.parseDate(todayMatch8000.getMatchTime())));
            if (todayMatch8000.getState() == 0) {
                ivJoined.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                tvAdd.setText("缴纳1000金币 立即报名");
                tvStartTime.setText("开赛日期：" + time);
            } else if (todayMatch8000.getState() == 1) {
                tvAdd.setVisibility(View.GONE);
                ivJoined.setVisibility(View.VISIBLE);
                tvStartTime.setText("开赛日期：" + time);
            }


            if (yesterdayMatch8000 == null) {
                rlYesterDay.setVisibility(View.GONE);
            } else {
                rlYesterDay.setVisibility(View.VISIBLE);
                tvYesTime.setText(yesterdayMatch8000.getMatchTime() + "");
                tvYesGolds.setText(yesterdayMatch8000.getGolds() + "");
                tvYesUser.setText(yesterdayMatch8000.getUsers() + "");
            }
        }

    }


    /**
     * Sets up the screen: the rule helper, the animated images through Glide, the current step
     * count, the match load and, when the "ad" flag is on, a feed banner in ad_container. The
     * match load is asynchronous, so the tab views are filled later by applyMatches.
     */
    @Override
    public void initView() {
        ruleHelper = new RuleHelper();

        Glide.with(getActivity()).load(R.mipmap.ic_gif1).into(ivGif1);
        Glide.with(getActivity()).load(R.mipmap.ic_gif3).into(ivGif2);
        tvGetStep.setText("已完成" + DeviceSettings.getStepNum() + "步");
        loadMatches();
        adContainer = getRootView().findViewById(R.id.ad_container);
        boolean isShow = AppConfigHolder.getInstance().getBoolean("ad" , false);
        if (isShow) {
            feedAd = new AdBannerManager(getActivity(), "AdConst.PLACE_FEED_STEP_EXCHANGE");
            feedAd.setMargin(16.67);
            boolean rule = AppConfigHolder.getInstance().getBoolean("rule" , false);
            // When the "rule" flag is off, the current time is stored through RegionUtils before
            // the banner is shown.
            if (!rule) RegionUtils.saveTimestamp(System.currentTimeMillis());

            feedAd.show(adContainer);
        }
    }

    /**
     * Fetches the user's matches and posts the result to the UI thread, because applyMatches
     * touches views. A response with null data, a fragment with no activity, or an error leaves
     * all fields and views as they were.
     */
    public final void loadMatches() {
        MatchRepository repository = new MatchRepository();
        repository.getUserMatch(new ResponseCallback<UserMatchResponse>() {
            @Override
            public void onSuccess(final UserMatchResponse response) {
                if (response.getData() == null) return;
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyMatches(response.getData());
                        }
                    });
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // tvGetStep is null once the view binding has been cleared.
            if (tvGetStep != null)
                tvGetStep.setText("已完成" + DeviceSettings.getStepNum() + "步");
            showPendingRewards();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * action is the action code sent to updateMatchState, not a match state.
     */
    public final void joinMatch(String time, int action, int matchId, final View view) {
        MatchRepository repository = new MatchRepository();
        // JoinMatchCallback keeps the tapped view and the match time, so the result handlers can
        // re-enable the button and show the time.
        repository.updateMatchState(action, matchId, new JoinMatchCallback(this, view, time));
    }

    /**
     * Uses the given string, the match start time passed from add, as the dialog message.
     */
    public final void showMessageDialog(String time) {
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.setMessage(time);
        dialog.show();
    }

    /**
     * Sorts each day's list by match type: type 0 goes to the 3000 field and type 1 to the 8000
     * field. Null entries and other types are skipped, and a later entry of the same type
     * overwrites an earlier one. Example: the today list [type 1 A, type 0 B, type 0 C] leaves
     * todayMatch3000 = C and todayMatch8000 = A.
     */
    public final void applyMatches(UserMatchResponse.Data data) {
        for (UserMatch match : data.getTodayMatchs()) {
            if (match == null) continue;
            if (match.getMatchType() == 0) {
                todayMatch3000 = match;
            } else if (match.getMatchType() == 1) {
                todayMatch8000 = match;
            }
        }
        // An empty or null older-day list clears both fields for that day, so showPendingRewards
        // stops prompting for it.
        if (data.getYesterdayMatchs() != null && data.getYesterdayMatchs().size() > 0) {
            for (UserMatch match : data.getYesterdayMatchs()) {
                if (match == null) continue;
                if (match.getMatchType() == 0) {
                    yesterdayMatch3000 = match;
                } else if (match.getMatchType() == 1) {
                    yesterdayMatch8000 = match;
                }
            }
        } else {
            yesterdayMatch3000 = null;
            yesterdayMatch8000 = null;
        }

        if (data.getBeforeYesterdayMatchs() != null && data.getBeforeYesterdayMatchs().size() > 0) {
            for (UserMatch match : data.getBeforeYesterdayMatchs()) {
                if (match == null) continue;
                if (match.getMatchType() == 0) {
                    dayBeforeMatch3000 = match;
                } else if (match.getMatchType() == 1) {
                    dayBeforeMatch8000 = match;
                }
            }
        } else {
            dayBeforeMatch3000 = null;
            dayBeforeMatch8000 = null;
        }


        // Redraws with the 3000 tab selected, whatever tab was showing before.
        click3000();
    }

    /**
     * Prompts about the matches from two days before that the user joined (state 1): a success
     * offers to claim the reward, and a failure shows the failure dialog. Both types are checked
     * in turn, so two dialogs can open at once. Only the failure branches clear their field, so a
     * success prompt repeats on each resume until a reload replaces the field.
     */
    public final void showPendingRewards() {
        if (dayBeforeMatch3000 != null && dayBeforeMatch3000.getState() == 1 ) {
            if (dayBeforeMatch3000.isStepSuccess()) {
                StatsHelper.track(9);
                //前天参加了3000的比赛并成功 显示领取奖励
                int reward = dayBeforeMatch3000.getUserGolds();
                final ActionDialog dialog = new ActionDialog(getContext());
                // The dialog is shown before its listener and texts are set, so they are applied
                // to an already visible dialog.
                dialog.show();
                dialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //领取奖励interface
                        if (dayBeforeMatch3000 != null) claimReward(dialog, dayBeforeMatch3000);
                    }
                });


                dialog.setTitle("恭喜3000步挑战成功");
                dialog.setConfirmText("去领奖(" + reward + "金币)");
            } else {
                StatsHelper.track(11);
                //显示失败
                //前天参加了3000的比赛并失败 显示失败dialog
                showFailedDialog(dayBeforeMatch3000.getMatchId(), dayBeforeMatch3000.getMatchType());
                // Cleared after showing so the failure dialog does not appear again on the next
                // resume.
                dayBeforeMatch3000 = null;
            }
        }
        if (dayBeforeMatch8000 != null && dayBeforeMatch8000.getState() == 1) {
            if (dayBeforeMatch8000.isStepSuccess()) {
                //成功
                StatsHelper.track(10);
                //前天参加了8000的比赛并成功 显示领取奖励
                int reward = dayBeforeMatch8000.getUserGolds();
                final ActionDialog dialog = new ActionDialog(getContext());
                dialog.show();
                dialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //领取奖励interface
                        claimReward(dialog, dayBeforeMatch8000);
                    }
                });


                dialog.setTitle("恭喜8000步挑战成功");
                dialog.setConfirmText("去领奖(" + reward + "金币)");
            } else {
                StatsHelper.track(12);
                //失败
                //前天参加了8000的比赛并失败 显示失败dialog
                showFailedDialog(dayBeforeMatch8000.getMatchId(), dayBeforeMatch8000.getMatchType());
                // Same clearing as for the 3000 match, so this failure dialog also shows only once
                // per loaded value.
                dayBeforeMatch8000 = null;
            }

        }
    }

    /**
     * Dismisses the reward dialog and sends action code 2 for the match, and ClaimResultCallback
     * reloads and shows the outcome. A null match returns before dismissing, so the dialog stays
     * open.
     */
    public final void claimReward(Dialog dialog, UserMatch match) {
        if (match == null) return;
        dialog.dismiss();
        MatchRepository repository = new MatchRepository();
        repository.updateMatchState(2, match.getMatchId(), new ClaimResultCallback(this, match));
    }

    /**
     * Failure dialog whose confirm sends action code 3 for matchId and dismisses at once, without
     * waiting for or using the response. matchType picks the title: 0 and 1 name the step target,
     * and any other value, such as the -1 from ClaimErrorRunnable, gives the generic title.
     */
    public final void showFailedDialog(final int matchId, int matchType) {
        final ActionDialog dialog = new ActionDialog(getContext());
        dialog.show();
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchRepository repository = new MatchRepository();
                repository.updateMatchState(3, matchId, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                dialog.dismiss();
            }
        });
        if (matchType == 0) {
            dialog.setTitle("上期3000步数挑战失败");
        } else if (matchType == 1) {
            dialog.setTitle("上期8000步数挑战失败");
        } else {
            dialog.setTitle("上期步数挑战失败");
        }
        dialog.setIconResource(R.mipmap.ic_err);
        dialog.setConfirmText("报名下一期");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Claim result handler. Both outcomes first check that the activity exists and is not
     * finishing, since the runnables use its context, and then post to the UI thread.
     */
    public static class ClaimResultCallback implements ResponseCallback<String> {
        final StepGameFragment fragment;
        final UserMatch match;

        ClaimResultCallback(StepGameFragment fragment, UserMatch match) {
            this.fragment = fragment;
            this.match = match;
        }

        @Override
        public void onSuccess(String msg) {
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
                return;
            fragment.getActivity().runOnUiThread(new ClaimSuccessRunnable(this));
        }

        @Override
        public void onError(int code, String msg) {
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
                return;
            fragment.getActivity().runOnUiThread(new ClaimErrorRunnable(this));
        }
    }

    /**
     * Reloads the matches, then shows a success dialog whose confirm button only dismisses it.
     */
    public static class ClaimSuccessRunnable implements Runnable {
        private final ClaimResultCallback callback;

        ClaimSuccessRunnable(ClaimResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.fragment.loadMatches();
            final ActionDialog dialog = new ActionDialog(callback.fragment.getContext());
            dialog.show();
            dialog.setOnConfirmListener(new DialogDismissListener(this, dialog));
            dialog.setTitle("领取奖励成功");
            dialog.setConfirmText("报名下一期");
        }
    }

    /**
     * Confirm listener that dismisses the dialog it was given.
     */
    public static class DialogDismissListener implements View.OnClickListener {
        private final ClaimSuccessRunnable runnable;
        private final ActionDialog dialog;

        DialogDismissListener(ClaimSuccessRunnable runnable, ActionDialog dialog) {
            this.runnable = runnable;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * A failed claim reloads and shows the generic failure dialog.
     */
    public static class ClaimErrorRunnable implements Runnable {
        private final ClaimResultCallback callback;

        ClaimErrorRunnable(ClaimResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.fragment.loadMatches();
            callback.fragment.showFailedDialog(callback.match.getMatchId(), -1);
        }
    }

    /**
     * Join result handler; it keeps the fragment, the tapped view and the match time for the
     * runnables.
     */
    public static class JoinMatchCallback implements ResponseCallback<String> {
        final StepGameFragment fragment;
        private final View view;
        private final String matchTime;


        JoinMatchCallback(StepGameFragment fragment, View view, String time) {
            this.fragment = fragment;
            this.view = view;
            this.matchTime = time;
        }

        @Override
        public void onSuccess(String msg) {
            if (fragment.getActivity() != null)
                fragment.getActivity().runOnUiThread(new JoinSuccessRunnable(this));

            // This reload runs on the callback's thread whatever the activity check gave, and
            // JoinSuccessRunnable reloads again, so a successful join triggers two fetches.
            fragment.loadMatches();
        }

        @Override
        public void onError(int code, String msg) {

            if (fragment.getActivity() != null)
                fragment.getActivity().runOnUiThread(new JoinErrorRunnable(this));
        }
    }

    /**
     * Reads currentTab when it runs, not when the user tapped, so the tab showing at that moment
     * decides which tracking call and the 3000-joined flag apply.
     */
    public static class JoinSuccessRunnable implements Runnable {
        private final JoinMatchCallback callback;

        JoinSuccessRunnable(JoinMatchCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Re-enables the button early when the response arrives before add's 3000 ms timer
            // ends.
            callback.view.setClickable(true);
            callback.fragment.loadMatches();
            callback.fragment.showMessageDialog(callback.matchTime);
            if (callback.fragment.currentTab == 0) {
                DeviceSettings.setStepGame3000Added();
                StatsHelper.track(5);
            } else if (callback.fragment.currentTab == 1) {
                StatsHelper.track(6);
            }
        }
    }

    public static class JoinErrorRunnable implements Runnable {
        private final JoinMatchCallback callback;

        JoinErrorRunnable(JoinMatchCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {

            // Tab 0 gets the too-many-signups message; any other tab value gets the 1000-coin fee
            // message.
            if (callback.fragment.currentTab == 0) {
                StatsHelper.track(7);
                ToastUtil.showShortToast(callback.fragment.getContext(), "活动报名人数太多，请稍后重试吧");
            } else {
                StatsHelper.track(8);
                ToastUtil.showShortToast(callback.fragment.getContext(), "当前活动报名需要消耗1000金币，请稍后重试吧");
            }
            callback.view.setClickable(true);
        }
    }
}
