/*
 * Marker interface with no members, implemented by DefaultDispatcherProvider.
 */
package com.elsavo.mutualfund.services.network

interface DispatcherProvider
