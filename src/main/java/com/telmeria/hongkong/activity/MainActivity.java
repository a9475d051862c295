/*
 * Hosts the main tab bar and switches between a home fragment for tab 0 and one shared web-page
 * fragment for every other tab; the shared fragment's URL is picked from tenantId and the tab
 * index. initViews reads the session, refreshes a stored token, checks Play for an update, asks
 * for permissions and starts location tracking, which uploads each fix. setupTabs reads the
 * tabNames and tabIcons that initViews loads, so initViews has to run before initAfterLayout.
 * updateLanguageAndTenant swaps the names and icons and rebuilds the tabs, and a "toAppIndex"
 * broadcast jumps back to a starting tab.
 */
package com.telmeria.hongkong.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.f.OnSuccessListener;
import com.google.android.play.core.f.Task;
import com.network.http.client.HttpClient;
import com.network.http.client.callback.HttpCallback;
import com.telmeria.hongkong.R;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.bean.TokenBean;
import com.telmeria.hongkong.bean.UpdateLocationBean;
import com.telmeria.hongkong.fragment.BaseFragment;
import com.telmeria.hongkong.fragment.HomeFragment;
import com.telmeria.hongkong.fragment.TabCommonFragment;
import com.telmeria.hongkong.session.AuthPreferences;
import com.telmeria.hongkong.util.DensityUtil;
import com.telmeria.hongkong.util.LocationHelper;
import com.telmeria.hongkong.util.ToastUtil;
import com.telmeria.hongkong.util.MessageToast;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**首页*/
public class MainActivity extends BaseActivity implements View.OnClickListener {
	public final String TAG = getClass().getSimpleName();

	@BindView(R.id.tab_layout)LinearLayout tabLayout;

	/**
	 * Tab icon drawables, indexed in step with tabNames; updateLanguageAndTenant recycles this
	 * array and opens a new one for the chosen tenant.
	 */
	private TypedArray tabIcons;

	AppUpdateManager appUpdateManager;
	private LayoutInflater layoutInflater;
	private View tabItemView;
	private TextView tabTextView;
	private String[] tabNames;
	private List<TextView> tabViews = new ArrayList<>();
	/**
	 * Starts as a blank placeholder so switchFragment's identity check differs on its first call;
	 * afterwards it holds the fragment last shown.
	 */
	private Fragment currentFragment = new Fragment();
	private HomeFragment homeFragment;
	private TabCommonFragment tabCommonFragment;
	/**
	 * Tenant and language codes that drive tab URLs and toast wording; they start at "2" and "1"
	 * and change only through updateLanguageAndTenant. Tenants "2", "10" and "11" line up with the
	 * regions global, us and uk in uploadLocation.
	 */
	private String tenantId="2";
	private String langId="1";
	private AuthPreferences userSession;


	/**
	 * Set by the first back press and cleared 2000 ms later; a second press inside that window
	 * exits.
	 */
	private boolean backPressedOnce;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initAfterLayout() {
		// Both fragments are built once and reused, and every tab other than 0 shares
		// tabCommonFragment.
		homeFragment = new HomeFragment();
		tabCommonFragment = new TabCommonFragment();
		setupTabs();
		setSelector(0);
		// The receiver stays registered for the life of the activity and is unregistered in
		// onDestroy, keeping the pair balanced for each instance.
		IntentFilter intentFilter=new IntentFilter("toAppIndex");
		registerReceiver(toAppIndexReceiver,intentFilter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(toAppIndexReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume(){
		super.onResume();
	}

	@Override
	protected void initViews() {
		userSession = AuthPreferences.getInstance(mContext);
		tabNames = getResources().getStringArray(R.array.global_tab_name_traditional);
		tabIcons = getResources().obtainTypedArray(R.array.global_drawable);

		AuthPreferences.getInstance(mContext).setFirst(false);
		// A token is refreshed only when one is stored; with none the session is left as is and
		// tab 0 stays shown.
		if (!TextUtils.isEmpty(userSession.getToken())) {
			refreshToken();
		}
		checkAppUpdate();
		requestPermissions();
		requestLocation();
	}

	/** 刷新token */
	private void refreshToken() {
		// Sends the stored user name and token; a failure is ignored and the stored values stay
		// unchanged.
		Map<String, Object> params = new HashMap<>();
		params.put("userName", userSession.getName());
		params.put("token", userSession.getToken());

		HttpClient.getInstance().requestWithBody(this, ApiUrls.loginByTokenUrl, params, new HttpCallback<TokenBean>() {
			@Override
			public void onFailure(int resultCode, String msg) {

			}

			@Override
			public void onSuccess(int resultCode, TokenBean result) {
				onTokenReceived(resultCode, result);
			}

			// Replaces the stored token and session id with the returned ones, then opens tab 4
			// instead of the home tab when the new token is non-empty and the login type is "2".
			public void onTokenReceived(int resultCode, TokenBean result) {
				userSession.setToken(result.getData().getToken());
				userSession.setSessionId(result.getMeta().getSessionId());
				if (!TextUtils.isEmpty(userSession.getToken()) && userSession.getLoginType().equals("2")) {

					setSelector(4);
				}



			}
		});
	}

	/**
	 * Rebuilds the tab row from tabNames, clearing tabViews and the layout first, so a second call
	 * after a language or tenant change replaces the tabs instead of appending. Each item gets a
	 * 25 dp square icon from tabIcons at the same index; the rebuilt tabs start unselected until
	 * setSelector runs again.
	 */
	private void setupTabs() {
		layoutInflater = LayoutInflater.from(this);
		tabViews.clear();
		tabLayout.removeAllViews();
		for (int i = 0; i < tabNames.length; i++) {
			tabItemView = layoutInflater.inflate(R.layout.item_main_tab, null);
			tabTextView = tabItemView.findViewById(R.id.main_tab_item);
			((ViewGroup) tabTextView.getParent()).removeAllViews();
			Drawable drawable = tabIcons.getDrawable(i);
			drawable.setBounds(0, 0, DensityUtil.dp2px(MainActivity.this, 25.0F), DensityUtil.dp2px(MainActivity.this, 25.0F));
			tabTextView.setCompoundDrawables(null, drawable, null, null);
			tabTextView.setText(tabNames[i]);
			tabTextView.setOnClickListener(this);
			// The tag holds the tab index that onClick casts back to int.
			tabTextView.setTag(i);
			tabLayout.addView(tabTextView);
			tabViews.add(tabTextView);
		}
	}

	@Override
	public void onClick(View v) {
		setSelector((int)v.getTag());
	}

	/**
	 * Marks only the tab at index as selected. Index 0 shows homeFragment; any other index sets
	 * the shared fragment's title from the session language, loads that tab's URL and shows it.
	 * Example: index 2 with tenant "2" loads siteUrl + "global/services-plan".
	 */
	public void setSelector(int index) {
		for (int i=0;i<tabViews.size();i++){
			if (index==i){
				tabViews.get(i).setSelected(true);
			}else {
				tabViews.get(i).setSelected(false);
			}
		}
		if(index==0){
			switchFragment(homeFragment);
		}else{
			tabCommonFragment.setTitle(userSession.getLangId());
            loadTabUrl(index);
			switchFragment(tabCommonFragment);
		}
	}

	/**
	 * Hides the fragment now shown and shows the target, adding it to main_frameLayout on first
	 * use. When the target is already current, nothing is committed. Fragments are hidden rather
	 * than replaced, so homeFragment keeps its state across switches.
	 */
	private void switchFragment(BaseFragment targetFragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (currentFragment != targetFragment){
			transaction.hide(currentFragment);//隐藏上个Fragment
			currentFragment = targetFragment;
			//前一个fragment是否添加，fragment是否已经被add， 如果没有，先add再show，否则直接show
			if(!targetFragment.isAdded()){
				transaction.add(R.id.main_frameLayout, targetFragment).show(targetFragment).commit();
			} else {
				transaction.show(targetFragment).commit();
			}
		}
	}

    /**
     * Tenants "11" and "10" read URLs from string arrays at tabIndex - 1, so tab 1 reads element
     * 0. Tenant "2" builds URLs on siteUrl, and any index other than 1, 2 or 4 falls to the
     * data-card page. An unknown tenant loads nothing, so the fragment keeps its previous page.
     */
    private void loadTabUrl(int tabIndex){
		if(tenantId.equals("11")){
			String[] ukUrls = getResources().getStringArray(R.array.uk_url);
			tabCommonFragment.loadUrl(ukUrls[tabIndex - 1]); //uk
		}else if(tenantId.equals("2")){
			if(tabIndex == 4){
				tabCommonFragment.loadUrl(ApiUrls.siteUrl + "ss");  //global
			}else if (tabIndex == 1) {
				tabCommonFragment.loadUrl(ApiUrls.siteUrl + "global/shop/hotDeals");
			}else if (tabIndex == 2){
				tabCommonFragment.loadUrl(ApiUrls.siteUrl + "global/services-plan");
			}else{
				tabCommonFragment.loadUrl(ApiUrls.siteUrl + "global/data-card");
			}
		}else if(tenantId.equals("10")){
			String[] usUrls = getResources().getStringArray(R.array.us_url);
			tabCommonFragment.loadUrl(usUrls[tabIndex - 1]); //us
		}
	}

	/**
	 * The first press shows an exit hint in the current language and opens a 2000 ms window; a
	 * second press inside it finishes the activity and ends the process. A langId outside "1" to
	 * "3" shows no hint but still opens the window.
	 */
	@Override
	public void onBackPressed() {
		if (backPressedOnce) {
			finish();
			System.exit(0);
			super.onBackPressed();
		}else{
			backPressedOnce = true;
			if (langId.equals("1")) {
				ToastUtil.showToastRes(getApplicationContext(), R.string.click_exit_traditional);
			}else if (langId.equals("2")){
				ToastUtil.showToastRes(getApplicationContext(), R.string.click_exit_en);
			}else if(langId.equals("3")){
				ToastUtil.showToastRes(getApplicationContext(), R.string.click_exit);
			}

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					backPressedOnce = false;
				}
			}, 2000L);
		}
	}
	/**
	 * Stores both codes, loads the tab names for that tenant and language plus the tenant's icon
	 * array, then rebuilds the tabs. Example: ("2", "11") picks uk_english and uk_drawable. For an
	 * unknown tenant the names and icons stay as they were, but the tabs are still rebuilt.
	 */
	public void updateLanguageAndTenant(String langid,String tenantidString){
        tenantId=tenantidString;
		langId=langid;
        if(tenantidString.equals("2")){
			if (langid.equals("1")) {
				tabNames = getResources().getStringArray(R.array.global_tab_name_traditional);
			}else if (langid.equals("2")) {
				tabNames = getResources().getStringArray(R.array.global_tab_name_english);
			}else if (langid.equals("3")) {
				tabNames = getResources().getStringArray(R.array.global_tab_name_simplified);
			}
            tabIcons.recycle();
            tabIcons = getResources().obtainTypedArray(R.array.global_drawable);
        }
        else if(tenantidString.equals("11")){
			if (langid.equals("1")) {
			tabNames = getResources().getStringArray(R.array.uk_traditional);
			}else if (langid.equals("2")) {
				tabNames = getResources().getStringArray(R.array.uk_english);
			}else if (langid.equals("3")) {
				tabNames = getResources().getStringArray(R.array.uk_simplified);
			}
            tabIcons.recycle();
            tabIcons = getResources().obtainTypedArray(R.array.uk_drawable);
        }else if(tenantidString.equals("10")){
			if (langid.equals("1")) {
				tabNames = getResources().getStringArray(R.array.us_tab_name_traditional);
			}else if (langid.equals("2")) {
				tabNames = getResources().getStringArray(R.array.us_tab_name_english);
			} else if (langid.equals("3")) {
				tabNames = getResources().getStringArray(R.array.us_tab_name_simplified);
			}
            tabIcons.recycle();
            tabIcons = getResources().obtainTypedArray(R.array.us_drawable);
        }
		setupTabs();
	}
	/**
	 * Returns to a starting tab when the "toAppIndex" broadcast arrives: tab 4 for login type "2",
	 * otherwise home tab 0.
	 */
	BroadcastReceiver toAppIndexReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(userSession.getLoginType().equals("2")){
				setSelector(4);
			}else {
				setSelector(0);
			}
		}
	};
	/**
	 * Asks Play for update info asynchronously; when the listener finds an update it may start
	 * immediately, it launches the flow with request code 1000, and the outcome arrives in
	 * onActivityResult.
	 */
	private void checkAppUpdate(){
		// Creates instance of the manager.
		appUpdateManager = AppUpdateManagerFactory.create(this);
		Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

		appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener() {
			@Override
			public void onSuccess(Object o) {
				// The listener is untyped, so its result is cast to AppUpdateInfo here.
				onUpdateInfoReceived((AppUpdateInfo)o);
			}

			public void onUpdateInfoReceived(AppUpdateInfo appUpdateInfo) {
				// An update is available and an immediate update is allowed
                if ( appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1))
				{
					try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo,1,MainActivity.this,1000);
					} catch (IntentSender.SendIntentException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * Reacts only to request code 1000 from the update flow; result code 1 shows an upgrade-failed
	 * toast in the current language, and other codes besides cancel are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 1000) {
			if (resultCode == 1) {
				if (langId.equals("1")) {
					ToastUtil.showToastRes(getApplicationContext(), R.string.upgrade_fail_traditional);
				}else if (langId.equals("2")){
					ToastUtil.showToastRes(getApplicationContext(), R.string.upgrade_fail_en);
				}else if(langId.equals("3")){
					ToastUtil.showToastRes(getApplicationContext(), R.string.upgrade_fail);
				}
			}
			// A declined update is checked for and offered again.
			if (resultCode == RESULT_CANCELED) {
				checkAppUpdate();
			}
		}
	}

	/**
	 * The check covers coarse location and storage, while the request, made with request code 1,
	 * also lists fine location; EasyPermissions shows the rationale string when it explains the
	 * request.
	 */
	private void requestPermissions() {
		if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			EasyPermissions.requestPermissions(this, "获取定位权限", 1, Manifest.permission.ACCESS_COARSE_LOCATION
			, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		}
	}
	/**
	 * The Handler is created on the calling thread, so location messages are handled there and
	 * each fix leads to an upload.
	 */
	private void requestLocation(){
		// Only MSG_LOCATION, carrying {latitude, longitude}, is used. Returning false lets the
		// Handler run its own handleMessage as well.
		LocationHelper.getInstance(mContext, new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				if (message.what == LocationHelper.MSG_LOCATION){
					String[] locationarray = (String[]) message.obj;
					String latitude = locationarray[0];
					String longitude = locationarray[1];

					uploadLocation(latitude, longitude);
				}
				return false;
			}
		})).start();
	}

	/**
	 * Posts a location fix keyed by the push registration id. When a session id is stored and the
	 * login type is "2", it also sends the phone and stored region. Otherwise the region comes
	 * from the session tenant, and a tenant other than "2", "10" or "11" sends no region.
	 */
	private void uploadLocation(String lat, String lng){
		Map<String, Object> params = new HashMap<>();
		params.put("token", JPushInterface.getRegistrationID(MainActivity.this));
		params.put("latitude", lat);
		params.put("longitude", lng);
		params.put("appType", "android");

		if (!TextUtils.isEmpty(userSession.getSessionId()) && userSession.getLoginType().equals("2")) {
			params.put("phone", userSession.getName());
			params.put("region",userSession.getRegions());
		}else{
			switch (userSession.getTenantId()) {
				case "2":
					params.put("region","global");
					break;
				case "10":
					params.put("region","us");
					break;
				case "11":
					params.put("region","uk");
					break;
			}
		}

		// A failure shows a toast with its code and message; a success does nothing further.
		HttpClient.getInstance().requestWithParams(mContext, ApiUrls.recordLocationUrl, params, new HttpCallback<UpdateLocationBean>() {
			@Override
			public void onFailure(int resultCode, String msg) {
				MessageToast.show(mContext, resultCode, msg);
			}

			@Override
			public void onSuccess(int resultCode, UpdateLocationBean result) {
				onLocationUploaded(resultCode, result);
			}

			public void onLocationUploaded(int resultCode, UpdateLocationBean result) {

			}
		});
	}
}
