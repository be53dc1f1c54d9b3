/*
 * Builds and shows a dialog from a DormantDialogModel: the title, first description and header
 * image are always bound, while the second description and the action button appear only when
 * their text is non-empty. The close icon only dismisses; the action button runs the optional
 * callback first and then dismisses. JvmName exposes these top-level functions to Java as
 * EquityActivityKt.
 */
@file:JvmName("EquityActivityKt")

package com.elsavo.equity.scenes

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.fiadvisor.R
import com.elsavo.databinding.AlertRekycViewBinding
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.service.model.DormantDialogModel
import com.elsavo.scenes.visible

fun showDormantDialog(
    context: Context,
    dormantDialogModel: DormantDialogModel,
    action: (() -> Unit)?,
) {
    val dialog = AlertDialog.Builder(context, R.style.transparent_dialog).create()
    val view = AlertRekycViewBinding.inflate(LayoutInflater.from(context))
    view.tvTitle.text = dormantDialogModel.title
    view.tvDescription1.text = dormantDialogModel.description1
    view.ivHeaderImage.setImageResource(dormantDialogModel.headerImage)
    val description2 = dormantDialogModel.description2
    view.tvDescription2.apply {
        // Null and "" both hide the view, so a model with no second description shows just one
        // text block.
        if (description2.isNullOrEmpty()) {
            hide()
        } else {
            visible()
            text = dormantDialogModel.description2
        }
    }

    val btnText = dormantDialogModel.btnText
    view.tvAction.apply {
        // With no button text the action view is hidden, so the action callback can't be reached.
        if (btnText.isNullOrEmpty()) {
            hide()
        } else {
            visible()
            text = dormantDialogModel.btnText
        }
    }

    view.ivClose.setOnClickListener {
        dialog.dismiss()
    }

    view.tvAction.setOnClickListener {
        // The callback runs before dismissal; with a null action the button only closes the
        // dialog.
        action?.invoke()
        dialog.dismiss()
    }

    dialog.setView(view.root.rootView)
    // Outside taps are ignored, but cancelable is left at its default, so the back key can still
    // close the dialog.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}
