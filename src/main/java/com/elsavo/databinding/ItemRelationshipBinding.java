package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * Binds the views of item_relationship. A constructed binding always holds every field non-null,
 * because bind throws instead of returning a partial binding.
 */
public final class ItemRelationshipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatEditText enterOthers;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final ConstraintLayout mfFilterRow;

  @NonNull
  public final AppCompatRadioButton rbSort;

  private ItemRelationshipBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull AppCompatEditText enterOthers, @NonNull AppCompatTextView error,
      @NonNull ConstraintLayout mfFilterRow, @NonNull AppCompatRadioButton rbSort) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.enterOthers = enterOthers;
    this.error = error;
    this.mfFilterRow = mfFilterRow;
    this.rbSort = rbSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the row's root layout attributes are resolved; attaching here
    // would make inflate return the parent, and bind would then look inside the wrong view.
    View root = inflater.inflate(R.layout.item_relationship, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationshipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.enter_others;
      AppCompatEditText enterOthers = ViewBindings.findChildViewById(rootView, id);
      if (enterOthers == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // mfFilterRow is the root itself, so it needs no lookup and cannot be missing; a root that
      // is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout mfFilterRow = (ConstraintLayout) rootView;

      id = R.id.rb_sort;
      AppCompatRadioButton rbSort = ViewBindings.findChildViewById(rootView, id);
      if (rbSort == null) {
        break missingId;
      }

      return new ItemRelationshipBinding((ConstraintLayout) rootView, dividerLine, enterOthers,
          error, mfFilterRow, rbSort);
    }
    // id still holds the last lookup tried, so the message names the first missing view in check
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
