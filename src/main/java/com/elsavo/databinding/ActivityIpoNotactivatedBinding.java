/*
 * Gives typed access to the activity_ipo_notactivated layout: its root, a fragment container and a
 * toolbar. Inflation passes the new root to bind, which looks up each required child in turn and
 * throws, naming the first one absent. If every child is found, bind builds the holder instead.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ActivityIpoNotactivatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it by casting the root, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FragmentContainerView ipoContainer;

  @NonNull
  public final Toolbar tbIpo;

  private ActivityIpoNotactivatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FragmentContainerView ipoContainer,
      @NonNull Toolbar tbIpo) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ipoContainer = ipoContainer;
    this.tbIpo = tbIpo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIpoNotactivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpoNotactivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params. addView
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ipo_notactivated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIpoNotactivatedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before any missing child can be reported.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // The lookup searches the root's descendants, not the root itself. ipo_container is checked
      // before tb_ipo, so if both are absent the exception names ipo_container.
      id = R.id.ipo_container;
      FragmentContainerView ipoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipoContainer == null) {
        break missingId;
      }

      id = R.id.tb_ipo;
      Toolbar tbIpo = ViewBindings.findChildViewById(rootView, id);
      if (tbIpo == null) {
        break missingId;
      }

      return new ActivityIpoNotactivatedBinding((ConstraintLayout) rootView, clContainer, ipoContainer,
          tbIpo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
