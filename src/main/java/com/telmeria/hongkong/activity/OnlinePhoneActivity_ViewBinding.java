/*
 * Connects OnlinePhoneActivity to its layout. The constructor looks up the phone number text and
 * the call image and stores them in the activity's fields. It attaches a DebouncingOnClickListener
 * to seventeen views, and each one forwards the click to target.onViewClicked, where the view id
 * selects the action. Every clicked view is kept in a field so that unbind can detach its
 * listener. unbind then clears the activity's fields and the target reference, and a second unbind
 * throws.
 */
package com.telmeria.hongkong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeria.hongkong.R;

public class OnlinePhoneActivity_ViewBinding<T extends OnlinePhoneActivity> implements Unbinder {
  /**
   * A null target means the bindings have been cleared, and unbind relies on this.
   */
  protected T target;

  /**
   * These per-view fields exist only so unbind can reach each view again to remove its listener.
   */
  private View callView;

  private View backView;

  private View hangupView;

  private View deleteView;

  private View starView;

  private View num0View;

  private View jinView;

  private View num8View;

  private View num7View;

  private View num9View;

  private View num4View;

  private View num5View;

  private View num6View;

  private View num1View;

  private View num2View;

  private View num3View;

  private View clearView;

  /**
   * findRequiredView throws if an id is missing from the layout. The quoted string names the field
   * or method in that error.
   */
  public OnlinePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks the view, so a non-TextView with this id
    // fails here rather than on first use.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    // btn_call serves as both the callImage field and a click target, so one lookup feeds both.
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'callImage' and method 'onViewClicked'");
    target.callImage = Utils.castView(view, R.id.btn_call, "field 'callImage'", ImageView.class);
    callView = view;
    // The debouncing listener ignores rapid repeat clicks. The view passed to doClick is the
    // clicked one, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rest of the buttons are click-only and are not stored in activity fields. Each follows
    // the same find, remember and listen pattern.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hangup, "method 'onViewClicked'");
    hangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_star, "method 'onViewClicked'");
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_0, "method 'onViewClicked'");
    num0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_jin, "method 'onViewClicked'");
    jinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_8, "method 'onViewClicked'");
    num8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_7, "method 'onViewClicked'");
    num7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_9, "method 'onViewClicked'");
    num9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_4, "method 'onViewClicked'");
    num4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_5, "method 'onViewClicked'");
    num5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_6, "method 'onViewClicked'");
    num6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_1, "method 'onViewClicked'");
    num1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_2, "method 'onViewClicked'");
    num2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_num_3, "method 'onViewClicked'");
    num3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id clears the whole number in onViewClicked, which is different from btn_delete
    // removing one character.
    view = Utils.findRequiredView(source, R.id.call_num_clear, "method 'onViewClicked'");
    clearView = view;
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
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views.
    target.phoneNum = null;
    target.callImage = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    callView.setOnClickListener(null);
    callView = null;
    backView.setOnClickListener(null);
    backView = null;
    hangupView.setOnClickListener(null);
    hangupView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    starView.setOnClickListener(null);
    starView = null;
    num0View.setOnClickListener(null);
    num0View = null;
    jinView.setOnClickListener(null);
    jinView = null;
    num8View.setOnClickListener(null);
    num8View = null;
    num7View.setOnClickListener(null);
    num7View = null;
    num9View.setOnClickListener(null);
    num9View = null;
    num4View.setOnClickListener(null);
    num4View = null;
    num5View.setOnClickListener(null);
    num5View = null;
    num6View.setOnClickListener(null);
    num6View = null;
    num1View.setOnClickListener(null);
    num1View = null;
    num2View.setOnClickListener(null);
    num2View = null;
    num3View.setOnClickListener(null);
    num3View = null;
    clearView.setOnClickListener(null);
    clearView = null;

    // Clearing target last marks this binding as used up.
    this.target = null;
  }
}
