/*
 * Runs the launch flow: it records the splash time, shows the auth dialog, loads a splash ad and
 * then leaves for WXEntryActivity. On first use the dialog waits for acceptance; afterwards the
 * flow goes straight to permissionAllGranted. That step starts a 4 s progress animation and
 * preloads the ad. When the animation ends, a loaded ad is shown; otherwise a second load runs
 * with a 3 s cap. Ad skip, ad end, errors and missing views all lead to goToMainActivity, which
 * opens the next screen at most once.
 */
package com.vivo;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cytalin.step.R;
import com.cytalin.step.activity.BaseActivity;
import com.cytalin.step.wxapi.WXEntryActivity;

import unnamed.AdBannerManager;
import unnamed.AdManager;
import unnamed.AppConfigHolder;
import unnamed.AppContextHolder;
import unnamed.AuthDialog;
import unnamed.DeviceSettings;
import unnamed.IntentLauncher;
import unnamed.ScreenUtils;
import unnamed.StatusBarHelper;
import unnamed.TrackingLogger;
import unnamed.UpdateHelper;

public class LdSplashActivity extends BaseActivity {

    private final String TAG = "LdSplashActivity111";

    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private FrameLayout mSplashContainer;

    /**
     * Ad slot code id sent with every splash load request.
     */
    private String mCodeId = "887748572";
    /**
     * 是否压缩开屏广告大小
     */
    private boolean mIsHalfSize = false;
    private TTAdNative mTTAdNative;
    /**
     * Set on any non-null load and never cleared; it is read by the 3 s timer and by the end of
     * the progress animation.
     */
    private boolean mLoadSuccess;

    public ProgressBar pbLoading;
    private AuthDialog authDialog;

    public TextView llPbcontainer;


    /**
     * Every exit path ends here. finish keeps the splash screen out of the back stack, and a
     * later exit path finds the screen finishing and starts nothing more.
     */
    private void goToMainActivity() {
        // Several callbacks can reach this method, such as the timer, the ad end and the animation
        // end, and this guard keeps the next screen from opening twice.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(LdSplashActivity.this, WXEntryActivity.class);
        startActivity(intent);
        finish();

        // The fade is applied after finish, so it covers the switch to the next screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * With isPreload true, loading runs while the progress bar animates, and showing waits for the
     * animation end or for progress at 80 or above. With false, a 3 s timer leaves the screen unless
     * an ad has loaded by then, and an error or timeout leaves at once.
     */
    private void loadSplashAd(final boolean isPreload) {

        // With ads turned off, the screen leaves after 1 s. If the progress animation later calls
        // back here, the second delayed exit finds the screen finishing and does nothing.
        if (!AppConfigHolder.getInstance().getBoolean("ad", false)) {
            mSplashContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMainActivity();
                }
            }, 1000L);
            return;
        }

        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float expressViewHeight = ScreenUtils.getScreenHeightDp(this);

        // For example, a 2000 px height becomes 1600, and the dp height is cut to four fifths as
        // well.
        if (mIsHalfSize) {
            height = (int) (height * 4 / 5.f);
            expressViewHeight = expressViewHeight * 4 / 5.f;
        }

        //设置广告参数
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight
                        + ScreenUtils.dp2px(this, 50))
                .setImageAcceptedSize(width, height + 50)
                .build();
        Log.d(TAG, "loadSplashAd: --- isPreload: " + isPreload);
        // Caps the wait on the second attempt at about 3 s, even if no load callback arrives. A loaded
        // ad leaves when it ends.
        if (!isPreload) {
            mSplashContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mLoadSuccess) {
                        goToMainActivity();
                    }
                }
            }, 3000);

        }
        //加载开屏广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError" + message);
                // During preload an error is ignored, because the end of the animation retries
                // with isPreload false.
                if (!isPreload) {

                    goToMainActivity();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                // A null ad leaves mLoadSuccess false, so the timer or the animation end still
                // decides when to leave.
                if (ad == null) {
                    return;
                }
                // Stored in the field because showSplashAd reads the ad from there.
                mSplashAd = ad;

                View splashView = ad.getSplashView();
                mLoadSuccess = true;
                //设置开屏view
                if (isPreload) {
                    // At 80 or above, the bar is set to 100 and the ad is shown after 500 ms.
                    if (splashView != null && mSplashContainer != null && !isFinishing() && null != pbLoading && pbLoading.getProgress() >= 80) {
                        pbLoading.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pbLoading.setProgress(100);
                                showSplashAd();
                            }
                        }, 500);
                    } else if (splashView != null && mSplashContainer != null && !isFinishing() && null != pbLoading && pbLoading.getProgress() < 80) {
                        //继续执行动画，不展示开屏
                    } else {
                        // With no splash view, no container or a finishing screen, the ad cannot
                        // be shown, so the screen leaves at once.
                        goToMainActivity();
                    }
                } else {
                    showSplashAd();
                }

                // A skip or the end of the ad's own timer is the normal exit after the ad is
                // shown.
                mSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {

                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {

                        goToMainActivity();
                    }
                });

                // 4: 下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the "downloading" toast appear only once per ad, however many
                        // progress callbacks arrive.
                        public boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {

                                LdSplashActivity.this.showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LdSplashActivity.this.showToast("下载暂停...");

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LdSplashActivity.this.showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LdSplashActivity.this.showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LdSplashActivity.this.showToast("安装完成...");

                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                // Same rule as onError: during preload a timeout is left to the animation end.
                if (!isPreload) {

                    goToMainActivity();
                }
            }
        });
    }

    /**
     * The pass flag is not read, so denied permissions still lead to progress and ad loading.
     */
    private void permissionAllGranted(boolean pass) {
        showProgress();
        loadSplashAd(true);
    }

    private void showAuth() {
        boolean hasAuth = DeviceSettings.hasShowAutoDialog();
        authDialog = new AuthDialog(this);
        if (!hasAuth) {
            authDialog.setOnAnimEndListener(new AuthDialog.AnimEndListener() {
                @Override
                public void checkAnimEnd() {
                    // The animation end only dismisses the dialog; the flow goes on only through
                    // the accept click.
                    authDialog.dismiss();
                }
            });
            authDialog.setAutoListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving the flag first means the next launch skips the dialog and takes the
                    // else branch.
                    DeviceSettings.setHasShowAutoDialog();
                    checkPermission();
                    UpdateHelper.check();
                    authDialog.acceptAgreement();
                    TrackingLogger.track();
                    authDialog.dismiss();
                }
            });

            authDialog.show();
            authDialog.setClickPrivateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentLauncher.openPrivacyPolicy(LdSplashActivity.this);
                }
            });
            authDialog.setClickUserListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentLauncher.openUserAgreement(LdSplashActivity.this);
                }
            });
        } else {

            // Already accepted, so loading starts without showing the dialog.
            permissionAllGranted(true);

        }

    }

    private void showProgress() {
        llPbcontainer.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        pbLoading.setMax(100);
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
        // The 4000 ms duration sets how long a preloaded ad can take before the fallback load
        // starts.
        progressAnimator.setDuration(4000);
        progressAnimator.setRepeatCount(0);
        progressAnimator.setInterpolator(new Interpolator() {

            @Override
            public float getInterpolation(float fraction) {
                // The bar moves only while fraction is below 0.8: at 0.5 it shows 50, and from 0.8
                // on it stays at 79.
                if (fraction < 0.8) {
                    pbLoading.setProgress((int) (fraction * 100));
                }

                // The return value does not matter: the interpolator is used only for its side
                // effect on the bar and to time the end callback.
                return 0;
            }
        });
        progressAnimator.start();

        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A preloaded ad is shown here and the progress views are hidden; otherwise a
                // second load runs under the 3 s cap.
                if (mLoadSuccess) {

                    showSplashAd();
                    llPbcontainer.setVisibility(View.GONE);

                    pbLoading.setVisibility(View.GONE);
                } else {
                    loadSplashAd(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private TTSplashAd mSplashAd;

    private void showSplashAd() {
        Log.d(TAG, "showSplashAd: " + mSplashAd);

        // Null until onSplashAdLoad stores an ad.
        if (mSplashAd == null) {
            return;
        }

        //获取SplashView
        View splashView = mSplashAd.getSplashView();
        if (splashView != null && mSplashContainer != null && !isFinishing()) {
            mSplashContainer.setVisibility(View.VISIBLE);
            //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
            mSplashContainer.removeAllViews();
            mSplashContainer.addView(splashView);
        } else {

            goToMainActivity();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this).transparent().darkFont(true).apply();
        setContentView(R.layout.activity_ldsplash);
        // LdApplication reads this time to space out hot-start splashes.
        DeviceSettings.setLastSplash(System.currentTimeMillis());

        mTTAdNative = AdManager.getInstance().createAdNative(this);


        mSplashContainer = findViewById(R.id.rl_root);
        pbLoading = findViewById(R.id.pb_loading);
        llPbcontainer = findViewById(R.id.ll_pbcontainer);
        // Runs after the views are found, because showProgress and loadSplashAd use them.
        showAuth();
        // The banner load runs on the app context, apart from the splash flow.
        AdBannerManager manager = new AdBannerManager(AppContextHolder.getContext(), "");
        manager.loadAd();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 11 is handled; any non-granted result clears allGranted, yet the flow
        // continues either way.
        if (requestCode == 11) {
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                Log.d(TAG, "onRequestPermissionsResult: " + permissions[i] + "---" + grantResults[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            permissionAllGranted(allGranted);
        }
    }

    private void showToast(String msg) {

    }

    public void checkPermission() {
        // Goes on as if all permissions were granted, without requesting any.
        permissionAllGranted(true);
    }
}
