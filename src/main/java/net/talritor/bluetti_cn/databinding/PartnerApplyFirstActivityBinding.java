/*
 * Holds typed references to the views of the layout R.layout.partner_apply_first_activity, so
 * callers look each view up once instead of searching the tree repeatedly. Callers get an instance
 * either from inflate, which builds the layout and then delegates to bind, or from bind on a view
 * tree that already exists. bind resolves twenty required views in a fixed order and builds the
 * object only when every one is present; otherwise it throws and names the first absent id. The
 * references never change after construction, and getRoot returns the top-level ConstraintLayout
 * that bind searched.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;
import net.talritor.bluetti_cn.widget.SingleImageUploadView;
import net.talritor.bluetti_cn.widget.edittext.EditTextWithTitle;

public final class PartnerApplyFirstActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final SettingItemView businessCountry;

    @NonNull
    public final TextView businessLogo;

    @NonNull
    public final SingleImageUploadView businessLogoUpload;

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
    public final SettingItemView employeeNumber;

    @NonNull
    public final SettingItemView lastYearRevenue;

    /**
     * Declared as NestedScrollView, so the view carrying id layout_edit must be that class or a
     * subclass, or bind fails when it assigns the lookup result.
     */
    @NonNull
    public final NestedScrollView layoutEdit;

    @NonNull
    public final SettingItemView registrationYear;

    @NonNull
    public final RecyclerView rvBusinessPhotos;

    @NonNull
    public final HeadTopView titleBar;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor itself checks nothing and stores each reference as given. Many
     * parameters share a type, so swapping two arguments in bind's call would still compile but
     * attach the wrong views to the fields.
     */
    private PartnerApplyFirstActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnSubmit, @NonNull SettingItemView businessCountry,
            @NonNull TextView businessLogo, @NonNull SingleImageUploadView businessLogoUpload,
            @NonNull EditTextWithTitle edtBusinessAddress,
            @NonNull EditTextWithTitle edtBusinessCity,
            @NonNull EditTextWithTitle edtBusinessName,
            @NonNull EditTextWithTitle edtBusinessPhone,
            @NonNull EditTextWithTitle edtBusinessProfile, @NonNull EditTextWithTitle edtEmail,
            @NonNull EditTextWithTitle edtMiddleName, @NonNull EditTextWithTitle edtName,
            @NonNull EditTextWithTitle edtPhone, @NonNull EditTextWithTitle edtSurName,
            @NonNull SettingItemView employeeNumber, @NonNull SettingItemView lastYearRevenue,
            @NonNull NestedScrollView layoutEdit, @NonNull SettingItemView registrationYear,
            @NonNull RecyclerView rvBusinessPhotos, @NonNull HeadTopView titleBar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.businessCountry = businessCountry;
        this.businessLogo = businessLogo;
        this.businessLogoUpload = businessLogoUpload;
        this.edtBusinessAddress = edtBusinessAddress;
        this.edtBusinessCity = edtBusinessCity;
        this.edtBusinessName = edtBusinessName;
        this.edtBusinessPhone = edtBusinessPhone;
        this.edtBusinessProfile = edtBusinessProfile;
        this.edtEmail = edtEmail;
        this.edtMiddleName = edtMiddleName;
        this.edtName = edtName;
        this.edtPhone = edtPhone;
        this.edtSurName = edtSurName;
        this.employeeNumber = employeeNumber;
        this.lastYearRevenue = lastYearRevenue;
        this.layoutEdit = layoutEdit;
        this.registrationYear = registrationYear;
        this.rvBusinessPhotos = rvBusinessPhotos;
        this.titleBar = titleBar;
    }

    /**
     * Returns the same ConstraintLayout bind received, which lets code written against the
     * ViewBinding interface reach the tree without knowing this class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout attributes on the layout's root that depend on a parent
     * are not applied, and the result is not attached anywhere.
     */
    @NonNull
    public static PartnerApplyFirstActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only for layout parameters and always passes false for
     * attaching. When attachToParent is true it adds the view itself, so the binding's root is
     * always the inflated layout and never the parent.
     */
    @NonNull
    public static PartnerApplyFirstActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.partner_apply_first_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view with findViewById, whose generic result is cast on assignment, so a view
     * of the wrong class throws ClassCastException rather than counting as missing. rootView must
     * itself be a ConstraintLayout, because it is cast when the binding is built.
     */
    @NonNull
    public static PartnerApplyFirstActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves this labeled block early and skips the return, so execution falls through
        // to the throw with id still holding the failed lookup. For example, if btn_submit is
        // found but business_country is not, id equals R.id.business_country when the block exits.
        missingId: {
            id = R.id.btn_submit;
            TextView btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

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

            id = R.id.business_logo_upload;
            SingleImageUploadView businessLogoUpload = rootView.findViewById(id);
            if (businessLogoUpload == null) {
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

            id = R.id.layout_edit;
            NestedScrollView layoutEdit = rootView.findViewById(id);
            if (layoutEdit == null) {
                break missingId;
            }

            id = R.id.registration_year;
            SettingItemView registrationYear = rootView.findViewById(id);
            if (registrationYear == null) {
                break missingId;
            }

            id = R.id.rv_business_photos;
            RecyclerView rvBusinessPhotos = rootView.findViewById(id);
            if (rvBusinessPhotos == null) {
                break missingId;
            }

            id = R.id.title_bar;
            HeadTopView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned a view. Arguments are passed in the
            // same order as the constructor's parameters.
            return new PartnerApplyFirstActivityBinding((ConstraintLayout) rootView, btnSubmit,
                    businessCountry, businessLogo, businessLogoUpload, edtBusinessAddress,
                    edtBusinessCity, edtBusinessName, edtBusinessPhone, edtBusinessProfile,
                    edtEmail, edtMiddleName, edtName, edtPhone, edtSurName, employeeNumber,
                    lastYearRevenue, layoutEdit, registrationYear, rvBusinessPhotos, titleBar);
        }
        // getResourceName turns the integer into its full package:type/entry name, here one ending
        // in id/business_country for the example above, and throws Resources.NotFoundException if
        // these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view is named, because the block exits at the first null and the
        // later ids are never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
