/*
 * Binds a LinearLayout row that holds an included basic row and a symbol text. bind finds the
 * included view and binds it with ItemRowViewBottomSheetBinding, then finds the symbol text. A
 * missing view at this level ends in a NullPointerException naming its id.
 */
package com.elsavo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class IncludeSingleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemRowViewBottomSheetBinding clBasicRow;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Private, so the nested binding and the text view are set only by bind.
   */
  private IncludeSingleRowBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRowViewBottomSheetBinding clBasicRow, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.clBasicRow = clBasicRow;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSingleRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cl_basic_row;
      View clBasicRow = ViewBindings.findChildViewById(rootView, id);
      if (clBasicRow == null) {
        break missingId;
      }
      // The nested bind runs before tv_symbol is looked up, so anything it throws surfaces before
      // the symbol text is checked.
      ItemRowViewBottomSheetBinding binding_clBasicRow = ItemRowViewBottomSheetBinding.bind(clBasicRow);

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new IncludeSingleRowBinding((LinearLayout) rootView, binding_clBasicRow, tvSymbol);
    }
    // id is either R.id.cl_basic_row or R.id.tv_symbol, depending on which lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
