/*
 * Shows the account screen and switches its actions according to whether a stored open id is
 * present. onCreate binds the views, and onResume calls refreshAccountState, which sets the label,
 * the logout visibility and both click handlers. With no id, a tap starts login. With an id, a tap
 * asks before sending a logOff request, which clears the id and closes the screen on success. The
 * logout text clears the id locally after confirmation and then refreshes the screen.
 */
package com.cytalin.woaizoulu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytalin.step.activity.BaseActivity;
import com.cytalin.woaizoulu.R;

import unnamed.DeviceSettings;
import unnamed.StatusBarHelper;
import unnamed.ApiRequests;
import unnamed.ResponseCallback;
import unnamed.PrivacyManager;
import unnamed.ConfirmDialog;
import unnamed.ToastUtil;
import unnamed.StringUtils;

public class AccountSafeActivity extends BaseActivity{

    public TextView accountStatusText;
    public RelativeLayout accountLayout;
    public TextView logoutText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this).transparent().darkFont(true).apply();
        setContentView(R.layout.setting_account_layout);
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate means a change to the stored id made while
        // another screen was in front shows as soon as this screen returns.
        refreshAccountState();
    }

    public final void refreshAccountState() {
        // The id is read once per refresh, and both listeners capture this value, so a click acts
        // on the state from the last refresh. This is why showLogoutDialog calls
        // refreshAccountState again after clearing it.
        String openId = DeviceSettings.getAdvanceOpenId();
        if (StringUtils.isEmpty(openId)){
            accountStatusText.setText("微信登陆");
            logoutText.setVisibility(View.GONE);
        }else{
            accountStatusText.setText("注销账户");
            logoutText.setVisibility(View.VISIBLE);
        }
        // Each refresh replaces the listener instead of adding a new one, so repeated onResume
        // calls never stack handlers.
        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(openId)){
                    PrivacyManager.getInstance().launchLogin(getApplicationContext());
                }else{
                    showCancelAccountDialog();
                }
            }
        });

        logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    /**
     * Both callbacks hand their UI work to runOnUiThread and skip it once the activity is
     * finishing or destroyed, so no toast or finish runs on a closed screen.
     */
    public final void logoutAccount() {
        new ApiRequests().logOff(new ResponseCallback() {
            @Override
            public void onError(int code, final String message) {
                if (!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Appending an empty string turns a null message into the text "null"
                            // instead of passing null to the toast.
                            ToastUtil.showShortToast(getApplicationContext(), message + "");
                        }
                    });
                }
            }

            @Override
            public void onSuccess(Object data) {
                // The stored id is cleared before the liveness check, so a successful server call
                // signs the user out even if the screen has already closed.
                DeviceSettings.setAdvanceOpenId("");
                if (!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortToast(getApplicationContext(), "注销成功，用户金币信息已经清空");
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Must run before refreshAccountState, which dereferences all three fields set here.
     */
    public final void bindViews() {
        accountStatusText = findViewById(R.id.accountStatusText);
        accountLayout = findViewById(R.id.accountActionLayout);
        logoutText = findViewById(R.id.logoutText);
        findViewById(R.id.accountBackView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * The positive button starts logoutAccount and dismisses the dialog at once without waiting
     * for the reply, so the result shows up only as a later toast.
     */
    public final void showCancelAccountDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show();

        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutAccount();
                dialog.dismiss();
            }
        });
        dialog.setMessage("注销后账户金币清零 \n 确定注销账户？");
    }

    /**
     * Signs out locally only, with no server request. Clearing the id and refreshing switches the
     * label back to login and hides the logout text.
     */
    public final void showLogoutDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show();

        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceSettings.setAdvanceOpenId("");
                dialog.dismiss();
                refreshAccountState();
            }
        });
        dialog.setMessage("退出账户？");
    }
}
