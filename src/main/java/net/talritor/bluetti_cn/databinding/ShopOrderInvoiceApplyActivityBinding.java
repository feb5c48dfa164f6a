/*
 * Binds the shop_order_invoice_apply_activity layout: a ConstraintLayout root with nine
 * EditTextHorizontal inputs for company, bank and person details, two LinearLayouts, a TabLayout,
 * a MaterialButton, a title bar and two text views. Either inflate overload feeds bind, which
 * resolves the seventeen ids in sequence. It constructs the binding only when none is missing and
 * otherwise throws a NullPointerException with the first absent id's resource name.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.edittext.EditTextHorizontal;

/**
 * Generated binding class for layout shop_order_invoice_apply_activity.xml.
 *
 * Binds views by id: bank_account, bank_name, btn_submit, company_address, company_email, company_name, company_phone, company_tax_number, invoice_type, lyt_company, lyt_person, lyt_tab, person_email, person_name, tab_layout, title_bar, title_invoice_type.
 *
 * Throws NullPointerException from bind() if any required view is missing.
 */
public final class ShopOrderInvoiceApplyActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * EditTextHorizontal comes from the app's edittext widget package. Each of the nine ids bound to
   * this type must be that class in the layout, or the cast in bind throws ClassCastException.
   */
  public final EditTextHorizontal bankAccount;

  public final EditTextHorizontal bankName;

  /**
   * The cast in bind needs btn_submit to be a MaterialButton (or subclass) in the layout, not a
   * plain Button.
   */
  public final MaterialButton btnSubmit;

  public final EditTextHorizontal companyAddress;

  public final EditTextHorizontal companyEmail;

  public final EditTextHorizontal companyName;

  public final EditTextHorizontal companyPhone;

  public final EditTextHorizontal companyTaxNumber;

  public final TextView invoiceType;

  /**
   * lytCompany and lytPerson are both exposed at once; nothing here chooses which one is visible,
   * so the calling code must do that.
   */
  public final LinearLayout lytCompany;

  public final LinearLayout lytPerson;

  public final ConstraintLayout lytTab;

  public final EditTextHorizontal personEmail;

  public final EditTextHorizontal personName;

  /**
   * Only the reference is stored; this binding adds no tabs and attaches no listeners to it.
   */
  public final TabLayout tabLayout;

  /**
   * Looked up as R.id.title_bar, whereas the order details binding looks up its HeadTopView as
   * R.id.titleBar. The two constants are separate ids, so renaming one does not affect the other.
   */
  public final HeadTopView titleBar;

  public final TextView titleInvoiceType;

  /**
   * Nine of these parameters share the EditTextHorizontal type. Arguments swapped in the call from
   * bind would compile and silently bind a field to the wrong input.
   */
  private ShopOrderInvoiceApplyActivityBinding(ConstraintLayout rootView,
      EditTextHorizontal bankAccount, EditTextHorizontal bankName, MaterialButton btnSubmit,
      EditTextHorizontal companyAddress, EditTextHorizontal companyEmail,
      EditTextHorizontal companyName, EditTextHorizontal companyPhone,
      EditTextHorizontal companyTaxNumber, TextView invoiceType, LinearLayout lytCompany,
      LinearLayout lytPerson, ConstraintLayout lytTab, EditTextHorizontal personEmail,
      EditTextHorizontal personName, TabLayout tabLayout, HeadTopView titleBar,
      TextView titleInvoiceType) {
    this.rootView = rootView;
    this.bankAccount = bankAccount;
    this.bankName = bankName;
    this.btnSubmit = btnSubmit;
    this.companyAddress = companyAddress;
    this.companyEmail = companyEmail;
    this.companyName = companyName;
    this.companyPhone = companyPhone;
    this.companyTaxNumber = companyTaxNumber;
    this.invoiceType = invoiceType;
    this.lytCompany = lytCompany;
    this.lytPerson = lytPerson;
    this.lytTab = lytTab;
    this.personEmail = personEmail;
    this.personName = personName;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.titleInvoiceType = titleInvoiceType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the layout_ attributes on the layout's root
   * element produce no LayoutParams until the caller adds the root to a container.
   */
  public static ShopOrderInvoiceApplyActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopOrderInvoiceApplyActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind casts to
    // ConstraintLayout; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.shop_order_invoice_apply_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopOrderInvoiceApplyActivityBinding bind(View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    int id;
    // A break jumps past the return to the throw below. For example, if lyt_company is present but
    // lyt_person is absent, the eleventh check breaks and the message names lyt_person; the later
    // six ids are never looked up.
    missingId: {
      id = R.id.bank_account;
      EditTextHorizontal bankAccount = (EditTextHorizontal) rootView.findViewById(id);
      if (bankAccount == null) {
        break missingId;
      }

      id = R.id.bank_name;
      EditTextHorizontal bankName = (EditTextHorizontal) rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = (MaterialButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.company_address;
      EditTextHorizontal companyAddress = (EditTextHorizontal) rootView.findViewById(id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.company_email;
      EditTextHorizontal companyEmail = (EditTextHorizontal) rootView.findViewById(id);
      if (companyEmail == null) {
        break missingId;
      }

      id = R.id.company_name;
      EditTextHorizontal companyName = (EditTextHorizontal) rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_phone;
      EditTextHorizontal companyPhone = (EditTextHorizontal) rootView.findViewById(id);
      if (companyPhone == null) {
        break missingId;
      }

      id = R.id.company_tax_number;
      EditTextHorizontal companyTaxNumber = (EditTextHorizontal) rootView.findViewById(id);
      if (companyTaxNumber == null) {
        break missingId;
      }

      id = R.id.invoice_type;
      TextView invoiceType = (TextView) rootView.findViewById(id);
      if (invoiceType == null) {
        break missingId;
      }

      id = R.id.lyt_company;
      LinearLayout lytCompany = (LinearLayout) rootView.findViewById(id);
      if (lytCompany == null) {
        break missingId;
      }

      id = R.id.lyt_person;
      LinearLayout lytPerson = (LinearLayout) rootView.findViewById(id);
      if (lytPerson == null) {
        break missingId;
      }

      id = R.id.lyt_tab;
      ConstraintLayout lytTab = (ConstraintLayout) rootView.findViewById(id);
      if (lytTab == null) {
        break missingId;
      }

      id = R.id.person_email;
      EditTextHorizontal personEmail = (EditTextHorizontal) rootView.findViewById(id);
      if (personEmail == null) {
        break missingId;
      }

      id = R.id.person_name;
      EditTextHorizontal personName = (EditTextHorizontal) rootView.findViewById(id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = (HeadTopView) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_invoice_type;
      TextView titleInvoiceType = (TextView) rootView.findViewById(id);
      if (titleInvoiceType == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found their view, so every field of the returned
      // binding is non-null.
      return new ShopOrderInvoiceApplyActivityBinding((ConstraintLayout) rootView, bankAccount,
          bankName, btnSubmit, companyAddress, companyEmail, companyName, companyPhone,
          companyTaxNumber, invoiceType, lytCompany, lytPerson, lytTab, personEmail, personName,
          tabLayout, titleBar, titleInvoiceType);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
