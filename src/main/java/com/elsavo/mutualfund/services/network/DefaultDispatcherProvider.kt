/*
 * Concrete DispatcherProvider that adds no members of its own.
 */
package com.elsavo.mutualfund.services.network

class DefaultDispatcherProvider : DispatcherProvider
