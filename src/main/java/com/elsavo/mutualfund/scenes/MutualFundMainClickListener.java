/*
 * Routes clicks to MutualFundMainActivity by the id fixed at construction: 0 runs the holding
 * profile name action, 1 performs back navigation, and any other id shows the let's-talk pop-up.
 */
package com.elsavo.mutualfund.scenes;

import android.view.View;

public final class MutualFundMainClickListener implements View.OnClickListener { 	public final int id; 	public final MutualFundMainActivity activity; 	public MutualFundMainClickListener(MutualFundMainActivity activity, int id) { 		this.id = id; 		this.activity = activity;    } 	@Override 	public final void onClick(View view) { 		switch (this.id) { 			case 0: 				this.activity.onHoldingProfileNameClick(); 				return; 			case 1: 				this.activity.onBackPressed(); 				return; 			default: 				this.activity.letsTalkPopUp(); 				return;        }    } }
