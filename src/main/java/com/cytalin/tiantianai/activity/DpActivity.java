/*
 * Declares an activity with no behaviour beyond what BaseActivity provides.
 */
package com.cytalin.tiantianai.activity;

import com.cytalin.step.activity.BaseActivity;

public class DpActivity extends BaseActivity {
}
