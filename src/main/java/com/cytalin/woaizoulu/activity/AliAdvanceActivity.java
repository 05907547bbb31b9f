/*
 * Activity that only forwards onCreate to BaseActivity and sets no layout or behaviour of its own.
 */
package com.cytalin.woaizoulu.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cytalin.step.activity.BaseActivity;

public class AliAdvanceActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
