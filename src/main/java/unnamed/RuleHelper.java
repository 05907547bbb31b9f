/*
 * Stateless; each call starts a new rules activity from the given context, with no extras or
 * flags.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cytalin.tiantianai.activity.StepGameRulesActivity;

/**
 * Opens the step challenge's rules screen.
 */
public class RuleHelper {
    public void showRules(Context context) {
        context.startActivity(new Intent(context, StepGameRulesActivity.class));
    }
}
