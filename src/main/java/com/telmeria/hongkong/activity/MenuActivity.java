/*
 * Drives a side menu screen that, once laid out, requests account menu entries, the region list,
 * the language list, a multi-level category list and, when a session id is stored, the user's
 * avatar. Each response fills a shared list backing a region grid, an account grid, a tree-style
 * ListView or a set of inflated language rows. Region and language choices are saved to
 * AuthPreferences, then returned to the caller as langId and tenantId extras before the screen
 * finishes. Login, logout and search taps open WebViewActivity, while refreshTexts and
 * refreshAccountVisibility re-derive labels and visibility from langId, tenantId and the two login
 * flags. A picked gallery image is compressed, cached as a JPEG, uploaded, and its returned URL is
 * saved as the head image.
 */
package com.telmeria.hongkong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telmeria.hongkong.R;
import com.telmeria.hongkong.adapter.BaseViewHolder;
import com.telmeria.hongkong.adapter.QuickMenuAdapter;
import com.telmeria.hongkong.adapter.RegionAdapter;
import com.telmeria.hongkong.adapter.TreeMenuAdapter;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.bean.AvatarBean;
import com.telmeria.hongkong.bean.LanguageBean;
import com.telmeria.hongkong.bean.MultilevelListBean;
import com.telmeria.hongkong.bean.QuickMenuBean;
import com.telmeria.hongkong.bean.RegionBean;
import com.telmeria.hongkong.bean.TreePoint;
import com.telmeria.hongkong.bean.UploadAvatarBean;
import com.telmeria.hongkong.bean.UploadImgBean;
import com.telmeria.hongkong.fragment.HomeFragment;
import com.telmeria.hongkong.session.AuthPreferences;
import com.telmeria.hongkong.util.DensityUtil;
import com.telmeria.hongkong.util.DrawableUtil;
import com.telmeria.hongkong.util.FileUtil;
import com.telmeria.hongkong.util.ToastUtil;
import com.telmeria.hongkong.util.TreeUtil;
import com.telmeria.hongkong.util.MessageToast;
import com.network.http.client.HttpClient;
import com.network.http.client.callback.HttpCallback;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the click listener for the region grid (onItemClick) and the editor
 * listener for the search box; the account grid uses the separate accountClickListener field
 * instead.
 */
public class MenuActivity extends BaseActivity implements TextView.OnEditorActionListener, BaseViewHolder.OnItemClickListener {

	/**
	 * Search box; its keyboard search action and Enter key are handled in onEditorAction.
	 */
	@BindView(R.id.menu_search)
	EditText menuEdit;
	@BindView(R.id.scroll_view)
	ScrollView scrollView;
	@BindView(R.id.language_layout)
	RelativeLayout languageLayout;
	@BindView(R.id.language_choice_layout)
	LinearLayout languageChoiceLayout;
	@BindView(R.id.region_layout)
	RelativeLayout regionLayout;
	@BindView(R.id.region_recycler)
	RecyclerView regionRecyclerView;
	@BindView(R.id.user_name)
	TextView nameView;
	@BindView(R.id.language)
	TextView languageText;
	@BindView(R.id.region)
	TextView regionText;
	@BindView(R.id.user_icon)
	ImageView userImage;
	@BindView(R.id.business_icon)
	ImageView imageBusiness;
	@BindView(R.id.tv_left_menu_loginorregister)
	TextView leftMenuLoginOrRegister;
	@BindView(R.id.tv_left_menu_region)
	TextView leftMenuRegionTextView;
	@BindView(R.id.tv_left_menu_language)
	TextView leftMenuLanguageTextView;
	/**
	 * Category tree list; its rows are the sorted treePoints, and a row tap toggles that node
	 * through TreeMenuAdapter.
	 */
	@BindView(R.id.left_menu_list)
	ListView menuList;
	@BindView(R.id.my_account_layout)
	RelativeLayout accountLayout;
	@BindView(R.id.account_recycler)
	RecyclerView accountRecyclerView;
	@BindView(R.id.business_account_layout)
	LinearLayout layoutBusinessAccount;
	/**
	 * Avatar row that is toggled together with the account grid, but only when tenantId is "2".
	 */
	@BindView(R.id.hk_avatar_layout)
	LinearLayout layoutHKAvatar;
	@BindView(R.id.text_account)
	TextView textAccount;
	@BindView(R.id.text_user_account)
	TextView textUserAccount;
	@BindView(R.id.text_business)
	TextView textBusiness;
	@BindView(R.id.text_business_login)
	TextView textBusinessLogin;
	/**
	 * Tapping this view opens the gallery picker; it shows both the avatar loaded from the server
	 * and a freshly picked image.
	 */
	@BindView(R.id.iv_avatar)
	ImageView imageAvatar;


	/**
	 * Session store that supplies session id, name, login type, tenant and language, and is
	 * written on region or language change and on logout. It is assigned in initViews, so no code
	 * may read it before initViews has run.
	 */
	private AuthPreferences userSession;
	/**
	 * Backs regionAdapter; loadRegions refills it in place with only the tenants "2", "10" and
	 * "11", so the adapter keeps pointing at the same list.
	 */
	private List<RegionBean.DataBean.TenantListBean> tenantList = new ArrayList<RegionBean.DataBean.TenantListBean>();
	/**
	 * Languages of the current tenant, index-aligned with languageIcons; setSelector reads it by
	 * row position, so both lists are rebuilt together in setupLanguages.
	 */
	private List<LanguageBean.DataBean.LangListBean> langList = new ArrayList<LanguageBean.DataBean.LangListBean>();
	private MultilevelListBean multilevelList = new MultilevelListBean();
	/**
	 * Backs accountAdapter and is refilled in place by loadQuickMenu; accountClickListener reads
	 * entries from it by grid position.
	 */
	private List<QuickMenuBean.DataBean> accountMenuList = new ArrayList<QuickMenuBean.DataBean>();
	private RegionAdapter regionAdapter;
	private QuickMenuAdapter accountAdapter;
	private TreeMenuAdapter menuAdapter;
	/**
	 * Holds the most recently created grid manager. The region grid receives the 2-column one
	 * created in initViews, and setupAccountRecycler replaces the field for the account grid
	 * without affecting the region grid.
	 */
	private RecyclerView.LayoutManager layoutManager;

	/**
	 * These defaults apply only until initViews copies the stored ids from userSession; both
	 * values are sent with requests and returned in every result intent.
	 */
	private String langId = "1"; //语言id,用于请求
	private String tenantId = "2"; //地区id,用于请求
	private final String TAG = this.getClass().getSimpleName();
	private int selectedRegion = 10000; //当前选择的地区
	/**
	 * Reused both for the result intent handed back on finish and for WebViewActivity launches.
	 */
	private Intent intent;
	private LayoutInflater inflater;
	/**
	 * Both flags are recomputed in onStart from whether the session id and the business cookie are
	 * non-empty; the logout taps clear them directly.
	 */
	private boolean loggedIn;
	private boolean businessLoggedIn;
	/**
	 * Radio icons of the inflated language rows in list order, index-aligned with langList.
	 */
	private List<ImageView> languageIcons = new ArrayList<ImageView>(); //所有imageview
	/**
	 * searchText keeps the last submitted query, and openWebPage attaches it as the goodsName
	 * extra to every later launch.
	 */
	private String searchText, avatarUrl;
	/**
	 * Flattened category tree shown by menuAdapter; the map indexes the same points by ID so the
	 * sort comparator and the adapter can look up parents.
	 */
	private List<TreePoint> treePoints = new ArrayList<TreePoint>();
	private HashMap<String, TreePoint> treePointMap = new HashMap<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_menu;
	}

	/**
	 * Starts five requests whose callbacks later fill the lists and notify the adapters created in
	 * initViews, so initViews must have run first. The avatar is only requested when a session id
	 * is stored.
	 */
	@Override protected void initAfterLayout() {
		loadQuickMenu();
		loadRegions();
		refreshAccountVisibility();
		loadLanguages(true);
		loadMultilevelList();
		if (!TextUtils.isEmpty(userSession.getSessionId())){
			loadAvatar();
		}
		refreshTexts();
	}

	/**
	 * Reads tenantId and langId from the session before any request is built; setupAccountRecycler
	 * must come after that read because it branches on tenantId.
	 */
	@Override protected void initViews() {
		menuEdit.setCompoundDrawables(DrawableUtil.getBoundedDrawable(this, R.drawable.search_icon, 15, 15), null, null, null);
		menuEdit.setOnEditorActionListener(this);
		userSession = AuthPreferences.getInstance(mContext);
		tenantId = userSession.getTenantId();
		langId = userSession.getLangId();
		menuAdapter = new TreeMenuAdapter(this, treePoints, treePointMap);
		menuList.setAdapter(menuAdapter);
		// A row tap asks the adapter to expand or collapse the node at that position.
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				menuAdapter.toggle(position);
			}
		});
		setupAccountRecycler();
		// Assigned after setupAccountRecycler, so the account grid keeps the manager it was given
		// and the region grid gets this 2-column one.
		layoutManager = new GridLayoutManager(this, 2);
		// Passing this makes the activity's own onItemClick handle region taps.
		regionAdapter = new RegionAdapter(this, tenantList, R.layout.item_region, this);
		regionRecyclerView.setLayoutManager(layoutManager);
		regionRecyclerView.setAdapter(regionAdapter);
	}

	/**
	 * Click handler for the account grid: an entry whose target url equals "exit" logs out locally
	 * without a request, and any other entry opens its target url in WebViewActivity.
	 */
	BaseViewHolder.OnItemClickListener accountClickListener = new BaseViewHolder.OnItemClickListener() {

		@Override public void onItemLongClick(int position) {

		}

		@Override public void onItemClick(int position) {
			if (TextUtils.equals("exit", accountMenuList.get(position).getTargeturl())) {
				loggedIn = false;
				// The name is read again after clearSession so both labels show the value of the
				// cleared session; businessLoggedIn is left as it was.
				userSession.clearSession();
				nameView.setText(userSession.getName());
				textAccount.setText(userSession.getName());
				// The toast language follows langId: "1" uses the resource named traditional, "2"
				// the English one and "3" the plain one; any other id shows no toast.
				if (langId.equals("1"))
					ToastUtil.showToastRes(getApplicationContext(), R.string.logged_out_traditional);
				else if (langId.equals("2"))
					ToastUtil.showToastRes(getApplicationContext(), R.string.logged_out_en);
				else if (langId.equals("3"))
					ToastUtil.showToastRes(getApplicationContext(), R.string.logged_out);
				refreshTexts();
			} else {
				openWebPage(accountMenuList.get(position).getTargeturl());
			}
		}
	};

	/**
	 * Rebuilds the account grid for the current tenantId. "11" gives one column with
	 * item_uk_account, "10" gives three columns with item_menu_account and dp-based padding and
	 * margins, and "2" gives two columns with item_hk_account, 35dp side padding and a white
	 * background. Each new adapter wraps the same accountMenuList, so loadQuickMenu's refresh
	 * reaches whichever adapter is current.
	 */
	private void setupAccountRecycler() {
		if (tenantId.equals("11")) {
			layoutManager = new GridLayoutManager(this, 1);
			accountAdapter = new QuickMenuAdapter(this, accountMenuList, R.layout.item_uk_account, accountClickListener);
			accountAdapter.setTenantId(tenantId);
			accountRecyclerView.setPadding(0, 0, 0, 0);
			// setViewMargins takes left, right, top, bottom, so the two 5s are the top and bottom
			// margins in raw pixels, not dp.
			setViewMargins(accountRecyclerView, 0, 0, 5, 5);
		} else if (tenantId.equals("10")) {
			layoutManager = new GridLayoutManager(this, 3);
			accountAdapter = new QuickMenuAdapter(this, accountMenuList, R.layout.item_menu_account, accountClickListener);
			accountAdapter.setTenantId(tenantId);
			accountRecyclerView.setPadding(0, DensityUtil.dp2px(mContext, 15.0F), 0, 0);
			setViewMargins(accountRecyclerView, DensityUtil.dp2px(mContext, 15.0F), DensityUtil.dp2px(mContext, 15.0F), DensityUtil.dp2px(mContext, 10.0F), DensityUtil.dp2px(mContext, 10.0F));
		} else if (tenantId.equals("2")) {
			layoutManager = new GridLayoutManager(this, 2);
			accountAdapter = new QuickMenuAdapter(this, accountMenuList, R.layout.item_hk_account, accountClickListener);
			accountAdapter.setTenantId(tenantId);
			accountRecyclerView.setPadding(DensityUtil.dp2px(mContext, 35.0F), 0, DensityUtil.dp2px(mContext, 35.0F), DensityUtil.dp2px(mContext, 10.0F));
			accountRecyclerView.setBackgroundResource(R.color.white);
			setViewMargins(accountRecyclerView, 0, 0, 0, 5);
		}
		accountRecyclerView.setLayoutManager(layoutManager);
		accountRecyclerView.setAdapter(accountAdapter);
	}

	/**
	 * Applies pixel margins and returns the params it set, or null for a null view. The view's own
	 * MarginLayoutParams are reused when present; otherwise its params are wrapped in new
	 * MarginLayoutParams, which keeps their width and height.
	 */
	public ViewGroup.LayoutParams setViewMargins(View v, int left, int right, int top, int bottom) {
		if (v == null)
			return null;
		ViewGroup.MarginLayoutParams p = null;
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp instanceof ViewGroup.MarginLayoutParams) {
			p = (ViewGroup.MarginLayoutParams) lp;
		} else {
			p = new ViewGroup.MarginLayoutParams(lp);
		}
		// The values are reordered here because setMargins expects left, top, right, bottom while
		// this method takes left, right, top, bottom.
		p.setMargins(left, top, right, bottom);
		v.setLayoutParams(p);
		return p;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both flags are recomputed from stored values every time the screen becomes visible, so
		// session changes made while another screen was in front show up on return.
		loggedIn = !TextUtils.isEmpty(userSession.getSessionId());
		businessLoggedIn = !TextUtils.isEmpty(userSession.getBusinessCookie());
		userImage.setImageResource(loggedIn ? R.drawable.login_icon : R.drawable.not_login_icon);
		imageBusiness.setBackgroundResource(businessLoggedIn ? R.mipmap.company_red : R.mipmap.company_gray);
		nameView.setText(userSession.getName());
		textAccount.setText(userSession.getName());
		// The account arrow is shown only to a logged-in user; its 40 by 20 bounds are pixels.
		if (!loggedIn) {
			textUserAccount.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable drawable_right = getResources().getDrawable(R.drawable.spread_arrow_down);
			drawable_right.setBounds(0, 0, 40, 20);
			textUserAccount.setCompoundDrawables(null, null, drawable_right, null);
		}
		refreshTexts();
		// This runs last because for tenant "2" it replaces the user icon set above with the
		// pers_orange or pers_gray image whenever either login flag is set.
		refreshAccountVisibility();
	}

	/**
	 * A single ButterKnife handler for eight views, dispatched on view id; a new view needs its id
	 * both in the annotation and in the switch.
	 */
	@OnClick({R.id.menu_close, R.id.my_account_layout, R.id.user_icon, R.id.tv_left_menu_loginorregister, R.id.iv_avatar, R.id.text_business_login, R.id.region_layout, R.id.language_layout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.my_account_layout:
			// Only a logged-in user can expand the account grid. For tenant "2" the avatar row
			// toggles with it, and the arrow points up while the row is shown and down while it is
			// hidden.
			if (loggedIn) {
				accountRecyclerView.setVisibility(accountRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				if ("2".equals(tenantId)) {
					layoutHKAvatar.setVisibility(layoutHKAvatar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
					if (layoutHKAvatar.getVisibility() == View.VISIBLE) {
						Drawable drawable_right = getResources().getDrawable(R.drawable.spread_arrow_up);
						drawable_right.setBounds(0, 0, 40, 20);
						textUserAccount.setCompoundDrawables(null, null, drawable_right, null);
					} else {
						Drawable drawable_right = getResources().getDrawable(R.drawable.spread_arrow_down);
						drawable_right.setBounds(0, 0, 40, 20);
						textUserAccount.setCompoundDrawables(null, null, drawable_right, null);
					}
				}
			}
			break;
		case R.id.menu_close:
			// Closes the menu and hands the current ids back to the caller, passing
			// HomeFragment.REQUEST_CODE as the result code.
			intent = new Intent();
			intent.putExtra("langId", langId);
			intent.putExtra("tenantId", tenantId);
			setResult(HomeFragment.REQUEST_CODE, intent);
			finish();
			break;
		case R.id.user_icon:
			// Opens the login page only when logged out; a tap while logged in does nothing.
			if (!loggedIn) {
				openWebPage(ApiUrls.loginUrl);
			}
			break;
		case R.id.iv_avatar:
			// The chosen image comes back to onActivityResult under request code 1001.
			openImagePicker();
			break;
		case R.id.tv_left_menu_loginorregister:
			// Acts as logout when logged in and as login otherwise. Logout clears the session,
			// removes the arrow and collapses the grid and avatar row, and the icon update below
			// then reads the new flag.
			if (loggedIn) {
				loggedIn = false;
				userSession.clearSession();
				nameView.setText(userSession.getName());
				textAccount.setText(userSession.getName());
				textUserAccount.setCompoundDrawables(null, null, null, null);
				if (langId.equals("1"))
					ToastUtil.showToastRes(getApplicationContext(), R.string.logged_out_traditional);
				else if (langId.equals("2"))
					ToastUtil.showToastRes(getApplicationContext(), R.string.logged_out_en);
				else if (langId.equals("3"))
					ToastUtil.showToastRes(getApplicationContext(), R.string.logged_out);
				refreshTexts();
				accountRecyclerView.setVisibility(View.GONE);
				layoutHKAvatar.setVisibility(View.GONE);
			} else {
				openWebPage(ApiUrls.loginUrl);
			}
			userImage.setImageResource(loggedIn ? R.drawable.login_icon : R.drawable.not_login_icon);
			break;
		case R.id.text_business_login:
			// An empty business cookie means not logged in, so the tap opens the login page;
			// otherwise the business account is logged out by blanking the cookie. For langId "1",
			// "2" or "3", the following refreshTexts call overwrites the label set here.
			if (TextUtils.isEmpty(userSession.getBusinessCookie())) {
				openWebPage(ApiUrls.loginUrl);
			} else {
				businessLoggedIn = false;
				userSession.setBusinessCookie("");
				if ("1".equals(langId)){
					textBusinessLogin.setText(getResources().getString(R.string.enterprise_edition));
				}else {
					textBusinessLogin.setText(getResources().getString(R.string.enterprise_edition_english));
				}
				imageBusiness.setBackgroundResource(businessLoggedIn ? R.mipmap.company_red : R.mipmap.company_gray);
				refreshTexts();
			}
			break;
		case R.id.region_layout:
			// Tapping the region header shows or hides the region grid.
			regionRecyclerView.setVisibility(regionRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.language_layout:
			// When the list becomes visible, the scroll to the bottom is posted to the view's
			// queue so it runs after the newly visible rows have been laid out.
			languageChoiceLayout.setVisibility(languageChoiceLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			if (languageChoiceLayout.getVisibility() == View.VISIBLE) {
				languageChoiceLayout.setFocusable(true);
				languageChoiceLayout.setFocusableInTouchMode(true);
				scrollView.post(new Runnable() {
					@Override public void run() {
						scrollView.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
			}
			break;
		}
	}

	/**
	 * Asks any app that handles ACTION_PICK for an image; 1001 is the request code that
	 * onActivityResult checks.
	 */
	private void openImagePicker(){
		Intent intent = new Intent(Intent.ACTION_PICK);// 激活系统图库，选择一张图片
		intent.setType("image/*");
		startActivityForResult(intent, 1001);
	}

	/**
	 * Region grid tap: stores the chosen tenant, rebuilds the account grid for it and requests
	 * that tenant's languages. Because loadLanguages gets false, its callback ends by returning
	 * both ids to the caller and finishing the screen.
	 */
	@Override public void onItemClick(int position) {
		regionRecyclerView.setVisibility(View.GONE);
		selectedRegion = position;
		regionText.setText(tenantList.get(position).getTenantName());
		this.tenantId = tenantList.get(position).getTenantId();
		// This must follow the tenantId update because it branches on tenantId.
		refreshAccountVisibility();
		//储存选择的地区
		userSession.setTenantId(tenantId);
		//加载语言列表
		loadLanguages(false);
		//加载自定义模块列表
		setupAccountRecycler();
		//刷新文字
		refreshTexts();
	}

	@Override public void onItemLongClick(int position) {

	}

	/**
	 * Fetches account menu entries for the current tenant, language and login type. On SUCCESS
	 * with non-null data the shared list is replaced in place and the current adapter is notified;
	 * null data keeps the old entries, and any other result shows the server message.
	 */
	private void loadQuickMenu() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("tenantId", tenantId);
		params.put("langId", langId);
		params.put("loginType", userSession.getLoginType());
		HttpClient.getInstance().request(this, ApiUrls.quickOperateMenuUrl, params, new HttpCallback<QuickMenuBean>() {
			@Override public void onFailure(int code, String message) {
				MessageToast.show(MenuActivity.this, code, message);
			}

			@Override public void onSuccess(int code, QuickMenuBean bean) {
				if (TextUtils.equals("SUCCESS", bean.getMeta().getResult())) {
					if (bean.getData() != null) {
						accountMenuList.clear();
						accountMenuList.addAll(bean.getData());
						accountAdapter.notifyDataSetChanged();
					}
				} else {
					MessageToast.showForType(MenuActivity.this, 0, bean.getMeta().getMessage());
				}
			}
		});
	}

	/**
	 * Loads regions in the current language and keeps only tenants "2", "10" and "11", in server
	 * order, then notifies the region grid.
	 */
	private void loadRegions() {
		Map<String, String> paras = new HashMap<String, String>();
		paras.put("langId", langId);
		HttpClient.getInstance().request(this, ApiUrls.tenantUrl, paras, new HttpCallback<RegionBean>() {
			@Override public void onFailure(int code, String message) {
				MessageToast.show(MenuActivity.this, code, message);
			}

			@Override public void onSuccess(int code, RegionBean bean) {
				if (TextUtils.equals("SUCCESS", bean.getMeta().getResult())) {
					tenantList.clear();
					for (RegionBean.DataBean.TenantListBean region : bean.getData().getTenantList()) {
						// This local shadows the tenantId field only inside the loop; findTenant
						// below receives the field again.
						String tenantId = region.getTenantId();
						if (tenantId.equals("2") || tenantId.equals("10") || tenantId.equals("11")) {
							tenantList.add(region);
						}
					}
					// The region label is set only when the stored tenantId is among the kept
					// tenants and its name is non-empty; otherwise the label keeps its current
					// text.
					if (tenantList != null && tenantList.size() != 0 && findTenant(tenantList, tenantId) != null && !TextUtils.isEmpty(findTenant(tenantList, tenantId).getTenantName())) {
						if (regionText != null) {
							regionText.setText(findTenant(tenantList, tenantId).getTenantName());
						}
					}
					regionAdapter.notifyDataSetChanged();
				} else {
					MessageToast.showForType(MenuActivity.this, 0, bean.getMeta().getMessage());
				}
			}
		});
	}

	/**
	 * Requests the languages offered for the current tenantId. setLanguage is passed through to
	 * setupLanguages, where false makes the screen return its result and finish once the rows are
	 * rebuilt.
	 */
	private void loadLanguages(final boolean setLanguage) {
		Map<String, String> paras = new HashMap<>();
		paras.put("tenantId", tenantId);
		HttpClient.getInstance().request(this, ApiUrls.langUrl, paras, new HttpCallback<LanguageBean>() {
			@Override public void onFailure(int code, String message) {
				MessageToast.show(MenuActivity.this, code, message);
			}

			@Override public void onSuccess(int code, LanguageBean bean) {
				if (TextUtils.equals("SUCCESS", bean.getMeta().getResult())) {
					langList.clear();
					langList.addAll(bean.getData().getLangList());
					setupLanguages(langList, setLanguage);
				} else {
					MessageToast.showForType(MenuActivity.this, 0, bean.getMeta().getMessage());
				}
			}
		});
	}

	/**
	 * Requests the category tree for the current tenant and language; on SUCCESS with data,
	 * buildTreePoints rebuilds, sorts and redraws the tree list.
	 */
	private void loadMultilevelList() {
		Map<String, String> paras = new HashMap<>();
		paras.put("tenantId", tenantId);
		paras.put("langId", langId);
		HttpClient.getInstance().request(this, ApiUrls.leftMenuUrl, paras, new HttpCallback<MultilevelListBean>() {
			@Override public void onFailure(int code, String message) {
				MessageToast.show(MenuActivity.this, code, message);
			}

			@Override public void onSuccess(int code, MultilevelListBean bean) {
				if (TextUtils.equals("SUCCESS", bean.getMeta().getResult())) {
					if (bean.getData() != null) {
						// 构造树点数据
						buildTreePoints(bean);
					}
				} else {
					MessageToast.showForType(MenuActivity.this, 0, bean.getMeta().getMessage());
				}
			}
		});
	}

	/**
	 * The user is identified by userId when login type is "1" and by the stored name sent as
	 * phoneNo otherwise, with the other key left empty. Failures are ignored without a message. On
	 * SUCCESS the image is loaded from siteUrl plus the returned path; for login type "2" with
	 * bind flag "0" the avatar view is hidden, but the image is still loaded into it.
	 */
	private void loadAvatar() {
		Map params = new HashMap();
		if (userSession.getLoginType().equals("1")){
			params.put("userId", userSession.getUserId());
			params.put("phoneNo", "");
		}else {
			params.put("userId", "");
			params.put("phoneNo", userSession.getName());
		}
		HttpClient.getInstance().fetch(mContext, ApiUrls.userHeadImgUrl, params, new HttpCallback<AvatarBean>() {
			@Override public void onFailure(int code, String message) {
			}

			@Override public void onSuccess(int code, AvatarBean bean) {
				if (TextUtils.equals("SUCCESS", bean.getMeta().getResult())) {
					String bindFlag = bean.getData().getPhoneBindMailFlag();
					if (userSession.getLoginType().equals("2")&&bindFlag.equals("0")){
						imageAvatar.setVisibility(View.GONE);
					}
					avatarUrl = bean.getData().getImgUrl();
					Glide.with(mContext).load(ApiUrls.siteUrl+avatarUrl).into(imageAvatar);
				}
			}
		});
	}

	/**
	 * Uploads the cached JPEG. On SUCCESS with data, the returned image URL is saved as the head
	 * image and the local file is deleted; on any other result nothing is shown and the file
	 * stays.
	 */
	private void uploadAvatar(final File avatarFile) {
		HttpClient.getInstance().upload(mContext, ApiUrls.uploadImgUrl, avatarFile, new HttpCallback<UploadImgBean>() {
			@Override public void onFailure(int code, String message) {
				MessageToast.show(MenuActivity.this, code, message);
			}

			@Override public void onSuccess(int code, UploadImgBean bean) {
				if (TextUtils.equals("SUCCESS", bean.getMeta().getResult())) {
					if (bean.getData() != null) {
						String url = bean.getData().getImgUrl();
						saveAvatarUrl(url);
						if (avatarFile.exists())
						avatarFile.delete();
					}
				}
			}
		});
	}

	/**
	 * Sends the uploaded URL using the same userId or phoneNo choice as loadAvatar; the server's
	 * result is only logged.
	 */
	private void saveAvatarUrl(String url) {
		Map params = new HashMap();
		if (userSession.getLoginType().equals("1")){
			params.put("userId", userSession.getUserId());
			params.put("phoneNo", "");
			params.put("headImgUrl", url);
		}else {
			params.put("userId", "");
			params.put("phoneNo", userSession.getName());
			params.put("headImgUrl", url);
		}
		HttpClient.getInstance().send(mContext, ApiUrls.updateUserHeadImgUrl, params, new HttpCallback<UploadAvatarBean>() {
			@Override public void onFailure(int code, String message) {
				MessageToast.show(MenuActivity.this, code, message);
			}

			@Override public void onSuccess(int code, UploadAvatarBean bean) {
				Log.e("result",bean.getMeta().getResult());
			}
		});
	}

	/**
	 * Inflates one row per language, with a tag holding the row index, and keeps languageIcons
	 * aligned with langList. The row whose id matches the stored langId is marked and adopted as
	 * langId. If no row matches, the first language is selected and saved, so the list is expected
	 * to be non-empty.
	 */
	private void setupLanguages(List<LanguageBean.DataBean.LangListBean> languages, boolean setLanguage) {
		inflater = LayoutInflater.from(this);
		languageChoiceLayout.removeAllViews();
		languageIcons.clear();
		int hasChecked = 0;
		List<ImageView> languageImgList = new ArrayList<ImageView>();
		for (int i = 0; i < languages.size(); i++) {
			View view = inflater.inflate(R.layout.include_language, null);
			TextView name = view.findViewById(R.id.language_text);
			ImageView selector = view.findViewById(R.id.language_selected);
			RelativeLayout layout = view.findViewById(R.id.include_language_layout);
			languageImgList.add(selector);
			name.setText(languages.get(i).getLangName());
			layout.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					setSelector((Integer) v.getTag());
				}
			});
			// Every row shares one listener, which reads this index back from the tapped row to
			// call setSelector.
			layout.setTag(i);
			if (TextUtils.equals(languages.get(i).getLangId(), (userSession.getLangId()))) {
				langId = languages.get(i).getLangId();
				selector.setBackgroundResource(R.mipmap.radio_selected);
				if (languages.size() == 1) {
					languageText.setText(languages.get(i).getLangName());
				}
				hasChecked = 1;
			} else {
				selector.setBackgroundResource(R.mipmap.radio_unchecked);
				languageText.setText(languages.get(i).getLangName());
			}
			languageChoiceLayout.addView(view);
			languageIcons.add(selector);
		}
		// Fallback used when the stored language is not offered by this tenant; for example, a
		// stored "3" with offered ids "1" and "2" selects and saves "1".
		if (hasChecked == 0) {
			langId = languages.get(0).getLangId();
			userSession.setLangId(langId);
			languageText.setText(languages.get(0).getLangName());
			languageImgList.get(0).setBackgroundResource(R.mipmap.radio_selected);
		}
		//更换了地区
		if (!setLanguage) {
			// This is the region-change path: the result carries the possibly replaced langId
			// together with the new tenantId, and the screen then closes.
			intent = new Intent();
			intent.putExtra("langId", langId);
			intent.putExtra("tenantId", tenantId);
			setResult(HomeFragment.REQUEST_CODE, intent);
			finish();
		}
	}

	/**
	 * 设置选择框
	 *
	 * @param pos
	 */
	private void setSelector(int pos) {
		// Marks only row pos as selected, adopts and stores its langId, then hides the list and
		// returns both ids to the caller, which finishes the screen. pos must be a valid index
		// into both langList and languageIcons.
		for (int i = 0; i < languageIcons.size(); i++) {
			if (pos == i) {
				langId = langList.get(i).getLangId();
				userSession.setLangId(langId);
				languageIcons.get(i).setBackgroundResource(R.mipmap.radio_selected);
				refreshTexts();
			} else {
				languageIcons.get(i).setBackgroundResource(R.mipmap.radio_unchecked);
				languageText.setText(langList.get(i).getLangName());
			}
		}
		languageChoiceLayout.setVisibility(View.GONE);
		intent = new Intent();
		intent.putExtra("langId", langId);
		intent.putExtra("tenantId", tenantId);
		setResult(HomeFragment.REQUEST_CODE, intent);
		finish();
	}

	/**
	 * Sets the section labels and login or logout texts from langId, tenantId and both login
	 * flags. Only langId "1", "2" and "3" have text branches, so any other id leaves the texts
	 * unchanged but still recolours them.
	 */
	public void refreshTexts() {
		if (langId.equals("1")) {
			leftMenuRegionTextView.setText(getString(R.string.traditional_region));
			leftMenuLanguageTextView.setText(getString(R.string.traditional_language));
			leftMenuLoginOrRegister.setText(loggedIn ? getString(R.string.logout_enterprise_edition) : getString(R.string.enterprise_edition));
			// For tenant "2" with a business login, a logged-out user sees a plain login word
			// instead of the enterprise edition text set above.
			if ("2".equals(tenantId)) {
				if (businessLoggedIn) {
					leftMenuLoginOrRegister.setText(loggedIn ? getString(R.string.logout_enterprise_edition) : "登入");
				}
			}
			textBusinessLogin.setText(businessLoggedIn ? getString(R.string.logout_enterprise_edition) : "登入");
			textUserAccount.setText(getString(R.string.user_account));
			textBusiness.setText(getString(R.string.business_account));
		} else if (langId.equals("2")) {
			leftMenuRegionTextView.setText(getString(R.string.english_region));
			leftMenuLanguageTextView.setText(getString(R.string.english_language));
			leftMenuLoginOrRegister.setText(loggedIn ? getString(R.string.logout_enterprise_edition_english) : getString(R.string.enterprise_edition_english));
			if ("2".equals(tenantId)) {
				if (businessLoggedIn) {
					leftMenuLoginOrRegister.setText(loggedIn ? getString(R.string.logout_enterprise_edition_english) : "Login");
				}
			}
			textBusinessLogin.setText(businessLoggedIn ? getString(R.string.logout_enterprise_edition_english) : getString(R.string.enterprise_edition_english));
			textBusiness.setText(getString(R.string.business_account_eng));
			textUserAccount.setText(getString(R.string.user_account_eng));
		} else if (langId.equals("3")) {
			leftMenuRegionTextView.setText(getString(R.string.region));
			leftMenuLanguageTextView.setText(getString(R.string.language));
			leftMenuLoginOrRegister.setText(loggedIn ? "退出" : "登录/注册");
			if ("2".equals(tenantId)) {
				if (businessLoggedIn) {
					leftMenuLoginOrRegister.setText(loggedIn ? "退出" : "登录");
				}
			}
			textBusinessLogin.setText(businessLoggedIn ? "退出" : "登录");
			textBusiness.setText("企业用户");
			textUserAccount.setText("个人账户");
		}
		// The colours apply for every langId: the primary colour marks a logged-in state and
		// text_black a logged-out one.
		leftMenuLoginOrRegister.setTextColor(!loggedIn ? getResources().getColor(R.color.text_black) : getResources().getColor(R.color.colorPrimary));
		textBusinessLogin.setTextColor(!businessLoggedIn ? getResources().getColor(R.color.text_black) : getResources().getColor(R.color.colorPrimary));
	}

	/**
	 * Linear search that returns the first entry whose tenantId equals the given one, or null for
	 * a null list or when nothing matches.
	 */
	public RegionBean.DataBean.TenantListBean findTenant(List<RegionBean.DataBean.TenantListBean> needBean, String tenantId) {
		RegionBean.DataBean.TenantListBean tenantListBean = null;
		if (needBean != null) {
			for (int i = 0; i < needBean.size(); i++) {
				if (needBean.get(i).getTenantId().equals(tenantId)) {
					tenantListBean = needBean.get(i);
					return tenantListBean;
				}
			}
		} else
			return null;
		return tenantListBean;
	}

	@Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean isEnter = false;
		// Handles both the keyboard search action and a hardware Enter key (on its key down only).
		// It returns true and consumes the event even when only the empty-input notice is shown.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
				return true;
			}
			// Empty input only shows a snackbar. Non-empty input is stored in searchText so
			// openWebPage can send it as goodsName.
			if (TextUtils.isEmpty(v.getText().toString())) {
				Snackbar.make(findViewById(R.id.scroll_view), "请输入搜索内容", Snackbar.LENGTH_SHORT).show();
			} else {
				searchText = v.getText().toString();
				// The last character of siteUrl is dropped before the stored region and
				// goodsQueryPath are appended, so siteUrl must be non-empty.
				openWebPage((ApiUrls.siteUrl.substring(0, ApiUrls.siteUrl.length() - 1)) + userSession.getRegion() + ApiUrls.goodsQueryPath);
			}
			isEnter = true;
		}
		return isEnter;
	}

	/**
	 * Starts WebViewActivity with the url extra and the latest searchText as goodsName, which
	 * stays null until a search has been submitted.
	 */
	private void openWebPage(String url) {
		intent = new Intent(MenuActivity.this, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("goodsName", searchText);
		startActivity(intent);
	}


	/**
	 * 构造树节点数据
	 */
	private void buildTreePoints(MultilevelListBean bean) {
		// Flattens up to four category levels into TreePoints whose IDs count upward in visit
		// order. Top-level entries whose code contains "index", and entries of catType "3" or "5"
		// at any level, are skipped together with all their children. Each node's payload is the
		// first non-empty value among catCode, catUrl and goodsUrl, or empty if all three are
		// empty.
		treePoints.clear();
		int pid1 = 0;
		int pid2 = 0;
		int pid3 = 0;
		// point is incremented before each use, so the first node gets id "1001"; root nodes get
		// parent id "0".
		int point = 1000;
		for (int i = 0; i < bean.getData().getList().size(); i++) {
			if (bean.getData().getList().get(i).getCatCode().contains("index") || "3".equals(bean.getData().getList().get(i).getCatType()) || "5".equals(bean.getData().getList().get(i).getCatType())) {
			} else {
				point++;
				TreePoint treePoint;
				if (!"".equals(bean.getData().getList().get(i).getCatCode())) {
					treePoint = new TreePoint("" + point, "分类" + i, "" + 0, "1", i, bean.getData().getList().get(i).getCatName(), bean.getData().getList().get(i).getCatCode());
				} else if (!"".equals(bean.getData().getList().get(i).getCatUrl())) {
					treePoint = new TreePoint("" + point, "分类" + i, "" + 0, "1", i, bean.getData().getList().get(i).getCatName(), bean.getData().getList().get(i).getCatUrl());
				} else if (!"".equals(bean.getData().getList().get(i).getGoodsUrl())) {
					treePoint = new TreePoint("" + point, "分类" + i, "" + 0, "1", i, bean.getData().getList().get(i).getCatName(), bean.getData().getList().get(i).getGoodsUrl());
				} else {
					treePoint = new TreePoint("" + point, "分类" + i, "" + 0, "1", i, bean.getData().getList().get(i).getCatName(), "");
				}
				// Every node starts with the leaf flag "1"; a parent's flag becomes "0" only once
				// one of its children is actually added.
				treePoints.add(treePoint);
				for (int k = 0; k < bean.getData().getList().get(i).getChildCatData().size(); k++) {
					// pid1 is captured at k == 0, before any child increments point, so it equals
					// the root's id. For example, root 1001 with child 1002, grandchild 1003 and a
					// second child 1004 gives both children the parent 1001, because the deeper
					// loops change only pid2 and pid3.
					if (k == 0) {
						pid1 = point;
					}
					if ("3".equals(bean.getData().getList().get(i).getChildCatData().get(k).getCatType()) || "5".equals(bean.getData().getList().get(i).getChildCatData().get(k).getCatType())) {
					} else {
						point++;
						treePoint.setISLEAF("0");
						TreePoint treePoint1;
						if (!"".equals(bean.getData().getList().get(i).getChildCatData().get(k).getCatCode())) {
							treePoint1 = new TreePoint("" + point, "分类" + k, "" + pid1, "1", k, bean.getData().getList().get(i).getChildCatData().get(k).getCatName(), bean.getData().getList().get(i).getChildCatData().get(k).getCatCode());
						} else if (!"".equals(bean.getData().getList().get(i).getChildCatData().get(k).getCatUrl())) {
							treePoint1 = new TreePoint("" + point, "分类" + k, "" + pid1, "1", k, bean.getData().getList().get(i).getChildCatData().get(k).getCatName(), bean.getData().getList().get(i).getChildCatData().get(k).getCatUrl());
						} else if (!"".equals(bean.getData().getList().get(i).getChildCatData().get(k).getGoodsUrl())) {
							treePoint1 = new TreePoint("" + point, "分类" + k, "" + pid1, "1", k, bean.getData().getList().get(i).getChildCatData().get(k).getCatName(), bean.getData().getList().get(i).getChildCatData().get(k).getGoodsUrl());
						} else {
							treePoint1 = new TreePoint("" + point, "分类" + k, "" + pid1, "1", k, bean.getData().getList().get(i).getChildCatData().get(k).getCatName(), "");
						}
						treePoints.add(treePoint1);
						for (int m = 0; m < bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().size(); m++) {
							if (m == 0) {
								// Captured before any grandchild increments point, so pid2 is the
								// id of treePoint1, which was created just above.
								pid2 = point;
							}
							if ("3".equals(bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getCatType()) || "5".equals(bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getCatType())) {
							} else {
								point++;
								treePoint1.setISLEAF("0");
								TreePoint treePoint2;
								if (!"".equals(bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getCatCode())) {
									treePoint2 = new TreePoint("" + point, "分类" + m, "" + pid2, "1", m, bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getCatName(), bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getCatCode());
								} else if (!"".equals(bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getCatUrl())) {
									treePoint2 = new TreePoint("" + point, "分类" + m, "" + pid2, "1", m, bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getCatName(), bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getCatUrl());
								} else if (!"".equals(bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getGoodsUrl())) {
									treePoint2 = new TreePoint("" + point, "分类" + m, "" + pid2, "1", m, bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getCatName(), bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getGoodsUrl());
								} else {
									treePoint2 = new TreePoint("" + point, "分类" + m, "" + pid2, "1", m, bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getCatName(), "");
								}
								treePoints.add(treePoint2);
								for (int n = 0; n < bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().size(); n++) {
									if (n == 0) {
										// pid3 is captured the same way and equals the id of
										// treePoint2.
										pid3 = point;
									}
									if ("3".equals(bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getCatType()) || "5".equals(bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getCatType())) {
									} else {
										point++;
										treePoint2.setISLEAF("0");
										TreePoint treePoint3;
										if (!"".equals(bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getCatCode())) {
											treePoint3 = new TreePoint("" + point, "分类" + m, "" + pid3, "1", n, bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getCatName(), bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getCatCode());
										} else if (!"".equals(bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getCatUrl())) {
											treePoint3 = new TreePoint("" + point, "分类" + m, "" + pid3, "1", n, bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getCatName(), bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getCatUrl());
										} else if (!"".equals(bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getGoodsUrl())) {
											treePoint3 = new TreePoint("" + point, "分类" + m, "" + pid3, "1", n, bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getCatName(), bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getGoodsUrl());
										} else {
											treePoint3 = new TreePoint("" + point, "分类" + m, "" + pid3, "1", n, bean.getData().getList().get(i).getChildCatData().get(k).getChildCatData().get(m).getChildCatData().get(n).getCatName(), "");
										}
										treePoints.add(treePoint3);
									}
								}
							}
						}
					}
				}
			}
		}
		// Sorting needs the complete list, so it runs once after every level has been added.
		sortTreePoints();
	}

	/**
	 * 对树点进行排序
	 */
	private void sortTreePoints() {
		// Indexes every point by ID first, because the comparator finds depths and parents through
		// treePointMap; entries from an earlier build are overwritten by ID but not removed.
		for (TreePoint treePoint : treePoints) {
			treePointMap.put(treePoint.getID(), treePoint);
		}

		// Orders the list depth-first, placing each parent before its descendants and siblings by
		// DISPLAY_ORDER, so the list adapter receives the tree in display order.
		Collections.sort(treePoints, new Comparator<TreePoint>() {
			@Override
			public int compare(TreePoint treePoint, TreePoint treePoint2) {
				return compareTreePoints(treePoint, treePoint2);
			}

			// The deeper point climbs its parents until both points are at the same depth, then
			// both climb until they share a parent, where DISPLAY_ORDER decides; a direct parent
			// sorts before its child. For example, child 1004 of root 1001 (order 0) against root
			// 1005 (order 2): 1004 climbs to 1001, both roots have parent "0", and 0 < 2 gives -1,
			// so 1004 comes first.
			private int compareTreePoints(TreePoint treePoint, TreePoint treePoint2) {
				int result;
				int depth1 = TreeUtil.getDepth(treePoint, treePointMap);
				int depth2 = TreeUtil.getDepth(treePoint2, treePointMap);
				if (depth1 == depth2) {
					if (treePoint.getPARENTID().equals(treePoint2.getPARENTID())) {
						// This never yields 0; siblings get distinct orders because their
						// DISPLAY_ORDER comes from loop indices.
						result = treePoint.getDISPLAY_ORDER() > treePoint2.getDISPLAY_ORDER() ? 1 : -1;
					} else {
						result = compareTreePoints(TreeUtil.findPoint(treePoint.getPARENTID(), treePointMap),
								TreeUtil.findPoint(treePoint2.getPARENTID(), treePointMap));
					}
				} else if (depth1 > depth2) {
					if (treePoint.getPARENTID().equals(treePoint2.getID()))
						result = 1;
					else
						result = compareTreePoints(TreeUtil.findPoint(treePoint.getPARENTID(), treePointMap), treePoint2);
				} else {
					if (treePoint2.getPARENTID().equals(treePoint.getID()))
						result = -1;
					else
						result = compareTreePoints(treePoint, TreeUtil.findPoint(treePoint2.getPARENTID(), treePointMap));
				}
				return result;
			}
		});
		// The adapter is notified only after sorting, so it redraws the rebuilt and ordered list.
		menuAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * For tenant "2", the business section and the user account label appear only when either
	 * login flag is set, and the name label is hidden; the user icon changes only while some login
	 * exists. Other tenants hide those views, show the name and use login_icon or not_login_icon.
	 */
	private void refreshAccountVisibility() {
		if ("2".equals(tenantId)) {
			layoutBusinessAccount.setVisibility((loggedIn || businessLoggedIn) ? View.VISIBLE : View.GONE);
			textUserAccount.setVisibility((loggedIn || businessLoggedIn) ? View.VISIBLE : View.GONE);
			nameView.setVisibility(View.GONE);
			if (businessLoggedIn || loggedIn) {
				userImage.setImageResource(loggedIn ? R.mipmap.pers_orange : R.mipmap.pers_gray);
			}
		} else {
			layoutBusinessAccount.setVisibility(View.GONE);
			textUserAccount.setVisibility(View.GONE);
			nameView.setVisibility(View.VISIBLE);
			userImage.setImageResource(loggedIn ? R.drawable.login_icon : R.drawable.not_login_icon);
		}
	}


	/**
	 * Handles the gallery pick under request 1001: decodes the chosen image, compresses it,
	 * previews it, writes it to avatar.jpg in the cache directory and uploads that file. A null
	 * data intent returns before any of this.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		if (requestCode == 1001) {// 如果是直接从相册获取
			Uri uri = data.getData();
			try {
				InputStream imageStream = getContentResolver().openInputStream(uri);
				Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
				imageStream.close();
					bitmap = compressBitmap(bitmap);
				imageAvatar.setImageBitmap(bitmap);
				Log.e("path", uri + "=========>>");
				// The same cache file name is used for every pick, so each pick overwrites the
				// previous file.
				String path = getCacheDir() + "/avatar.jpg";
				// 保存到本地
				File file = new File(path);
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
				// compressBitmap returns decoded pixels, so the size of this file is set by this
				// quality-100 encode rather than by compressBitmap's byte budget.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.close();
				Log.e("exist", "========>>" + file.exists());
				Log.e("fileSize", "========>>" +FileUtil.getFileSize(path));
				uploadAvatar(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Steps the JPEG quality down until the encoded bytes fit the size budget, then decodes those
	 * bytes into a new Bitmap. The returned bitmap carries that quality's loss but not its byte
	 * size. Any exception makes the method return null after closing the stream.
	 */
	public Bitmap compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);
			int options = 100;
			// The loop runs only while the integer kilobyte count is above 100, so it stops once
			// the output is under 103,424 bytes (101 × 1024). For example, 103,423 bytes gives 100
			// and ends the loop. The first retry uses quality 90, because options starts at 100
			// and drops by 10 before each compress; quality 0 is the last try.
			while (baos.toByteArray().length / 1024 > 100 && options > 0) {
				baos.reset();
				options -=10;
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			}
			// Decoding the accepted encoding gives the caller a bitmap that shows the chosen
			// quality's compression artefacts.
			ByteArrayInputStream inbs = new ByteArrayInputStream(baos.toByteArray());
			bitmap = BitmapFactory.decodeStream(inbs, null, null);
			baos.flush();
			baos.close();
		} catch (Exception e) {
			if (baos != null) {
				try {
					baos.flush();
					baos.close();
				} catch (IOException ee) {
					ee.printStackTrace();
				}
			}
			return null;
		}
		return bitmap;
	}
}
