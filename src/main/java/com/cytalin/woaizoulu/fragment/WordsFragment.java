/*
 * Runs a character-guessing round: a 4x4 grid built from two four-character columns that cross at
 * a hidden answer, eight candidate characters to tap, and a ten-step progress strip. loadWords
 * fetches a puzzle and, on the UI thread, refills all three adapters and the remaining-count
 * label; it runs from initView, whenever the page becomes visible, and after the reward, ad or
 * close flows. A tap on a candidate is checked against the answer: a wrong tap flashes the tile,
 * while a right one spends one attempt and then either opens the reward-ad dialog or claims coins
 * directly, depending on the "ad" config flag. The attempt limit comes from the "maxWords" config
 * (default 12) through DeviceSettings.
 */
package com.cytalin.woaizoulu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.bean.WordsIndex;
import com.seldato.base.bean.WordsList;
import com.seldato.base.bean.WordsTi;
import com.cytalin.step.adapter.WordsGussAdapter;
import com.cytalin.step.adapter.WordsIndexAdapter;
import com.cytalin.step.adapter.WordsTiAdapter;
import com.cytalin.step.fragment.BaseFragment;
import com.cytalin.woaizoulu.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoader;
import unnamed.AdShower;
import unnamed.AppConfigHolder;
import unnamed.Analytics;
import unnamed.BannerAd;
import unnamed.CardAdManager;
import unnamed.ClickGuard;
import unnamed.CoinApiClient;
import unnamed.DeviceSettings;
import unnamed.RewardDialog;
import unnamed.RewardDialog2;
import unnamed.ResponseCallback;
import unnamed.ResultListener;
import unnamed.StatsTracker;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.WordsApi;

public class WordsFragment extends BaseFragment {

    @BindView(com.cytalin.yx666.R.id.tv_less)
    public TextView tvLess;
    @BindView(com.cytalin.yx666.R.id.rvc_ti)
    public RecyclerView rvcTi;
    @BindView(com.cytalin.yx666.R.id.rvc_guss)
    public RecyclerView rvcGuss;
    @BindView(com.cytalin.yx666.R.id.fm_banner_container)
    public FrameLayout fmBannerContainer;
    @BindView(com.cytalin.yx666.R.id.rcv_words_index)
    public RecyclerView rcvWordsIndex;
    /**
     * Each adapter is created in initView and refilled by loadWords: the tile adapter holds 16
     * cells, the guess adapter 8 and the index adapter 10.
     */
    public WordsTiAdapter tiAdapter;
    public WordsGussAdapter guessAdapter;
    public WordsIndexAdapter indexAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fg_words;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // The label shows the remaining attempts derived from the configured cap, and it is
        // rewritten again once a puzzle arrives.
        int mMaxWords = AppConfigHolder.getInstance().getInt("maxWords", 12);
        int lessCount = DeviceSettings.getLessWordsCount(mMaxWords);
        tvLess.setText("剩余次数: " + lessCount + "次");

        // Four columns lay the 16 question tiles out as a 4x4 grid and the 8 candidates as two
        // rows, while ten columns keep the 10 progress entries on one row.
        GridLayoutManager tiLayoutManager = new GridLayoutManager(getContext(), 4);
        GridLayoutManager guessLayoutManager = new GridLayoutManager(getContext(), 4);
        GridLayoutManager indexLayoutManager = new GridLayoutManager(getContext(), 10);
        rcvWordsIndex.setLayoutManager(indexLayoutManager);
        rvcTi.setLayoutManager(tiLayoutManager);
        rvcGuss.setLayoutManager(guessLayoutManager);

        tiAdapter = new WordsTiAdapter();
        guessAdapter = new WordsGussAdapter();
        indexAdapter = new WordsIndexAdapter();
        rcvWordsIndex.setAdapter(indexAdapter);
        rvcTi.setAdapter(tiAdapter);
        rvcGuss.setAdapter(guessAdapter);
        guessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Returns early when ClickGuard reports a fast click, before any count is read
                    // or spent.
                    if (ClickGuard.isFastClick()) return;
                    // The count is read fresh on each tap because handleCorrectAnswer and
                    // claimReward change it between taps.
                    int remainingCount = DeviceSettings.getLessWordsCount(AppConfigHolder.getInstance().getInt("maxWords", 12));
                    if (remainingCount <= 0) {
                        ToastUtil.showShortToast(getActivity(), "今日次数已用完");
                        return;
                    }
                    WordsTi item = (WordsTi) adapter.getData().get(position);
                    if (item == null) return;
                    // Every candidate tile carries the answer (see buildSingleWordTiles), so the
                    // tapped tile alone decides whether the tap is right or wrong.
                    if (item.getWord().equals(item.getAnswer())) {

                        handleCorrectAnswer(view);

                    } else {
                        flashWrongAnswer(view);
                    }
                } catch (Exception e) {
                }
            }
        });


        loadWords();

        // The banner is only created when the "ad" config flag is true.
        if (AppConfigHolder.getInstance().getBoolean("ad", false)) new BannerAd(getActivity(), "BANNER_AD_SLOT_ID", fmBannerContainer).show();
    }

    public final void loadWords() {
        WordsApi wordsApi = new WordsApi();
        wordsApi.fetchWords(new ResponseCallback<WordsList>() {
            @Override
            public void onSuccess(WordsList wordsList) {
                // The response can arrive after the activity is finishing or gone, and this check
                // stops any UI work then; otherwise the work is posted with runOnUiThread so the
                // views are touched on the main thread.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int mMaxWords = AppConfigHolder.getInstance().getInt("maxWords", 12);
                        int lessCount = DeviceSettings.getLessWordsCount(mMaxWords);
                        if (lessCount <= 0) {
                            tvLess.setText("剩余次数: 0次");
                        } else {
                            tvLess.setText("剩余次数: " + DeviceSettings.getLessWordsCount(mMaxWords) + "次");
                        }

                        // buildGuessTiles returns null unless both columns have exactly four
                        // characters and the answer is non-empty; buildSingleWordTiles returns
                        // null unless the confuse string has exactly eight characters.
                        tiAdapter.setNewData(buildGuessTiles(wordsList.getFirstColume(), wordsList.getSecondColume(), wordsList.getAnswer()));
                        guessAdapter.setNewData(buildSingleWordTiles(wordsList.getConfuse(), wordsList.getAnswer()));
                        indexAdapter.setNewData(buildIndexList());

                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(getActivity(), message + "");
                    }
                });
            }
        });
    }

    /**
     * Records the miss and swaps the tapped tile to the um background, then back to uo after 600
     * ms; the attempt count is left unchanged.
     */
    public final void flashWrongAnswer(View view) {
        StatsTracker.recordWrong();
        view.setBackgroundResource(R.mipmap.um);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setBackgroundResource(R.mipmap.uo);
            }
        }, 600L);
    }

    /**
     * Shown after a correct answer when ads are on: closing it reloads the puzzle and shows a card
     * ad, and the open button leads to showRewardAd.
     */
    public final void showAdDialog() {
        Analytics.trackAdDialogShown();
        RewardDialog dialog = new RewardDialog(getActivity());
        dialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWords();
                dialog.dismiss();
                CardAdManager.showRandomCardAd(getActivity(), 5);
            }
        });
        dialog.show();
        // The open listener is attached after show() and receives the dialog so that showRewardAd
        // can dismiss it.
        dialog.setOnOpenClickListener(v -> showRewardAd(dialog, v));
    }

    /**
     * Credits coins through CoinApiClient and, once the call succeeds, shows the amount and
     * reloads the puzzle; the answer path calls it with 50 coins and type 43.
     */
    public void claimReward(int coin, int getType) {
        CoinApiClient coinApi = new CoinApiClient();
        coinApi.addPlaceGolds(coin, getType, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int mMaxWords = AppConfigHolder.getInstance().getInt("maxWords", 12);
                        // Only type 45 spends an attempt here; handleCorrectAnswer passes type 43
                        // and has already decremented the count itself.
                        if (getType == 45) DeviceSettings.decrementDailyCount(mMaxWords);

                        RewardDialog2 dialog = new RewardDialog2(getActivity());
                        dialog.setAdSlot("");
                        dialog.setAmount(coin);
                        dialog.show();

                        // The label is written after the possible decrement, so it shows the
                        // updated count.
                        tvLess.setText("今日剩余答题次数 " + DeviceSettings.getLessWordsCount(mMaxWords) + " ");
                        loadWords();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(getActivity(), "领取失败 请联系客服处理");
                    }
                });
            }
        });
    }

    /**
     * 加载并展示激励广告
     */
    private void showRewardAd(RewardDialog dialog, View v) {
        // Asks AdLoader to show ad type 1; on success AdShower shows type 43, and its callback,
        // grantReward, shows a card ad and reloads the puzzle.
        AdLoader.getInstance().showAd(getActivity(),1, new ResultListener() {
            @Override
            public void onResult(boolean success, boolean fromPool) {
                if (success) {
                    AdShower.show(getActivity(),43, this::grantReward);
                }
            }

            private void grantReward(int amount) {
                CardAdManager.showRandomCardAd(getActivity(), 5);
                loadWords();
            }
        });
        // The dialog is dismissed right after the ad is requested, without waiting for the result.
        dialog.dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible mirrors the latest hint, and each time the page becomes visible the puzzle
        // and the counter are fetched again.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            loadWords();
        }
    }

    public boolean userVisible;

    /**
     * The attempt is spent before either reward path starts, so it stays spent even if the coin
     * claim fails or the ad dialog is closed.
     */
    public final void handleCorrectAnswer(View view) {
        int mMaxWords = AppConfigHolder.getInstance().getInt("maxWords", 12);
        DeviceSettings.decrementDailyCount(mMaxWords);
        StatsTracker.recordCorrect();
        if (AppConfigHolder.getInstance().getBoolean("ad", false)) showAdDialog();
        else claimReward(50, 43);
    }


    /**
     * 由两列文字和答案字构建 4x4 的题目格子
     */
    public final List<WordsTi> buildGuessTiles(String firstColumn, String secondColumn, String answerWord) {
        // On invalid input the null result goes straight to setNewData in loadWords.
        if (StringUtils.isEmpty(firstColumn) || StringUtils.isEmpty(secondColumn) || firstColumn.length() != 4 || secondColumn.length() != 4 || StringUtils.isEmpty(answerWord)) {
            return null;
        }
        List<WordsTi> list = new ArrayList<>();
        // lastIndexOf gives the crossing column and row; when the answer is absent from a column,
        // its index is -1 and no cell matches it.
        int firstIndex = firstColumn.lastIndexOf(answerWord);
        int secondIndex = secondColumn.lastIndexOf(answerWord);
        // The outer loop walks the second column (rows) and the inner loop walks the first column
        // (cells in a row), so a cell's list position is row*4 + column.
        for (int second_index = 0; second_index < 4; second_index++) { // 第二列
            for (int first_index = 0; first_index < 4; first_index++) {// 第一列
                WordsTi titleBean = new WordsTi();
                titleBean.setAnswer(answerWord);
                // Example: first "ABCD", second "EFCG", answer "C" gives firstIndex 2 and
                // secondIndex 2, so column 2 shows E, F, C, G downward, row 2 shows A, B, C, D
                // across, and every other cell is blank with type 1.
                if (first_index == firstIndex) {
                    titleBean.setWord(secondColumn.substring(second_index, second_index + 1));
                    System.out.println(second_index + "-" + first_index + secondColumn.substring(second_index, second_index + 1));
                    titleBean.setType(0);
                } else if (second_index == secondIndex) {
                    System.out.println(second_index + "-" + first_index + firstColumn.substring(first_index, first_index + 1));
                    titleBean.setWord(firstColumn.substring(first_index, first_index + 1));
                    titleBean.setType(0);
                } else {
                    titleBean.setWord("");
                    titleBean.setType(1);
                    System.out.println(second_index + "-" + first_index);
                }

                // This catches answer characters outside the crossing, such as an earlier repeat:
                // with first "CBCD", firstIndex is 2, and the C in column 0 of the crossing row is
                // hidden as type 1.
                if (answerWord.equals(titleBean.getWord())) { // 默认文字 如果是相同的答案 会覆盖掉的 所以这里手动处理
                    titleBean.setWord("");
                    titleBean.setType(1);
                }

                // The crossing cell, (2,2) in the example, becomes type 2 with no text; if either
                // index is -1, no cell gets type 2.
                if (first_index == firstIndex && second_index == secondIndex) {
                    titleBean.setType(2);
                    titleBean.setWord("");
                }

                list.add(titleBean);
            }
        }
        return list;
    }

    /**
     * Each of the eight confuse characters becomes one tile, and every tile carries the answer so
     * the click handler can compare them.
     */
    public final List<WordsTi> buildSingleWordTiles(String confuseString, String answerWord) {
        if (StringUtils.isEmpty(confuseString) || confuseString.length() != 8) {
            return null;
        }
        List<WordsTi> list = new ArrayList<>();
        for (int i = 0; i < confuseString.length(); i++) {
            WordsTi titleBean = new WordsTi();
            titleBean.setWord(confuseString.substring(i, i + 1));
            titleBean.setAnswer(answerWord);
            list.add(titleBean);
        }
        return list;
    }

    /**
     * Builds ten entries starting three before currentIndex = 20 - remaining, floored at 0.
     * Earlier entries get state 0, the current entry 3 and later ones 1, and every displayed
     * number that is a multiple of five is forced to 2.
     */
    public final List<WordsIndex> buildIndexList() {
        int lessCount = DeviceSettings.getLessWordsCount(AppConfigHolder.getInstance().getInt("maxWords", 12));
        int currentIndex = 20 - lessCount;

        // Example: with 12 remaining, currentIndex is 8 and prev is 5, so the numbers shown are 6
        // to 15; 9 gets state 3, and 10 and 15 get state 2.
        int prev = currentIndex <= 3 ? 0 : currentIndex - 3;

        List<WordsIndex> list = new ArrayList<>();
        int index = prev;
        while (index < prev + 10) {
            WordsIndex wordsIndex = new WordsIndex();
            wordsIndex.setCurrentIndex(currentIndex);
            wordsIndex.setIndex(index + 1);
            if (index < currentIndex) {
                wordsIndex.setState(0);
            } else if (index == currentIndex) {
                wordsIndex.setState(3);
            } else if (index > currentIndex) {
                wordsIndex.setState(1);
            }
            if (wordsIndex.getIndex() >= 5) {
                // This runs after the position state and can override the current entry: with 16
                // remaining, currentIndex is 4, and the entry shown as 5 ends up with state 2, not
                // 3.
                if (wordsIndex.getIndex() % 5 == 0) wordsIndex.setState(2);
            }
            list.add(wordsIndex);
            index++;
        }
        return list;
    }


}
