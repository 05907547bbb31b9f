/*
 * Each refresh call requests the random coin bubbles once and passes a successful response
 * straight to the fragment. A failure is only logged, and the fragment is not told.
 */
package unnamed;

import com.cytalin.tiantianai.fragment.TianTianFragment;
import com.seldato.base.bean.StepRandomGold;

/**
 * Loads the home tab's coin bubbles and hands them to the fragment.
 */
public class RefreshHelper {
    public final TianTianFragment fragment;

    public RefreshHelper(TianTianFragment fragment) {
        this.fragment = fragment;
    }

    public void refresh() {
        new CoinApi().fetchRandomGolds(new ResponseCallback<StepRandomGold>() {
            @Override
            public void onSuccess(StepRandomGold response) {
                fragment.showStepGolds(response);
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.log("RefreshHelper", message);
            }
        });
    }
}
