/*
 * Data binding adapters that push lists into the gold selection RecyclerViews' adapters and set a
 * view's elevation or translationZ from layout attributes.
 */
package com.elsavo.gold.binding

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.gold.customviews.adapter.GoldFolioSelectionAdapter
import com.elsavo.gold.customviews.adapter.GoldHoldingProfileSelectionAdapter
import com.elsavo.mutualfund.services.model.MFHoldingProfile

/**
 * Assumes the RecyclerView already has a GoldFolioSelectionAdapter; any other adapter, or none,
 * makes the cast fail.
 */
@BindingAdapter("folio_list_items")
fun setFolioListItems(recyclerview: RecyclerView, items: List<String>) {
  (recyclerview.adapter as GoldFolioSelectionAdapter).setList(items)
}

@BindingAdapter("gold_holding_profile_list_items")
fun setGoldHoldingProfileListItems(recyclerview: RecyclerView, items: List<MFHoldingProfile>) {
  (recyclerview.adapter as GoldHoldingProfileSelectionAdapter).setList(items)
}

/**
 * Both values are in pixels, as View expects.
 */
@BindingAdapter("layout_elevation")
fun setLayoutElevation(view: View, height: Float) {
  view.elevation = height
}

@BindingAdapter("layout_translationZ")
fun setLayoutTranslationZ(view: View, height: Float) {
  view.translationZ = height
}
