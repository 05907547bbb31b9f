/*
 * Shows the activity_final_wd_success layout on creation. The activity declares no fields or
 * listeners of its own and leaves everything else to BaseActivity.
 */
package com.cytalin.tiantianai.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cytalin.step.activity.BaseActivity;
import com.cytalin.tiantianai.R;

public class WDSuccessActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_wd_success);
    }
}
