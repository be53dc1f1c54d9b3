/*
 * Holds the cancel-orders and download-CSV text views of a small row inside a ConstraintLayout
 * root, resolved once by bind from an already inflated view. bind checks the two ids in a fixed
 * order and stops at the first one that is missing.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeDownloadCsvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelOrders;

  @NonNull
  public final AppCompatTextView downloadCsv;

  private IncludeDownloadCsvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelOrders, @NonNull AppCompatTextView downloadCsv) {
    this.rootView = rootView;
    this.cancelOrders = cancelOrders;
    this.downloadCsv = downloadCsv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDownloadCsvItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // cancel_orders is checked before download_csv, so if both are missing the exception names
      // only cancel_orders.
      id = R.id.cancel_orders;
      AppCompatTextView cancelOrders = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrders == null) {
        break missingId;
      }

      id = R.id.download_csv;
      AppCompatTextView downloadCsv = ViewBindings.findChildViewById(rootView, id);
      if (downloadCsv == null) {
        break missingId;
      }

      return new IncludeDownloadCsvItemBinding((ConstraintLayout) rootView, cancelOrders,
          downloadCsv);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // download_csv gives a message ending in ":id/download_csv" after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
