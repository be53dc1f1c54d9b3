/*
 * Binds a product filter row whose root is a LinearLayout holding a radio button and a text view.
 * inflate creates the layout, optionally adds it to a parent, and hands it to bind. bind looks up
 * the two children and throws, naming the first id it cannot find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class MfSchemeSearchbyProductCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind sets both from the one root.
   */
  @NonNull
  public final LinearLayout layoutProductRow;

  @NonNull
  public final RadioButton rbProductFilter;

  @NonNull
  public final AppCompatTextView tvProductFilter;

  private MfSchemeSearchbyProductCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutProductRow, @NonNull RadioButton rbProductFilter,
      @NonNull AppCompatTextView tvProductFilter) {
    this.rootView = rootView;
    this.layoutProductRow = layoutProductRow;
    this.rbProductFilter = rbProductFilter;
    this.tvProductFilter = tvProductFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeSearchbyProductCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's layout parameters apply to the root
    // without adding it yet. When attachToParent is true, parent must be non-null because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.mf_scheme_searchby_product_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfSchemeSearchbyProductCodeBinding bind(@NonNull View rootView) {
    // The root view itself is the product row.
    LinearLayout layoutProductRow = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.rb_product_filter;
      RadioButton rbProductFilter = ViewBindings.findChildViewById(rootView, id);
      if (rbProductFilter == null) {
        break missingId;
      }

      id = R.id.tv_product_filter;
      AppCompatTextView tvProductFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvProductFilter == null) {
        break missingId;
      }

      return new MfSchemeSearchbyProductCodeBinding((LinearLayout) rootView, layoutProductRow,
          rbProductFilter, tvProductFilter);
    }
    // If rb_product_filter is present and tv_product_filter is missing, id still holds
    // R.id.tv_product_filter here, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
