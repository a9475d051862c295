/*
 * Binds the title text, web view and progress bar of a WebViewActivity to views found under the
 * source view, and sends clicks on the back and finish views to the activity's onViewClicked. The
 * constructor does every lookup and installs debouncing click listeners; unbind undoes that by
 * clearing the activity's fields and both listeners. Bindings can be cleared only once, because
 * unbind nulls target and a second call throws.
 */
package com.telmeria.hongkong.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeria.hongkong.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewBackBtn;

  private View viewWebFinish;

  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.web_title, "field \'titleView\'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field \'webView\'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field \'progressBar\'", ProgressBar.class);
    // back_btn and web_finish both go to the same onViewClicked, so that handler has to tell them apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.back_btn, "method \'onViewClicked\'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_finish, "method \'onViewClicked\'");
    viewWebFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.webView = null;
    target.progressBar = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach a
    // released activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewWebFinish.setOnClickListener(null);
    viewWebFinish = null;

    this.target = null;
  }
}
