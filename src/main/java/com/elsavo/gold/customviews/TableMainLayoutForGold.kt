/*
 * Builds a scrollable transaction grid out of four panes inside a RelativeLayout: a fixed top-left
 * header cell (tableA), a header row that scrolls sideways (tableB), a first column that scrolls
 * vertically (tableC), and a body that scrolls both ways (tableD). Each setData call drops every
 * pane and rebuilds it through refreshData, adding one row to tableC and one to tableD per
 * transaction. Column widths are shared through headerCellsWidth: body cells widen it, and the
 * header measurement at the end of a pass overwrites it, so each rebuild starts from the previous
 * pass's widths. Heights of matching rows are then evened out, and the inner scroll-view classes
 * mirror each scroll onto their partner pane, which they pick by tag.
 */
package com.elsavo.gold.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.fiadvisor.R
import com.elsavo.gold.network.model.Transactions
import com.elsavo.gold.util.GoldUtils

import com.google.android.material.color.MaterialColors

class TableMainLayoutForGold @JvmOverloads constructor(
    contextObj: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RelativeLayout(contextObj, attrs, defStyle) {

    private var context: Context = contextObj
    /**
     * One column per entry: the first entry labels the fixed tableA/tableC column, and the rest
     * label the tableB and tableD columns in order.
     */
    val headers: Array<String> = contextObj.resources.getStringArray(R.array.gold_transaction_headers)
    /**
     * Index 0 is the fixed column's width, and index k is the width of tableB/tableD column k-1.
     * All entries are zero until the header measurement at the end of the constructor's
     * refreshData; each later pass starts from the last values.
     */
    private var headerCellsWidth = IntArray(headers.size)
    /**
     * Null or empty means only the header rows are built.
     */
    private var transactionDetails: List<Transactions>? = null

    private var tableA: TableLayout? = null
    private var tableB: TableLayout? = null // horizontal / header layout
    private var tableC: TableLayout? = null
    private var tableD: TableLayout? = null
    var horizontalScrollViewB: HorizontalScrollView? = null
    /**
     * Sits inside scrollViewD and holds tableD, so the body scrolls vertically with scrollViewD
     * and sideways with this view.
     */
    var horizontalScrollViewD: HorizontalScrollView? = null
    var scrollViewC: ScrollView? = null // vertical layout
    var scrollViewD: ScrollView? = null // vertical layout

    init {
        // Builds a header-only grid at construction, which also fills headerCellsWidth from the
        // measured header cells.
        refreshData()
    }

    fun setData(goldData: List<Transactions>?) {
        transactionDetails = goldData
        // Rebuilds everything rather than appending rows, so a second call replaces the earlier
        // transactions.
        refreshData()
    }

    /**
     * the first header column of the table layout
     */
    private fun componentATableRow(): TableRow {
        val cellsLayoutParams = TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.MATCH_PARENT)
        val row = TableRow(context)
        row.setBackgroundColor(MaterialColors.getColor(this, R.attr.GoldSeparatorColor))
        val view = headerTextView(headers.firstOrNull())
        view.background = AppCompatResources.getDrawable(context, R.drawable.elevated_textview)
        // This minWidth sets a floor for the measured width that getTableRowHeaderCellWidth later
        // stores in headerCellsWidth[0].
        view.minWidth = context.resources.getDimension(R.dimen._89sdp).toInt()
        row.addView(view, cellsLayoutParams)
        return row
    }

    private fun addComponentToMainLayout() {
        val dParam = RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // B goes right of tableA, C below tableA, and D right of C and below B, which lines the
        // four panes up as a grid. These rules only work once setComponentsId has given the views
        // ids.
        tableA?.let { dParam.addRule(RelativeLayout.RIGHT_OF, it.id) }
        val cParam = RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        tableA?.let { cParam.addRule(RelativeLayout.BELOW, it.id) }
        val scrollVParam = RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        scrollViewC?.let { scrollVParam.addRule(RelativeLayout.RIGHT_OF, it.id) }
        horizontalScrollViewB?.let { scrollVParam.addRule(RelativeLayout.BELOW, it.id) }
        // tableA gets default params and no rules, so it stays in the top-left corner.
        addView(tableA) // row header(a)
        addView(horizontalScrollViewB, dParam) // row header (b)
        addView(scrollViewC, cParam) // column header(c)
        addView(scrollViewD, scrollVParam) // data area (d)
    }

    private fun addTableRowToTableA() {
        tableA?.addView(componentATableRow())
    }

    private fun addTableRowToTableB() {
        tableB?.addView(componentBTableRow())
    }

    private fun bodyTextView(isFirstColumn: Boolean): TextView {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the cell's size comes from the params given to addView.
        // The text appearance is applied after inflation, on top of whatever the layout sets.
        val view = if (isFirstColumn) inflater.inflate(R.layout.gold_cell_tableheader, null) as TextView else inflater.inflate(R.layout.gold_cell_textview_values, null) as TextView
        TextViewCompat.setTextAppearance(view, R.style.style_open_sans_medium_15sp)
        return view
    }

    /**
     *
     * Create a table layout  'b' header column on the top
     */
    private fun componentBTableRow(): TableRow {
        val row = TableRow(context)
        row.setBackgroundColor(MaterialColors.getColor(this, R.attr.GoldSeparatorColor))
        /**
         * remove first header as its done in tableA
         */
        for (headerTextViewPosition in 0 until headers.size - 1) {
            val rowCellsLayoutParams = TableRow.LayoutParams(headerCellsWidth[headerTextViewPosition
                + 1], LayoutParams.MATCH_PARENT)
            val view = headerTextView(headers[headerTextViewPosition + 1])
            if (headerTextViewPosition > 2) view.textAlignment =
                TextView.TEXT_ALIGNMENT_TEXT_END
            row.addView(view, rowCellsLayoutParams)
        }
        return row
    }

    /**
     * to generate the column data (tableC) and
     * row data (tableD)
     */
    private fun generateTableCAndTableD() {
        transactionDetails?.forEachIndexed { index, transactions ->
            val isDividerRequired = index != (transactionDetails?.size?.minus(1) ?: 0)
            val cTableRow = tableRowForTableC(transactions, isDividerRequired)
            val dTableRow = tableRowForTableD(transactions, isDividerRequired)
            // The cells' 2-pixel bottom margin leaves a strip of each row uncovered, where this
            // separator colour can show.
            cTableRow.setBackgroundColor(MaterialColors.getColor(this, R.attr.GoldSeparatorColor))
            dTableRow.setBackgroundColor(MaterialColors.getColor(this, R.attr.GoldSeparatorColor))
            tableC?.addView(cTableRow)
            tableD?.addView(dTableRow)
        }

    }

    private fun getTableRowHeaderCellWidth() {
        // n equals headers.size once both header rows exist, so this must run after
        // addTableRowToTableA and addTableRowToTableB. Rows already built keep the widths they
        // were given; the new values only reach rows built in the next refreshData.
        val n = (tableA?.getChildAt(0) as TableRow).childCount + (tableB?.getChildAt(0) as TableRow).childCount

        for (i in 0 until n) {
            if (i == 0) {
                val firstChild = tableA?.getChildAt(0) as TableRow
                viewWidth(firstChild.getChildAt(i))
                    .also { this.headerCellsWidth[i] = it }
            } else {
                val secondChild = tableB?.getChildAt(0) as TableRow
                viewWidth(secondChild.getChildAt(i - 1))
                    .also { this.headerCellsWidth[i] = it }
            }
        }
    }

    private fun viewHeight(view: View): Int {
        // measure(0, 0) passes an UNSPECIFIED spec, so the view reports its natural size
        // regardless of the parent.
        view.measure(0, 0)
        return view.measuredHeight
    }

    private fun viewWidth(view: View): Int {
        view.measure(0, 0)
        return view.measuredWidth
    }

    private fun headerTextView(headerName: String?): TextView {
        val view = LayoutInflater.from(context).inflate(R.layout.gold_cell_textview_header, null) as TextView
        view.text = headerName
        return view
    }

    private fun initComponents() {
        // New instances are created on every refresh, so the public scroll-view fields always
        // point at the panes of the latest build.
        tableA = TableLayout(context)
        tableB = TableLayout(context)
        tableC = TableLayout(context)
        tableD = TableLayout(context)
        horizontalScrollViewB = MyHorizontalScrollView(context)
        (horizontalScrollViewB as MyHorizontalScrollView).isHorizontalScrollBarEnabled = false
        horizontalScrollViewD = MyHorizontalScrollView(context)
        (horizontalScrollViewD as MyHorizontalScrollView).isHorizontalScrollBarEnabled = true
        (horizontalScrollViewD as MyHorizontalScrollView).isFillViewport = true
        (horizontalScrollViewD as MyHorizontalScrollView).isScrollbarFadingEnabled = false
        scrollViewC = MyScrollView(context)
        (scrollViewC as MyScrollView).isVerticalScrollBarEnabled = false
        scrollViewD = MyScrollView(context)
        (scrollViewD as MyScrollView).isVerticalScrollBarEnabled = true
        (scrollViewD as MyScrollView).isScrollbarFadingEnabled = false
        tableA?.setBackgroundColor(Color.WHITE)
        (horizontalScrollViewB as MyHorizontalScrollView).setBackgroundColor(Color.WHITE)
    }

    private fun isTheHighestLayout(
        tableRow: TableRow,
        layoutPosition: Int
    ): Boolean {
        // The strict < keeps the first of several equally tall cells, and if every cell measures 0
        // the index stays -1 and no position counts as highest. Heights [40, 60, 60] give index 1,
        // so position 2 returns false.
        var highestHeight = 0
        var highestHeightLayout = -1
        for (i in 0 until tableRow.childCount) {
            val childLayout = tableRow.getChildAt(i)
            val tempHeight = viewHeight(childLayout)
            if (highestHeight < tempHeight) {
                highestHeight = tempHeight
                highestHeightLayout = i
            }
        }
        return  highestHeightLayout == layoutPosition
    }

    private fun matchLayoutHeight(
        tableRow: TableRow,
        newHeight: Int
    ) {
        // Sets a cell height so that the height plus its top and bottom margins equals newHeight;
        // with newHeight 60 and a 2-pixel bottom margin, the cell gets 58. In a one-cell row, as
        // in tableA and tableC, that cell is resized; in wider rows only the first cell that is
        // not the tallest is changed before returning.
        val cellCount = tableRow.childCount
        val totalCells = tableRow.childCount
        if (totalCells == 1) { // table contains only one column
            val params = tableRow.getChildAt(0).layoutParams as TableRow.LayoutParams
            params.height = newHeight - (params.bottomMargin + params.topMargin)
            return
        }
        for (i in 0 until cellCount) {
            val params = tableRow.getChildAt(i).layoutParams as TableRow.LayoutParams
            // Each call re-measures every cell of the row.
            if (!isTheHighestLayout(tableRow, i)) {
                params.height = newHeight - (params.bottomMargin + params.topMargin)
                return
            }
        }
    }

    /**
     * The order matters: ids and tags must be set before the panes are arranged and before any
     * scroll callback reads them. Body rows are built before the header row so tableRowForTableD
     * can widen headerCellsWidth first and componentBTableRow picks up the wider values. Heights
     * are matched only after both rows of each pair exist.
     */
    private fun refreshData() {
        // The panes of the previous pass (the empty ones built at construction) are dropped first.
        removeAllViews()
        initComponents()
        setComponentsId()
        setScrollViewAndHorizontalScrollViewTag()
        // tableD is wrapped twice, in horizontalScrollViewD and then in scrollViewD, so the body
        // can scroll on both axes.
        horizontalScrollViewB?.addView(tableB)
        scrollViewC?.addView(tableC)
        scrollViewD?.addView(horizontalScrollViewD)
        horizontalScrollViewD?.addView(tableD)

        addComponentToMainLayout()
        setBackgroundColor(Color.WHITE)
        generateTableCAndTableD()
        addTableRowToTableB()
        addTableRowToTableA()
        resizeHeaderHeight()
        getTableRowHeaderCellWidth()
        resizeBodyTableRowHeight()
    }

    private fun resizeBodyTableRowHeight() {
        // Counts tableC rows; tableD has the same number, because both get one row per
        // transaction.
        val tableA_childCount = tableC?.childCount?:0
        for (i in 0 until tableA_childCount) {
            val row_a = tableC?.getChildAt(i) as TableRow
            val row_b = tableD?.getChildAt(i) as TableRow
            val a_height = viewHeight(row_a)
            val b_height = viewHeight(row_b)
            // With a_height 48 and b_height 60, the target is 60 and row_a is adjusted. With equal
            // heights, row_b is adjusted to its own height.
            val tableRowHeightDimension = if (a_height <= b_height) b_height else a_height
            val tempRow = if (a_height >= b_height) row_b else row_a
            matchLayoutHeight(tempRow, tableRowHeightDimension)
        }
    }



    private fun resizeHeaderHeight() {
        val row_a = tableA?.getChildAt(0) as TableRow
        val row_b = tableB?.getChildAt(0) as TableRow
        val a_height = viewHeight(row_a)
        val b_height = viewHeight(row_b)
        // Same pairing as the body rows: the shorter of the two header rows is brought to the
        // taller one's height.
        val tableRowHeightDimension: Int = if (a_height <= b_height) b_height else a_height
        val tempRow = if (a_height >= b_height) row_b else row_a
        matchLayoutHeight(tempRow, tableRowHeightDimension)
    }

    private fun setComponentsId() {
        // These ids must be distinct and non-zero-free of clashes with each other, since the
        // RIGHT_OF and BELOW rules look the views up by id.
        tableA?.id = 0x1
        horizontalScrollViewB?.id = 0x2
        scrollViewC?.id = 0x3
        scrollViewD?.id = 0x4
    }

    // tags let the scroll views find their synced counterpart
    private fun setScrollViewAndHorizontalScrollViewTag() {
        // These strings must match the ones compared in onScrollChanged, ignoring case. Any
        // MyHorizontalScrollView not tagged as B is treated as D, and any MyScrollView not tagged
        // as C as D.
        horizontalScrollViewB?.tag = "horizontal scroll view b"
        horizontalScrollViewD?.tag = "horizontal scroll view d"
        scrollViewC?.tag = "scroll view c"
        scrollViewD?.tag = "scroll view d"
    }

    private fun tableRowForTableC(sampleObject: Transactions, isDividerRequired: Boolean): TableRow {
        // The fixed column takes exactly headerCellsWidth[0] and, unlike tableD cells, is not
        // widened by its content.
        val params = TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.MATCH_PARENT)
        if (isDividerRequired) params.setMargins(0, 0, 0, 2) else params.setMargins(0, 0, 0, 0)
        val row = TableRow(context)
        ViewCompat.setElevation(row, 5f)
        val view = bodyTextView(true)
        view.background = AppCompatResources.getDrawable(context, R.drawable.elevated_textview)
        view.text = GoldUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yy", sampleObject.date)
        view.gravity = Gravity.START
        row.addView(view, params)
        return row
    }

    private fun tableRowForTableD(transaction: Transactions, isDividerRequired: Boolean): TableRow {
        val row = TableRow(context)
        // i runs 0..headers.size-2, and cell i sits under headers[i + 1]. Cases stop at 7, so any
        // later column keeps the layout's default text. A blank type or scheme trims to an empty
        // string rather than "-".
        for (i in 0 until headers.size - 1) {
            val view = bodyTextView(false)
            when (i) {
                0 -> {
                    view.text = transaction.type?.trim() ?: "-"
                    view.gravity = Gravity.START
                }
                1 -> {
                    view.text = transaction.scheme?.trim() ?: "-"
                    view.gravity = Gravity.START
                }
                2 -> view.text = GoldUtils.getDecimalRupeeFormattedString(context, transaction.amount)
                3 -> view.text = GoldUtils.getDecimalRupeeFormattedString(context, transaction.stt)
                4 -> view.text = GoldUtils.getDecimalRupeeFormattedString(context, transaction.tds)
                5 -> view.text = GoldUtils.getDecimalRupeeFormattedString(context, transaction.price)
                6 -> view.text = GoldUtils.handleEmptyValue(context, transaction.units)
                7 -> view.text = GoldUtils.handleEmptyValue(context, transaction.balanceUnits)
            }
            // widen the header column if the cell is wider
            val cellWidth = viewWidth(view)
            // A wider cell raises the column width for this cell, for later rows and for the
            // header row built after the body. For example, a header width of 120 and a 150-wide
            // cell make the column 150 from here on.
            if (cellWidth > headerCellsWidth[i + 1]) {
                headerCellsWidth[i + 1] = viewWidth(view)
            }
            val params = TableRow.LayoutParams(headerCellsWidth[i + 1], LayoutParams.MATCH_PARENT)
            if (isDividerRequired) params.setMargins(0, 0, 0, 2) else params.setMargins(0, 0, 0, 0)
            row.addView(view, params)
        }
        return row
    }

    inner class MyHorizontalScrollView(context: Context) :
        HorizontalScrollView(context) {
        public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            // B's scroll moves D to the same x; D's scroll moves B and also turns on fillViewport
            // for B. The partner's own callback then asks to scroll this view to the offset it
            // already has.
            if ((tag as String).equals("horizontal scroll view b", ignoreCase = true)) horizontalScrollViewD?.scrollTo(l,
                0
            )
            else {
                horizontalScrollViewB?.scrollTo(l, 0)
                horizontalScrollViewB?.isFillViewport = true
            }
        }
    }

    inner class MyScrollView(context: Context) : ScrollView(context) {
        public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            // C and D mirror only the vertical offset t, keeping each tableC row level with its
            // tableD row.
            if ((tag as String).equals("scroll view c", ignoreCase = true)) scrollViewD?.scrollTo(
                0,
                t
            ) else scrollViewC?.scrollTo(0, t)
        }
    }
}
