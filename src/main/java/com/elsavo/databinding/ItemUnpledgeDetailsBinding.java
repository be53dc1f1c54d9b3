/*
 * Maps layout item_unpledge_details, whose only required child is an included layout found at
 * il_unpledge_history and wrapped by ItemPledgeHistoryBinding.bind. The private constructor stores
 * the root and that nested binding. A missing child ends binding with an exception naming its id.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

public final class ItemUnpledgeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built over the found child, not over the root; the included layout's views are
   * reached through it.
   */
  @NonNull
  public final ItemPledgeHistoryBinding ilUnpledgeHistory;

  private ItemUnpledgeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPledgeHistoryBinding ilUnpledgeHistory) {
    this.rootView = rootView;
    this.ilUnpledgeHistory = ilUnpledgeHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnpledgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_unpledge_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnpledgeDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.il_unpledge_history;
      View ilUnpledgeHistory = ViewBindings.findChildViewById(rootView, id);
      if (ilUnpledgeHistory == null) {
        break missingId;
      }
      ItemPledgeHistoryBinding binding_ilUnpledgeHistory = ItemPledgeHistoryBinding.bind(ilUnpledgeHistory);

      // The cast requires a ConstraintLayout root and happens only after the nested bind has run.
      return new ItemUnpledgeDetailsBinding((ConstraintLayout) rootView, binding_ilUnpledgeHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
