/*
 * Binds R.layout.after_sale_order_detail_activity, exposing typed references to its root
 * ConstraintLayout and twenty-six child views of eleven view classes. inflate creates the root
 * unattached, optionally adds it to parent, and hands it to bind. bind looks up each child by id
 * in a fixed order and constructs the binding only after all twenty-six are non-null; the first
 * missing id stops the lookups and is reported in a NullPointerException. Callers then read or
 * change the views through these public final fields; the binding itself holds no other state.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.service.view.ServiceDeviceInfoView;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.KeyValueView;
import net.talritor.bluetti_cn.widget.SettingItemView;

public final class AfterSaleOrderDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialButton, like btnReview. The generic findViewById in bind infers this type,
   * so a view of another class under btn_cancel fails with ClassCastException inside bind rather
   * than later at use.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnReview;

  @NonNull
  public final ServiceDeviceInfoView deviceInfoView;

  @NonNull
  public final HeadTopView headTopView;

  /**
   * Kept as a plain View; no narrower type is assumed.
   */
  @NonNull
  public final View lineReview;

  @NonNull
  public final LinearLayout llServiceOrderDetails;

  @NonNull
  public final LinearLayout llTop;

  /**
   * A nested ConstraintLayout distinct from rootView; only rootView is returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout lyReview;

  @NonNull
  public final LinearLayout lyServiceStatus;

  /**
   * orderStatus (id order_status) is a SettingItemView and is separate from the TextView
   * tvOrderStatus (id tv_order_status); the two must not be confused when updating status.
   */
  @NonNull
  public final SettingItemView orderStatus;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final RecyclerView rvImages;

  /**
   * Eight fields with the tv prefix are KeyValueView: the three contact fields, order number,
   * order time, processing time, service reason and service type. The other tv fields are
   * TextView, so the prefix does not tell the two types apart.
   */
  @NonNull
  public final KeyValueView tvContactAddress;

  @NonNull
  public final KeyValueView tvContactEmail;

  @NonNull
  public final KeyValueView tvContactPhone;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final KeyValueView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final KeyValueView tvOrderTime;

  @NonNull
  public final KeyValueView tvProcessingTime;

  @NonNull
  public final TextView tvReviewTitle;

  @NonNull
  public final TextView tvReviewsContent;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final KeyValueView tvServiceReason;

  @NonNull
  public final TextView tvServiceResult;

  @NonNull
  public final KeyValueView tvServiceType;

  /**
   * Twenty-seven parameters: the root first, then the children in the order bind looks them up.
   * Swapping two of the same type, such as tvContactEmail and tvContactPhone, would still compile
   * but bind each field to the other's view.
   */
  private AfterSaleOrderDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnReview,
      @NonNull ServiceDeviceInfoView deviceInfoView, @NonNull HeadTopView headTopView,
      @NonNull View lineReview, @NonNull LinearLayout llServiceOrderDetails,
      @NonNull LinearLayout llTop, @NonNull ConstraintLayout lyReview,
      @NonNull LinearLayout lyServiceStatus, @NonNull SettingItemView orderStatus,
      @NonNull AppCompatRatingBar ratingBar, @NonNull RecyclerView rvImages,
      @NonNull KeyValueView tvContactAddress, @NonNull KeyValueView tvContactEmail,
      @NonNull KeyValueView tvContactPhone, @NonNull TextView tvDesc,
      @NonNull KeyValueView tvOrderNumber, @NonNull TextView tvOrderStatus,
      @NonNull KeyValueView tvOrderTime, @NonNull KeyValueView tvProcessingTime,
      @NonNull TextView tvReviewTitle, @NonNull TextView tvReviewsContent, @NonNull TextView tvScore,
      @NonNull KeyValueView tvServiceReason, @NonNull TextView tvServiceResult,
      @NonNull KeyValueView tvServiceType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReview = btnReview;
    this.deviceInfoView = deviceInfoView;
    this.headTopView = headTopView;
    this.lineReview = lineReview;
    this.llServiceOrderDetails = llServiceOrderDetails;
    this.llTop = llTop;
    this.lyReview = lyReview;
    this.lyServiceStatus = lyServiceStatus;
    this.orderStatus = orderStatus;
    this.ratingBar = ratingBar;
    this.rvImages = rvImages;
    this.tvContactAddress = tvContactAddress;
    this.tvContactEmail = tvContactEmail;
    this.tvContactPhone = tvContactPhone;
    this.tvDesc = tvDesc;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvProcessingTime = tvProcessingTime;
    this.tvReviewTitle = tvReviewTitle;
    this.tvReviewsContent = tvReviewsContent;
    this.tvScore = tvScore;
    this.tvServiceReason = tvServiceReason;
    this.tvServiceResult = tvServiceResult;
    this.tvServiceType = tvServiceType;
  }

  /**
   * Returns the ConstraintLayout given to bind, typed narrower than ViewBinding's View so callers
   * can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaleOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaleOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the new root rather than parent; passing true would
    // hand parent to bind and make it search the wrong tree.
    View root = inflater.inflate(R.layout.after_sale_order_detail_activity, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs twenty-six findViewById searches of rootView and its descendants per call. Call it
   * once per inflated view and keep the result rather than binding repeatedly.
   */
  @NonNull
  public static AfterSaleOrderDetailActivityBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    // Ids are tried alphabetically by resource name. If both tv_desc and tv_score are missing, the
    // block is left at tv_desc, so tv_desc appears in the message and tv_score is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_review;
      MaterialButton btnReview = rootView.findViewById(id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.device_info_view;
      ServiceDeviceInfoView deviceInfoView = rootView.findViewById(id);
      if (deviceInfoView == null) {
        break missingId;
      }

      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.line_review;
      View lineReview = rootView.findViewById(id);
      if (lineReview == null) {
        break missingId;
      }

      id = R.id.ll_service_order_details;
      LinearLayout llServiceOrderDetails = rootView.findViewById(id);
      if (llServiceOrderDetails == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ly_review;
      ConstraintLayout lyReview = rootView.findViewById(id);
      if (lyReview == null) {
        break missingId;
      }

      id = R.id.ly_service_status;
      LinearLayout lyServiceStatus = rootView.findViewById(id);
      if (lyServiceStatus == null) {
        break missingId;
      }

      id = R.id.order_status;
      SettingItemView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      // The resource name here is ratingBar, in camel case, and the error message would show it
      // exactly that way.
      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_contact_address;
      KeyValueView tvContactAddress = rootView.findViewById(id);
      if (tvContactAddress == null) {
        break missingId;
      }

      id = R.id.tv_contact_email;
      KeyValueView tvContactEmail = rootView.findViewById(id);
      if (tvContactEmail == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      KeyValueView tvContactPhone = rootView.findViewById(id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      KeyValueView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      KeyValueView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_processing_time;
      KeyValueView tvProcessingTime = rootView.findViewById(id);
      if (tvProcessingTime == null) {
        break missingId;
      }

      id = R.id.tv_review_title;
      TextView tvReviewTitle = rootView.findViewById(id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_reviews_content;
      TextView tvReviewsContent = rootView.findViewById(id);
      if (tvReviewsContent == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_service_reason;
      KeyValueView tvServiceReason = rootView.findViewById(id);
      if (tvServiceReason == null) {
        break missingId;
      }

      id = R.id.tv_service_result;
      TextView tvServiceResult = rootView.findViewById(id);
      if (tvServiceResult == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      KeyValueView tvServiceType = rootView.findViewById(id);
      if (tvServiceType == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast still requires a
      // ConstraintLayout root, and the arguments must stay in the constructor's parameter order.
      return new AfterSaleOrderDetailActivityBinding((ConstraintLayout) rootView, btnCancel,
          btnReview, deviceInfoView, headTopView, lineReview, llServiceOrderDetails, llTop,
          lyReview, lyServiceStatus, orderStatus, ratingBar, rvImages, tvContactAddress,
          tvContactEmail, tvContactPhone, tvDesc, tvOrderNumber, tvOrderStatus, tvOrderTime,
          tvProcessingTime, tvReviewTitle, tvReviewsContent, tvScore, tvServiceReason,
          tvServiceResult, tvServiceType);
    }
    // id holds the last constant assigned before the break, which is the missing view.
    // getResourceName expands it to the "package:id/entry" form, for example ending in
    // ":id/tv_service_type" if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
