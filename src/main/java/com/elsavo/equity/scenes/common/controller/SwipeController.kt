/*
 * Lets a list row be dragged left through ItemTouchHelper to uncover a delete button, keeping the
 * row open instead of swiping it out. While no button is open, onChildDraw draws the row and
 * installs a RecyclerView touch listener. A release past the button width opens the button and
 * chains a down listener, then an up listener, which closes the row and hit-tests the tap.
 * convertToAbsoluteDirection reports no direction while swipeBack is set, so the swipe is never
 * completed. The class never calls onDraw itself; whatever calls it paints the button and records
 * its rectangle for the hit test.
 */
package com.elsavo.equity.scenes.common.controller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R

/**
 * Swipe a row to the left to uncover a delete button at its right edge; a tap on the button calls
 * [SwipeControllerActions.onRightClicked] with the row's position. The row does not leave the
 * list: it stays open until the button or anywhere else is tapped.
 */
class SwipeController(
    private val context: Context,
    private val buttonsActions: SwipeControllerActions?
) : ItemTouchHelper.Callback() {

    /**
     * RIGHT_VISIBLE is set only by the release check in setTouchListener; the up listener puts it
     * back to GONE.
     */
    private enum class ButtonsState { GONE, RIGHT_VISIBLE }

    /**
     * Set true by the touch listener on UP or CANCEL; while true, convertToAbsoluteDirection
     * reports no swipe direction.
     */
    private var swipeBack = false
    private var buttonShowedState = ButtonsState.GONE
    private var buttonInstance: RectF? = null
    private var currentItemViewHolder: RecyclerView.ViewHolder? = null
    /**
     * Button width in pixels, e.g. density 2.0 gives 160 px.
     */
    private val buttonWidth = context.resources.displayMetrics.density * BUTTON_WIDTH_DP

    /**
     * Left swipe only, no drag directions.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, ItemTouchHelper.LEFT)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Never reached for a completed swipe, because convertToAbsoluteDirection returns 0 once the
     * finger lifts.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (swipeBack) {
            // Stays true while the button is open, so the open row is not completed as a swipe
            // either.
            swipeBack = buttonShowedState != ButtonsState.GONE
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        var translationX = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (buttonShowedState != ButtonsState.GONE) {
                // Holds the open row at least a button width out: with buttonWidth 160, dX -50
                // draws at -160 and dX -300 draws at -300.
                translationX = minOf(dX, -buttonWidth)
                super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
            } else {
                // Re-installed on every frame, so the listener active at release holds the latest
                // dX.
                setTouchListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }
        // When the button is open, the row was already drawn above with the clamped translation.
        if (buttonShowedState == ButtonsState.GONE) {
            super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
        }
        // Remembered so onDraw knows which row to paint the button under.
        currentItemViewHolder = viewHolder
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        // Replaces any earlier listener; returning false lets ItemTouchHelper still receive the
        // events.
        recyclerView.setOnTouchListener { _, event ->
            swipeBack = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
            // For example, with buttonWidth 160 a release at dX -170 opens the button, while -120
            // lets the row spring back.
            if (swipeBack && dX < -buttonWidth) {
                buttonShowedState = ButtonsState.RIGHT_VISIBLE
                setTouchDownListener(c, recyclerView, viewHolder, dY, actionState, isCurrentlyActive)
                // With rows unclickable, the next tap closes the open row instead of acting on an
                // item.
                setItemsClickable(recyclerView, false)
            }
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchDownListener(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The up listener is armed only after a fresh touch begins.
                setTouchUpListener(c, recyclerView, viewHolder, dY, actionState, isCurrentlyActive)
            }
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchUpListener(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The super@ form reaches ItemTouchHelper.Callback's drawing, not this override,
                // which would clamp the row open again.
                super@SwipeController.onChildDraw(c, recyclerView, viewHolder, 0f, dY, actionState, isCurrentlyActive)
                // A no-op listener, so the next swipe starts from the closed path.
                recyclerView.setOnTouchListener { _, _ -> false }
                setItemsClickable(recyclerView, true)
                swipeBack = false
                val button = buttonInstance
                // buttonInstance comes from the last drawButtons pass and is non-null only while
                // the button is open.
                if (buttonsActions != null && button != null && button.contains(event.x, event.y) &&
                    buttonShowedState == ButtonsState.RIGHT_VISIBLE
                ) {
                    // The position can be NO_POSITION if the row left the adapter meanwhile; then
                    // no action runs.
                    val position = viewHolder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) buttonsActions.onRightClicked(position)
                }
                // Cleared whether or not the button was hit, so any tap closes the row.
                buttonShowedState = ButtonsState.GONE
                currentItemViewHolder = null
            }
            false
        }
    }

    private fun setItemsClickable(recyclerView: RecyclerView, isClickable: Boolean) {
        // Covers only the children currently laid out.
        for (i in 0 until recyclerView.childCount) {
            recyclerView.getChildAt(i).isClickable = isClickable
        }
    }

    private fun drawButtons(c: Canvas, viewHolder: RecyclerView.ViewHolder) {
        val itemView = viewHolder.itemView
        val corner = context.resources.displayMetrics.density * 4
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The button fills the row's height at its right edge and shows as the row moves left.
        val rightButton = RectF(
            itemView.right - buttonWidth, itemView.top.toFloat(),
            itemView.right.toFloat(), itemView.bottom.toFloat()
        )
        paint.color = ContextCompat.getColor(context, R.color.light_red_color)
        c.drawRoundRect(rightButton, corner, corner, paint)
        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.isAntiAlias = true
        paint.textSize = context.resources.displayMetrics.scaledDensity * 14
        val text = context.getString(R.string.eq_sheet_delete)
        val textWidth = paint.measureText(text)
        // Centres the glyphs vertically: ascent is negative, so with ascent -30 and descent 8 the
        // baseline is 11 px below centre.
        val textY = rightButton.centerY() - (paint.descent() + paint.ascent()) / 2
        c.drawText(text, rightButton.centerX() - textWidth / 2, textY, paint)
        // Kept only while open, so taps never hit a hidden button.
        buttonInstance = if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) rightButton else null
    }

    /** Called from the list's item decoration so the button is drawn under the open row. */
    fun onDraw(c: Canvas) {
        // Nothing is drawn until onChildDraw has recorded a row.
        currentItemViewHolder?.let { drawButtons(c, it) }
    }

    private companion object {
        const val BUTTON_WIDTH_DP = 80f
    }
}
