/*
 * Checks that a layout's root holds three text views and a bottom view, then wraps them with the
 * root for typed access. If any is missing, bind throws NullPointerException naming the first
 * missing id. The root is exposed twice, as rootView through getRoot and as viewChart.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeChartStocksipLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvChart;

    @NonNull
    public final AppCompatTextView tvFundamentals;

    @NonNull
    public final AppCompatTextView tvStartSip;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final ConstraintLayout viewChart;

    private IncludeChartStocksipLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvChart, @NonNull AppCompatTextView tvFundamentals,
            @NonNull AppCompatTextView tvStartSip, @NonNull View viewBottom,
            @NonNull ConstraintLayout viewChart) {
        this.rootView = rootView;
        this.tvChart = tvChart;
        this.tvFundamentals = tvFundamentals;
        this.tvStartSip = tvStartSip;
        this.viewBottom = viewBottom;
        this.viewChart = viewChart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeChartStocksipLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just tried, so a failed lookup leaves it pointing
        // at the missing view for the error message.
        int id;
        // Any failed lookup breaks out of this labelled block to the throw below; only a complete
        // set of views reaches the return.
        missingId: {
            id = R.id.tv_chart;
            AppCompatTextView tvChart = ViewBindings.findChildViewById(rootView, id);
            if (tvChart == null) {
                break missingId;
            }

            id = R.id.tv_fundamentals;
            AppCompatTextView tvFundamentals = ViewBindings.findChildViewById(rootView, id);
            if (tvFundamentals == null) {
                break missingId;
            }

            id = R.id.tv_start_sip;
            AppCompatTextView tvStartSip = ViewBindings.findChildViewById(rootView, id);
            if (tvStartSip == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            // viewChart is the root itself, cast and not looked up; a root that is not a
            // ConstraintLayout makes this cast throw ClassCastException.
            ConstraintLayout viewChart = (ConstraintLayout) rootView;

            return new IncludeChartStocksipLayoutBinding((ConstraintLayout) rootView, tvChart,
                    tvFundamentals, tvStartSip, viewBottom, viewChart);
        }
        // getResourceName turns the numeric id into its resource name, so a layout without
        // tv_start_sip gets a message naming that id instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
