/*
 * Wraps an inflated list-row view tree so callers get typed, non-null handles to its radio button
 * and text view instead of looking them up by id. inflate builds the tree from the layout and
 * passes it straight to bind, which does every lookup; bind can also be called on its own with a
 * view inflated elsewhere. The root itself is the row container, so getRoot and mfFilterRow return
 * the same ConstraintLayout object.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * A view binding for the {@code layout/mf_item_content_selection.xml}
 */
public final class MfItemContentSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view cast to ConstraintLayout, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout mfFilterRow;

  @NonNull
  public final AppCompatRadioButton rbSort;

  @NonNull
  public final AppCompatTextView tvOptionContent;

  private MfItemContentSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mfFilterRow, @NonNull AppCompatRadioButton rbSort,
      @NonNull AppCompatTextView tvOptionContent) {
    this.rootView = rootView;
    this.mfFilterRow = mfFilterRow;
    this.rbSort = rbSort;
    this.tvOptionContent = tvOptionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfItemContentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and the view is added by
    // hand below; parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mf_item_content_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfItemContentSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a lookup returns null the break
    // leaves the block with id naming that view, and later views are never searched.
    missingId: {
      // Throws ClassCastException at once if the view handed to bind is not a ConstraintLayout.
      ConstraintLayout mfFilterRow = (ConstraintLayout) rootView;

      id = R.id.rb_sort;
      AppCompatRadioButton rbSort = ViewBindings.findChildViewById(rootView, id);
      if (rbSort == null) {
        break missingId;
      }

      id = R.id.tv_option_content;
      AppCompatTextView tvOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionContent == null) {
        break missingId;
      }

      return new MfItemContentSelectionBinding((ConstraintLayout) rootView, mfFilterRow, rbSort,
          tvOptionContent);
    }
    // getResourceName turns the numeric id into its resource name so the message shows a readable
    // view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
