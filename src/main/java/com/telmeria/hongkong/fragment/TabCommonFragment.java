/*
 * Shows a web page inside a tab of MainActivity, with a title picked from a string array by
 * language number and a progress bar that tracks page loads. loadUrl is the entry point: it builds
 * the final address by appending session values from AuthPreferences, may rewrite cookies, and
 * loads the page if the WebView already exists; otherwise setupWebView loads the stored url when
 * initData runs. The WebViewClient decides whether a navigation stays in place or opens
 * TabWebViewActivity, while the WebChromeClient handles pop-up windows, alerts and progress.
 * setTitle should be called before initData, or the title falls back to the first array entry.
 */
package com.telmeria.hongkong.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmeria.hongkong.R;
import com.telmeria.hongkong.activity.MainActivity;
import com.telmeria.hongkong.activity.TabWebViewActivity;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.session.AuthPreferences;
import com.telmeria.hongkong.util.DensityUtil;
import com.telmeria.hongkong.util.JsBridge;
import com.telmeria.hongkong.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class TabCommonFragment extends BaseFragment {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.web_title)
    TextView titleView;
    @BindView(R.id.back_btn)
    ImageView backImage;
    @BindView(R.id.web_finish)
    ImageView finishImage;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * Address to load; it stays empty until loadUrl runs, and afterwards it holds the address with
     * the session parameters appended.
     */
    private String url = "";
    /**
     * Language number as a string, counted from one; an empty value selects the first title.
     */
    private String langId = "";

    private AuthPreferences session;
    /**
     * Rebuilt on every loadUrl call, so parameters from an earlier call never carry into the next
     * address.
     */
    private Map<String, String> requestParams;

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished can arrive after the binding has cleared progressBar, hence the null
            // check.
            if (null != progressBar) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "拦截url:" + url);
            // One fixed address is stopped with a toast and never loaded.
            if (url.equals("http://www.google.com/")) {
                ToastUtil.showToastFromActivity(getActivity(), "国内不能访问google,拦截该url");
                return true;
            } else if (!url.contains("?")) {
                startActivity(new Intent(activity, TabWebViewActivity.class).putExtra("url", url));
                return true;
            } else {
                // Links that have a query string fall through to the default, which lets this
                // WebView load them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Pop-up requests, enabled by setSupportMultipleWindows and automatic window opening
            // in setupWebView, get a throwaway WebView that is never displayed; its client only
            // captures the first address the new window tries to open.
            WebView newView = new WebView(view.getContext());
            newView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                    // Addresses containing pdfFile are handed to another app through ACTION_VIEW;
                    // everything else is loaded into the tab's main webView, so a pop-up never
                    // becomes a separate window.
                    if (url.contains("pdfFile")) {

                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    } else {
                        webView.loadUrl(url);
                    }
                    return true;
                }

            });

            // The new view must be passed back through the transport and the message sent, or the
            // page's window-open request gets no window.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newView);
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The alert is confirmed at once, so the page's script resumes while the dialog is
            // still showing instead of waiting for the button.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (null != progressBar) {
                progressBar.setProgress(newProgress);
            }

        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        backImage.setVisibility(View.GONE);
        finishImage.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The array index is langId minus one, so langId "2" picks entry 1 and an empty langId
        // picks entry 0; a non-numeric langId throws NumberFormatException.
        titleView.setText(getResources().getStringArray(R.array.web_title)[TextUtils.isEmpty(langId) ? 0 : Integer.parseInt(langId) - 1]);
        // Loads whatever url holds at this point, so a loadUrl call made before the view existed
        // takes effect here.
        setupWebView();
    }


    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUserAgentString("AndroidAPP");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        // Page scripts can call the methods of JsBridge under the name android.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "android");
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public void getClient(String str) {
        Log.i("webclient", "html调用客户端:" + str);
    }

    @Override
    public void onDestroyView() {
        // Before the binding clears webView.
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadUrl(String url) {
        this.url = url;
        // Session values are read fresh on each call, so a login or language change is picked up
        // the next time an address is loaded.
        session = AuthPreferences.getInstance(activity);

        requestParams = new HashMap<>();
        Log.e("session=========>>>>>>", "sessionId:" + (TextUtils.isEmpty(session.getSessionId()) ? "none" : "set"));
        // langId is sent with every address, whichever branch runs below.
        requestParams.put("langId", session.getLangId());

        // The site address followed by ss gets session parameters only when a session id exists,
        // and it is the only address whose cookies are rewritten.
        if (url.equals(ApiUrls.siteUrl + "ss")) {
            if (!TextUtils.isEmpty(session.getSessionId())) {
                requestParams.put("sessionId", session.getSessionId());
                requestParams.put("token", session.getToken());
                requestParams.put("region", session.getRegion());
            }

            // With a session id set, the address ends up with langId, sessionId, token and region
            // appended by DensityUtil.appendParams; without one, only langId is appended.
            this.url = DensityUtil.appendParams(this.url, requestParams);
            if (webView != null) {
                // All existing cookies are removed first, then read_app and the optional
                // hKCorpInfo cookie are set for the new address; syncManager.sync pushes the
                // changes before the page loads below.
                CookieSyncManager syncManager = CookieSyncManager.createInstance(webView.getContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie(); //移除
                cookieManager.removeAllCookie();//移除旧的
                cookieManager.setCookie(this.url, "read_app=android");

                if (!TextUtils.isEmpty(session.getBusinessCookie())) {
                    cookieManager.setCookie(this.url, "hKCorpInfo=" + session.getBusinessCookie());
                }

                if (!TextUtils.isEmpty(session.getEsimLangId())) {
                    // Unlike the other cookies, this one is set on the site root rather than on
                    // the full address.
                    cookieManager.setCookie(ApiUrls.siteUrl, "esimLangId=" + session.getEsimLangId());
                }

                syncManager.sync();

            }
            if (webView != null) {
                webView.loadUrl(this.url);
            }
        } else {
            // Other addresses get sessionId and token only when a token exists and the address
            // does not contain login; region is added in every case.
            if (!url.contains("login") && !TextUtils.isEmpty(session.getToken())) {
                requestParams.put("sessionId", session.getSessionId());
                requestParams.put("token", session.getToken());
            }
            requestParams.put("region", session.getRegion());
            this.url = DensityUtil.appendParams(this.url, requestParams);
            if (webView != null) {
                webView.loadUrl(this.url);
            }
            // logs the address without the added session parameters
            Log.e("nst", url);
        }
    }

    public void setTitle(String langId){
        this.langId = langId;
        if(null != titleView){
            titleView.setText(getResources().getStringArray(R.array.web_title)[TextUtils.isEmpty(langId) ? 0 : Integer.parseInt(langId) - 1]);
        }

    }

    @OnClick({R.id.web_finish,R.id.back_btn})
    public void onViewClicked(View view){
        // The back button is hidden in initViews and falls to default, so only web_finish has any
        // effect.
        switch (view.getId()){
            // getActivity is cast to MainActivity, so the fragment must be hosted there;
            // setSelector(0) switches that activity to its first selection.
            case R.id.web_finish:
                ((MainActivity)getActivity()).setSelector(0);
                //结束
                break;
            default:
                break;
        }
    }
}
