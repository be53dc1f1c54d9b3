/*
 * Holds typed references to the views of the scheme_detail_catogory_fragment layout, so callers
 * can reach them without looking each one up again. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order, and then either returns
 * one instance holding all of them or throws, naming the first id it could not find. Every
 * reference is final and is set only in the private constructor, so a binding keeps pointing at
 * the same views once bind returns.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class SchemeDetailCatogoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView rvSchemeComparsion;

  @NonNull
  public final AppCompatTextView tvSchemeDetailFundName;

  @NonNull
  public final AppCompatTextView tvSchemeDetailRatings;

  @NonNull
  public final AppCompatTextView tvSchemeDetailReturns;

  @NonNull
  public final AppCompatTextView tvSchemeDetailReturnsTitle;

  @NonNull
  public final AppCompatTextView tvViewAll;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final CardView viewRoot;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private SchemeDetailCatogoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull Guideline guideline,
      @NonNull RecyclerView rvSchemeComparsion, @NonNull AppCompatTextView tvSchemeDetailFundName,
      @NonNull AppCompatTextView tvSchemeDetailRatings,
      @NonNull AppCompatTextView tvSchemeDetailReturns,
      @NonNull AppCompatTextView tvSchemeDetailReturnsTitle, @NonNull AppCompatTextView tvViewAll,
      @NonNull View viewDivider, @NonNull CardView viewRoot) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.guideline = guideline;
    this.rvSchemeComparsion = rvSchemeComparsion;
    this.tvSchemeDetailFundName = tvSchemeDetailFundName;
    this.tvSchemeDetailRatings = tvSchemeDetailRatings;
    this.tvSchemeDetailReturns = tvSchemeDetailReturns;
    this.tvSchemeDetailReturnsTitle = tvSchemeDetailReturnsTitle;
    this.tvViewAll = tvViewAll;
    this.viewDivider = viewDivider;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchemeDetailCatogoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params that suit parent
    // without adding it yet; the add happens below, and only when asked.
    View root = inflater.inflate(R.layout.scheme_detail_catogory_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so a layout that lacks a required id fails here the same way a
    // direct bind call would.
    return bind(root);
  }

  @NonNull
  public static SchemeDetailCatogoryFragmentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // A lookup that finds nothing breaks out of this labeled block with id still holding the id it
    // just tried. The return inside the block runs only when all eleven lookups succeed.
    missingId: {
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      // findChildViewById returns its result typed as the variable it is assigned to, so a view
      // with this id but of an incompatible class fails with ClassCastException at this line
      // rather than at the null check.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rv_scheme_comparsion;
      RecyclerView rvSchemeComparsion = ViewBindings.findChildViewById(rootView, id);
      if (rvSchemeComparsion == null) {
        break missingId;
      }

      id = R.id.tv_scheme_detail_fund_name;
      AppCompatTextView tvSchemeDetailFundName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailFundName == null) {
        break missingId;
      }

      id = R.id.tv_scheme_detail_ratings;
      AppCompatTextView tvSchemeDetailRatings = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailRatings == null) {
        break missingId;
      }

      id = R.id.tv_scheme_detail_returns;
      AppCompatTextView tvSchemeDetailReturns = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailReturns == null) {
        break missingId;
      }

      id = R.id.tv_scheme_detail_returns_title;
      AppCompatTextView tvSchemeDetailReturnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDetailReturnsTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewRoot;
      CardView viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type fails
      // here with ClassCastException, even though every lookup has succeeded.
      return new SchemeDetailCatogoryFragmentBinding((ConstraintLayout) rootView, divider1, divider2,
          guideline, rvSchemeComparsion, tvSchemeDetailFundName, tvSchemeDetailRatings,
          tvSchemeDetailReturns, tvSchemeDetailReturnsTitle, tvViewAll, viewDivider, viewRoot);
    }
    // Reached only through a break. For example, if divider_1 and divider_2 are found but
    // guideline is not, id is R.id.guideline, getResourceName turns that number into its resource
    // name, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
