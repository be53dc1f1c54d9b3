/*
 * Holds the single LineChart child of a ConstraintLayout root, found by id in bind. A root without
 * that chart makes bind throw instead of returning a binding with a null field.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;
import com.github.mikephil.charting.charts.LineChart;

public final class IncludeSchemeDetailChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartSchemeDetail;

  private IncludeSchemeDetailChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartSchemeDetail) {
    this.rootView = rootView;
    this.chartSchemeDetail = chartSchemeDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSchemeDetailChartBinding bind(@NonNull View rootView) {
    // With only one lookup, id can only be R.id.chart_scheme_detail whenever the block is left by
    // break, so the error always names that id.
    int id;
    missingId: {
      id = R.id.chart_scheme_detail;
      LineChart chartSchemeDetail = ViewBindings.findChildViewById(rootView, id);
      if (chartSchemeDetail == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other view
      // type.
      return new IncludeSchemeDetailChartBinding((ConstraintLayout) rootView, chartSchemeDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
