/*
 * Looks up MenuActivity's menu views in source, stores them in the activity's fields, and sends
 * taps on eight of them to the activity's single onViewClicked handler through debouncing
 * listeners. Each clickable view is also kept in a field here so unbind can detach its listener.
 * unbind nulls every bound field, every listener reference and finally target, so a second call
 * throws IllegalStateException. A required view missing from source makes the constructor throw at
 * that lookup.
 */
package com.telmeria.hongkong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeria.hongkong.R;

public class MenuActivity_ViewBinding<T extends MenuActivity> implements Unbinder {
  protected T target;

  /**
   * These eight references keep the clickable views reachable after the activity's fields are
   * nulled, so unbind can still clear their listeners; menuCloseView has no matching activity
   * field.
   */
  private View userIconView;

  private View loginOrRegisterView;

  private View accountLayoutView;

  private View regionLayoutView;

  private View languageLayoutView;

  private View avatarView;

  private View businessLoginView;

  private View menuCloseView;

  /**
   * Each clickable view is found once as a plain View, cast into its typed activity field,
   * remembered here and given a listener that passes the tapped view to onViewClicked, so that
   * handler has to tell the views apart by their ids.
   */
  public MenuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.menuEdit = Utils.findRequiredViewAsType(source, R.id.menu_search, "field 'menuEdit'", EditText.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameView'", TextView.class);
    // view is reused for every clickable lookup, and its value is copied into the matching field
    // before the next reassignment.
    View view;
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'userImage' and method 'onViewClicked'");
    target.userImage = Utils.castView(view, R.id.user_icon, "field 'userImage'", ImageView.class);
    userIconView = view;
    // DebouncingOnClickListener ignores a tap that arrives before its reset is posted back to the
    // main thread, so two quick taps across these views run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.leftMenuRegionTextView = Utils.findRequiredViewAsType(source, R.id.tv_left_menu_region, "field 'leftMenuRegionTextView'", TextView.class);
    target.leftMenuLanguageTextView = Utils.findRequiredViewAsType(source, R.id.tv_left_menu_language, "field 'leftMenuLanguageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left_menu_loginorregister, "field 'leftMenuLoginOrRegister' and method 'onViewClicked'");
    target.leftMenuLoginOrRegister = Utils.castView(view, R.id.tv_left_menu_loginorregister, "field 'leftMenuLoginOrRegister'", TextView.class);
    loginOrRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_account_layout, "field 'accountLayout' and method 'onViewClicked'");
    target.accountLayout = Utils.castView(view, R.id.my_account_layout, "field 'accountLayout'", RelativeLayout.class);
    accountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.region_layout, "field 'regionLayout' and method 'onViewClicked'");
    target.regionLayout = Utils.castView(view, R.id.region_layout, "field 'regionLayout'", RelativeLayout.class);
    regionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.regionText = Utils.findRequiredViewAsType(source, R.id.region, "field 'regionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.language_layout, "field 'languageLayout' and method 'onViewClicked'");
    target.languageLayout = Utils.castView(view, R.id.language_layout, "field 'languageLayout'", RelativeLayout.class);
    languageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.languageChoiceLayout = Utils.findRequiredViewAsType(source, R.id.language_choice_layout, "field 'languageChoiceLayout'", LinearLayout.class);
    target.languageText = Utils.findRequiredViewAsType(source, R.id.language, "field 'languageText'", TextView.class);
    target.regionRecyclerView = Utils.findRequiredViewAsType(source, R.id.region_recycler, "field 'regionRecyclerView'", RecyclerView.class);
    target.accountRecyclerView = Utils.findRequiredViewAsType(source, R.id.account_recycler, "field 'accountRecyclerView'", RecyclerView.class);
    target.textUserAccount = Utils.findRequiredViewAsType(source, R.id.text_user_account, "field 'textUserAccount'", TextView.class);
    target.layoutHKAvatar = Utils.findRequiredViewAsType(source, R.id.hk_avatar_layout, "field 'layoutHKAvatar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'imageAvatar' and method 'onViewClicked'");
    target.imageAvatar = Utils.castView(view, R.id.iv_avatar, "field 'imageAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
    target.layoutBusinessAccount = Utils.findRequiredViewAsType(source, R.id.business_account_layout, "field 'layoutBusinessAccount'", LinearLayout.class);
    target.imageBusiness = Utils.findRequiredViewAsType(source, R.id.business_icon, "field 'imageBusiness'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_business_login, "field 'textBusinessLogin' and method 'onViewClicked'");
    target.textBusinessLogin = Utils.castView(view, R.id.text_business_login, "field 'textBusinessLogin'", TextView.class);
    businessLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textBusiness = Utils.findRequiredViewAsType(source, R.id.text_business, "field 'textBusiness'", TextView.class);
    target.menuList = Utils.findRequiredViewAsType(source, R.id.left_menu_list, "field 'menuList'", ListView.class);
    // menu_close is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.menu_close, "method 'onViewClicked'");
    menuCloseView = view;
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
    // A null target means unbind already ran; throwing here keeps a second call from reaching the
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields stops them from holding on to the view tree after
    // unbind.
    target.scrollView = null;
    target.menuEdit = null;
    target.nameView = null;
    target.userImage = null;
    target.leftMenuRegionTextView = null;
    target.leftMenuLanguageTextView = null;
    target.leftMenuLoginOrRegister = null;
    target.accountLayout = null;
    target.regionLayout = null;
    target.regionText = null;
    target.languageLayout = null;
    target.languageChoiceLayout = null;
    target.languageText = null;
    target.regionRecyclerView = null;
    target.accountRecyclerView = null;
    target.textUserAccount = null;
    target.layoutHKAvatar = null;
    target.imageAvatar = null;
    target.textAccount = null;
    target.layoutBusinessAccount = null;
    target.imageBusiness = null;
    target.textBusinessLogin = null;
    target.textBusiness = null;
    target.menuList = null;

    // Listeners are removed before the references are dropped, so taps after unbind no longer
    // reach the activity through these views.
    userIconView.setOnClickListener(null);
    userIconView = null;
    loginOrRegisterView.setOnClickListener(null);
    loginOrRegisterView = null;
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;
    regionLayoutView.setOnClickListener(null);
    regionLayoutView = null;
    languageLayoutView.setOnClickListener(null);
    languageLayoutView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    businessLoginView.setOnClickListener(null);
    businessLoginView = null;
    menuCloseView.setOnClickListener(null);
    menuCloseView = null;

    // Dropping target last is what marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
