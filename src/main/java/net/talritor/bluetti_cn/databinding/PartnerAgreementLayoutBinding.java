/*
 * Binds the partner agreement layout, a ConstraintLayout root holding a Button, a HeadTopView and
 * a WebView. inflate inflates R.layout.partner_agreement_layout and passes the root to bind. bind
 * finds the three children by id in the order bottom_button, title_bar, webView, and builds the
 * binding only when all three are present. The first missing one ends the search with a
 * NullPointerException that names it.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class PartnerAgreementLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public @NonNull final Button bottomButton;

  /**
   * Refers to the same view as rootView; bind sets both from the root.
   */
  public @NonNull final ConstraintLayout layout;

  public @NonNull final HeadTopView titleBar;

  public @NonNull final WebView webView;

  private PartnerAgreementLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomButton, @NonNull ConstraintLayout layout, @NonNull HeadTopView titleBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.layout = layout;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull PartnerAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull PartnerAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; addView then attaches
    // it when asked.
    View root = inflater.inflate(R.layout.partner_agreement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull PartnerAgreementLayoutBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottom_button;
      Button bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      // No lookup for layout: the root itself is used, so it can't be missing, and id stays at
      // bottom_button here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new PartnerAgreementLayoutBinding((ConstraintLayout) rootView, bottomButton, layout,
          titleBar, webView);
    }
    // id still holds the lookup that failed, for example R.id.title_bar if only the title bar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
