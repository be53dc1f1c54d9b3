package com.zoho.zsiqcore.av.contracts

/**
 * Memberless covariant marker type.
 */
interface Result<out T>
