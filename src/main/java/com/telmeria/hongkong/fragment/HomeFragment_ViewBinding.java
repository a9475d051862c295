/*
 * Looks up HomeFragment's views in the inflated layout by resource id, stores them in the
 * fragment's fields, and attaches click listeners that forward to the fragment's onclick or
 * onViewClicked. The constructor does every lookup at once, so every id must be present in the
 * source view hierarchy or construction fails. Views that carry listeners are also kept in private
 * fields of this object, because unbind needs them to detach the listeners after the fragment's
 * own fields are cleared. The expected order is one construction after the layout is inflated and
 * exactly one unbind when the view is torn down.
 */
package com.telmeria.hongkong.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeria.hongkong.R;
import com.telmeria.hongkong.util.GridViewForScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null also marks that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can remove it; they are
   * the only references this object keeps to the views.
   */
  private View leftBtnView;

  private View imgQueryView;

  private View imgCallView;

  private View imgWhatsappView;

  private View imgCloseView;

  private View imageGiftView;

  private View imgFeebackView;

  private View cartView;

  private View btnHomeView;

  private View btnPersonView;

  private View btnOfficeView;

  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has a different class; the quoted text only names the member in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.categoryGridView = Utils.findRequiredViewAsType(source, R.id.category_gridView, "field 'categoryGridView'", GridViewForScrollView.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    // The view is fetched and cast in two steps because it serves both as the leftImage field and
    // as a click target whose reference must be kept in leftBtnView.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftImage' and method 'onclick'");
    target.leftImage = Utils.castView(view, R.id.left_btn, "field 'leftImage'", ImageView.class);
    leftBtnView = view;
    // Debouncing listeners share one enabled flag, so a second tap on any of them before the main
    // thread re-enables it is dropped; a rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // left_btn and cart forward to onclick, and every other clickable view forwards to
        // onViewClicked, so those handlers must tell their sources apart by v.getId().
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_query, "field 'imgQuery' and method 'onViewClicked'");
    target.imgQuery = Utils.castView(view, R.id.img_query, "field 'imgQuery'", ImageView.class);
    imgQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onViewClicked'");
    target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
    imgCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_whatsapp, "field 'imgWhatsapp' and method 'onViewClicked'");
    target.imgWhatsapp = Utils.castView(view, R.id.img_whatsapp, "field 'imgWhatsapp'", ImageView.class);
    imgWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bottomLayout is bound as a field only and gets no listener, as do ivHome through tvOffice
    // further down.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_gift, "field 'imageGift' and method 'onViewClicked'");
    target.imageGift = Utils.castView(view, R.id.image_gift, "field 'imageGift'", ImageView.class);
    imageGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_feeback, "field 'imgFeeBack' and method 'onViewClicked'");
    target.imgFeeBack = Utils.castView(view, R.id.img_feeback, "field 'imgFeeBack'", ImageView.class);
    imgFeebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.ivPerson, "field 'ivPerson'", ImageView.class);
    target.ivOffice = Utils.findRequiredViewAsType(source, R.id.ivOffice, "field 'ivOffice'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tvOffice, "field 'tvOffice'", TextView.class);
    // cart and the three bottom buttons have no field in the fragment; only the listener is bound,
    // but the lookup still fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.cart, "method 'onclick'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHome, "method 'onViewClicked'");
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPerson, "method 'onViewClicked'");
    btnPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOffice, "method 'onViewClicked'");
    btnOfficeView = view;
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
    // A second unbind fails here instead of silently passing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields drops its references to the destroyed view tree; code that
    // touches them after unbind sees null.
    target.banner = null;
    target.categoryGridView = null;
    target.categoryRecyclerView = null;
    target.leftImage = null;
    target.imgQuery = null;
    target.imgCall = null;
    target.imgWhatsapp = null;
    target.imgClose = null;
    target.bottomLayout = null;
    target.imageGift = null;
    target.imgFeeBack = null;
    target.ivHome = null;
    target.ivPerson = null;
    target.ivOffice = null;
    target.tvHome = null;
    target.tvPerson = null;
    target.tvOffice = null;

    // Each anonymous listener captures target, so removing it from the view also breaks the
    // reference from the view to the fragment.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    imgQueryView.setOnClickListener(null);
    imgQueryView = null;
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    imgWhatsappView.setOnClickListener(null);
    imgWhatsappView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imageGiftView.setOnClickListener(null);
    imageGiftView = null;
    imgFeebackView.setOnClickListener(null);
    imgFeebackView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnPersonView.setOnClickListener(null);
    btnPersonView = null;
    btnOfficeView.setOnClickListener(null);
    btnOfficeView = null;

    // Cleared last, after all listener views are released, so the null check above identifies a
    // completed unbind.
    this.target = null;
  }
}
