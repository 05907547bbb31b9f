/*
 * Runs on the UI thread after a main-page coin claim succeeds: it reports an analytics event, then
 * either opens the fragment's wheel dialog or shows a reward dialog for the claimed coins,
 * depending on the "ad" config flag, and refreshes the fragment.
 */
package com.cytalin.tiantianai.fragment;

import unnamed.RewardDialog2;
import unnamed.AppConfigHolder;
import unnamed.Analytics;

public class ClaimSuccessTask implements Runnable {
    public final CoinClaimCallback callback;

    public ClaimSuccessTask(CoinClaimCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any exception from the dialogs or the fragment refresh is printed and swallowed.
        try {
            if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
                Analytics.report();
                TianTianFragment.showWheelDialogFor( callback.fragment, callback.coinBean.getCoins());
                callback.fragment.refresh();
            } else {
                Analytics.report();
                RewardDialog2 dialog = new RewardDialog2( callback.fragment .getActivity());
                dialog.setAmount( callback.coinBean.getCoins());
                dialog.show();
                 callback.fragment.refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
