/*
 * Holds typed references to the terms and conditions layout, whose root is a RelativeLayout.
 * inflate creates the view tree from its resource and passes the root to bind. bind resolves plain
 * views directly and wraps four included layouts in their own binding classes: the loader, the
 * full screen error view, the buy/sell button block and the toolbar. Lookups run in field order
 * and stop at the first missing id, which becomes a NullPointerException carrying that id's
 * resource name. The root is also exposed as layoutParent, so both fields refer to the same view.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.elsavo.equity.scenes.common.EditTextBackEvent;
import com.elsavo.utils.webView.AdvancedWebView;

public final class ActivityTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditTextBackEvent etFatherName;

  /**
   * A ConstraintLayout Group is a helper that lists other view ids. Changing its visibility
   * changes the views it references, not a single view.
   */
  @NonNull
  public final Group grpInvestorFatherName;

  @NonNull
  public final IncludeViewLoadingIndicatorBinding ilLoader;

  /**
   * Binding object for an included layout, built by that layout's own bind inside this class's
   * bind.
   */
  @NonNull
  public final ViewErrorDetailBinding includeViewFullScreen;

  /**
   * Held as a plain ConstraintLayout rather than a nested binding, so its children get no typed
   * fields here.
   */
  @NonNull
  public final ConstraintLayout includeViewTcButtons;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final IncludeBuySellButtonBinding llIncludeBuySellButton;

  /**
   * The toolbar id points at an include, so this field holds that layout's binding rather than a
   * Toolbar widget.
   */
  @NonNull
  public final EquityActionbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvFatherName;

  @NonNull
  public final AppCompatTextView tvInvestorName;

  @NonNull
  public final AppCompatTextView tvInvestorNameValue;

  @NonNull
  public final AdvancedWebView webView;

  private ActivityTermsConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditTextBackEvent etFatherName, @NonNull Group grpInvestorFatherName,
      @NonNull IncludeViewLoadingIndicatorBinding ilLoader,
      @NonNull ViewErrorDetailBinding includeViewFullScreen,
      @NonNull ConstraintLayout includeViewTcButtons, @NonNull RelativeLayout layoutParent,
      @NonNull IncludeBuySellButtonBinding llIncludeBuySellButton,
      @NonNull EquityActionbarBinding toolbar, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvFatherName, @NonNull AppCompatTextView tvInvestorName,
      @NonNull AppCompatTextView tvInvestorNameValue, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.etFatherName = etFatherName;
    this.grpInvestorFatherName = grpInvestorFatherName;
    this.ilLoader = ilLoader;
    this.includeViewFullScreen = includeViewFullScreen;
    this.includeViewTcButtons = includeViewTcButtons;
    this.layoutParent = layoutParent;
    this.llIncludeBuySellButton = llIncludeBuySellButton;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvFatherName = tvFatherName;
    this.tvInvestorName = tvInvestorName;
    this.tvInvestorNameValue = tvInvestorNameValue;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return the new root instead of the parent, and bind
    // needs that root. The parent still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_terms_conditions, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_father_name;
      EditTextBackEvent etFatherName = ViewBindings.findChildViewById(rootView, id);
      if (etFatherName == null) {
        break missingId;
      }

      id = R.id.grp_investor_father_name;
      Group grpInvestorFatherName = ViewBindings.findChildViewById(rootView, id);
      if (grpInvestorFatherName == null) {
        break missingId;
      }

      id = R.id.il_loader;
      // Fetched as a plain View because only the include's root is needed here; the nested bind
      // finds the include's own children.
      View ilLoader = ViewBindings.findChildViewById(rootView, id);
      if (ilLoader == null) {
        break missingId;
      }
      // The nested bind can throw for a child missing inside the include. When it does, the views
      // found so far are discarded along with this binding.
      IncludeViewLoadingIndicatorBinding binding_ilLoader = IncludeViewLoadingIndicatorBinding.bind(ilLoader);

      id = R.id.include_view_full_screen;
      View includeViewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (includeViewFullScreen == null) {
        break missingId;
      }
      ViewErrorDetailBinding binding_includeViewFullScreen = ViewErrorDetailBinding.bind(includeViewFullScreen);

      id = R.id.include_view_tc_buttons;
      // Found directly as a ConstraintLayout; no nested binding is built for it.
      ConstraintLayout includeViewTcButtons = ViewBindings.findChildViewById(rootView, id);
      if (includeViewTcButtons == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. Five lookups have already
      // passed by this point, so a missing earlier view is reported first.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.ll_include_buy_sell_button;
      View llIncludeBuySellButton = ViewBindings.findChildViewById(rootView, id);
      if (llIncludeBuySellButton == null) {
        break missingId;
      }
      IncludeBuySellButtonBinding binding_llIncludeBuySellButton = IncludeBuySellButtonBinding.bind(llIncludeBuySellButton);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The local toolbar is only the include's root view; the class stores binding_toolbar
      // instead.
      EquityActionbarBinding binding_toolbar = EquityActionbarBinding.bind(toolbar);

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_father_name;
      AppCompatTextView tvFatherName = ViewBindings.findChildViewById(rootView, id);
      if (tvFatherName == null) {
        break missingId;
      }

      id = R.id.tv_investor_name;
      AppCompatTextView tvInvestorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorName == null) {
        break missingId;
      }

      id = R.id.tv_investor_name_value;
      AppCompatTextView tvInvestorNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorNameValue == null) {
        break missingId;
      }

      id = R.id.web_view;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once already cast as layoutParent, which is
      // why both fields are the same object.
      return new ActivityTermsConditionsBinding((RelativeLayout) rootView, etFatherName,
          grpInvestorFatherName, binding_ilLoader, binding_includeViewFullScreen,
          includeViewTcButtons, layoutParent, binding_llIncludeBuySellButton, binding_toolbar,
          tvDesc, tvFatherName, tvInvestorName, tvInvestorNameValue, webView);
    }
    // Example: if tv_desc is missing, id was last set to R.id.tv_desc, so the message names it.
    // The four nested bindings already built are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
