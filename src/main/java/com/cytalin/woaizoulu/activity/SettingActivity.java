/*
 * Builds the settings screen and wires every control inside initViews, which onCreate calls after
 * setting the layout. The notification switch saves its state through DeviceSettings, and the
 * contact row opens a chat intent only when isQqInstalled finds the QQ package. Other rows open
 * the app market, the update flow, or AccountSafeActivity, and a long press on the channel label
 * shows the current user id.
 */
package com.cytalin.woaizoulu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.seldato.base.login.KingUserManager;
import com.cytalin.step.activity.BaseActivity;
import com.cytalin.woaizoulu.R;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.DeviceSettings;
import unnamed.IntentLauncher;
import unnamed.ToastUtil;

public class SettingActivity extends BaseActivity {
    public Switch notifySwitch;
    public TextView titleText;
    public RelativeLayout praiseLayout;
    public RelativeLayout updateLayout;
    public TextView versionText;
    public TextView channelText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
    }

    public final void initViews() {
        titleText = findViewById(R.id.title);
        notifySwitch = findViewById(R.id.notifySwitch);
        // The saved state is applied before the listener is attached, so restoring the switch does
        // not save it again or show the toast.
        if (DeviceSettings.isNotify()) {
            notifySwitch.setChecked(true);
        }
        notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceSettings.setNotify(isChecked);
                ToastUtil.showShortToast(getApplicationContext(), "\u901a\u77e5\u680f\u8bbe\u7f6e\u6210\u529f\uff0c\u91cd\u542fAPP\u540e\u751f\u6548");
            }
        });

        findViewById(R.id.contactLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the package scan or the intent launch is swallowed, so a
                // failure here produces no visible result.
                try {
                    if (isQqInstalled(AppContextHolder.getContext())) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortToast(AppContextHolder.getContext(), "\u8bf7\u5148\u5b89\u88c5QQ");
                    }
                } catch (Exception e) {

                }
            }
        });

        praiseLayout = findViewById(R.id.praiseLayout);
        updateLayout = findViewById(R.id.updateLayout);
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openAppMarket(SettingActivity.this);
            }
        });
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openUpdate(SettingActivity.this);
            }
        });

        versionText = findViewById(R.id.versionText);
        // The version label is a fixed literal rather than a value read from PackageInfo, so it
        // changes only when this string is edited.
        versionText.setText("V2.2.7.2");

        channelText = findViewById(R.id.channelText);
        String channel = AppContextHolder.getChannel();
        channelText.setText("\u6e20\u9053: " + channel);

        findViewById(R.id.backView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.accountLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, AccountSafeActivity.class);
                startActivity(intent);
            }
        });

        // Returning false leaves the long press unconsumed. The toast shows the id appended to an
        // empty string, so a null id would display as "null".
        channelText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtil.showShortToast(getApplicationContext(), KingUserManager.getInstance().getId() + "");
                return false;
            }
        });
    }

    /**
     * Scans every installed package in order and returns true at the first exact, case-sensitive
     * name match. It returns false when the list is null or when nothing matches.
     */
    public static boolean isQqInstalled(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                boolean result = packageName.equals("com.tencent.mobileqq");
                if (result) {
                    return result;
                }
            }
        }
        return false;
    }
}
