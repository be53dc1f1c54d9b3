package com.zoho.zsiqcore.av.contracts

/**
 * Memberless covariant marker type. init receives one and casts it to h.
 */
interface Result<out T>
