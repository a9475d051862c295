package com.telmeria.hongkong.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.telmeria.hongkong.R;
import com.telmeria.hongkong.session.AuthPreferences;
import com.telmeria.hongkong.util.DensityUtil;
import com.telmeria.hongkong.util.JsBridge;

import java.util.HashMap;
import java.util.Map;

/**网页*/
public class WebViewActivity extends BaseActivity {

	@BindView(R.id.web_title)
	TextView titleView;
	@BindView(R.id.webview)
	WebView webView;
	@BindView(R.id.progressbar)
	ProgressBar progressBar;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	protected void initViews() {
		AuthPreferences session = AuthPreferences.getInstance(mContext);
		String langId = session.getLangId();
		titleView.setText(getResources().getStringArray(R.array.web_title)[TextUtils.isEmpty(langId) ? 0 : Integer.parseInt(langId) - 1]);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setUserAgentString("AndroidAPP");
		webView.addJavascriptInterface(new JsBridge(this), "android");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
			}
		});
	}

	/**
	 * The session parameters are added as TabCommonFragment.loadUrl adds them to a page other than
	 * "ss", and goodsName when one is given.
	 */
	@Override
	protected void initAfterLayout() {
		String url = getIntent().getStringExtra("url");
		String goodsName = getIntent().getStringExtra("goodsName");
		AuthPreferences session = AuthPreferences.getInstance(mContext);
		Map<String, String> params = new HashMap<>();
		params.put("langId", session.getLangId());
		if (!url.contains("login") && !TextUtils.isEmpty(session.getToken())) {
			params.put("sessionId", session.getSessionId());
			params.put("token", session.getToken());
		}
		params.put("region", session.getRegion());
		if (!TextUtils.isEmpty(goodsName)) {
			params.put("goodsName", goodsName);
		}
		webView.loadUrl(DensityUtil.appendParams(url, params));
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				break;
			case R.id.web_finish:
				finish();
				break;
			default:
				break;
		}
	}
}
