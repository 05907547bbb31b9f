/*
 * The app's main tabbed screen, which also receives callbacks from the WeChat SDK. onCreate picks
 * a tab set from config flags in buildTabs, copies it into parallel title and icon arrays plus a
 * fragment list, and shows the fragments in a ViewPager bound to TabMenu. It then credits a random
 * step increment, checks for an update and starts analytics. WeChat responses come in through
 * onNewIntent and onResp: a mini-program return can raise the stored step count, and an auth code
 * is exchanged for a login. Back presses either show an ad-backed exit dialog or need a second
 * press within two seconds to exit.
 */
package com.cytalin.step.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldato.base.bean.UpdateInfo;
import com.seldato.base.bean.UpdateInfoResponse;
import com.google.gson.Gson;
import com.cytalin.step.R;
import com.cytalin.step.activity.BaseActivity;
import com.cytalin.step.app.MyApplication;
import com.cytalin.step.fragment.TabMenu;
import com.cytalin.tiantianai.fragment.MeFragment;
import com.cytalin.tiantianai.fragment.TianTianFragment;
import com.cytalin.tiantianai.fragment.WheelSurfFragment;
import com.cytalin.woaizoulu.fragment.AnswerFragment;
import com.cytalin.woaizoulu.fragment.SignFragment;
import com.cytalin.woaizoulu.fragment.WordsFragment;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoader;
import unnamed.ActivityStack;
import unnamed.ApiRequests;
import unnamed.AdShower;
import unnamed.AppConfigHolder;
import unnamed.CoinApiClient;
import unnamed.DelayCalculator;
import unnamed.DeviceSettings;
import unnamed.EventReporter;
import unnamed.ExitDialog;
import unnamed.IRequestListener;
import unnamed.ApiClient;
import unnamed.IntentLauncher;
import unnamed.PrivacyManager;
import unnamed.ResponseCallback;
import unnamed.ResultListener;
import unnamed.StartupHelper;
import unnamed.StatsTracker;
import unnamed.StatusBarHelper;
import unnamed.TabTracker;
import unnamed.ToastUtil;
import unnamed.UpdateDialog;
import unnamed.Analytics;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{
    public String logTag ="KingActivity";
    public TabMenu tabMenu;
    public ViewPager viewPager;
    /**
     * The fragment list and the three arrays are filled in step by onCreate, one entry per tab, so
     * index i means the same tab in each. The arrays always have length 6, however many tabs
     * buildTabs adds, and unused title slots stay null.
     */
    public List<Fragment> fragments =new ArrayList<>();
    public String[] tabTitles =new String[6];
    public int[] tabIcons =new int[6];
    public int[] tabSelectedIcons =new int[6];
    /**
     * These four instances are created in onCreate before buildTabs runs, because buildTabs puts
     * the same references into its TabItems.
     */
    public TianTianFragment tianTianFragment;
    public com.cytalin.woaizoulu.fragment.SignFragment signFragment;
    public WordsFragment wordsFragment;
    public MeFragment meFragment;

    public long lastTime =0;
    public int startTab=0;
    
    
    /**
     * Filled once by buildTabs during onCreate and then copied into the arrays above.
     */
    public List<com.cytalin.step.wxapi.WXEntryActivity.TabItem> tabItems = new ArrayList<>();
    
    public StartupHelper startupHelper;
    
    /**
     * Returns the index of the currently shown tab
     */
    public int getCurrentTabIndex() {
        // viewPager is assigned only in onCreate, so calling this earlier throws a
        // NullPointerException.
        return viewPager.getCurrentItem();
    }
    
    /**
     * Override to specify default tab
     */
    public int getDefaultTabIndex() {
        // onCreate selects this index only while it is below tabTitles.length, which is 6.
        return 0;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		StatusBarHelper.with(this).transparent().darkFont(false).apply();
		setContentView(R.layout.activity_baseactivity);
		PrivacyManager.getInstance().checkPrivacy(this);
		        // Sends event code 3 once for each creation of this screen.
		        new EventReporter().setCode(3).send();

		        StatsTracker.init();
		
		// Initialize fragments
		tianTianFragment = new TianTianFragment();
		signFragment = new com.cytalin.woaizoulu.fragment.SignFragment();
		wordsFragment = new WordsFragment();
		meFragment = new MeFragment();
		
		buildTabs(tabItems);

        viewPager =  findViewById(R.id.viewpage);
        tabMenu = findViewById(R.id.tabMenu);

		if(tabItems == null || tabItems.size() == 0) return;
        // The loop copies each TabItem into the four parallel structures and stops after the sixth
        // item, so the fixed-size arrays never overflow. The sixth fragment is still added,
        // because the add runs before the index check.
        int i=0;
        for(com.cytalin.step.wxapi.WXEntryActivity.TabItem item : tabItems)
        {
            fragments.add(item.fragment);
            tabTitles[i]=item.title;
            tabIcons[i] = item.iconRes;
            tabSelectedIcons[i] = item.selectedIconRes;
            i++;
            if(i>=6) break;
        }
		DeviceSettings.isNewUser();
        // The adapter hands back the same fragment instances from the list rather than building
        // new ones, so position maps straight to tab index.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public int getCount() {
	            
                return fragments.size();
            }
        });
        // setIcons takes the selected icons first and the normal icons second, the reverse of the
        // TabItem constructor order.
        tabMenu.setTitles(tabTitles)
                .setIcons(tabSelectedIcons, tabIcons)
                .bindViewPager(viewPager);
        
        int tabIndex = getDefaultTabIndex();
        if(tabIndex<tabTitles.length)
        {
        	tabMenu.selectTab(tabIndex);
        }
        AppConfigHolder.getInstance().getBoolean("ad",false);
        
	    // A random value from DelayCalculator is passed to addSteps as the number of steps to
	    // credit at startup.
	    DelayCalculator delayCalculator = DelayCalculator.getInstance();
	    int delay = delayCalculator.getRandomDelay();
	    addSteps(delay);
	    
	    startupHelper = new StartupHelper(this);
	
	    checkUpdate();
	    Analytics.startSession();
	}

	public final void checkUpdate() {
        // Posts with no body. The callback parses the response with Gson and opens the dialog only
        // when isRet() is true. Parse exceptions and request errors are dropped silently, so the
        // app simply carries on without an update prompt.
        ApiClient.getInstance().postJson("/api/update/checkUpdate", null, this, new IRequestListener() {
                @Override
                public void onSuccess(String data) {
                    try {
                        // 解析 JSON 数据
                        Gson gson = new Gson();
                        UpdateInfoResponse response = gson.fromJson(data, UpdateInfoResponse.class);
                        if (response != null && response.isRet()) {
                            showUpdateDialog(response.getData());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(int code, String message) {

                }
            });
    }

    public final void showUpdateDialog(UpdateInfo data) {
        // The request callback may not run on the main thread, so the dialog is built and shown on
        // the UI thread.
        runOnUiThread(() -> {
            UpdateDialog dialog = new UpdateDialog(WXEntryActivity.this);
            dialog.setUpdateInfo(data);
            dialog.show();
        });
    }


	public final void buildTabs(List<com.cytalin.step.wxapi.WXEntryActivity.TabItem> tabItems) {
		
          // The second tab set (woaizoulu) when the server's config asks for it: Step 0, Sign 1, Wheel 2, Words 3, My 4.
          if(AppConfigHolder.getInstance().getBoolean("stepTabs",false)){
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(new com.cytalin.woaizoulu.fragment.StepFragment(), "走路", 2131558655, 2131558656));
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(signFragment, "签到", 2131558659, 2131558661));
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(new WheelSurfFragment(), "大转盘", 2131558670, 2131558673));
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(wordsFragment, "成语", 2131558653, 2131558654));
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(new com.cytalin.woaizoulu.fragment.MyFragment(), "我的", 2131558657, 2131558658));
              return;
          }
          if(AppConfigHolder.getInstance().getBoolean("ad",false)){
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(tianTianFragment, "主页", 2131558655, 2131558656));
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(wordsFragment, "成语", 2131558653, 2131558654));
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(new WheelSurfFragment(), "大转盘", 2131558670, 2131558673));
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(new AnswerFragment(), "答题", 2131558659, 2131558661));
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(meFragment, "我的", 2131558657, 2131558658));
          }else {
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(tianTianFragment, "主页", 2131558655, 2131558656));
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(wordsFragment, "成语", 2131558653, 2131558654));
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(new WheelSurfFragment(), "大转盘", 2131558670, 2131558673));
              tabItems.add(new com.cytalin.step.wxapi.WXEntryActivity.TabItem(meFragment, "我的", 2131558657, 2131558658));
          }

    }
	
	public final void loginWithCode(String code) {
        // Handle login with retrieved code
        new StringBuilder().append("getAccessToken: ").append(code);
        // On success, the returned string is stored as the advance open id, and a toast is shown
        // on the UI thread. The wallet screen opens only when the ad flag is false. On failure,
        // only a toast is shown.
        new CoinApiClient().wxLogin(code, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                DeviceSettings.setAdvanceOpenId(data);
                runOnUiThread(() ->{
                    ToastUtil.showLongToast(WXEntryActivity.this,"登陆成功");
                    if (!AppConfigHolder.getInstance().getBoolean("ad",false)) {
                        IntentLauncher.openWallet(WXEntryActivity.this);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(() -> {
                    ToastUtil.showLongToast(WXEntryActivity.this,"登陆失败");
                });
            }
        });
    }


	public void addSteps(int steps) {
	    ApiRequests apiRequests = new ApiRequests();
		// The local count is raised before the request is sent and is not rolled back if the
		// request fails. So with a stored 800 and steps 400, the local value becomes 1200 even on
		// error.
		int stepNum = DeviceSettings.getStepNum();
	    DeviceSettings.setStepNum(stepNum + steps);
	    apiRequests.addTodaySteps(steps, new ResponseCallback() {
	        @Override
	        public void onSuccess(Object data) {
		        // The callback can arrive after the screen has closed, so the fragment refresh is
		        // skipped once the activity is finishing or destroyed.
		        if (isDestroyed() || isFinishing()) return;
		        runOnUiThread(() -> getTianTianFragment(com.cytalin.step.wxapi.WXEntryActivity.this).updateStepView());
	        }
	        
	        @Override
	        public void onError(int code, String message) {
	
	        }
	    });
	}

	public final void exitApp() {
		// The flag is set before the activity stack is cleared, then the process is ended with
		// System.exit(0).
		MyApplication.isExiting = true;
        ActivityStack.finishAll();
        finish();
        finish();
        System.exit(0);
	}
	
	@Override
   public void onResume() {
       super.onResume();
       DeviceSettings.getStepNum();
 	   if (startupHelper != null) {
 	   		this.runOnUiThread(() ->{
 	   		});
 	   }
   }
	
    /**
     * Handle new intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent. handleIntent then hands it to the
        // WeChat API, which calls onReq or onResp on this activity.
        setIntent(intent);
         PrivacyManager.getInstance().getWxApi(this).handleIntent(intent,this);
    }
    
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            // A null extMsg becomes an empty string. If either end is a quote, every quote is
            // removed, so "\"1200\"" becomes "1200".
            String extraData =launchMiniProResp.extMsg == null ? "" : launchMiniProResp.extMsg;
            if(extraData.endsWith("\"")||extraData.startsWith("\"")){
                extraData = extraData.replace("\"", "");
            }
            // The app's own launch intent is started before the parse, so it is started even when
            // extMsg is not a number.
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            new StringBuilder().append("onResp: extra").append(extraData);
            int stepNum = DeviceSettings.getStepNum();
            int steps;
            // Text that is not an integer, including the empty string, makes the method return
            // without changing the step count.
            try {
                steps = Integer.valueOf(extraData);
            } catch (NumberFormatException e) {
                return;
            }
            // Only an increase is credited, and only by the difference. For example, a stored 800
            // with extMsg 1200 calls addSteps(400), while 600 does nothing.
            if(steps>stepNum){
                addSteps(steps - stepNum);
            }
        } else if(resp.getType()==ConstantsAPI.COMMAND_SENDAUTH && resp.errCode==0){
            loginWithCode(((SendAuth.Resp)resp).code);
        } else if (resp.getType()==ConstantsAPI.COMMAND_SENDAUTH && resp.errCode==-4){
            ToastUtil.showLongToast(this,"用户拒绝授权");
        } else if (resp.getType()==ConstantsAPI.COMMAND_SENDAUTH && resp.errCode==-2){
            ToastUtil.showLongToast(this,"用户取消");
        }
    }
	
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) 
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 11 is handled. The first result that is not 0 (granted) sends event
		// code 4 once and stops the loop.
		if (requestCode == 11) {
		    for (int index = 0; index < permissions.length; index++) {
		        // 权限被拒绝的处理
		        if (grantResults[index] != 0) {
		            new EventReporter().setCode(4).send();
		            return;
		        }
		    }
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}





    @Override
    public void onDestroy() {
        super.onDestroy();
    }
	
	
	
	public void selectFirstTab() {
		// The guard makes these calls do nothing before onCreate has found the views. Each call
		// moves both TabMenu and ViewPager, then logs type 2 with the tab index.
		if (tabMenu != null && viewPager != null) {
			tabMenu.selectTab(0);
			viewPager.setCurrentItem(0);
			TabTracker.log(2, 0);
		}
	}
	
	public void selectSecondTab() {
		if (tabMenu != null && viewPager != null) {
			tabMenu.selectTab(1);
			viewPager.setCurrentItem(1);
			TabTracker.log(2, 1);
		}
	}
	
	public void selectThirdTab() {
		if (tabMenu != null && viewPager != null) {
			tabMenu.selectTab(2);
			viewPager.setCurrentItem(2);
			TabTracker.log(2, 2);
		}
	}
	
	public void selectFourthTab() {
		if (tabMenu != null && viewPager != null) {
			tabMenu.selectTab(3);
			viewPager.setCurrentItem(3);
			TabTracker.log(2, 3);
		}
	}

	
	
	@Override
	public void onBackPressed() {
	
	    // The exit dialog is used only when the ad flag is set and DeviceSettings.isCanVideoBack()
	    // is true. Otherwise the double-press rule below applies.
	    if(AppConfigHolder.getInstance().getBoolean("ad",false)&& DeviceSettings.isCanVideoBack()) {
			ExitDialog dialog = new ExitDialog(this);
            dialog.setClickCancel(v -> dialog.dismiss());
            dialog.setClickOpen(v -> {
                dialog.dismiss();
	
	            // Ad slot 1 is shown first. Only if it reports a result of true is AdShower shown
	            // with 601, and then DeviceSettings.clearCanVideoBack() is called.
	            AdLoader.getInstance().showAd(this, 1, new ResultListener() {
		            @Override
		            public void onResult(boolean result, boolean isError) {
		                if(result){
                            AdShower.showAd(WXEntryActivity.this, 601);

                            DeviceSettings.clearCanVideoBack();
 
                        }
		            }
	            });

            });
            dialog.setClickExit(v -> {
                quitApp(this);
            });
            dialog.show();
        } else {
			long now = System.currentTimeMillis();
			// Presses more than 2000 ms apart only show a toast and reset the timestamp. For
			// example, a press at 10000 shows the toast, and a press at 11500 (a 1500 ms gap)
			// exits.
			if (now - lastBackPressedMillis > 2000) {
				ToastUtil.showShortToast(this, "再按一次退出程序");
				lastBackPressedMillis = now;
			} else {
				exitApp();
			}
		}
	}

    /**
     * Starting at 0 means the first press always shows the toast, because the current time is far
     * more than 2000 past it.
     */
    public long lastBackPressedMillis = 0;


    public static void launchUpdateDialog(WXEntryActivity activity, UpdateInfo info) {
        activity.showUpdateDialog(info);
    }

    /**
     * This static accessor is used from the addSteps callback to reach the fragment field of the
     * given activity.
     */
    public static TianTianFragment getTianTianFragment(WXEntryActivity activity) {
        return activity.tianTianFragment;
    }

    /**
     * This static helper is used by the exit dialog's listener and forwards to exitApp on the
     * given activity.
     */
    public static void quitApp(WXEntryActivity activity) {
        activity.exitApp();
    }


    /**
     * TabItem class implementation
     */
    public class TabItem {
        /**
         * TabItem is an inner, non-static class, so every instance also keeps a reference to the
         * activity that created it in buildTabs.
         */
        public Fragment fragment;
        public String title;
        public int iconRes;
        public int selectedIconRes;
        
        /**
         * The icon values are stored unchanged and later copied into tabIcons and tabSelectedIcons
         * by onCreate.
         */
        public TabItem(Fragment fragment, String title, int iconRes, int selectedIconRes) {
            this.fragment = fragment;
            this.title = title;
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
        }
    }

	
}
