/*
 * Shows a consent dialog that the user must tick before confirming. createView inflates the layout
 * once, keeps the child views in public fields and sets the click handlers. The tick toggles the
 * agreed flag and its icon, and the confirm area dismisses and reports consent to PrivacyManager
 * only while agreed is true. onCreate dims the window behind the dialog, and changeAli can later
 * restyle the confirm area and replace its handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.step.R;

public class AuthorizationDialog extends BaseDialog {

    /**
     * Starts false for each new dialog. Only the tick handler changes it; the confirm handler and
     * isAgreed read it.
     */
    public boolean agreed = false;

    public View rootView;

    public TextView agreeCheckbox;

    public TextView privacyPolicyText; //隐私政策

    public TextView userAgreementText; //用户协议

    public ImageView closeIcon;

    public ImageView aliIcon;

    public TextView aliAuthText;

    public RelativeLayout agreeLayout;

    public AuthorizationDialog(Context context) {
        super(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The window calls sit inside try, so an exception there is only printed and the
            // dialog still opens.
            setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            /**
             * 设置透明度后再出现对话框会有一个半透明的背景（透明度0.8）
             */
            lp.dimAmount = 0.8f;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View createView() {
        // Inflation and the confirm and close handlers run only on the first call, and later calls
        // reuse rootView. The link and tick handlers below are set again on every call.
        if (null == rootView) {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_authorize, null);
            agreeCheckbox = rootView.findViewById(R.id.tv_checkbox);
            privacyPolicyText = rootView.findViewById(R.id.privacy_policy);
            userAgreementText = rootView.findViewById(R.id.user_agreement);
            closeIcon = rootView.findViewById(R.id.authorize_close);
            aliIcon = rootView.findViewById(R.id.alipay_icon);
            aliAuthText = rootView.findViewById(R.id.pay_authorize);
            agreeLayout = rootView.findViewById(R.id.agree_content);
            agreeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a tick, a toast asks the user to read and accept the agreement
                    // first, and the dialog stays open.
                    if (agreed){
                        dismiss();
                        PrivacyManager.getInstance().onAgreed(getContext());
                    }else {
                        ToastUtil.showShortToast(getContext(),"请先阅读并同意用户协议");
                    }
                }
            });
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        };

        userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openUserAgreement(getOwnerActivity());
            }
        });
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openPrivacyPolicy(getOwnerActivity());
            }
        });
        agreeCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Each tap flips agreed and swaps the left compound drawable. The bounds are set
                 // to the drawable's minimum size because setCompoundDrawables draws a drawable
                 // only if its bounds are already set.
                 if (agreed){
                     Drawable drawable = context.getResources().getDrawable(R.mipmap.password_eye_off);
                     drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
                     agreeCheckbox.setCompoundDrawables(drawable, null, null, null);
                     agreed = false;
                 }else {
                     Drawable drawable = context.getResources().getDrawable(R.mipmap.password_eye_on);
                     drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
                     agreeCheckbox.setCompoundDrawables(drawable, null, null, null);
                     agreed = true;
                 }
            }
        });
        return rootView;
    }

    /**
     * This empty override keeps the back key from closing the dialog. It can still be closed by
     * the close icon, by a confirm while agreed, or by an outside touch.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setCloseListener(View.OnClickListener listener) {
    }

    /**
     * Call this only after createView, because that method fills these fields. Replacing the
     * confirm listener means that tap no longer checks agreed or calls PrivacyManager.
     */
    public void changeAli(View.OnClickListener listener) {
        aliAuthText.setText("支付宝授权");
        aliIcon.setImageResource(R.mipmap.ic_about_alipay);
        agreeLayout.setBackgroundResource(R.drawable.ali_pay_bg_24);
        agreeLayout.setOnClickListener(listener);
    }

    public boolean isAgreed() {
        return agreed;
    }
}
