/*
 * Defines the call operations a host uses: setup through create, suspending start and restart
 * calls that resolve to a ZSIQAVStartCallListener wrapped in kotlin.Result, ending or failing a
 * call, querying the ongoing call's state, conversation and media IDs, and building the status bar
 * and full-screen intent.
 */
package com.zoho.zsiqcore.av.contracts

import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import com.zoho.zsiqcore.av.config.InitConfig
import com.zoho.zsiqcore.av.config.StatusBarConfig
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import com.zoho.zsiqcore.av.model.ZSIQAVMetaData
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData
import com.zoho.zsiqcore.av.model.ZSIQConfigurations
import com.zoho.zsiqcore.av.model.enumTypes.CallState

interface ZSIQAVContract {
    fun create(application: Application, callApi: ZSIQCallApi, initConfig: InitConfig)

    /**
     * Written as kotlin.Result because the same-package Result interface would otherwise take the
     * plain name.
     */
    suspend fun startCall(
        context: Context,
        metaData: ZSIQAVMetaData
    ): kotlin.Result<ZSIQAVStartCallListener>

    suspend fun reInitiateCall(
        metaData: ZSIQAVMetaData
    ): kotlin.Result<ZSIQAVStartCallListener>

    fun setLocale(context : Context, language : String)

    /**
     * With no arguments, mediaId is null and isScreenClose is true.
     */
    fun makeCallEnd(mediaId: String? = null, isScreenClose: Boolean = true)

    fun updateCallEnd(mediaId: String, isScreenClose: Boolean)

    fun getCallStatusBar(context: Context, statusBarConfig: StatusBarConfig): LinearLayout

    fun updateCallFailed(error: Any, log: String)

    /**
     * duration defaults to 4000L when it is omitted.
     */
    suspend fun updateInfoMessage(message: String, duration : Long = 4000L)

    fun setUserData(
        mediaId: String,
        name: String,
        location: String,
        conversationId: String,
        profileImage: Any?,
        userEmail: String,
        isDirectCall: Boolean,
    )

    fun updateConfiguration(zsiqConfigurations: ZSIQConfigurations)

    fun showIncomingCall(context: Context, isHighPriority: Boolean)


    fun getOngoingCallState(): CallState?
    fun setCallState(callState: CallState)
    fun getOngoingCallConversationID(): String?
    fun getOngoingCallMediaId(): String?
    fun enterFullScreen(context: Context): kotlin.Result<Intent>
    fun connectSocket()
    fun updateReplyMessages(replyMessages: ArrayList<String>?)

    fun initiateRTCP(data: ZSIQAVRtcpData)

    /**
     * Every parameter is nullable and defaults to null, unlike setUserData, so callers can name
     * only the fields they pass; queueCount appears only here.
     */
    fun updateUserData(
        mediaId: String? = null,
        name: String? = null,
        location: String? = null,
        conversationId: String? = null,
        profileImage: Any? = null,
        userEmail: String? = null,
        queueCount: String? = null,
        isDirectCall: Boolean? = null,
    )

}
