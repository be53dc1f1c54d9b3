/*
 * Holds direct references to the views of a portfolio list item, so callers skip repeated id
 * lookups. inflate builds the item's view tree and hands its root to bind. bind finds each
 * required child by id in a fixed order, wraps the two included sub-layouts in their own bindings,
 * and returns a fully populated instance. If a view is absent, it throws NullPointerException
 * naming that view's id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewPortfolioRvItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final CardView cvAmoTagContainer;

  @NonNull
  public final CardView cvStatusTagContainer;

  @NonNull
  public final CardView cvTagContainer;

  /**
   * This is a binding for the included layout, not a view; that layout's children are reached
   * through it.
   */
  @NonNull
  public final ViewEquityDetailBinding includeEquityDetail;

  @NonNull
  public final ViewHorizontalDetailBinding includeValueDetail;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout rlPosition;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView totalPl;

  @NonNull
  public final AppCompatTextView tvAmoStatusTag;

  @NonNull
  public final AppCompatTextView tvEquityStatusTag;

  @NonNull
  public final AppCompatTextView tvEquityTag;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparator3;

  private ViewPortfolioRvItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView container,
      @NonNull CardView cvAmoTagContainer, @NonNull CardView cvStatusTagContainer,
      @NonNull CardView cvTagContainer, @NonNull ViewEquityDetailBinding includeEquityDetail,
      @NonNull ViewHorizontalDetailBinding includeValueDetail,
      @NonNull RelativeLayout rlPosition, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView totalPl, @NonNull AppCompatTextView tvAmoStatusTag,
      @NonNull AppCompatTextView tvEquityStatusTag, @NonNull AppCompatTextView tvEquityTag,
      @NonNull View viewSeparator, @NonNull View viewSeparator3) {
    this.rootView = rootView;
    this.container = container;
    this.cvAmoTagContainer = cvAmoTagContainer;
    this.cvStatusTagContainer = cvStatusTagContainer;
    this.cvTagContainer = cvTagContainer;
    this.includeEquityDetail = includeEquityDetail;
    this.includeValueDetail = includeValueDetail;
    this.rlPosition = rlPosition;
    this.title = title;
    this.totalPl = totalPl;
    this.tvAmoStatusTag = tvAmoStatusTag;
    this.tvEquityStatusTag = tvEquityStatusTag;
    this.tvEquityTag = tvEquityTag;
    this.viewSeparator = viewSeparator;
    this.viewSeparator3 = viewSeparator3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so inflate returns the item's root rather than parent,
   * while parent still supplies layout params. The root is then added by hand when asked. With
   * attachToParent true and a null parent, parent.addView throws NullPointerException.
   */
  @NonNull
  public static ViewPortfolioRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_portfolio_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id of each view is written into id before its search. The first null result breaks out of
   * the labelled block, so id then names exactly the view that was missing.
   */
  @NonNull
  public static ViewPortfolioRvItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cv_amo_tag_container;
      CardView cvAmoTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvAmoTagContainer == null) {
        break missingId;
      }

      id = R.id.cv_status_tag_container;
      CardView cvStatusTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvStatusTagContainer == null) {
        break missingId;
      }

      id = R.id.cv_tag_container;
      CardView cvTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvTagContainer == null) {
        break missingId;
      }

      id = R.id.include_equity_detail;
      View includeEquityDetail = ViewBindings.findChildViewById(rootView, id);
      if (includeEquityDetail == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right away, before the next lookup runs.
      ViewEquityDetailBinding binding_includeEquityDetail = ViewEquityDetailBinding.bind(includeEquityDetail);

      id = R.id.include_value_detail;
      View includeValueDetail = ViewBindings.findChildViewById(rootView, id);
      if (includeValueDetail == null) {
        break missingId;
      }
      ViewHorizontalDetailBinding binding_includeValueDetail = ViewHorizontalDetailBinding.bind(includeValueDetail);

      // Not a lookup: the root is cast directly. A root that is not a RelativeLayout throws
      // ClassCastException here, after the earlier lookups have already succeeded.
      RelativeLayout rlPosition = (RelativeLayout) rootView;

      id = com.facebook.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_pl;
      AppCompatTextView totalPl = ViewBindings.findChildViewById(rootView, id);
      if (totalPl == null) {
        break missingId;
      }

      id = R.id.tv_amo_status_tag;
      AppCompatTextView tvAmoStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAmoStatusTag == null) {
        break missingId;
      }

      id = R.id.tv_equity_status_tag;
      AppCompatTextView tvEquityStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityStatusTag == null) {
        break missingId;
      }

      id = R.id.tv_equity_tag;
      AppCompatTextView tvEquityTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTag == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_separator3;
      View viewSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator3 == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so every field of the new binding is
      // non-null.
      return new ViewPortfolioRvItemBinding((RelativeLayout) rootView, container, cvAmoTagContainer,
          cvStatusTagContainer, cvTagContainer, binding_includeEquityDetail,
          binding_includeValueDetail, rlPosition, title, totalPl, tvAmoStatusTag,
          tvEquityStatusTag, tvEquityTag, viewSeparator, viewSeparator3);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    // For example, an absent total_pl view gives a name ending in id/total_pl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
