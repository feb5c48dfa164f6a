/*
 * Binds the Bluetooth scan screen: an icon, a progress bar, a RecyclerView inside a nested
 * ConstraintLayout, several TextViews and a HeadTopView header. inflate builds the tree from the
 * layout, and bind looks up all eleven children. The private constructor stores them beside the
 * root, and after that the fields never change. Any missing child makes bind throw before a
 * binding exists.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class BleScanActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBluetooth;

  /**
   * A ConstraintLayout nested under the root; it is looked up by id and is a different view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutScanResult;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView msgBluetoothOff;

  /**
   * Only located here; bind sets nothing on the list view itself.
   */
  @NonNull
  public final RecyclerView rvBleScanResult;

  @NonNull
  public final TextView textView;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvPromptScan;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTipsGuest;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private, so instances come only from bind after all eleven views were found non-null.
   */
  private BleScanActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icBluetooth, @NonNull ConstraintLayout layoutScanResult,
      @NonNull ProgressBar loading, @NonNull TextView msgBluetoothOff,
      @NonNull RecyclerView rvBleScanResult, @NonNull TextView textView,
      @NonNull HeadTopView titleBar, @NonNull TextView tvPromptScan, @NonNull TextView tvTips2,
      @NonNull TextView tvTipsGuest, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.icBluetooth = icBluetooth;
    this.layoutScanResult = layoutScanResult;
    this.loading = loading;
    this.msgBluetoothOff = msgBluetoothOff;
    this.rvBleScanResult = rvBleScanResult;
    this.textView = textView;
    this.titleBar = titleBar;
    this.tvPromptScan = tvPromptScan;
    this.tvTips2 = tvTips2;
    this.tvTipsGuest = tvTipsGuest;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The parent, if any, gives only layout params, and
    // the explicit addView below needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ble_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleScanActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in field order and stop at the first null, with id holding that
    // view's id. Example: if tv_prompt_scan is missing, the first seven lookups succeed, id
    // becomes R.id.tv_prompt_scan, and tv_tips2, tv_tips_guest and tv_welcome are never searched.
    missingId: {
      id = R.id.ic_bluetooth;
      ImageView icBluetooth = rootView.findViewById(id);
      if (icBluetooth == null) {
        break missingId;
      }

      id = R.id.layout_scan_result;
      ConstraintLayout layoutScanResult = rootView.findViewById(id);
      if (layoutScanResult == null) {
        break missingId;
      }

      // The assignment casts the generic result, so a view with this id that is not a ProgressBar
      // throws ClassCastException rather than breaking out.
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.msg_bluetooth_off;
      TextView msgBluetoothOff = rootView.findViewById(id);
      if (msgBluetoothOff == null) {
        break missingId;
      }

      id = R.id.rv_ble_scan_result;
      RecyclerView rvBleScanResult = rootView.findViewById(id);
      if (rvBleScanResult == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_prompt_scan;
      TextView tvPromptScan = rootView.findViewById(id);
      if (tvPromptScan == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_guest;
      TextView tvTipsGuest = rootView.findViewById(id);
      if (tvTipsGuest == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new BleScanActivityBinding((ConstraintLayout) rootView, icBluetooth,
          layoutScanResult, loading, msgBluetoothOff, rvBleScanResult, textView, titleBar,
          tvPromptScan, tvTips2, tvTipsGuest, tvWelcome);
    }
    // getResourceName resolves the id left by the failed lookup to a package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
