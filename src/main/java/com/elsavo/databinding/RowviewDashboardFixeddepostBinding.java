/*
 * Holds typed references to the views of the rowview_dashboard_fixeddepost layout, whose root is a
 * LinearLayout. inflate builds the tree and calls bind. bind finds each required child by ID and
 * either throws at the first one absent, naming it, or passes them all to the private constructor.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class RowviewDashboardFixeddepostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLlTv;

  @NonNull
  public final CardView headerViewLl;

  @NonNull
  public final LinearLayout llActivatedDate;

  /**
   * This is the root itself and not a separate child, so it and rootView refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout outerViewRl;

  @NonNull
  public final TextView tvActivatedDate;

  @NonNull
  public final TextView tvLable;

  @NonNull
  public final TextView tvPortfolioName;

  @NonNull
  public final TextView tvPortfolioValues;

  @NonNull
  public final TextView tvSchemeName;

  private RowviewDashboardFixeddepostBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateLlTv, @NonNull CardView headerViewLl,
      @NonNull LinearLayout llActivatedDate, @NonNull LinearLayout outerViewRl,
      @NonNull TextView tvActivatedDate, @NonNull TextView tvLable,
      @NonNull TextView tvPortfolioName, @NonNull TextView tvPortfolioValues,
      @NonNull TextView tvSchemeName) {
    this.rootView = rootView;
    this.dateLlTv = dateLlTv;
    this.headerViewLl = headerViewLl;
    this.llActivatedDate = llActivatedDate;
    this.outerViewRl = outerViewRl;
    this.tvActivatedDate = tvActivatedDate;
    this.tvLable = tvLable;
    this.tvPortfolioName = tvPortfolioName;
    this.tvPortfolioValues = tvPortfolioValues;
    this.tvSchemeName = tvSchemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowviewDashboardFixeddepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's LayoutParams while attachment is left to the explicit addView
    // below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rowview_dashboard_fixeddepost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowviewDashboardFixeddepostBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found, which the code after this block reports.
    missingId: {
      id = R.id.date_ll_tv;
      TextView dateLlTv = ViewBindings.findChildViewById(rootView, id);
      if (dateLlTv == null) {
        break missingId;
      }

      id = R.id.header_view_ll;
      CardView headerViewLl = ViewBindings.findChildViewById(rootView, id);
      if (headerViewLl == null) {
        break missingId;
      }

      id = R.id.ll_activated_date;
      LinearLayout llActivatedDate = ViewBindings.findChildViewById(rootView, id);
      if (llActivatedDate == null) {
        break missingId;
      }

      // A cast, not a lookup. A root that is not a LinearLayout throws ClassCastException here,
      // after the first three lookups have passed.
      LinearLayout outerViewRl = (LinearLayout) rootView;

      id = R.id.tv_activated_date;
      TextView tvActivatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivatedDate == null) {
        break missingId;
      }

      id = R.id.tv_lable;
      TextView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_name;
      TextView tvPortfolioName = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioName == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_values;
      TextView tvPortfolioValues = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioValues == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      TextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      return new RowviewDashboardFixeddepostBinding((LinearLayout) rootView, dateLlTv, headerViewLl,
          llActivatedDate, outerViewRl, tvActivatedDate, tvLable, tvPortfolioName, tvPortfolioValues,
          tvSchemeName);
    }
    // Reached only through a break. The resource name makes the message identify the layout entry;
    // for example, it names tv_lable if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
