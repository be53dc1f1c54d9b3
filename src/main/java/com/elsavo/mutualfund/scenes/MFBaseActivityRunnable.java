/*
 * Runnable that toggles progress on an MFBaseActivity, chosen by the id set at construction: id 0
 * hides it and any other id shows it.
 */
package com.elsavo.mutualfund.scenes;

public final class MFBaseActivityRunnable implements Runnable { 	public final int id; 	public final MFBaseActivity activity; 	public MFBaseActivityRunnable(MFBaseActivity activity, int id) { 		this.id = id; 		this.activity = activity;    } 	@Override 	public final void run() { 		switch (this.id) { 			case 0: 				this.activity.hideProgress(); 				return; 			default: 				this.activity.showProgress(); 				return;        }    } }
