/*
 * Loads an optional call implementation by reflection and recognises its call activity by class
 * name.
 */
package com.zoho.zsiqcore.av.contracts

import android.app.Activity

object ZSIQAVInitializer {
    // Failure to load the implementation class is ignored.
    @JvmStatic
    fun init(onContractInit : (ZSIQAVContract?) -> Unit) {
        // onContractInit runs only if the class loads, implements ZSIQAVContract and constructs
        // with no arguments; otherwise it is never called.
        kotlin.runCatching {
            val implClass = Class.forName("com.zoho.zsiqavlibrary.openApi.ZSIQAVContractImpl")
            if (ZSIQAVContract::class.java.isAssignableFrom(implClass)) {
                val contractImpl = implClass.getConstructor().newInstance() as ZSIQAVContract
                onContractInit(contractImpl)
            }
        }
    }

    @JvmStatic
    fun isCallScreen(activity : Activity) : Boolean{
        return activity.localClassName.equals("com.zoho.zsiqavlibrary.ui.CallActivity")
    }
}
