/*
 * Binds the views of the create-new-basket screen, rooted at a ConstraintLayout, to typed final
 * fields. The one-argument inflate forwards to the three-argument one with no parent. That method
 * inflates R.layout.fragment_create_new_basket, optionally attaches it, and passes the root to
 * bind. bind looks up thirteen children by ID in field order and takes the root itself as
 * parentView. It constructs the binding only if all thirteen are found, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fiadvisor.R;

/**
 * All views are held in final fields set once by the private constructor, so one instance always
 * refers to the same tree. getRoot and parentView return the same ConstraintLayout.
 */
public final class FragmentCreateNewBasketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etBasketName;

  /**
   * Guideline is a View subclass that ConstraintLayout uses as a positioning reference. bind
   * requires both guidelines and looks them up exactly like visible children.
   */
  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RecyclerView rvBaskets;

  @NonNull
  public final AppCompatTextView tvAddStock;

  @NonNull
  public final AppCompatTextView tvBasket;

  @NonNull
  public final AppCompatTextView tvBasketValue;

  @NonNull
  public final AppCompatTextView tvSaveBasket;

  @NonNull
  public final AppCompatTextView tvSearchStock;

  /**
   * Typed as AppCompatAutoCompleteTextView, unlike the plain AppCompatTextView fields. The view
   * under tv_stock_search must be of that type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView tvStockSearch;

  @NonNull
  public final View viewDottedLine;

  private FragmentCreateNewBasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etBasketName, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout parentView, @NonNull RecyclerView rvBaskets,
      @NonNull AppCompatTextView tvAddStock, @NonNull AppCompatTextView tvBasket,
      @NonNull AppCompatTextView tvBasketValue, @NonNull AppCompatTextView tvSaveBasket,
      @NonNull AppCompatTextView tvSearchStock,
      @NonNull AppCompatAutoCompleteTextView tvStockSearch, @NonNull View viewDottedLine) {
    this.rootView = rootView;
    this.etBasketName = etBasketName;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.ivClose = ivClose;
    this.parentView = parentView;
    this.rvBaskets = rvBaskets;
    this.tvAddStock = tvAddStock;
    this.tvBasket = tvBasket;
    this.tvBasketValue = tvBasketValue;
    this.tvSaveBasket = tvSaveBasket;
    this.tvSearchStock = tvSearchStock;
    this.tvStockSearch = tvStockSearch;
    this.viewDottedLine = viewDottedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Forwards with a null parent and no attaching. With no parent, the inflater has nothing to
   * build the root's layout parameters from, and the addView branch is never taken.
   */
  @NonNull
  public static FragmentCreateNewBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateNewBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit branch below, so inflate always returns this layout's root
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_create_new_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateNewBasketBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, leaving id holding the ID that was not
    // found for the exception code after it.
    missingId: {
      // Lookups stop at the first absence. If et_basket_name is missing, the error names it even
      // when later views, such as the guidelines, are missing too.
      id = R.id.et_basket_name;
      AppCompatEditText etBasketName = ViewBindings.findChildViewById(rootView, id);
      if (etBasketName == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // parentView is the root obtained by cast, with no child search or null check. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.rv_baskets;
      RecyclerView rvBaskets = ViewBindings.findChildViewById(rootView, id);
      if (rvBaskets == null) {
        break missingId;
      }

      id = R.id.tv_add_stock;
      AppCompatTextView tvAddStock = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStock == null) {
        break missingId;
      }

      id = R.id.tv_basket;
      AppCompatTextView tvBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvBasket == null) {
        break missingId;
      }

      id = R.id.tv_basket_value;
      AppCompatTextView tvBasketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBasketValue == null) {
        break missingId;
      }

      id = R.id.tv_save_basket;
      AppCompatTextView tvSaveBasket = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveBasket == null) {
        break missingId;
      }

      id = R.id.tv_search_stock;
      AppCompatTextView tvSearchStock = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStock == null) {
        break missingId;
      }

      // tv_stock_search and tv_search_stock are two distinct IDs, each looked up and required
      // separately.
      id = R.id.tv_stock_search;
      AppCompatAutoCompleteTextView tvStockSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSearch == null) {
        break missingId;
      }

      id = R.id.view_dotted_line;
      View viewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLine == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is cast once more for the
      // private rootView field.
      return new FragmentCreateNewBasketBinding((ConstraintLayout) rootView, etBasketName,
          guidelineBegin, guidelineEnd, ivClose, parentView, rvBaskets, tvAddStock, tvBasket,
          tvBasketValue, tvSaveBasket, tvSearchStock, tvStockSearch, viewDottedLine);
    }
    // Runs only after a break. The numeric ID is turned into its package:type/entry name, so a
    // missing view_dotted_line gives a message ending in id/view_dotted_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
