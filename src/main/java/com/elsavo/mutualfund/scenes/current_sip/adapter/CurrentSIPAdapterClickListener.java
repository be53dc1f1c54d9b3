/*
 * Captures an adapter and a row position so that the adapter's static handlers know which SIP row
 * was tapped: id 0 handles the row, 1 the amount, and any other id SWP.
 */
package com.elsavo.mutualfund.scenes.current_sip.adapter;

import android.view.View;

public final class CurrentSIPAdapterClickListener implements View.OnClickListener { 	public final int id; 	public final MFCurrentSIPAdapter adapter; 	public final int position; 	public CurrentSIPAdapterClickListener(MFCurrentSIPAdapter adapter, int position, int i2) { 		this.id = i2; 		this.adapter = adapter; 		this.position = position;    } 	@Override 	public final void onClick(View view) { 		switch (this.id) { 			case 0: 				MFCurrentSIPAdapter.onSipRowClick(this.adapter, this.position, view); 				return; 			case 1: 				MFCurrentSIPAdapter.onSipAmountClick(this.adapter, this.position, view); 				return; 			default: 				MFCurrentSIPAdapter.onSwpClick(this.adapter, this.position, view); 				return;        }    } }
