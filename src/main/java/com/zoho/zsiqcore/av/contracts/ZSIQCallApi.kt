/*
 * Declares no members; an instance is handed to ZSIQAVContract.create during setup.
 */
package com.zoho.zsiqcore.av.contracts

interface ZSIQCallApi {

}
