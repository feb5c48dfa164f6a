/*
 * Binds the device_scan_qr layout under a ConstraintLayout root: an AppCompatImageView, a
 * HeadTopView, two TextViews, a SurfaceView and a zxing ViewfinderView. The inflate overloads end
 * in bind. bind resolves the six IDs in declaration order and either returns an instance with
 * every field set or throws, naming the first ID not found.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.zxing.view.ViewfinderView;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class DeviceScanQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnFlashlight;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final TextView manuallyInputTips;

  /**
   * bind only checks that a SurfaceView with the scanner_view ID exists in the layout; nothing
   * here touches its surface.
   */
  @NonNull
  public final SurfaceView scannerView;

  @NonNull
  public final TextView tips1;

  /**
   * Typed as the zxing ViewfinderView, so the viewfinder_content element must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewfinderView viewfinderContent;

  private DeviceScanQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnFlashlight, @NonNull HeadTopView headTopView,
      @NonNull TextView manuallyInputTips, @NonNull SurfaceView scannerView,
      @NonNull TextView tips1, @NonNull ViewfinderView viewfinderContent) {
    this.rootView = rootView;
    this.btnFlashlight = btnFlashlight;
    this.headTopView = headTopView;
    this.manuallyInputTips = manuallyInputTips;
    this.scannerView = scannerView;
    this.tips1 = tips1;
    this.viewfinderContent = viewfinderContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is the separate addView below,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.device_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceScanQrBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_flashlight, headTopView, manually_input_tips, scanner_view, tips1,
    // viewfinder_content. If manually_input_tips is absent, the first two are still found, the
    // break leaves id as R.id.manually_input_tips, and the last three are never searched.
    missingId: {
      id = R.id.btn_flashlight;
      AppCompatImageView btnFlashlight = rootView.findViewById(id);
      if (btnFlashlight == null) {
        break missingId;
      }

      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.manually_input_tips;
      TextView manuallyInputTips = rootView.findViewById(id);
      if (manuallyInputTips == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      SurfaceView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.viewfinder_content;
      ViewfinderView viewfinderContent = rootView.findViewById(id);
      if (viewfinderContent == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root passed in must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new DeviceScanQrBinding((ConstraintLayout) rootView, btnFlashlight, headTopView,
          manuallyInputTips, scannerView, tips1, viewfinderContent);
    }
    // getResourceName turns the failing int ID into its full name, so the message ends in
    // something like id/manually_input_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
