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

/**
 * Binds item_segment_terms_conditions: segment name, status text and a dotted separator view.
 */
public final class ItemSegmentTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSegmentName;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final View viewDottedLine;

  private ItemSegmentTermsConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSegmentName, @NonNull AppCompatTextView tvStatus,
      @NonNull View viewDottedLine) {
    this.rootView = rootView;
    this.tvSegmentName = tvSegmentName;
    this.tvStatus = tvStatus;
    this.viewDottedLine = viewDottedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSegmentTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so inflate returns the row; a true third argument would return the parent.
    View root = inflater.inflate(R.layout.item_segment_terms_conditions, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSegmentTermsConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_segment_name;
      AppCompatTextView tvSegmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_dotted_line;
      // Bound as a plain View, so any view class under this id is accepted.
      View viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      // The root cast is unchecked until here; a non-ConstraintLayout root throws
      // ClassCastException.
      return new ItemSegmentTermsConditionsBinding((ConstraintLayout) rootView, tvSegmentName,
          tvStatus, viewDottedLine);
    }
    // id holds the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
