/*
 * Binds TabCommonFragment's title, back and finish buttons, WebView and progress bar from the
 * inflated layout, and sends clicks on both buttons to onViewClicked through debouncing listeners.
 * The two clickable views are also kept here so that unbind can remove their listeners. unbind
 * nulls all of the fragment's bound fields, webView included, and throws if it is called a second
 * time.
 */
package com.telmeria.hongkong.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeria.hongkong.R;

public class TabCommonFragment_ViewBinding<T extends TabCommonFragment> implements Unbinder {
  protected T target;

  private View backBtnView;

  private View webFinishView;

  public TabCommonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_btn, "field 'backImage'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_finish, "field 'finishImage' and method 'onViewClicked'");
    target.finishImage = Utils.castView(view, R.id.web_finish, "field 'finishImage'", ImageView.class);
    webFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // webView and progressBar get no listener; a missing id or a wrong type for either makes
    // construction throw.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.backImage = null;
    target.finishImage = null;
    target.webView = null;
    target.progressBar = null;

    // Only these two views have listeners to detach; the other bound views are released by nulling
    // the fragment's fields above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    webFinishView.setOnClickListener(null);
    webFinishView = null;

    this.target = null;
  }
}
