/*
 * Wraps one ListPopupWindow that serves as a drop-down menu of strings under an anchor view. A
 * TextView anchor's end arrow drawable points up while the menu shows and down after it is
 * dismissed. setMenuList supplies the adapter, anchor and listeners, so it must run before
 * showPopUpMenu.
 */
package com.elsavo.customviews

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow

import com.fiadvisor.R

import java.util.ArrayList

class CustomPopupMenu constructor(private val context: Context) {
    private val popupWindow = ListPopupWindow(context)

    fun setMenuList(anchor: View, arrayList: ArrayList<String>, callback: (item: String, position: Int) -> Unit, dismissCallback: () -> Unit){
        popupWindow.setAdapter(ArrayAdapter(context, R.layout.view_spinner_custom_layout, arrayList))
        popupWindow.anchorView = anchor
        // Dismissing first runs the dismiss listener, so dismissCallback fires before callback.
        // The clicked row is cast to AppCompatTextView, so the row layout must inflate one.
        popupWindow.setOnItemClickListener { _, view, i, _ ->
            popupWindow.dismiss()
            callback(
                (view as AppCompatTextView).text.toString(), i
            )
        }
        popupWindow.setOnDismissListener {
            // Any anchor that is a TextView, including Button and EditText, gets the down arrow;
            // other views are left unchanged.
            when (anchor) {
                is Button -> {
                    anchor.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                }
                is TextView -> {
                    anchor.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                }
                is EditText -> {
                    anchor.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                }
            }
            dismissCallback()
        }
    }

    fun dismissPopUpMenu() {
        popupWindow.dismiss()
    }

    fun showPopUpMenu(view: View) {
        when (view) {
            is Button -> {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
            }
            is TextView -> {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
            }
            is EditText -> {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
            }
        }
        popupWindow.show()
    }

    /**
     * Returns the same window, so callers can change settings that setMenuList does not cover.
     */
    fun getPopUpMenu(): ListPopupWindow {
        return popupWindow
    }
}
