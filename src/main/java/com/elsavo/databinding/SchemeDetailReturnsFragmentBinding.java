/*
 * Binds the scheme_detail_returns_fragment layout: a card, two included value rows built as nested
 * bindings, three text views and two dividers. inflate creates the tree, and bind checks eight ids
 * in a fixed order. bind either returns one instance whose final fields hold every view it found,
 * or throws, naming the first missing id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class SchemeDetailReturnsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvReturns;

  /**
   * This field and ilSchemeDetailToCompareScheme share one binding type but wrap two different
   * included views, so setting values on one does not touch the other.
   */
  @NonNull
  public final IncludeSchemeDetailReturnsValueBinding ilSchemeDetailReturnsInfo;

  @NonNull
  public final IncludeSchemeDetailReturnsValueBinding ilSchemeDetailToCompareScheme;

  @NonNull
  public final AppCompatTextView tvSchemeDetailCurrentScheme;

  @NonNull
  public final AppCompatTextView tvSchemeDetailReturnsTitle;

  @NonNull
  public final AppCompatTextView tvSchemeDetailToCompareScheme;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider1;

  /**
   * Private, so the only instances are the ones bind creates after all eight views are found.
   */
  private SchemeDetailReturnsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvReturns,
      @NonNull IncludeSchemeDetailReturnsValueBinding ilSchemeDetailReturnsInfo,
      @NonNull IncludeSchemeDetailReturnsValueBinding ilSchemeDetailToCompareScheme,
      @NonNull AppCompatTextView tvSchemeDetailCurrentScheme,
      @NonNull AppCompatTextView tvSchemeDetailReturnsTitle,
      @NonNull AppCompatTextView tvSchemeDetailToCompareScheme, @NonNull View viewDivider,
      @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.cvReturns = cvReturns;
    this.ilSchemeDetailReturnsInfo = ilSchemeDetailReturnsInfo;
    this.ilSchemeDetailToCompareScheme = ilSchemeDetailToCompareScheme;
    this.tvSchemeDetailCurrentScheme = tvSchemeDetailCurrentScheme;
    this.tvSchemeDetailReturnsTitle = tvSchemeDetailReturnsTitle;
    this.tvSchemeDetailToCompareScheme = tvSchemeDetailToCompareScheme;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchemeDetailReturnsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while adding it is left to the step below.
    View root = inflater.inflate(R.layout.scheme_detail_returns_fragment, parent, false);
    // With attachToParent true, parent has to be non-null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchemeDetailReturnsFragmentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id set to that lookup's id; reaching the return means all
    // eight views were found.
    missingId: {
      id = R.id.cv_returns;
      CardView cvReturns = ViewBindings.findChildViewById(rootView, id);
      if (cvReturns == null) {
        break missingId;
      }

      id = R.id.il_scheme_detail_returns_info;
      View ilSchemeDetailReturnsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailReturnsInfo == null) {
        break missingId;
      }
      // The included root becomes a nested binding right after its null check and before the next
      // lookup, so the field holds a binding object rather than the raw view.
      IncludeSchemeDetailReturnsValueBinding binding_ilSchemeDetailReturnsInfo = IncludeSchemeDetailReturnsValueBinding.bind(ilSchemeDetailReturnsInfo);

      id = R.id.il_scheme_detail_to_compare_scheme;
      View ilSchemeDetailToCompareScheme = ViewBindings.findChildViewById(rootView, id);
      if (ilSchemeDetailToCompareScheme == null) {
        break missingId;
      }
      IncludeSchemeDetailReturnsValueBinding binding_ilSchemeDetailToCompareScheme = IncludeSchemeDetailReturnsValueBinding.bind(ilSchemeDetailToCompareScheme);

      id = R.id.tv_scheme_detail_current_scheme;
      AppCompatTextView tvSchemeDetailCurrentScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailCurrentScheme == null) {
        break missingId;
      }

      id = R.id.tv_scheme_detail_returns_title;
      AppCompatTextView tvSchemeDetailReturnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailReturnsTitle == null) {
        break missingId;
      }

      id = R.id.tv_scheme_detail_to_compare_scheme;
      AppCompatTextView tvSchemeDetailToCompareScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailToCompareScheme == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Lookups are limited to the view tree under rootView, so an id such as view_divider that
      // other layouts also use resolves to this layout's view.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type throws ClassCastException
      // here, after every lookup has succeeded.
      return new SchemeDetailReturnsFragmentBinding((ConstraintLayout) rootView, cvReturns,
          binding_ilSchemeDetailReturnsInfo, binding_ilSchemeDetailToCompareScheme,
          tvSchemeDetailCurrentScheme, tvSchemeDetailReturnsTitle, tvSchemeDetailToCompareScheme,
          viewDivider, viewDivider1);
    }
    // For example, if cv_returns and both includes are found but tv_scheme_detail_current_scheme
    // is missing, id is that id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
