/*
 * Binds a ConstraintLayout header whose single child is the section header text view. inflate
 * builds the layout, optionally adds it to a parent, and then delegates to bind, which throws if
 * that child is absent.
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

public final class MfSchemeSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sectionHeader;

  private MfSchemeSearchHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView sectionHeader) {
    this.rootView = rootView;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind must cast.
    // Passing true would return the parent instead. The parent is still used to build layout
    // params.
    View root = inflater.inflate(R.layout.mf_scheme_search_header, parent, false);
    if (attachToParent) {
      // Attaching happens only after the layout is fully inflated, so parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfSchemeSearchHeaderBinding bind(@NonNull View rootView) {
    // With one child there is no labelled block; the null check throws directly with the resource
    // name of section_header.
    AppCompatTextView sectionHeader = ViewBindings.findChildViewById(rootView, R.id.section_header);
    if (sectionHeader == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.section_header)));
    }

    // The cast fails with ClassCastException if the root is not a ConstraintLayout.
    return new MfSchemeSearchHeaderBinding((ConstraintLayout) rootView, sectionHeader);
  }
}
