/*
 * Attaches the PDFView with id previewer to the activity's previewer field and detaches it again
 * on unbind, which may run only once; a second call throws IllegalStateException.
 */
package com.talvenix.mobile.ui.pdf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.talvenix.mobile.R;

public class PDFPreviewer_ViewBinding implements Unbinder {
  private PDFPreviewer target;

  @UiThread
  public PDFPreviewer_ViewBinding(PDFPreviewer target) {
    // With no source view given, the search starts from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFPreviewer_ViewBinding(PDFPreviewer target, View source) {
    this.target = target;

    target.previewer = Utils.findRequiredViewAsType(source, R.id.previewer, "field 'previewer'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFPreviewer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewer = null;
  }
}
