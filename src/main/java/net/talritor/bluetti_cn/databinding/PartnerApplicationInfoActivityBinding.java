/*
 * Binds the partner_application_info_activity layout to typed fields, so screen code can reach its
 * views without repeated id lookups. A caller either inflates the layout through one of the
 * inflate methods, which both end in bind, or passes an already inflated view straight to bind.
 * bind looks up each required view by id inside the given root, in a fixed order. Only when all of
 * them are present does it call the private constructor, which stores them in final public fields.
 * The first lookup that finds nothing stops binding with an exception naming that view's resource
 * id, so a partly filled binding is never returned.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;
import net.talritor.bluetti_cn.widget.edittext.EditTextWithTitle;

/**
 * Implements ViewBinding, whose single contract is getRoot. Instances come only from the static
 * factories because the constructor is private. They hold view references only and set no
 * listeners, adapters or text.
 */
public final class PartnerApplicationInfoActivityBinding implements ViewBinding {
  /**
   * The view that was handed to bind, cast to ConstraintLayout; getRoot returns it, and it is the
   * same object as the public layout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor. bind checks every looked-up view
   * for null before constructing, so code holding a binding can use these fields without null
   * checks.
   */
  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final SettingItemView businessCountry;

  @NonNull
  public final TextView businessLogo;

  @NonNull
  public final EditTextWithTitle edtBankAccountNumber;

  @NonNull
  public final EditTextWithTitle edtBankAddress;

  @NonNull
  public final EditTextWithTitle edtBankCode;

  @NonNull
  public final EditTextWithTitle edtBankName;

  @NonNull
  public final EditTextWithTitle edtBusinessAddress;

  @NonNull
  public final EditTextWithTitle edtBusinessCity;

  @NonNull
  public final EditTextWithTitle edtBusinessName;

  @NonNull
  public final EditTextWithTitle edtBusinessPhone;

  @NonNull
  public final EditTextWithTitle edtBusinessProfile;

  @NonNull
  public final EditTextWithTitle edtBusinessRegistrationNumber;

  @NonNull
  public final EditTextWithTitle edtEmail;

  @NonNull
  public final EditTextWithTitle edtMiddleName;

  @NonNull
  public final EditTextWithTitle edtName;

  @NonNull
  public final EditTextWithTitle edtPhone;

  @NonNull
  public final EditTextWithTitle edtSurName;

  @NonNull
  public final EditTextWithTitle edtWarehouseAddress;

  @NonNull
  public final EditTextWithTitle edtWarehouseArea;

  @NonNull
  public final EditTextWithTitle edtWarehouseContactName;

  @NonNull
  public final EditTextWithTitle edtWarehousePhone;

  @NonNull
  public final SettingItemView employeeNumber;

  @NonNull
  public final SettingItemView lastYearRevenue;

  /**
   * Not a child view: bind assigns the root itself here, so layout and getRoot() refer to one
   * object, and changes made through either affect the whole screen.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Declared as plain View, so whatever view class carries this id in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ConstraintLayout lyPhotoId;

  @NonNull
  public final ConstraintLayout lyReviewStatus;

  /**
   * Typed as ShapeableImageView, so binding fails with a ClassCastException if this id belongs to
   * a view of another class, such as a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView photoIdBack;

  @NonNull
  public final ShapeableImageView photoIdFront;

  @NonNull
  public final SettingItemView questionProperTraining;

  @NonNull
  public final SettingItemView questionWarehouse;

  @NonNull
  public final SettingItemView registrationYear;

  /**
   * Only the RecyclerView reference is stored. This class sets no adapter or layout manager on any
   * of the lists, so they show nothing until the using code attaches them.
   */
  @NonNull
  public final RecyclerView rvBusinessLogo;

  @NonNull
  public final RecyclerView rvBusinessPhotos;

  @NonNull
  public final RecyclerView rvLicensePhoto;

  @NonNull
  public final RecyclerView rvProLicensePhoto;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvLicensePhoto;

  @NonNull
  public final TextView tvPartnerWorkTips;

  @NonNull
  public final TextView tvPhotoId;

  @NonNull
  public final TextView tvPhotoIdBack;

  @NonNull
  public final TextView tvPhotoIdFront;

  @NonNull
  public final TextView tvProfessionalLicensePhoto;

  @NonNull
  public final TextView tvReviewDesc;

  @NonNull
  public final TextView tvReviewStatus;

  /**
   * Private, so bind is its only caller. It copies each argument into the field of the same name
   * without checking it, relying on bind having already rejected nulls. The parameter order is the
   * contract with bind's final call.
   */
  private PartnerApplicationInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull SettingItemView businessCountry,
      @NonNull TextView businessLogo, @NonNull EditTextWithTitle edtBankAccountNumber,
      @NonNull EditTextWithTitle edtBankAddress, @NonNull EditTextWithTitle edtBankCode,
      @NonNull EditTextWithTitle edtBankName, @NonNull EditTextWithTitle edtBusinessAddress,
      @NonNull EditTextWithTitle edtBusinessCity, @NonNull EditTextWithTitle edtBusinessName,
      @NonNull EditTextWithTitle edtBusinessPhone, @NonNull EditTextWithTitle edtBusinessProfile,
      @NonNull EditTextWithTitle edtBusinessRegistrationNumber,
      @NonNull EditTextWithTitle edtEmail, @NonNull EditTextWithTitle edtMiddleName,
      @NonNull EditTextWithTitle edtName, @NonNull EditTextWithTitle edtPhone,
      @NonNull EditTextWithTitle edtSurName, @NonNull EditTextWithTitle edtWarehouseAddress,
      @NonNull EditTextWithTitle edtWarehouseArea, @NonNull EditTextWithTitle edtWarehouseContactName,
      @NonNull EditTextWithTitle edtWarehousePhone, @NonNull SettingItemView employeeNumber,
      @NonNull SettingItemView lastYearRevenue, @NonNull ConstraintLayout layout,
      @NonNull View line1, @NonNull View line2, @NonNull ConstraintLayout lyPhotoId,
      @NonNull ConstraintLayout lyReviewStatus, @NonNull ShapeableImageView photoIdBack,
      @NonNull ShapeableImageView photoIdFront, @NonNull SettingItemView questionProperTraining,
      @NonNull SettingItemView questionWarehouse, @NonNull SettingItemView registrationYear,
      @NonNull RecyclerView rvBusinessLogo, @NonNull RecyclerView rvBusinessPhotos,
      @NonNull RecyclerView rvLicensePhoto, @NonNull RecyclerView rvProLicensePhoto,
      @NonNull HeadTopView titleBar, @NonNull TextView tvLicensePhoto,
      @NonNull TextView tvPartnerWorkTips, @NonNull TextView tvPhotoId,
      @NonNull TextView tvPhotoIdBack, @NonNull TextView tvPhotoIdFront,
      @NonNull TextView tvProfessionalLicensePhoto, @NonNull TextView tvReviewDesc,
      @NonNull TextView tvReviewStatus) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.businessCountry = businessCountry;
    this.businessLogo = businessLogo;
    this.edtBankAccountNumber = edtBankAccountNumber;
    this.edtBankAddress = edtBankAddress;
    this.edtBankCode = edtBankCode;
    this.edtBankName = edtBankName;
    this.edtBusinessAddress = edtBusinessAddress;
    this.edtBusinessCity = edtBusinessCity;
    this.edtBusinessName = edtBusinessName;
    this.edtBusinessPhone = edtBusinessPhone;
    this.edtBusinessProfile = edtBusinessProfile;
    this.edtBusinessRegistrationNumber = edtBusinessRegistrationNumber;
    this.edtEmail = edtEmail;
    this.edtMiddleName = edtMiddleName;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.edtSurName = edtSurName;
    this.edtWarehouseAddress = edtWarehouseAddress;
    this.edtWarehouseArea = edtWarehouseArea;
    this.edtWarehouseContactName = edtWarehouseContactName;
    this.edtWarehousePhone = edtWarehousePhone;
    this.employeeNumber = employeeNumber;
    this.lastYearRevenue = lastYearRevenue;
    this.layout = layout;
    this.line1 = line1;
    this.line2 = line2;
    this.lyPhotoId = lyPhotoId;
    this.lyReviewStatus = lyReviewStatus;
    this.photoIdBack = photoIdBack;
    this.photoIdFront = photoIdFront;
    this.questionProperTraining = questionProperTraining;
    this.questionWarehouse = questionWarehouse;
    this.registrationYear = registrationYear;
    this.rvBusinessLogo = rvBusinessLogo;
    this.rvBusinessPhotos = rvBusinessPhotos;
    this.rvLicensePhoto = rvLicensePhoto;
    this.rvProLicensePhoto = rvProLicensePhoto;
    this.titleBar = titleBar;
    this.tvLicensePhoto = tvLicensePhoto;
    this.tvPartnerWorkTips = tvPartnerWorkTips;
    this.tvPhotoId = tvPhotoId;
    this.tvPhotoIdBack = tvPhotoIdBack;
    this.tvPhotoIdFront = tvPhotoIdFront;
    this.tvProfessionalLicensePhoto = tvProfessionalLicensePhoto;
    this.tvReviewDesc = tvReviewDesc;
    this.tvReviewStatus = tvReviewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind. After inflate with attachToParent true, this is the view
    // just added to parent, not parent itself.
    return rootView;
  }

  @NonNull
  public static PartnerApplicationInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. With a null parent the inflater cannot build
    // layout params for the root, so the root's layout_ attributes are dropped until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerApplicationInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Inflating with true
    // would return parent instead of the new view, and bind would then search the parent and cast
    // it. The parent is still passed so the inflater can create layout params for the root from
    // its layout_ attributes.
    View root = inflater.inflate(R.layout.partner_application_info_activity, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise this call throws
    // NullPointerException. With attachToParent false, parent is used only for layout params and
    // the root is returned unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing, the root already sits in parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Works for any view whose tree holds these ids, not only freshly inflated ones. rootView must
   * itself be a ConstraintLayout, because it is cast both for layout and for the constructor's
   * first argument.
   */
  @NonNull
  public static PartnerApplicationInfoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step assigns id before searching, so at any break id still holds the resource id just
    // looked for. The lookups run in this fixed order, which decides which name is reported when
    // several views are absent. Each search covers rootView and all its descendants.
    missingId: {
      id = R.id.btn_action;
      // findViewById is generic, so the result is cast to MaterialButton on assignment. A view
      // with this id but of another class fails with ClassCastException rather than the
      // missing-view error below. The same holds for each typed lookup that follows.
      MaterialButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      // R.id values are shared across all layouts of the app. An id that exists in R but not in
      // this particular layout therefore compiles and fails only at run time, through the break
      // below.
      id = R.id.business_country;
      SettingItemView businessCountry = rootView.findViewById(id);
      if (businessCountry == null) {
        break missingId;
      }

      id = R.id.business_logo;
      TextView businessLogo = rootView.findViewById(id);
      if (businessLogo == null) {
        break missingId;
      }

      id = R.id.edt_bank_account_number;
      EditTextWithTitle edtBankAccountNumber = rootView.findViewById(id);
      if (edtBankAccountNumber == null) {
        break missingId;
      }

      id = R.id.edt_bank_address;
      EditTextWithTitle edtBankAddress = rootView.findViewById(id);
      if (edtBankAddress == null) {
        break missingId;
      }

      id = R.id.edt_bank_code;
      EditTextWithTitle edtBankCode = rootView.findViewById(id);
      if (edtBankCode == null) {
        break missingId;
      }

      id = R.id.edt_bank_name;
      EditTextWithTitle edtBankName = rootView.findViewById(id);
      if (edtBankName == null) {
        break missingId;
      }

      id = R.id.edt_business_address;
      EditTextWithTitle edtBusinessAddress = rootView.findViewById(id);
      if (edtBusinessAddress == null) {
        break missingId;
      }

      id = R.id.edt_business_city;
      EditTextWithTitle edtBusinessCity = rootView.findViewById(id);
      if (edtBusinessCity == null) {
        break missingId;
      }

      id = R.id.edt_business_name;
      EditTextWithTitle edtBusinessName = rootView.findViewById(id);
      if (edtBusinessName == null) {
        break missingId;
      }

      id = R.id.edt_business_phone;
      EditTextWithTitle edtBusinessPhone = rootView.findViewById(id);
      if (edtBusinessPhone == null) {
        break missingId;
      }

      id = R.id.edt_business_profile;
      EditTextWithTitle edtBusinessProfile = rootView.findViewById(id);
      if (edtBusinessProfile == null) {
        break missingId;
      }

      id = R.id.edt_business_registration_number;
      EditTextWithTitle edtBusinessRegistrationNumber = rootView.findViewById(id);
      if (edtBusinessRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditTextWithTitle edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_middle_name;
      EditTextWithTitle edtMiddleName = rootView.findViewById(id);
      if (edtMiddleName == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditTextWithTitle edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditTextWithTitle edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_sur_name;
      EditTextWithTitle edtSurName = rootView.findViewById(id);
      if (edtSurName == null) {
        break missingId;
      }

      id = R.id.edt_warehouse_address;
      EditTextWithTitle edtWarehouseAddress = rootView.findViewById(id);
      if (edtWarehouseAddress == null) {
        break missingId;
      }

      id = R.id.edt_warehouse_area;
      EditTextWithTitle edtWarehouseArea = rootView.findViewById(id);
      if (edtWarehouseArea == null) {
        break missingId;
      }

      id = R.id.edt_warehouse_contact_name;
      EditTextWithTitle edtWarehouseContactName = rootView.findViewById(id);
      if (edtWarehouseContactName == null) {
        break missingId;
      }

      id = R.id.edt_warehouse_phone;
      EditTextWithTitle edtWarehousePhone = rootView.findViewById(id);
      if (edtWarehousePhone == null) {
        break missingId;
      }

      id = R.id.employee_number;
      SettingItemView employeeNumber = rootView.findViewById(id);
      if (employeeNumber == null) {
        break missingId;
      }

      id = R.id.last_year_revenue;
      SettingItemView lastYearRevenue = rootView.findViewById(id);
      if (lastYearRevenue == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it has no null check and id is not changed. A
      // root that is not a ConstraintLayout throws ClassCastException here, but only after every
      // earlier lookup has succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ly_photo_id;
      ConstraintLayout lyPhotoId = rootView.findViewById(id);
      if (lyPhotoId == null) {
        break missingId;
      }

      id = R.id.ly_review_status;
      ConstraintLayout lyReviewStatus = rootView.findViewById(id);
      if (lyReviewStatus == null) {
        break missingId;
      }

      id = R.id.photo_id_back;
      ShapeableImageView photoIdBack = rootView.findViewById(id);
      if (photoIdBack == null) {
        break missingId;
      }

      id = R.id.photo_id_front;
      ShapeableImageView photoIdFront = rootView.findViewById(id);
      if (photoIdFront == null) {
        break missingId;
      }

      id = R.id.question_proper_training;
      SettingItemView questionProperTraining = rootView.findViewById(id);
      if (questionProperTraining == null) {
        break missingId;
      }

      id = R.id.question_warehouse;
      SettingItemView questionWarehouse = rootView.findViewById(id);
      if (questionWarehouse == null) {
        break missingId;
      }

      id = R.id.registration_year;
      SettingItemView registrationYear = rootView.findViewById(id);
      if (registrationYear == null) {
        break missingId;
      }

      id = R.id.rv_business_logo;
      RecyclerView rvBusinessLogo = rootView.findViewById(id);
      if (rvBusinessLogo == null) {
        break missingId;
      }

      id = R.id.rv_business_photos;
      RecyclerView rvBusinessPhotos = rootView.findViewById(id);
      if (rvBusinessPhotos == null) {
        break missingId;
      }

      id = R.id.rv_license_photo;
      RecyclerView rvLicensePhoto = rootView.findViewById(id);
      if (rvLicensePhoto == null) {
        break missingId;
      }

      id = R.id.rv_pro_license_photo;
      RecyclerView rvProLicensePhoto = rootView.findViewById(id);
      if (rvProLicensePhoto == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_license_photo;
      TextView tvLicensePhoto = rootView.findViewById(id);
      if (tvLicensePhoto == null) {
        break missingId;
      }

      id = R.id.tv_partner_work_tips;
      TextView tvPartnerWorkTips = rootView.findViewById(id);
      if (tvPartnerWorkTips == null) {
        break missingId;
      }

      id = R.id.tv_photo_id;
      TextView tvPhotoId = rootView.findViewById(id);
      if (tvPhotoId == null) {
        break missingId;
      }

      id = R.id.tv_photo_id_back;
      TextView tvPhotoIdBack = rootView.findViewById(id);
      if (tvPhotoIdBack == null) {
        break missingId;
      }

      id = R.id.tv_photo_id_front;
      TextView tvPhotoIdFront = rootView.findViewById(id);
      if (tvPhotoIdFront == null) {
        break missingId;
      }

      id = R.id.tv_professional_license_photo;
      TextView tvProfessionalLicensePhoto = rootView.findViewById(id);
      if (tvProfessionalLicensePhoto == null) {
        break missingId;
      }

      id = R.id.tv_review_desc;
      TextView tvReviewDesc = rootView.findViewById(id);
      if (tvReviewDesc == null) {
        break missingId;
      }

      id = R.id.tv_review_status;
      TextView tvReviewStatus = rootView.findViewById(id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The arguments are positional, and many
      // share the EditTextWithTitle or TextView type, so swapping two of them still compiles but
      // wires a field to the wrong view. Keep this list in the constructor's parameter order.
      // rootView is cast again here, which succeeds because the same cast already ran for layout.
      return new PartnerApplicationInfoActivityBinding((ConstraintLayout) rootView, btnAction,
          businessCountry, businessLogo, edtBankAccountNumber, edtBankAddress, edtBankCode,
          edtBankName, edtBusinessAddress, edtBusinessCity, edtBusinessName, edtBusinessPhone,
          edtBusinessProfile, edtBusinessRegistrationNumber, edtEmail, edtMiddleName, edtName,
          edtPhone, edtSurName, edtWarehouseAddress, edtWarehouseArea, edtWarehouseContactName,
          edtWarehousePhone, employeeNumber, lastYearRevenue, layout, line1, line2, lyPhotoId,
          lyReviewStatus, photoIdBack, photoIdFront, questionProperTraining, questionWarehouse,
          registrationYear, rvBusinessLogo, rvBusinessPhotos, rvLicensePhoto, rvProLicensePhoto,
          titleBar, tvLicensePhoto, tvPartnerWorkTips, tvPhotoId, tvPhotoIdBack, tvPhotoIdFront,
          tvProfessionalLicensePhoto, tvReviewDesc, tvReviewStatus);
    }
    // Turns the numeric id into its full resource name for the message, for example "Missing
    // required view with ID: net.talritor.bluetti_cn:id/btn_action".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The exception is unchecked, so it passes through both inflate
    // methods to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
