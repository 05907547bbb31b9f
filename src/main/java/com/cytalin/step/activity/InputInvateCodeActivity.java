package com.cytalin.step.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.cytalin.step.R;
import com.google.gson.Gson;
import com.seldato.base.bean.BaseResponse;
import com.seldato.base.login.KingUserManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.IRequestListener;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Sends a friend's invite code to the server, which binds this user to the friend who invited
 * them. A code can be bound once.
 */
public class InputInvateCodeActivity extends BaseActivity {

    public EditText codeEdit;
    public View submitButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this).transparent()
                .darkFont(true)
                .apply();
        setContentView(R.layout.activity_input_invate_code);
        codeEdit = findViewById(R.id.edit_ac_input_invate_code);
        submitButton = findViewById(R.id.tv_ac_input_invate_submit);
        findViewById(R.id.iv_ac_input_invate_code_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode(codeEdit.getText().toString().trim());
            }
        });
    }

    public final void submitCode(String code) {
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showShortToast(this, "请输入邀请码");
            return;
        }
        // Disabled while the request runs, so a second tap can't send the code twice.
        submitButton.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", KingUserManager.getUser().getId());
        params.put("inviteCode", code);
        ApiClient.getInstance().postJson("/api/user/bindInviteCode", params, this, new IRequestListener() {
            @Override
            public void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && response.isRet()) {
                            ToastUtil.showShortToast(getApplicationContext(), "邀请码填写成功");
                            finish();
                        } else {
                            submitButton.setEnabled(true);
                            ToastUtil.showShortToast(getApplicationContext(),
                                    response == null ? "邀请码填写失败" : response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitButton.setEnabled(true);
                        ToastUtil.showShortToast(getApplicationContext(), message);
                    }
                });
            }
        });
    }
}
