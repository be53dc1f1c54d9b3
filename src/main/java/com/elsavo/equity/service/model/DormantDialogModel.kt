/*
 * Dialog content: drawable header, title, text; second description and button text default null.
 */
package com.elsavo.equity.service.model

import androidx.annotation.DrawableRes

data class DormantDialogModel(
    @DrawableRes
    val headerImage:Int,
    val title:String,
    val description1:String,
    val description2:String?=null,
    val btnText:String?=null)
