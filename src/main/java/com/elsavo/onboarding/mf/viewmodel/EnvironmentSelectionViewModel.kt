/*
 * Holds the per-service environment choices (MF, MF revamp, equity, equity WS, tools,
 * communication) and the access token for a Compose screen, passing almost every call straight to
 * EnvironmentSelectionDelegationImpl. The getSelected* methods take an environments array, ask
 * Utils for an index into it, pick that prefix and let the delegate turn it into a URL. The
 * getCurrentCustom* methods read a custom URL from the delegate. Both kinds then copy the result
 * into the matching mutableStateOf field so composables observing it recompose. The plain set*
 * methods change only the delegate, so the UI state catches up only on the next getter call.
 */
package com.elsavo.onboarding.mf.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elsavo.util.environmentSelection.EnvironmentSelectionDelegationImpl
import com.elsavo.utils.Utils

class EnvironmentSelectionViewModel : ViewModel() {
    /**
     * Each view model builds its own delegate; every stored value this class reads or writes goes
     * through it.
     */
    private val delegate = EnvironmentSelectionDelegationImpl()

    /**
     * Paired state per service, one for the resolved selected URL and one for the custom URL; all
     * stay null until the matching getSelected* or getCurrentCustom* method runs.
     */
    val selectedMFUrl = mutableStateOf<String?>(null)
    val mfCustomUrl = mutableStateOf<String?>(null)

    val selectedEquityUrl = mutableStateOf<String?>(null)
    val equityCustomUrl = mutableStateOf<String?>(null)

    val selectedEquityWSUrl = mutableStateOf<String?>(null)
    val equityWSCustomUrl = mutableStateOf<String?>(null)

    val selectedMFRevampUrl = mutableStateOf<String?>(null)
    val mFRevampCustomUrl = mutableStateOf<String?>(null)

    /**
     * Starts empty and is changed only by getMFAccessToken, not by setAccessToken or
     * setMFAccessToken.
     */
    val accessToken: MutableState<String> = mutableStateOf<String>("")

    val selectedToolsUrl = mutableStateOf<String?>(null)
    val toolsCustomUrl = mutableStateOf<String?>(null)

    val selectedCommunicationUrl = mutableStateOf<String?>(null)
    val communicationCustomUrl = mutableStateOf<String?>(null)

    fun setAccessToken(accessToken: String) = delegate.setAccessToken(accessToken)

    fun getAccessToken(): String = delegate.getAccessToken()

    /**
     * The arrays returned here are the ones to pass as environmentsList to the matching
     * getSelected* method, since the chosen index is applied to that array.
     */
    fun getMFEnvironments(context: Context): Array<String> = delegate.getMFEnvironments(context)

    fun getMFRevampEnvironments(context: Context): Array<String> =
        delegate.getMFRevampEnvironments(context)

    fun getEquityEnvironments(context: Context): Array<String> =
        delegate.getEquityEnvironments(context)

    fun getEquityWSEnvironments(context: Context): Array<String> =
        delegate.getEquityWSEnvironments(context)

    fun getCommunicationEnvironments(context: Context): Array<String> =
        delegate.getCommunicationEnvironments(context)

    fun getToolsEnvironments(context: Context): Array<String> =
        delegate.getToolsEnvironments(context)

    /**
     * None of these custom and selected setters update the state fields above, so a screen must
     * call the matching getCurrentCustom* or getSelected* afterwards to show the new value.
     */
    fun setCustomMFUrl(context: Context, mfUrl: String) =
        delegate.setCustomMFUrl(context, mfUrl)

    fun setMFSelectedEnvironments(context: Context, selectedUrl: String) =
        delegate.setMFSelectedEnvironments(context, selectedUrl)

    fun getCustomMFUrl(context: Context) = delegate.getCustomMFUrl(context)

    fun setCustomMFRevampUrl(context: Context, mfUrl: String) =
        delegate.setCustomMFRevampUrl(context, mfUrl)

    fun setMFRevampSelectedEnvironments(context: Context, selectedUrl: String) =
        delegate.setMFRevampSelectedEnvironments(context, selectedUrl)

    fun getCustomMFRevampUrl(context: Context): String? =
        delegate.getCustomMFRevampUrl(context)

    fun setCustomEquityUrl(context: Context, customUrl: String) =
        delegate.setCustomEquityUrl(context, customUrl)

    fun setEquitySelectedEnvironments(context: Context, selectedUrl: String) =
        delegate.setEquitySelectedEnvironments(context, selectedUrl)

    fun getCustomEquityUrl(context: Context): String? =
        delegate.getCustomEquityUrl(context)

    fun setCustomWSEquityUrl(context: Context, customUrl: String) =
        delegate.setCustomWSEquityUrl(context, customUrl)

    fun setEquityWSSelectedEnvironments(context: Context, selectedUrl: String) =
        delegate.setEquityWSSelectedEnvironments(context, selectedUrl)

    fun getCustomWSEquityUrl(context: Context): String? =
        delegate.getCustomWSEquityUrl(context)

    fun setCustomToolsUrl(context: Context, customUl: String) =
        delegate.setCustomToolsUrl(context, customUl)

    fun setToolsSelectedEnvironment(context: Context, selectedUrl: String) =
        delegate.setToolsSelectedEnvironment(context, selectedUrl)

    fun getCustomToolsUrl(context: Context): String? =
        delegate.getCustomToolsUrl(context)

    fun setCustomCommunicationUrl(context: Context, customUrl: String) =
        delegate.setCustomCommunicationUrl(context, customUrl)

    fun setCommunicationSelectedEnvironment(context: Context, selectedUrl: String) =
        delegate.setCommunicationSelectedEnvironment(context, selectedUrl)

    fun getCustomCommunicationUrl(context: Context): String? =
        delegate.getCustomCommunicationUrl(context)

    /**
     * Each of these maps an environment prefix taken from an environments array to that service's
     * URL through the delegate.
     */
    fun getMfUrl(prefix: String, context: Context) =
        delegate.getMfUrl(prefix, context)

    fun getCommunicationUrl(prefix: String, context: Context) =
        delegate.getCommunicationUrl(prefix, context)

    fun getMfRevampUrl(prefix: String, context: Context) =
        delegate.getMfRevampUrl(prefix, context)

    fun getEquityUrl(prefix: String, context: Context) =
        delegate.getEquityUrl(prefix, context)

    fun getEquityWSUrl(prefix: String, context: Context) =
        delegate.getEquityWSUrl(prefix, context)

    fun getToolsUrl(prefix: String, context: Context) =
        delegate.getToolsUrl(prefix, context)

    /**
     * Returns nothing; it pulls the delegate's token into accessToken so observers see it.
     */
    fun getMFAccessToken() {
        accessToken.value = getAccessToken()
    }

    /**
     * Writes the token to the delegate only; the accessToken state keeps its old value until
     * getMFAccessToken is called.
     */
    fun setMFAccessToken(accessToken: String) {
        setAccessToken(accessToken)
    }

    /**
     * With environmentsList ["DEBUG", "UAT", "PROD"], an index of 2 gives prefix "PROD", while -1
     * falls back to indexOf("DEBUG") = 0 and prefix "DEBUG". The list must contain "DEBUG" for
     * that fallback to give a valid position.
     */
    fun getSelectedMFUrl(context: Context, environmentsList: Array<String>): String {
        val indexUrl = Utils.getIndexOfPrefixUrl(context, environmentsList)
        // Fall back to the DEBUG environment when no stored prefix matches
        val prefix = environmentsList[
            if (indexUrl == -1)
                environmentsList.indexOf("DEBUG")
            else
                indexUrl
        ]

        // The state is set from the same string that is returned, so the caller and the UI see one
        // value.
        val mfUrl = getMfUrl(prefix, context)
        selectedMFUrl.value = mfUrl
        return mfUrl
    }

    /**
     * Reads the delegate, stores the result in the state, then returns that state value; null
     * means the delegate had no custom MF URL.
     */
    fun getCurrentCustomMFUrl(context: Context): String? {
        mfCustomUrl.value = getCustomMFUrl(context)
        return mfCustomUrl.value
    }

    /**
     * Unlike the MF lookup there is no DEBUG fallback here; the index from Utils is used directly
     * and must lie within environmentsList.
     */
    fun getSelectedCommunicationUrl(context: Context, environmentsList: Array<String>): String {
        val indexUrl = Utils.getIndexOfCommunicationUrl(context, environmentsList)
        val prefix = environmentsList[indexUrl]

        val communicationUrl = getCommunicationUrl(prefix, context)
        selectedCommunicationUrl.value = communicationUrl
        return communicationUrl
    }

    fun getCurrentCustomCommunicationUrl(context: Context): String? {
        communicationCustomUrl.value = getCustomCommunicationUrl(context)
        return communicationCustomUrl.value
    }

    /**
     * Same read, store and return pattern as the MF custom URL, for the MF revamp service.
     */
    fun getCurrentCustomMFRevampUrl(context: Context): String? {
        mFRevampCustomUrl.value = getCustomMFRevampUrl(context)
        return mFRevampCustomUrl.value
    }

    /**
     * Uses its own Utils index lookup, so the MF revamp choice is resolved apart from the plain MF
     * one; the index is used without a fallback.
     */
    fun getSelectedMFRevampUrl(context: Context, environmentsList: Array<String>): String {
        val indexUrl = Utils.getMfRevampIndexOfPrefixUrl(context, environmentsList)
        val prefix = environmentsList[indexUrl]

        val mfRevampUrl = getMfRevampUrl(prefix, context)
        selectedMFRevampUrl.value = mfRevampUrl
        return mfRevampUrl
    }

    /**
     * Equity resolution follows the same path: Utils index, prefix from the list, delegate URL,
     * then state update.
     */
    fun getSelectedEquityUrl(context: Context, environmentsList: Array<String>): String {
        val indexUrl = Utils.getEquityIndexOfPrefixUrl(context, environmentsList)
        val prefix = environmentsList[indexUrl]

        val equityUrl = getEquityUrl(prefix, context)
        selectedEquityUrl.value = equityUrl
        return equityUrl
    }

    /**
     * The equity WS choice has its own Utils index lookup and its own state field, separate from
     * the equity URL.
     */
    fun getSelectedEquityWSUrl(context: Context, environmentsList: Array<String>): String {
        val indexUrl = Utils.getWebSocketIndexOfPrefixUrl(context, environmentsList)
        val prefix = environmentsList[indexUrl]

        val equityWSUrl = getEquityWSUrl(prefix, context)
        selectedEquityWSUrl.value = equityWSUrl
        return equityWSUrl
    }

    /**
     * Refreshes equityCustomUrl from the delegate and returns it.
     */
    fun getCurrentCustomEquityUrl(context: Context): String? {
        equityCustomUrl.value = getCustomEquityUrl(context)
        return equityCustomUrl.value
    }


    /**
     * Reads through getCustomWSEquityUrl, so equityWSCustomUrl mirrors the delegate's WS value.
     */
    fun getCurrentCustomEquityWSUrl(context: Context): String? {
        equityWSCustomUrl.value = getCustomWSEquityUrl(context)
        return equityWSCustomUrl.value
    }

    /**
     * Tools resolution uses Utils.getIndexOfToolsUrl with no fallback, so the index must be valid
     * for environmentsList.
     */
    fun getSelectedToolsUrl(context: Context, environmentsList: Array<String>): String {
        val indexUrl = Utils.getIndexOfToolsUrl(context, environmentsList)
        val prefix = environmentsList[indexUrl]

        val toolsUrl = getToolsUrl(prefix, context)
        selectedToolsUrl.value = toolsUrl
        return toolsUrl
    }

    /**
     * Refreshes toolsCustomUrl from the delegate and returns it, null when none is set.
     */
    fun getCurrentCustomToolsUrl(context: Context): String? {
        toolsCustomUrl.value = getCustomToolsUrl(context)
        return toolsCustomUrl.value
    }
}
