/*
 * Parcelable bottom sheet option with id, title, icon resource and enabled flag.
 */
package com.elsavo.dashboard.nominee.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BottomSheetOption(val id: String, val title: String,val iconResId: Int,val isEnabled:Boolean):Parcelable
