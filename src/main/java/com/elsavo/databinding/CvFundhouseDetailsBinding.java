/*
 * Binds one fund-house row made of a radio button, a folio-number label, a nested RecyclerView for
 * the folio list and a divider. inflate builds the row unattached and adds it to parent only when
 * attachToParent is true, which then requires a non-null parent. bind then resolves each child
 * under the root before returning an instance.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class CvFundhouseDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatRadioButton rbAmc;

  @NonNull
  public final RecyclerView rvFolioList;

  @NonNull
  public final AppCompatTextView tvFolioNumber;

  private CvFundhouseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull AppCompatRadioButton rbAmc,
      @NonNull RecyclerView rvFolioList, @NonNull AppCompatTextView tvFolioNumber) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.rbAmc = rbAmc;
    this.rvFolioList = rvFolioList;
    this.tvFolioNumber = tvFolioNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvFundhouseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the row take parent's layout parameters without being
    // attached twice, since addView below does the attaching.
    View root = inflater.inflate(R.layout.cv_fundhouse_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvFundhouseDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in declaration order and the block is left at the first null. For
    // example, a layout lacking both rv_folio_list and tv_folio_number is reported as missing
    // rv_folio_list only.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.rb_amc;
      AppCompatRadioButton rbAmc = ViewBindings.findChildViewById(rootView, id);
      if (rbAmc == null) {
        break missingId;
      }

      id = R.id.rv_folio_list;
      RecyclerView rvFolioList = ViewBindings.findChildViewById(rootView, id);
      if (rvFolioList == null) {
        break missingId;
      }

      id = R.id.tv_folio_number;
      AppCompatTextView tvFolioNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFolioNumber == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new CvFundhouseDetailsBinding((ConstraintLayout) rootView, dividerLine, rbAmc,
          rvFolioList, tvFolioNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
