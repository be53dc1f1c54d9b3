/*
 * Holds typed references to a row's root, text view and divider, found by id once so callers avoid
 * repeated lookups. inflate builds the view and delegates to bind, which checks each required view
 * and fails on the first one missing.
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

import com.facebook.R;

public final class MfCommonAdapterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final View dividerLine;

  private MfCommonAdapterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.content = content;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfCommonAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(com.fiadvisor.R.layout.mf_common_adapter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfCommonAdapterRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out while id still names the missing view. For example, a missing
    // divider leaves id at divider_line for the message.
    missingId: {
      // This id comes from the imported R class, while divider_line below is read from
      // com.fiadvisor.R.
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

      // The cast requires the row's root to be a ConstraintLayout.
      return new MfCommonAdapterRowBinding((ConstraintLayout) rootView, content, dividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
