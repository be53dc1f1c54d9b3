/*
 * Lists four placements a tick can take: top, start, end, bottom.
 */
package com.elsavo.customComponent

enum class TickOrientation {
    TOP,
    START,
    END,
    BOTTOM
}
