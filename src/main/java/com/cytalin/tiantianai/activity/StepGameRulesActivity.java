/*
 * Shows the game rules layout under a status bar set through StatusBarHelper, with a back button
 * that closes the screen; it holds no state.
 */
package com.cytalin.tiantianai.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cytalin.step.activity.BaseActivity;
import com.cytalin.tiantianai.R;

import unnamed.StatusBarHelper;

public class StepGameRulesActivity extends BaseActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configured before setContentView, the same order AllWDActivity uses with its builder.
        StatusBarHelper.setStatusBar(this, false, true, true);

        setContentView(R.layout.activity_game_rules);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
