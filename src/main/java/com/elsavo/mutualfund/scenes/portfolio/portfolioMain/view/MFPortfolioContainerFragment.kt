package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.view.View

/**
 * Animates to 180 degrees when isRotated is true, otherwise back to 0.
 */
fun rotateActionNeededArrow(arrowIcon: View, isRotated: Boolean) {
    arrowIcon.animate()
        .rotation(if (isRotated) 180f else 0f)
        .start()
}
