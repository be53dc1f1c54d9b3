/*
 * Holds direct references to the views of a recommendation list item. inflate creates the item's
 * view tree and passes its root to bind. bind looks up the required children by id, wraps each of
 * the three included sub-layouts in its own binding, and either returns a complete instance or
 * throws NullPointerException naming the first id it could not find.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ViewRecommendationRvItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvTermContainer;

  @NonNull
  public final ViewHorizontalBottomDetailBinding includeBottomDetail;

  @NonNull
  public final ViewEquityDetailBinding includeEquityDetail;

  @NonNull
  public final ViewHorizontalDetailBinding includeValueDetail;

  @NonNull
  public final TextView tvEquityTerm;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparator3;

  private ViewRecommendationRvItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvTermContainer,
      @NonNull ViewHorizontalBottomDetailBinding includeBottomDetail,
      @NonNull ViewEquityDetailBinding includeEquityDetail,
      @NonNull ViewHorizontalDetailBinding includeValueDetail, @NonNull TextView tvEquityTerm,
      @NonNull View viewSeparator, @NonNull View viewSeparator3) {
    this.rootView = rootView;
    this.cvTermContainer = cvTermContainer;
    this.includeBottomDetail = includeBottomDetail;
    this.includeEquityDetail = includeEquityDetail;
    this.includeValueDetail = includeValueDetail;
    this.tvEquityTerm = tvEquityTerm;
    this.viewSeparator = viewSeparator;
    this.viewSeparator3 = viewSeparator3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the returned view is the item root, and parent still
   * supplies layout params. The root is attached by hand only when asked. A null parent combined
   * with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static ViewRecommendationRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommendation_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each search, the id is stored in id, and a null result breaks out of the labelled
   * block. The error message below therefore names the exact view that was absent.
   */
  @NonNull
  public static ViewRecommendationRvItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_term_container;
      CardView cvTermContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvTermContainer == null) {
        break missingId;
      }

      id = R.id.include_bottom_detail;
      View includeBottomDetail = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomDetail == null) {
        break missingId;
      }
      // The bottom, equity and value includes are each wrapped in their own binding once found,
      // and the instance keeps those bindings rather than the raw views.
      ViewHorizontalBottomDetailBinding binding_includeBottomDetail = ViewHorizontalBottomDetailBinding.bind(includeBottomDetail);

      id = R.id.include_equity_detail;
      View includeEquityDetail = ViewBindings.findChildViewById(rootView, id);
      if (includeEquityDetail == null) {
        break missingId;
      }
      ViewEquityDetailBinding binding_includeEquityDetail = ViewEquityDetailBinding.bind(includeEquityDetail);

      id = R.id.include_value_detail;
      View includeValueDetail = ViewBindings.findChildViewById(rootView, id);
      if (includeValueDetail == null) {
        break missingId;
      }
      ViewHorizontalDetailBinding binding_includeValueDetail = ViewHorizontalDetailBinding.bind(includeValueDetail);

      id = R.id.tv_equity_term;
      TextView tvEquityTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTerm == null) {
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

      // The root is cast to RelativeLayout only here, so a root of another type fails with
      // ClassCastException after all lookups have passed.
      return new ViewRecommendationRvItemBinding((RelativeLayout) rootView, cvTermContainer,
          binding_includeBottomDetail, binding_includeEquityDetail, binding_includeValueDetail,
          tvEquityTerm, viewSeparator, viewSeparator3);
    }
    // Converts the failing int id into its package:type/name resource string so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
