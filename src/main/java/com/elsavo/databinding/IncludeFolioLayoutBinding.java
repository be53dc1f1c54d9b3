/*
 * Binds one layout whose root is a ConstraintLayout holding a single checkbox. Callers either use
 * inflate, which builds the layout and passes its root to bind, or call bind on a root that is
 * already inflated. bind finds the checkbox by ID and returns a binding holding both views, or
 * throws naming the missing ID.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeFolioLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbFolio;

  private IncludeFolioLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbFolio) {
    this.rootView = rootView;
    this.cbFolio = cbFolio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFolioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout's own root rather than parent, which bind
    // needs. When attachToParent is true, parent must be non-null, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.include_folio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFolioLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so it can be reported by name.
    int id;
    missingId: {
      AppCompatCheckBox cbFolio = ViewBindings.findChildViewById(rootView, R.id.cb_folio);
      if (cbFolio == null) {
        id = R.id.cb_folio;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new IncludeFolioLayoutBinding((ConstraintLayout) rootView, cbFolio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
