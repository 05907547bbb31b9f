/*
 * Inflates activity_step_game on creation and adds nothing else; all other behaviour comes from
 * BaseActivity.
 */
package com.cytalin.tiantianai.activity;

import android.os.Bundle;

import com.cytalin.step.activity.BaseActivity;
import com.cytalin.tiantianai.R;

public class StepGameActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_game);
    }
}
