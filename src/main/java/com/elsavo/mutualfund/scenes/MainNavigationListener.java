/*
 * Stateless listener with two roles: a completed Play services Task goes to MFBaseActivity's
 * Firebase config handler, and a reselected navigation bar item goes to MutualFundMainActivity.
 */
package com.elsavo.mutualfund.scenes;

import android.view.MenuItem;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;

public final class MainNavigationListener implements OnCompleteListener, NavigationBarView.OnItemReselectedListener { 	@Override 	public void onComplete(Task task) { 		MFBaseActivity.runFirebaseConfigResult(task);    } 	@Override 	public void onNavigationItemReselected(MenuItem menuItem) { 		MutualFundMainActivity.onItemReselected(menuItem);    } }
