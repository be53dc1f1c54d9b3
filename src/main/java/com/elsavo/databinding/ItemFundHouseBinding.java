/*
 * Inflates the item_fund_house layout and wraps its root, keeping two text views and a nested
 * IncludeViewInvestmentTypeToggleBinding built from the il_nominee_toggle child. inflate hands the
 * new root to bind, which checks the nested child first, binds it, then looks for the two text
 * views.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemFundHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding returned for il_nominee_toggle, not that view itself.
   */
  @NonNull
  public final IncludeViewInvestmentTypeToggleBinding ilNomineeToggle;

  @NonNull
  public final AppCompatTextView tvFolioNumberValue;

  @NonNull
  public final AppCompatTextView tvFundHouseValue;

  private ItemFundHouseBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeViewInvestmentTypeToggleBinding ilNomineeToggle, @NonNull AppCompatTextView tvFolioNumberValue, @NonNull AppCompatTextView tvFundHouseValue) {
    this.rootView = rootView;
    this.ilNomineeToggle = ilNomineeToggle;
    this.tvFolioNumberValue = tvFolioNumberValue;
    this.tvFundHouseValue = tvFundHouseValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no layout params are generated, so the root's layout_ attributes are
    // dropped until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the return is the inflated root; addView below attaches
    // it only if asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_fund_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundHouseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.il_nominee_toggle;
      View ilNomineeToggle = ViewBindings.findChildViewById(rootView, id);
      if (ilNomineeToggle == null) {
        break missingId;
      }
      // The nested bind runs before tv_folio_number_value is searched, so when both are faulty the
      // error from inside the toggle view is the one seen; nothing here catches it.
      IncludeViewInvestmentTypeToggleBinding binding_ilNomineeToggle = IncludeViewInvestmentTypeToggleBinding.bind(ilNomineeToggle);

      id = R.id.tv_folio_number_value;
      AppCompatTextView tvFolioNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_fund_house_value;
      AppCompatTextView tvFundHouseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFundHouseValue == null) {
        break missingId;
      }

      return new ItemFundHouseBinding((ConstraintLayout) rootView, binding_ilNomineeToggle, tvFolioNumberValue, tvFundHouseValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
