/*
 * Holds typed references to the views of the change-nominee screen, whose root is a
 * CoordinatorLayout. inflate builds the view tree from R.layout.fragment_change_nominee and hands
 * the root to bind. bind finds each required child by ID and passes them all to the private
 * constructor, so a binding object exists only when every view was found. The root is stored
 * twice: in the private rootView returned by getRoot, and in the public parentLayout field. A
 * missing child stops binding with a NullPointerException that names the ID.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentChangeNomineeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addContainer;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivLoader;

  @NonNull
  public final RecyclerView nomineeRecyclerview;

  /**
   * Same CoordinatorLayout object as rootView. bind gets it by casting the root, not by searching
   * the children.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final AppCompatImageView plus;

  @NonNull
  public final AppCompatTextView tvAddNominee;

  @NonNull
  public final View viewTransparent;

  /**
   * Private, so instances come only from bind, after every looked-up view has passed its null
   * check.
   */
  private FragmentChangeNomineeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addContainer, @NonNull MaterialButton btnConfirm,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivLoader,
      @NonNull RecyclerView nomineeRecyclerview, @NonNull CoordinatorLayout parentLayout,
      @NonNull AppCompatImageView plus, @NonNull AppCompatTextView tvAddNominee,
      @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.addContainer = addContainer;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.ivLoader = ivLoader;
    this.nomineeRecyclerview = nomineeRecyclerview;
    this.parentLayout = parentLayout;
    this.plus = plus;
    this.tvAddNominee = tvAddNominee;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeNomineeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still lets
    // it build layout parameters for the root. Attaching is done here instead, so bind always
    // receives this layout's own root and not the parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.fragment_change_nominee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeNomineeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block straight to the exception code below, and
    // id still holds the ID searched last. For example, if add_container is present but
    // btn_confirm is absent, id equals R.id.btn_confirm and no later view is searched.
    missingId: {
      id = R.id.add_container;
      LinearLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_loader;
      AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.nominee_recyclerview;
      RecyclerView nomineeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (nomineeRecyclerview == null) {
        break missingId;
      }

      // The root becomes parentLayout by cast alone, with no lookup or null check. A root that is
      // not a CoordinatorLayout throws ClassCastException here instead of the missing-view
      // exception.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.plus;
      AppCompatImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.tv_add_nominee;
      AppCompatTextView tvAddNominee = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNominee == null) {
        break missingId;
      }

      id = R.id.view_transparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      return new FragmentChangeNomineeBinding((CoordinatorLayout) rootView, addContainer,
          btnConfirm, container, ivLoader, nomineeRecyclerview, parentLayout, plus, tvAddNominee,
          viewTransparent);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message ends in a readable entry such as id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
