/*
 * Binds a single tag row: a text view and a divider in a ConstraintLayout root, which is also
 * exposed as tagRow. inflate creates the row from its layout resource, and bind fetches the two
 * children by id, throwing with the resource name of the first one it cannot find.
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

public final class MfSchemeFilterTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView mfTvFilterTag;

  @NonNull
  public final ConstraintLayout tagRow;

  private MfSchemeFilterTagBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView mfTvFilterTag, @NonNull ConstraintLayout tagRow) {
    this.rootView = rootView;
    this.divider = divider;
    this.mfTvFilterTag = mfTvFilterTag;
    this.tagRow = tagRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfSchemeFilterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mf_scheme_filter_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfSchemeFilterTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same divider id is looked up in the filter sheet layout. findChildViewById searches
      // only below the given root, so each binding gets the divider inside its own tree.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mf_tv_filter_tag;
      AppCompatTextView mfTvFilterTag = ViewBindings.findChildViewById(rootView, id);
      if (mfTvFilterTag == null) {
        break missingId;
      }

      // tagRow is the root itself, so it is the same object getRoot returns. The cast fails with
      // ClassCastException if the root is another layout type.
      ConstraintLayout tagRow = (ConstraintLayout) rootView;

      return new MfSchemeFilterTagBinding((ConstraintLayout) rootView, divider, mfTvFilterTag,
          tagRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
