/*
 * Defines seven parcelable singleton markers under one sealed type, each fixed to a string key
 * from the companion. A `when` over the type can cover every case without an else branch. Because
 * each case is an object, its key reads the same wherever it is passed or compared, and each
 * object can be placed in a Bundle or Intent as a Parcelable.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MFSTPClickCallbackStatus(val value: String) : Parcelable {

    @Parcelize
    object IsSourceSchemeClicked : MFSTPClickCallbackStatus(IS_SOURCE_SCHEME_CLICKED)

    @Parcelize
    object IsFrequencyClicked : MFSTPClickCallbackStatus(IS_FREQUENCY_CLICKED)

    @Parcelize
    object IsDailyAmountClicked : MFSTPClickCallbackStatus(IS_DAILY_AMOUNT_CLICKED)

    @Parcelize
    object IsInstallmentClicked : MFSTPClickCallbackStatus(IS_INSTALLMENT_CLICKED)

    @Parcelize
    object IsDateOrDayClicked : MFSTPClickCallbackStatus(IS_DATE_OR_DAY_CLICKED)

    @Parcelize
    object IsDividendTypeClicked : MFSTPClickCallbackStatus(IS_DIVIDEND_TYPE_CLICKED)

    @Parcelize
    object IsTargetSchemeClicked : MFSTPClickCallbackStatus(IS_TARGET_SCHEME_CLICKED)

    companion object {
        const val IS_SOURCE_SCHEME_CLICKED = "is_source_scheme_clicked"
        const val IS_FREQUENCY_CLICKED = "is_frequency_clicked"
        const val IS_DAILY_AMOUNT_CLICKED = "is_daily_amount_clicked"
        const val IS_INSTALLMENT_CLICKED = "is_installment_clicked"
        /**
         * The stored string leaves out the "or" in the constant's name, so code matching raw
         * values must use "is_date_day_clicked".
         */
        const val IS_DATE_OR_DAY_CLICKED = "is_date_day_clicked"
        const val IS_DIVIDEND_TYPE_CLICKED = "is_dividend_type_clicked"
        const val IS_TARGET_SCHEME_CLICKED = "is_target_scheme_clicked"
    }
}
