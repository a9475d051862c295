package com.telmeria.hongkong.activity;

/**
 * The web page screen as the tab pages open it.
 */
public class TabWebViewActivity extends WebViewActivity {
}
