/*
 * Starts the screens reachable from a MeFragment. Each method builds an explicit Intent from the
 * fragment's host activity or hands that activity to a static starter. Every method calls
 * fragment.getActivity(), which returns null when the fragment is not attached, so these calls
 * must happen while it is attached. Otherwise building the Intent or calling startActivity fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cytalin.step.activity.EarnDetailsActivity;
import com.cytalin.step.activity.InputInvateCodeActivity;
import com.cytalin.step.activity.InvateFriendActivity;
import com.cytalin.step.activity.MyOrderActivity;
import com.cytalin.step.activity.StepExchangeActivity;
import com.cytalin.tiantianai.activity.AllWDActivity;
import com.cytalin.tiantianai.fragment.MeFragment;

public class MeNavigator {
    public final MeFragment fragment;
    public MeNavigator(MeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Method names and targets differ: openTasks starts StepExchangeActivity, openRecharge starts
     * EarnDetailsActivity and openService starts MyOrderActivity.
     */
    public void openTasks() {
        Intent intent = new Intent(fragment.getActivity(), StepExchangeActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    public void openInvite() {
        Intent intent = new Intent(fragment.getActivity(), InvateFriendActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    public void openProfile() {
        Intent intent = new Intent(fragment.getActivity(), InputInvateCodeActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    public void openWallet(Context context) {
        IntentLauncher.openWallet(fragment.getActivity());
    }

    public void openRecharge() {
        Intent intent = new Intent(fragment.getActivity(), EarnDetailsActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    public void openService() {
        Intent intent = new Intent(fragment.getActivity(), MyOrderActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    public void openWithdraw() {
        AllWDActivity.start(fragment.getActivity());
    }

    public void clearState() {

    }
}
