/*
 * Identity transform that returns each string unchanged as a CharSequence.
 */
package com.elsavo.mutualfund.scenes.investment.viewmodel

internal val typesTransform: (String) -> CharSequence = { it }
