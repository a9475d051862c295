/*
 * Drives the home screen: a banner carousel, a menu grid of four or three columns, a two-column
 * entrance grid, and a bottom bar of tabs and contact shortcuts. initData calls loadDefaultInfo.
 * When it succeeds, it stores tenantId and langId in the fields and in AuthPreferences, then fires
 * loadBanners, loadMenus, loadEntrances and loadAds. Each of these fills a shared list when its
 * response arrives and then refreshes its adapter or the banner. The same reload chain runs again
 * when MenuActivity returns a different language or tenant, or when a broadcast with the
 * com.telmeria.hongkong.broadcast action arrives. Nearly every tap ends in openWebPage, which
 * hands a URL to WebViewActivity.
 */
package com.telmeria.hongkong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.http.client.HttpClient;
import com.network.http.client.callback.HttpCallback;
import com.bumptech.glide.Glide;
import com.telmeria.hongkong.R;
import com.telmeria.hongkong.activity.MainActivity;
import com.telmeria.hongkong.activity.MenuActivity;
import com.telmeria.hongkong.activity.WebViewActivity;
import com.telmeria.hongkong.adapter.CategoryAdapter;
import com.telmeria.hongkong.adapter.SecondCategoryAdapter;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.bean.ADBean;
import com.telmeria.hongkong.bean.DefaultInfoBean;
import com.telmeria.hongkong.bean.HomeBannerBean;
import com.telmeria.hongkong.bean.HomeEntranceBean;
import com.telmeria.hongkong.bean.HomeMenuBean;
import com.telmeria.hongkong.holder.ClickableViewHolder;
import com.telmeria.hongkong.session.AuthPreferences;
import com.telmeria.hongkong.util.GridViewForScrollView;
import com.telmeria.hongkong.util.ToastUtil;
import com.telmeria.hongkong.util.MessageToast;
import com.telmeria.hongkong.view.AdDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own OnBannerListener, so banner taps come back to OnBannerClick, which indexes
 * carouselList by the tapped position.
 */
public class HomeFragment extends BaseFragment implements OnBannerListener {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.ivPerson)
    ImageView ivPerson;
    @BindView(R.id.ivOffice)
    ImageView ivOffice;
    /**
     * loadEntrances clears and refills this same instance in place before notifying
     * entranceAdapter, which was given this list in initViews; entranceListener indexes it by
     * position.
     */
    private List<HomeEntranceBean.DataBean.EntranceListBean> entranceList = new ArrayList<>();
    /**
     * loadMenus clears and refills this instance in place, after filtering. The grid's item click
     * reads it by position, so it must match what menuAdapter shows.
     */
    private List<HomeMenuBean.DataBean.MenuVOSBean> menuList = new ArrayList<>();
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.category_gridView)
    GridViewForScrollView categoryGridView;

    @BindView(R.id.left_btn)
    ImageView leftImage;
    @BindView(R.id.category_recyclerView)
    RecyclerView categoryRecyclerView;
    /**
     * Both ids stay empty until loadDefaultInfo succeeds. They are the parameters of every list
     * request, are passed to MenuActivity, and are what onActivityResult compares against to
     * decide whether to reload.
     */
    private String langId = "";
    private String tenantId = "";
    private AuthPreferences sessionPrefs;
    /**
     * Request code for MenuActivity; onActivityResult only acts on results that carry this code.
     */
    public static final Integer REQUEST_CODE = 0;
    private CategoryAdapter menuAdapter;
    private SecondCategoryAdapter entranceAdapter;
    /**
     * Created in initData before loadDefaultInfo runs, so loadBanners can always clear it; holds
     * absolute image URLs built from httpSiteUrl plus each relative path.
     */
    private ArrayList<String> bannerUrls;
@BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.tvOffice)
    TextView tvOffice;
    /**
     * Filled in initData with the three tab labels; selectTab greys every entry and then whitens
     * the chosen one.
     */
    private List<TextView> tabViews = new ArrayList<>();
    private MainActivity mainActivity;

    @BindView(R.id.image_gift)
    ImageView imageGift;
    @BindView(R.id.img_feeback)
    ImageView imgFeeBack;
    @BindView(R.id.img_query)
    ImageView imgQuery;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.img_whatsapp)
    ImageView imgWhatsapp;
    @BindView(R.id.bottom_view)
    LinearLayout bottomLayout;
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * Reused by openWebPage on every call; the left_btn case in onclick declares a local of the
     * same name that shadows it.
     */
    private Intent intent;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Builds both adapters over the still-empty lists and caches the host activity and
     * AuthPreferences, which the request callbacks started from initData read later.
     */
    @Override
    protected void initViews() {
        menuAdapter = new CategoryAdapter(getActivity(), menuList);
        categoryGridView.setNumColumns(4);
        categoryGridView.setAdapter(menuAdapter);
        categoryGridView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position maps straight onto menuList, which holds only the filtered
                        // items the adapter shows.
                        openWebPage(menuList.get(position).getTargetUrl());
                    }
                });
        // entranceListener is a field initializer, so Java has already assigned it by the time
        // this runs.
        entranceAdapter = new SecondCategoryAdapter(getActivity(), entranceList, entranceListener);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        categoryRecyclerView.setLayoutManager(layoutManager);
        categoryRecyclerView.setAdapter(entranceAdapter);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mainActivity =  (MainActivity)getActivity();
        sessionPrefs = AuthPreferences.getInstance(getActivity());
    }

    @Override
    protected void initData() {
        // selectTab resets all three labels no matter their order here. Its index chooses the icon
        // set: 0 for person, 1 for home, 2 for office.
        tabViews.add(tvHome);
        tabViews.add(tvPerson);
        tabViews.add(tvOffice);
        //初始默认选择tvPerson
        selectTab(tvPerson, 0);

        // Registered on the activity so that language or tenant changes sent by broadcast reload
        // the lists; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telmeria.hongkong.broadcast");
        getActivity().registerReceiver(langReceiver, filter);

        bannerUrls = new ArrayList<>();
        loadDefaultInfo();
    }

    /**
     * Requests notices with siteId and langId as headers read from sessionPrefs rather than the
     * fields, so it runs last in the success chain, after those values are stored. It builds one
     * AdDialog per entry that has an image and shows them one after another.
     */
    private void loadAds() {
        Map<String, String> headers = new HashMap<>();
        headers.put("siteId", sessionPrefs.getTenantId());
        headers.put("langId", sessionPrefs.getLangId());
        HttpClient.getInstance().request(getActivity(), ApiUrls.homeNoticeUrl, headers,
                new HttpCallback<ADBean>() {
                    @Override
                    public void onSuccess(int responseCode, final ADBean adBean) {
                        // A non-SUCCESS result and a network failure both show nothing here,
                        // unlike the other requests, which toast.
                        if (adBean.getMeta().getResult().equals("SUCCESS")) {
                            adList = adBean.getData();
                            if (adList == null || adList.size() == 0)
                                return;
                            adDialogs = new ArrayList<>();
                            for (int i = 0; i < adList.size(); i++) {
                                // Entries without an image URL are skipped, so adDialogs can be
                                // shorter than adList; if none remain, no dialog appears.
                                if (TextUtils.isEmpty(adList.get(i).getImgUrl()))
                                    continue;
                                final AdDialog adDialog = new AdDialog(getActivity(), adList.get(i));
                                // The dialog cannot be dismissed by tapping outside it, so each
                                // one needs an explicit dismissal before the next appears.
                                adDialog.setCanceledOnTouchOutside(false);
                                adDialogs.add(adDialog);
                            }
                            if (adDialogs.size() != 0) {
                                adDialogs.get(0).show();
                                // Every dialog gets the same dismiss behaviour: advance adIndex
                                // and show the next one. With three dialogs, dismissing index 0
                                // shows 1, dismissing 1 shows 2, and dismissing 2 leaves adIndex
                                // at 2 with nothing further shown.
                                for (int i = 0; i < adDialogs.size(); i++) {
                                    adDialogs.get(i).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            if (adIndex < adDialogs.size() - 1) {
                                                adIndex++;
                                                adDialogs.get(adIndex).show();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, String responseString) {

                    }
                });
    }

    /**
     * Starts at 0, the dialog shown first; only the dismiss chain in loadAds moves it.
     */
    private int adIndex;
    private List<AdDialog> adDialogs;
    private List<ADBean.DataBean> adList;

    /**
     * Reconfigures and restarts the banner with the current bannerUrls each time loadBanners
     * succeeds; 3000 is the auto-play delay in milliseconds.
     */
    private void setupBanner() {
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        //设置图片网址
        banner.setImages(bannerUrls);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        // Registering this fragment as listener routes taps to OnBannerClick; start applies all
        // the settings above.
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();
    }


    /**
     * 获取全站配置信息
     */
    private void loadDefaultInfo() {
        // The site configuration request sends an empty parameter map, since it is what supplies
        // the language and tenant in the first place.
        HashMap<String, String> params = new HashMap<>();
        HttpClient.getInstance().request(getActivity(), ApiUrls.appSiteUrl, params,
                new HttpCallback<DefaultInfoBean>() {
                    @Override
                    public void onSuccess(int responseCode, DefaultInfoBean defaultInfoBean) {
                        // On SUCCESS, the returned tenant and language go into the fields, the
                        // stored preferences and MainActivity. Only then are the dependent
                        // requests sent, because the three list loaders read the fields and
                        // loadAds reads the preferences.
                        if (TextUtils.equals("SUCCESS", defaultInfoBean.getMeta().getResult())) {
                            tenantId = defaultInfoBean.getData().getTenantId();
                            langId = defaultInfoBean.getData().getLangId();
                            sessionPrefs.setTenantId(tenantId);
                            sessionPrefs.setLangId(langId);
                            mainActivity.updateLanguageAndTenant(langId, tenantId);
                            loadBanners();
                            loadMenus();
                            loadEntrances();
                            updateLanguage(langId);  // 更新底部多语言图片和文字
                            loadAds();
                        } else {
                            // Server-side rejection shows the returned message as a type 0 toast;
                            // network failure below shows the code and body instead.
                            MessageToast.showForType(getActivity(), 0, defaultInfoBean.getMeta().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, String responseString) {
                        MessageToast.show(getActivity(), responseCode, responseString);
                    }
                });
    }


    /**
     * 请求分类数据
     */
    private void loadMenus() {
        // Sends the current language and tenant fields, so the menu follows whichever values were
        // set last by startup, MenuActivity or broadcast.
        Map<String, String> params = new HashMap<>();
        params.put("langId", langId);
        params.put("tenantId", tenantId);
        HttpClient.getInstance().request(getActivity(), ApiUrls.menuUrl, params,
                new HttpCallback<HomeMenuBean>() {
                    @Override
                    public void onSuccess(int responseCode, HomeMenuBean homeMenuBean) {
                        if (TextUtils.equals("SUCCESS", homeMenuBean.getMeta().getResult())) {
                            // 可以通过判断条件，设置number；
                            if (categoryGridView != null && homeMenuBean.getData() != null) {
                                // The column count comes from the unfiltered server list. Five
                                // items give 4 columns and three give 3; the filtering below can
                                // then leave fewer items than columns.
                                if (homeMenuBean.getData().getMenuVOS().size() >= 4)
                                    categoryGridView.setNumColumns(4);
                                else
                                    categoryGridView.setNumColumns(3);
                                menuList.clear();
                                for(HomeMenuBean.DataBean.MenuVOSBean data:homeMenuBean.getData().getMenuVOS()){
                                    // Items whose title matches either of the two trial-card
                                    // titles are dropped, covering both languages.
                                    if(!"免费体验卡".equals(data.getTitle()) && !"Free Trial Card".equals(data.getTitle())){
                                        menuList.add(data);
                                    }
                                }
                            }
                            // Runs even when the view or data was null; in that case the previous
                            // menuList is redrawn unchanged.
                            menuAdapter.notifyDataSetChanged();
                        } else {
                            MessageToast.showForType(getActivity(), 0, homeMenuBean.getMeta().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, String responseString) {
                        MessageToast.show(getActivity(), responseCode, responseString);
                    }
                });
    }

    /**
     * 请求入口数据
     */
    private void loadEntrances() {
        Map<String, String> params = new HashMap<>();
        params.put("langId", langId);
        params.put("tenantId", tenantId);
        HttpClient.getInstance().request(getActivity(), ApiUrls.empressEntranceUrl, params,
                new HttpCallback<HomeEntranceBean>() {
                    @Override
                    public void onSuccess(int responseCode, HomeEntranceBean entranceBean) {
                        if (TextUtils.equals("SUCCESS", entranceBean.getMeta().getResult())) {
                            // The entrance list is replaced in place with the server's list and
                            // the two-column grid is refreshed.
                            entranceList.clear();
                            entranceList.addAll(entranceBean.getData().getEntranceList());
                            entranceAdapter.notifyDataSetChanged();
                        } else {
                            MessageToast.showForType(getActivity(), 0, entranceBean.getMeta().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, String responseString) {
                        MessageToast.show(getActivity(), responseCode, responseString);
                    }
                });
    }

    /**
     * Stays null until the first successful banner response; OnBannerClick checks for that before
     * indexing.
     */
    private List<HomeBannerBean.DataBean.CarouselListBean> carouselList;

    /**
     * 请求轮播图数据
     */
    private void loadBanners() {
        Map<String, String> params = new HashMap<>();
        params.put("langId", langId);
        params.put("tenantId", tenantId);
        HttpClient.getInstance().request(getActivity(), ApiUrls.carouselUrl, params,
                new HttpCallback<HomeBannerBean>() {
                    @Override
                    public void onSuccess(int responseCode, HomeBannerBean bannerBean) {
                        if (TextUtils.equals("SUCCESS", bannerBean.getMeta().getResult())) {
                            // The existing list is reused only when both the server list and the
                            // local list exist. Otherwise a fresh empty list is made, so a
                            // response with no carousel leaves bannerUrls empty rather than
                            // keeping old images.
                            if (bannerBean.getData().getCarouselList() != null && carouselList != null) {
                                carouselList.clear();
                            } else
                                carouselList = new ArrayList<>();
                            if (bannerBean.getData().getCarouselList() != null)
                                carouselList.addAll(bannerBean.getData().getCarouselList());
                            bannerUrls.clear();
                            for (HomeBannerBean.DataBean.CarouselListBean carouselListBean : carouselList) {
                                // Each image path is appended to httpSiteUrl, so the server
                                // returns paths relative to that base.
                                bannerUrls.add(ApiUrls.httpSiteUrl + carouselListBean.getImgUrl());
                            }
                            setupBanner();
                        } else {
                            MessageToast.showForType(getActivity(), 0, bannerBean.getMeta().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, String responseString) {
                        MessageToast.show(getActivity(), responseCode, responseString);
                    }
                });
    }

    @Override
    public void OnBannerClick(int position) {
        // Ignores taps before any carousel data has loaded or when the list is empty.
        if (carouselList == null || carouselList.size() == 0)
            return;
        Log.e(TAG, "OnBannerClick: ");
        // An empty target URL means the slide is display-only and opens nothing.
        if (!carouselList.get(position).getTargetUrl().equals("")) {
            openWebPage(carouselList.get(position).getTargetUrl());
        }
    }

    /**
     * Glide loader used by the banner. Each path is one of the String URLs from bannerUrls, hence
     * the cast. FIT_XY stretches the image to fill the slide.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    @OnClick({R.id.left_btn, R.id.cart})
    public void onclick(View v) {

        switch (v.getId()) {
            /*
            返回数据会做判断 判断多语言和多租户是否更改
             * 更改则重新加载数据  并且刷新多语言和多租户选择界面
             * */
            case R.id.left_btn:
                // Sends the current ids so MenuActivity can show them; onActivityResult compares
                // what comes back against the same fields.
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                intent.putExtra("tenantId", tenantId);
                intent.putExtra("langId", langId);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.cart:
                // Drops the last character of siteUrl and appends the stored region and the cart
                // path, so the region takes the place of that final character.
                openWebPage(ApiUrls.siteUrl.substring(0, ApiUrls.siteUrl.length() - 1) +
                        sessionPrefs.getRegion() + "/shop/cart/shopCart");
                break;
            default:
                break;
        }
    }

    /**
     * Handles the bottom bar: three tabs plus the query, call, WhatsApp, gift, feedback and close
     * shortcuts.
     */
    @OnClick({R.id.btnPerson, R.id.btnHome, R.id.btnOffice, R.id.img_query, R.id.img_call,
            R.id.img_whatsapp, R.id.image_gift,R.id.img_feeback,R.id.img_close})
    public void onViewClicked(View view) { //点击底部三个按钮处理事件
        switch (view.getId()) {
            case R.id.btnPerson:
                // The person tab only changes highlighting; the home and office tabs also open
                // their sample pages.
                selectTab(tvPerson, 0);
                break;
            case R.id.btnHome:
                selectTab(tvHome, 1);
                openWebPage(ApiUrls.siteUrl + "global/samplehome");
                break;
            case R.id.btnOffice:
                selectTab(tvOffice, 2);
                openWebPage(ApiUrls.siteUrl + "global/sampleoffice");
                break;

            case R.id.img_query:
                // Reads the language from sessionPrefs, not the langId field, and maps it first to
                // an index and then to a service path. "1" gives hkserviceOnline, "2"
                // usserviceOnlineEn, "3" serviceOnline. Any other value leaves url as plain
                // siteUrl.
                int index;
                String url = ApiUrls.siteUrl ;
                String lang = sessionPrefs.getLangId();
                switch (lang) {
                    case "1":
                        index=0;
                        break;
                    //多语言：英语(US)
                    case "2":
                        index=1;
                        break;
                    case "3":
                        index=2;
                        break;
                    default:
                        index=-1;
                        break;
                }
                switch (index) {
                    case 0:
                        url = url+"service/hkserviceOnline";
                        break;
                    case 1:
                        url = url+"service/usserviceOnlineEn";
                        break;
                    case 2:
                       url = url+"service/serviceOnline";
                        break;
                }
                openWebPage(url);
                break;

            case R.id.img_call:
                //使用隐式intent跳转 调用拨号界面的方式进行拨号     系统随即进行拨号路由  映射到系统拨号器进行拨号
                Intent call = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is required.
                call.setData(Uri.parse("tel:+852 12345678"));
                startActivity(call);
                break;


            case R.id.img_whatsapp:
                // When the com.whatsapp package is installed, its launch intent is started.
                // Otherwise a toast appears, in English when the langId field is "2" and in
                // Chinese for any other value.
                if (isAppInstalled(mainActivity, "com.whatsapp")){
                    PackageManager pm = mainActivity.getPackageManager();
                    Intent launchIntent = pm.getLaunchIntentForPackage("com.whatsapp");
                    startActivity(launchIntent);
                } else {
                    if (TextUtils.equals("2",langId)) {
                        ToastUtil.showToastFromActivity(mainActivity, "You haven't installed WhatsApp yet ");
                    } else {
                        ToastUtil.showToastFromActivity(mainActivity, "你还没安装whatsAPP");
                    }
                }
                break;

            case R.id.image_gift:
                openWebPage(ApiUrls.siteUrl + "global/shop/hotDeals");
                break;
            case R.id.img_feeback:
                openWebPage(ApiUrls.siteUrl + "Feedback");
                break;

            case R.id.img_close:
                // The bar stays hidden until updateLanguage runs again with tenant "2".
                bottomLayout.setVisibility(View.GONE);
                break;

                }
    }

    /**
     * Greys all three labels, whitens the chosen one, and swaps icons so that only the index's
     * icon (0 person, 1 home, 2 office) uses its selected image.
     */
    private void selectTab(TextView textView, int i) { //底部三个按钮选中位置切换时的显示效果
        for (TextView tvTabs : tabViews) {
            tvTabs.setTextColor(Color.parseColor("#666666"));
        }
        textView.setTextColor(Color.parseColor("#ffffff"));
        switch (i) {
            case 0:
                ivPerson.setImageResource(R.mipmap.icon_personal_selected);
                ivHome.setImageResource(R.mipmap.icon_home);
                ivOffice.setImageResource(R.mipmap.icon_commercial);
                break;
            case 1:
                ivPerson.setImageResource(R.mipmap.icon_personal);
                ivHome.setImageResource(R.mipmap.icon_home_selected);
                ivOffice.setImageResource(R.mipmap.icon_commercial);
                break;
            case 2:
                ivPerson.setImageResource(R.mipmap.icon_personal);
                ivHome.setImageResource(R.mipmap.icon_home);
                ivOffice.setImageResource(R.mipmap.icon_commercial_selected);
                break;
        }
    }


    /**
     * 检测该包名所对应的应用是否存在
     *
     * @return true 手机里存在这个应用；false 否则！
     */
    private boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (packageName.equals(list.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Stops banner auto-play while the fragment is not visible; auto-play resumes only when
     * setupBanner runs again after a banner load.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (banner != null)
            banner.stopAutoPlay();
    }


    /**
     * Reloads only when either id differs from the fields; for example, the same language with a
     * different tenant still reloads everything. This path neither writes sessionPrefs nor calls
     * loadAds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_CODE) {
            if (!TextUtils.equals(langId, data.getStringExtra("langId")) ||
                    !TextUtils.equals(tenantId, data.getStringExtra("tenantId"))) {
                langId = data.getStringExtra("langId");
                tenantId = data.getStringExtra("tenantId");
                loadBanners();
                loadMenus();
                loadEntrances();
                updateLanguage(langId);  // 更新底部多语言图片和文字
                mainActivity.updateLanguageAndTenant(langId, tenantId);
            }
        }
    }

    /**
     * Every outbound link goes through here: WebViewActivity receives the address under the "url"
     * extra.
     */
    private void openWebPage(String url) {
        intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Language "2" switches images and tab labels to English; any other value, null included, uses
     * the Chinese set. Visibility of the bar and gift icon follows the tenantId field, so callers
     * set tenantId first.
     */
    private void updateLanguage(String lang_id) {
        if (TextUtils.equals(lang_id, "2")) {
            imgQuery.setImageResource(R.mipmap.home_bottom_query_eng);
            imgCall.setImageResource(R.mipmap.home_bottom_call_eng);
            imgWhatsapp.setImageResource(R.mipmap.home_bottom_whatsapp_eng);
            imageGift.setImageResource(R.mipmap.gift_eng);
            imgFeeBack.setImageResource(R.mipmap.app_feedback_eng);
            tvHome.setText(getString(R.string.cuniqhome_en));
            tvOffice.setText(getString(R.string.cuniqoffice_en));
            tvPerson.setText(getString(R.string.personal_en));
        } else {
            imgQuery.setImageResource(R.mipmap.home_bottom_query_chi);
            imgCall.setImageResource(R.mipmap.home_bottom_call_chi);
            imgWhatsapp.setImageResource(R.mipmap.home_bottom_whatapp_chi);
            imageGift.setImageResource(R.mipmap.gift_chi);
            imgFeeBack.setImageResource(R.mipmap.app_feedback_chi);
            tvHome.setText(getString(R.string.cuniqhome));
            tvOffice.setText(getString(R.string.cuniqoffice));
            tvPerson.setText(getString(R.string.personal));
        }
        if("2".equals(tenantId)){
            bottomLayout.setVisibility(View.VISIBLE);
            imageGift.setVisibility(View.VISIBLE);
        }else{
            bottomLayout.setVisibility(View.GONE);
            imageGift.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces tenantId only when a non-empty regionId is sent, but always replaces langId, even
     * with null, before running the same reload steps as onActivityResult.
     */
    private BroadcastReceiver langReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getStringExtra("regionId")))
                tenantId = intent.getStringExtra("regionId");
            langId = intent.getStringExtra("langId");
            loadBanners();
            loadMenus();
            loadEntrances();
            updateLanguage(langId);
            mainActivity.updateLanguageAndTenant(langId, tenantId);
        }
    };

    /**
     * Pairs with the registration in initData, so each fragment instance unregisters exactly the
     * receiver it added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(langReceiver);
    }
    /**
     * Opens the entrance at the tapped position in entranceList; long presses do nothing.
     */
    ClickableViewHolder.ItemClickListener entranceListener = new ClickableViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            openWebPage(entranceList.get(position).getTargetUrl());
        }

        @Override
        public void onItemLongClick(int position) {

        }
    };
}
