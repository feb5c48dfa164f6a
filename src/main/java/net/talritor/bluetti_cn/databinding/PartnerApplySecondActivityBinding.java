/*
 * Gives typed access to the twenty-eight required views of R.layout.partner_apply_second_activity,
 * so callers look each one up once. Both inflate overloads build the layout and pass its root to
 * bind, and bind also accepts a tree inflated elsewhere. bind checks each view in a fixed order
 * and either returns a fully populated instance or throws a NullPointerException naming the first
 * id it could not find. Ids such as btn_submit and layout_edit are also used by other layouts, but
 * each lookup runs only inside the tree given to bind, so the views found always come from this
 * layout.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;
import net.talritor.bluetti_cn.widget.SingleImageUploadView;
import net.talritor.bluetti_cn.widget.edittext.EditTextWithTitle;

public final class PartnerApplySecondActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView agreement;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final EditTextWithTitle edtBankAccountNumber;

    @NonNull
    public final EditTextWithTitle edtBankAddress;

    @NonNull
    public final EditTextWithTitle edtBankCode;

    @NonNull
    public final EditTextWithTitle edtBankName;

    @NonNull
    public final EditTextWithTitle edtBusinessRegistrationNumber;

    @NonNull
    public final EditTextWithTitle edtWarehouseAddress;

    @NonNull
    public final EditTextWithTitle edtWarehouseArea;

    @NonNull
    public final EditTextWithTitle edtWarehouseContactName;

    @NonNull
    public final EditTextWithTitle edtWarehousePhone;

    @NonNull
    public final HeadTopView headTopView;

    @NonNull
    public final NestedScrollView layoutEdit;

    @NonNull
    public final SingleImageUploadView licensePhotoUpload;

    /**
     * Typed as plain View, so only the View API is available through line1 and line2; they are
     * still required, and bind fails if either id is absent.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    /**
     * A ConstraintLayout inside the tree, separate from rootView. It is bound under its own id,
     * and findViewById searches all descendants of rootView however deeply they are nested.
     */
    @NonNull
    public final ConstraintLayout lyPhotoId;

    @NonNull
    public final SingleImageUploadView photoIdBack;

    @NonNull
    public final SingleImageUploadView photoIdFront;

    @NonNull
    public final SettingItemView properTrainingFlag;

    @NonNull
    public final RecyclerView rvProLicensePhoto;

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
    public final TextView tvProLicensePhoto;

    @NonNull
    public final SettingItemView warehouseFlag;

    /**
     * Reachable only through bind, which has already found every view; nothing here checks the
     * arguments. Runs of parameters share a type, for example nine EditTextWithTitle in a row and
     * five TextView near the end, so reordering arguments in bind's call still compiles but
     * silently binds fields to the wrong views.
     */
    private PartnerApplySecondActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView agreement, @NonNull TextView btnSubmit,
            @NonNull EditTextWithTitle edtBankAccountNumber,
            @NonNull EditTextWithTitle edtBankAddress,
            @NonNull EditTextWithTitle edtBankCode, @NonNull EditTextWithTitle edtBankName,
            @NonNull EditTextWithTitle edtBusinessRegistrationNumber,
            @NonNull EditTextWithTitle edtWarehouseAddress,
            @NonNull EditTextWithTitle edtWarehouseArea,
            @NonNull EditTextWithTitle edtWarehouseContactName,
            @NonNull EditTextWithTitle edtWarehousePhone, @NonNull HeadTopView headTopView,
            @NonNull NestedScrollView layoutEdit,
            @NonNull SingleImageUploadView licensePhotoUpload, @NonNull View line1,
            @NonNull View line2, @NonNull ConstraintLayout lyPhotoId,
            @NonNull SingleImageUploadView photoIdBack, @NonNull SingleImageUploadView photoIdFront,
            @NonNull SettingItemView properTrainingFlag, @NonNull RecyclerView rvProLicensePhoto,
            @NonNull TextView tvLicensePhoto, @NonNull TextView tvPartnerWorkTips,
            @NonNull TextView tvPhotoId, @NonNull TextView tvPhotoIdBack,
            @NonNull TextView tvPhotoIdFront, @NonNull TextView tvProLicensePhoto,
            @NonNull SettingItemView warehouseFlag) {
        this.rootView = rootView;
        this.agreement = agreement;
        this.btnSubmit = btnSubmit;
        this.edtBankAccountNumber = edtBankAccountNumber;
        this.edtBankAddress = edtBankAddress;
        this.edtBankCode = edtBankCode;
        this.edtBankName = edtBankName;
        this.edtBusinessRegistrationNumber = edtBusinessRegistrationNumber;
        this.edtWarehouseAddress = edtWarehouseAddress;
        this.edtWarehouseArea = edtWarehouseArea;
        this.edtWarehouseContactName = edtWarehouseContactName;
        this.edtWarehousePhone = edtWarehousePhone;
        this.headTopView = headTopView;
        this.layoutEdit = layoutEdit;
        this.licensePhotoUpload = licensePhotoUpload;
        this.line1 = line1;
        this.line2 = line2;
        this.lyPhotoId = lyPhotoId;
        this.photoIdBack = photoIdBack;
        this.photoIdFront = photoIdFront;
        this.properTrainingFlag = properTrainingFlag;
        this.rvProLicensePhoto = rvProLicensePhoto;
        this.tvLicensePhoto = tvLicensePhoto;
        this.tvPartnerWorkTips = tvPartnerWorkTips;
        this.tvPhotoId = tvPhotoId;
        this.tvPhotoIdBack = tvPhotoIdBack;
        this.tvPhotoIdFront = tvPhotoIdFront;
        this.tvProLicensePhoto = tvProLicensePhoto;
        this.warehouseFlag = warehouseFlag;
    }

    /**
     * Returns the ConstraintLayout given to bind, as the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attach, so attributes on the layout's root that need a parent are
     * dropped and the view stays detached.
     */
    @NonNull
    public static PartnerApplySecondActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so the returned root is the inflated layout
     * itself; attaching, when requested, happens through the explicit addView below.
     */
    @NonNull
    public static PartnerApplySecondActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.partner_apply_second_activity, parent, false);
        // parent may be null only when attachToParent is false, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup's result is cast to its declared type on assignment, so a view of another class
     * throws ClassCastException rather than being reported as missing. rootView must be a
     * ConstraintLayout, because it is cast on return. A complete pass makes twenty-eight subtree
     * searches.
     */
    @NonNull
    public static PartnerApplySecondActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first null result breaks out of the block and skips the return. Because lookups run
        // in the order written, if both photo_id_back and photo_id_front are absent, id holds
        // R.id.photo_id_back when the block exits, and only that id is reported.
        missingId: {
            id = R.id.agreement;
            AppCompatTextView agreement = rootView.findViewById(id);
            if (agreement == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextView btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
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

            id = R.id.edt_business_registration_number;
            EditTextWithTitle edtBusinessRegistrationNumber = rootView.findViewById(id);
            if (edtBusinessRegistrationNumber == null) {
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

            // Unlike the other ids in this method, this one is written in camel case, so its R.id
            // field name matches the view field name exactly.
            id = R.id.headTopView;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.layout_edit;
            NestedScrollView layoutEdit = rootView.findViewById(id);
            if (layoutEdit == null) {
                break missingId;
            }

            id = R.id.license_photo_upload;
            SingleImageUploadView licensePhotoUpload = rootView.findViewById(id);
            if (licensePhotoUpload == null) {
                break missingId;
            }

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

            id = R.id.photo_id_back;
            SingleImageUploadView photoIdBack = rootView.findViewById(id);
            if (photoIdBack == null) {
                break missingId;
            }

            id = R.id.photo_id_front;
            SingleImageUploadView photoIdFront = rootView.findViewById(id);
            if (photoIdFront == null) {
                break missingId;
            }

            id = R.id.proper_training_flag;
            SettingItemView properTrainingFlag = rootView.findViewById(id);
            if (properTrainingFlag == null) {
                break missingId;
            }

            id = R.id.rv_pro_license_photo;
            RecyclerView rvProLicensePhoto = rootView.findViewById(id);
            if (rvProLicensePhoto == null) {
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

            id = R.id.tv_pro_license_photo;
            TextView tvProLicensePhoto = rootView.findViewById(id);
            if (tvProLicensePhoto == null) {
                break missingId;
            }

            id = R.id.warehouse_flag;
            SettingItemView warehouseFlag = rootView.findViewById(id);
            if (warehouseFlag == null) {
                break missingId;
            }

            // Reached only after all twenty-eight lookups found a view. The arguments follow the
            // constructor's parameter order.
            return new PartnerApplySecondActivityBinding((ConstraintLayout) rootView, agreement,
                    btnSubmit, edtBankAccountNumber, edtBankAddress, edtBankCode, edtBankName,
                    edtBusinessRegistrationNumber, edtWarehouseAddress, edtWarehouseArea,
                    edtWarehouseContactName, edtWarehousePhone, headTopView, layoutEdit,
                    licensePhotoUpload, line1, line2, lyPhotoId, photoIdBack, photoIdFront,
                    properTrainingFlag, rvProLicensePhoto, tvLicensePhoto, tvPartnerWorkTips,
                    tvPhotoId, tvPhotoIdBack, tvPhotoIdFront, tvProLicensePhoto, warehouseFlag);
        }
        // Converts the numeric id held at the failed break into its full package:type/entry name;
        // getResourceName throws Resources.NotFoundException if the id is not among these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names one id only; any views after the first absent one are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
