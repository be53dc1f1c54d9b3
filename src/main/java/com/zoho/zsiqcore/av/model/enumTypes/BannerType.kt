/*
 * Enumerates two banner kinds, PIP_MODE and STATUS_BAR, with no attached data.
 */
package com.zoho.zsiqcore.av.model.enumTypes

enum class BannerType {
    PIP_MODE, STATUS_BAR
}
