/*
 * Gives typed access to the seven child views of partner_order_processing_activity: a submit
 * button, a date row, a description input, an image list, a title bar and two tip texts. inflate
 * turns the layout into a tree and bind resolves each id in declaration order, stopping at the
 * first absent one. The private constructor means a binding exists only after all seven lookups
 * return non-null views, under a ConstraintLayout root.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;
import net.talritor.bluetti_cn.widget.edittext.ClearEditText;

public final class PartnerOrderProcessingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final SettingItemView dateOfService;

  /**
   * The binding holds only the reference; it reads no text from this input and sets no listeners.
   */
  @NonNull
  public final ClearEditText edtDesc;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; the caller must attach them
   * before any items can show.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvRequestHelpTips;

  @NonNull
  public final TextView tvUploadTips;

  /**
   * The argument order must match the call in bind; the two tip TextView parameters sit side by
   * side and could be swapped without a compile error.
   */
  private PartnerOrderProcessingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull SettingItemView dateOfService,
      @NonNull ClearEditText edtDesc, @NonNull RecyclerView rvImages, @NonNull HeadTopView titleBar,
      @NonNull TextView tvRequestHelpTips, @NonNull TextView tvUploadTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dateOfService = dateOfService;
    this.edtDesc = edtDesc;
    this.rvImages = rvImages;
    this.titleBar = titleBar;
    this.tvRequestHelpTips = tvRequestHelpTips;
    this.tvUploadTips = tvUploadTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved and the view stays
   * detached.
   */
  @NonNull
  public static PartnerOrderProcessingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerOrderProcessingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is left to the following step.
    View root = inflater.inflate(R.layout.partner_order_processing_activity, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerOrderProcessingActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the first id that was not found.
    int id;
    // Any null lookup jumps past the return to the exception below, so no partial binding is
    // built.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.date_of_service;
      SettingItemView dateOfService = rootView.findViewById(id);
      if (dateOfService == null) {
        break missingId;
      }

      id = R.id.edt_desc;
      // If the view with this id is not a ClearEditText, the assignment throws ClassCastException
      // instead of breaking out.
      ClearEditText edtDesc = rootView.findViewById(id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_request_help_tips;
      TextView tvRequestHelpTips = rootView.findViewById(id);
      if (tvRequestHelpTips == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      TextView tvUploadTips = rootView.findViewById(id);
      if (tvUploadTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PartnerOrderProcessingActivityBinding((ConstraintLayout) rootView, btnSubmit,
          dateOfService, edtDesc, rvImages, titleBar, tvRequestHelpTips, tvUploadTips);
    }
    // Example: if every view through title_bar is found but tv_request_help_tips is not, id equals
    // R.id.tv_request_help_tips and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
