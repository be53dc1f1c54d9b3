/*
 * Casts the producer's result to ViewModelStoreOwner; a null or non-owner result fails the cast.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer.invoke() as ViewModelStoreOwner
}
