/*
 * Holds the call view mode choices, banner or floating.
 */
package com.zoho.salesiqembed.models

class SalesIQConfiguration{
    enum class SalesIQCallViewMode { BANNER, FLOATING }
}
