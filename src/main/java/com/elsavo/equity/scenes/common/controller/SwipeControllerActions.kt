package com.elsavo.equity.scenes.common.controller

/**
 * What a [SwipeController] does when the button revealed by a swipe is tapped. Both default to
 * doing nothing, so a screen overrides only the side it shows.
 */
abstract class SwipeControllerActions {
    open fun onLeftClicked(position: Int) {}

    open fun onRightClicked(position: Int) {}
}
