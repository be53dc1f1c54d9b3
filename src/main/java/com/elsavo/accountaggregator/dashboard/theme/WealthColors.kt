/*
 * Opaque ARGB color constants; the leading FF byte sets full alpha, so none of them blends with
 * what is drawn beneath.
 */
package com.elsavo.accountaggregator.dashboard.theme

import androidx.compose.ui.graphics.Color

val wealth_border_gray = Color(0xFFEAEAEA)
val wealth_medium_green = Color(0xFF05A145)
val wealth_light_grey = Color(0xFF65676A)
val wealth_primary_cta_color = Color(0xFF40C38C)
val wealth_light_green = Color(0xFFECF5F0)
val wealth_card_color = Color(0xFFF8F8F8)
val wealth_cta_color = Color(0xFF0D67DD)
val wealth_loss_value_color = Color(0xFFF29F58)
