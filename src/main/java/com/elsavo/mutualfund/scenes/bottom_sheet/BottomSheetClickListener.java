/*
 * Stateless click listener shared by several screens; it forwards only the clicked view to a
 * static handler chosen by the id set at construction.
 */
package com.elsavo.mutualfund.scenes.bottom_sheet;

import android.view.View;

import com.elsavo.mutualfund.scenes.home.view.MFHomeFragment;
import com.elsavo.mutualfund.scenes.scheme_detail.adapter.SectorContentRVAdapter;
import com.elsavo.mutualfund.scenes.scheme_detail.view.MFSchemeDetailFragment;
import com.zoho.livechat.android.modules.common.ui.LauncherUtil;
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment;
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment;

/**
 * Id 0 goes to DateSelectionBottomSheet, 1 to MFHomeFragment.onNoOpClick, 2 to a sector content
 * row holder, 3 to MFSchemeDetailFragment, 4 to LauncherUtil.e, 5 to PrechatFormFragment.u, and
 * any other id to ArticlesFragment.c.
 */
public final class BottomSheetClickListener implements View.OnClickListener { 	public final int id; 	public BottomSheetClickListener(int i) { 		this.id = i;    } 	@Override 	public final void onClick(View view) { 		switch (this.id) { 			case 0: 				DateSelectionBottomSheet.onViewClicked(view); 				return; 			case 1: 				MFHomeFragment.onNoOpClick(view); 				return; 			case 2: 				SectorContentRVAdapter.SectorContentViewHolder.onItemClicked(view); 				return; 			case 3: 				MFSchemeDetailFragment.onViewClicked(view); 				return; 			case 4: 				LauncherUtil.e(view); 				return; 			case 5: 				PrechatFormFragment.u(view); 				return; 			default: 				ArticlesFragment.c(view); 				return;        }    } }
