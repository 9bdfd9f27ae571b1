/*
 * Connects the activity's twelve annotated view fields to views found by id under a root view, and
 * disconnects them again. The constructor looks up each id, checks its type and assigns it to the
 * matching field of the activity. unbind sets each of those fields to null, and clears the
 * reference to the activity so that a second call fails.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.camera.CameraView;
import com.talvenix.mobile.camera.MaskView;
import com.talvenix.mobile.camera.OCRCameraLayout;
import com.talvenix.mobile.camera.crop.CropView;
import com.talvenix.mobile.camera.crop.FrameOverlayView;

public class IDCardCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here means the bindings were already cleared.
   */
  private IDCardCertificationActivity target;

  @UiThread
  public IDCardCertificationActivity_ViewBinding(IDCardCertificationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardCertificationActivity_ViewBinding(IDCardCertificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name is used in that error message.
    target.takePictureContainer = Utils.findRequiredViewAsType(source, R.id.preview_container, "field 'takePictureContainer'", RelativeLayout.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
    target.mLightButton = Utils.findRequiredViewAsType(source, R.id.light_button, "field 'mLightButton'", ImageView.class);
    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropView.class);
    target.cropContainer = Utils.findRequiredViewAsType(source, R.id.crop_container, "field 'cropContainer'", OCRCameraLayout.class);
    target.overlayView = Utils.findRequiredViewAsType(source, R.id.overlay_view, "field 'overlayView'", FrameOverlayView.class);
    target.cropMaskView = Utils.findRequiredViewAsType(source, R.id.crop_mask_view, "field 'cropMaskView'", MaskView.class);
    target.confirmButton1 = Utils.findRequiredViewAsType(source, R.id.confirm_button1, "field 'confirmButton1'", ImageView.class);
    target.cancelButton1 = Utils.findRequiredViewAsType(source, R.id.cancel_button1, "field 'cancelButton1'", ImageView.class);
    target.rotateButton = Utils.findRequiredViewAsType(source, R.id.rotate_button, "field 'rotateButton'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.confirmResultContainer = Utils.findRequiredViewAsType(source, R.id.confirm_result_container, "field 'confirmResultContainer'", OCRCameraLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardCertificationActivity target = this.target;
    // A second unbind call reaches this check and throws, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding references to its views after unbind.
    target.takePictureContainer = null;
    target.mCameraView = null;
    target.mLightButton = null;
    target.cropView = null;
    target.cropContainer = null;
    target.overlayView = null;
    target.cropMaskView = null;
    target.confirmButton1 = null;
    target.cancelButton1 = null;
    target.rotateButton = null;
    target.mIvClose = null;
    target.confirmResultContainer = null;
  }
}
