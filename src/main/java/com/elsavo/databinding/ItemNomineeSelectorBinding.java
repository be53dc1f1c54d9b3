/*
 * Binds the nominee selector row, giving typed access to its text view, divider, radio button and
 * the row container. inflate builds the item_nominee_selector tree and passes it to bind, which
 * looks up three children by id and throws a NullPointerException naming the first missing one.
 * The id for content is taken from the imported R class, while the other ids are qualified with
 * the same R class that supplies the layout.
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

import com.facebook.R;

public final class ItemNomineeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout mfFilterRow;

  @NonNull
  public final AppCompatRadioButton rbSort;

  private ItemNomineeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull View dividerLine,
      @NonNull ConstraintLayout mfFilterRow, @NonNull AppCompatRadioButton rbSort) {
    this.rootView = rootView;
    this.content = content;
    this.dividerLine = dividerLine;
    this.mfFilterRow = mfFilterRow;
    this.rbSort = rbSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNomineeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. The view is added to it
    // below, and only when attachToParent is true, before bind resolves the children.
    View root = inflater.inflate(com.fiadvisor.R.layout.item_nominee_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNomineeSelectorBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.fiadvisor.R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // No lookup happens here: the row container is the root view itself, so mfFilterRow and
      // getRoot() return the same object and this step can never break out.
      ConstraintLayout mfFilterRow = (ConstraintLayout) rootView;

      id = com.fiadvisor.R.id.rb_sort;
      AppCompatRadioButton rbSort = ViewBindings.findChildViewById(rootView, id);
      if (rbSort == null) {
        break missingId;
      }

      return new ItemNomineeSelectorBinding((ConstraintLayout) rootView, content, dividerLine,
          mfFilterRow, rbSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
