/*
 * Singleton objects, one per entry point, each parcelable so an entry can be passed in a bundle
 * between screens. Each object hands one companion constant to the constructor, so value is its
 * only state. Because every entry is a single instance, entries can be compared by identity. The
 * companion offers no lookup from a string back to an object.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The entry point a mutual fund screen was opened from. value names the entry; filters and sorts
 * are stored per entry under that name.
 */
sealed class MFHomeEntry(val value: String) : Parcelable {
    /**
     * Each constant becomes the value of exactly one object. Editing a string changes that entry's
     * value.
     */
    companion object {
        const val MF_HOME = "mf_home"
        const val APP_NAVIGATION_BAR = "app_navigation_bar"
        const val EXPLORE = "explore"
        const val SCHEME_LISTING = "scheme-listing"
        const val SCHEME_DETAIL = "mf_scheme_detail"
        const val SIP = "sip"
        const val OTI = "oti"
        const val NFO = "nfo"
        const val POWER_STP = "power_stp"
        const val SUPER_SAVINGS = "super_savings"
        /**
         * INVEST_MORE's value is "additional", not a form of its own name.
         */
        const val INVEST_MORE = "additional"
        const val RECOMMENDED = "recommended"
        const val EQUITY = "equity"
        const val DEBT = "debt"
        const val ELSS = "elss"
        const val DAAF = "daaf"
        const val GLOBAL = "global"
        const val LIQUID = "liquid"
        const val GOAL = "goal"
        const val PORTFOLIO = "portfolio"
        const val PENDING = "pending"
        const val COMPLETED = "completed"
        const val MF_CURRENT_SIPS = "current_sips"
        const val MF_CURRENT_STPS = "current_stps"
        const val MF_CURRENT_SWPS = "current_swps"
        const val MF_CURRENT_TRIGGER = "current_trigger"
        const val MF_TRIGGER = "trigger"
        const val MF_SIP_EDIT = "sip_edit"
        const val MF_STP_EDIT = "stp_edit"
        const val MF_STP_CREATE = "stp_create"
        const val SWITCH = "switch"
        const val SWITCH_CREATE = "switch_create"
        /**
         * These three values do not follow the object names: "payments", "authorizations", and the
         * camel-case "alertSip".
         */
        const val MF_PENDING_PAYMENT_TRANSACTION = "payments"
        const val MF_PENDING_PAYMENT_AUTHORIZE = "authorizations"
        const val MF_PENDING_PAYMENT_ALERT_SIP = "alertSip"
    }

    /**
     * Parcelize on an object writes no fields; reading it back gives the same singleton instance.
     */
    @Parcelize
    object MFHome : MFHomeEntry(MF_HOME)

    @Parcelize
    object AppNavigationBar : MFHomeEntry(APP_NAVIGATION_BAR)

    @Parcelize
    object Explore : MFHomeEntry(EXPLORE)

    /**
     * SchemeListing's value, "scheme-listing", is the only one with a hyphen instead of an
     * underscore.
     */
    @Parcelize
    object SchemeListing : MFHomeEntry(SCHEME_LISTING)

    /**
     * SchemeDetail's value carries an "mf_" prefix: "mf_scheme_detail".
     */
    @Parcelize
    object SchemeDetail : MFHomeEntry(SCHEME_DETAIL)

    @Parcelize
    object Sip : MFHomeEntry(SIP)

    @Parcelize
    object Oti : MFHomeEntry(OTI)

    @Parcelize
    object Nfo : MFHomeEntry(NFO)

    @Parcelize
    object PowerSTP : MFHomeEntry(POWER_STP)

    @Parcelize
    object SuperSavings : MFHomeEntry(SUPER_SAVINGS)

    @Parcelize
    object InvestMore : MFHomeEntry(INVEST_MORE)

    @Parcelize
    object Recommended : MFHomeEntry(RECOMMENDED)

    @Parcelize
    object Equity : MFHomeEntry(EQUITY)

    @Parcelize
    object Debt : MFHomeEntry(DEBT)

    @Parcelize
    object Elss : MFHomeEntry(ELSS)

    @Parcelize
    object Daaf : MFHomeEntry(DAAF)

    @Parcelize
    object Global : MFHomeEntry(GLOBAL)

    @Parcelize
    object Liquid : MFHomeEntry(LIQUID)

    @Parcelize
    object Goal : MFHomeEntry(GOAL)

    @Parcelize
    object Portfolio : MFHomeEntry(PORTFOLIO)

    @Parcelize
    object Pending : MFHomeEntry(PENDING)

    @Parcelize
    object Completed : MFHomeEntry(COMPLETED)

    /**
     * The MF_ prefix is only on the constant names. For example, MFCurrentSIPs.value is
     * "current_sips".
     */
    @Parcelize
    object MFCurrentSIPs : MFHomeEntry(MF_CURRENT_SIPS)

    @Parcelize
    object MFCurrentSTPs : MFHomeEntry(MF_CURRENT_STPS)

    @Parcelize
    object MFCurrentSWPs : MFHomeEntry(MF_CURRENT_SWPS)

    @Parcelize
    object MFCurrentTrigger : MFHomeEntry(MF_CURRENT_TRIGGER)

    @Parcelize
    object MFTrigger : MFHomeEntry(MF_TRIGGER)

    @Parcelize
    object MFSipEdit : MFHomeEntry(MF_SIP_EDIT)

    @Parcelize
    object MFStpEdit : MFHomeEntry(MF_STP_EDIT)

    @Parcelize
    object MFStpCreate : MFHomeEntry(MF_STP_CREATE)

    @Parcelize
    object Switch : MFHomeEntry(SWITCH)

    @Parcelize
    object SwitchCreate : MFHomeEntry(SWITCH_CREATE)

    @Parcelize
    object MFPendingPaymentTransaction : MFHomeEntry(MF_PENDING_PAYMENT_TRANSACTION)

    @Parcelize
    object MFPendingPaymentAuthorize : MFHomeEntry(MF_PENDING_PAYMENT_AUTHORIZE)

    /**
     * A new entry needs both a companion constant and an object that passes it in.
     */
    @Parcelize
    object MFPendingPaymentAlertSip : MFHomeEntry(MF_PENDING_PAYMENT_ALERT_SIP)
}
