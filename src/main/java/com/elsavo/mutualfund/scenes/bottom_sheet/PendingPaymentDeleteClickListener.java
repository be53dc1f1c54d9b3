/*
 * Holds the pending-payment delete sheet and passes both the sheet and the clicked view to the
 * sheet's static handlers: id 0 cancels and any other id deletes.
 */
package com.elsavo.mutualfund.scenes.bottom_sheet;

import android.view.View;

public final class PendingPaymentDeleteClickListener implements View.OnClickListener { 	public final int id; 	public final MFPendingPaymentDeleteBottomSheet sheet; 	public PendingPaymentDeleteClickListener(MFPendingPaymentDeleteBottomSheet sheet, int i) { 		this.id = i; 		this.sheet = sheet;    } 	@Override 	public final void onClick(View view) { 		switch (this.id) { 			case 0: 				MFPendingPaymentDeleteBottomSheet.onCancelClick(this.sheet, view); 				return; 			default: 				MFPendingPaymentDeleteBottomSheet.onDeleteClick(this.sheet, view); 				return;        }    } }
