/*
 * Connects PDFActivity's PDF viewer field to the pdfView view in its layout, throwing if it is
 * missing or of another type. unbind clears the field, and a second unbind throws.
 */
package com.telmeria.hongkong.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.telmeria.hongkong.R;

public class PDFActivity_ViewBinding<T extends PDFActivity> implements Unbinder {
  protected T target;

  public PDFActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPDFView'", PDFView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPDFView = null;

    this.target = null;
  }
}
