/*
 * Declares two callbacks: a presence check by string id, and adding any item.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback

interface MFAuthListListener {

    fun isExist(id:String) : Boolean

    fun addItemConfirmationList(item:Any)
}
