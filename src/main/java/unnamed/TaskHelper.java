/*
 * start() asks CoinApi for the random coin bubbles and hands a successful answer to the fragment
 * given at construction; a failure is only logged.
 */
package unnamed;

import com.cytalin.woaizoulu.fragment.StepFragment;
import com.seldato.base.bean.StepRandomGold;

/**
 * Loads the step tab's coin bubbles and hands them to the fragment.
 */
public class TaskHelper {
    public final StepFragment fragment;

    public TaskHelper(StepFragment fragment) {
        this.fragment = fragment;
    }

    public void start() {
        new CoinApi().fetchRandomGolds(new ResponseCallback<StepRandomGold>() {
            @Override
            public void onSuccess(StepRandomGold response) {
                // Called straight from the callback; no switch to the UI thread is made here.
                fragment.showRandomGold(response);
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.log("TaskHelper", message);
            }
        });
    }
}
