/*
 * Binds a bottom-sheet section made of three text views and a separator line, keeping typed
 * references to each after a single lookup pass. inflate inflates the layout and passes the root
 * to bind, and bind can also be called on a view inflated elsewhere. Either way the fields of a
 * returned object are non-null, because bind throws rather than returning a partial binding.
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

@SuppressWarnings("unchecked")
public final class IncludeActionNeededBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvContentText;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvHeaderText;

  /**
   * Typed as a plain View, so callers get no text-specific or layout-specific methods without a
   * cast.
   */
  @NonNull
  public final View viewLine;

  private IncludeActionNeededBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvContentText, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvHeaderText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvContentText = tvContentText;
    this.tvDescription = tvDescription;
    this.tvHeaderText = tvHeaderText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActionNeededBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; when attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.include_action_needed_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActionNeededBottomsheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order. If both tv_content_text and tv_description were absent, only
      // tv_content_text would be reported.
      id = R.id.tv_content_text;
      AppCompatTextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_header_text;
      AppCompatTextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a root of the wrong type
      // surfaces as ClassCastException only when the children are present.
      return new IncludeActionNeededBottomsheetBinding((ConstraintLayout) rootView, tvContentText,
          tvDescription, tvHeaderText, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
