/*
 * Holds four manually entered bank-detail strings.
 */
package com.elsavo.network.model.enumeration

data class ManualBankEntryData(val ifsccode:String,val accountnumber:String,val accounttype:String,val jointaccount:String){
    /**
     * True only when all four strings are empty; a value of spaces still counts as content.
     */
    fun isEmpty(): Boolean {
        return ifsccode.isEmpty() && accountnumber.isEmpty() && accounttype.isEmpty() && jointaccount.isEmpty()
    }
}
