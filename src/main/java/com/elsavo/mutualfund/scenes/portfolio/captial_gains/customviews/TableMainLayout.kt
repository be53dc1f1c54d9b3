/*
 * Builds a scrollable capital-gains table with four panes: a fixed top-left header cell, a header
 * row that scrolls only sideways, a first data column that scrolls only vertically, and a body
 * that scrolls both ways. Each build pass (refreshData) discards and recreates all four
 * TableLayouts and their scroll views. It then fills body rows from the stored
 * MFCapitalGainsSchemes and only afterwards builds the header rows. The shared headerCellsWidth
 * array carries column widths between these steps: body cells widen it, header rows take it, and
 * it is then re-measured from the headers. Paired scroll views mirror each other's offsets through
 * onScrollChanged, chosen by their tags, and row heights of the fixed and scrolling panes are
 * matched after measuring.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainType
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsTransactions
import com.elsavo.mutualfund.utils.MFUtils
import com.google.android.material.color.MaterialColors

class TableMainLayout @JvmOverloads constructor(
    contextObj: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(contextObj, attrs, defStyle) {

    private val context: Context = contextObj
    /**
     * All four tables are recreated on every refreshData pass, so references kept from an earlier
     * pass point at detached views.
     */
    private var tableA: TableLayout? = null
    private var tableB: TableLayout? = null
    private var tableC: TableLayout? = null
    private var tableD: TableLayout? = null
    /**
     * Column labels: the first goes to tableA and the rest to tableB. Its length drives every
     * column loop, and headerCellsWidth is sized from it once in init, so both must keep the same
     * length.
     */
    lateinit var headers: List<String>
    /**
     * Pixel width per column: index 0 is the frozen column and index i + 1 is tableD column i. It
     * starts at zero, is widened by body cells and is reset to measured header widths at the end
     * of each pass.
     */
    private lateinit var headerCellsWidth: IntArray
    /**
     * Horizontal offsets are mirrored between B and D, vertical ones between C and D; scrollViewD
     * wraps horizontalScrollViewD, so the body scrolls both ways.
     */
    var horizontalScrollViewB: HorizontalScrollView? = null
    var horizontalScrollViewD: HorizontalScrollView? = null
    var scrollViewC: ScrollView? = null
    var scrollViewD: ScrollView? = null
    /**
     * Null until setData; while null, a build pass produces header rows only.
     */
    private var transactionDetails: MFCapitalGainsSchemes? = null

    /*
        TableA - First header column
        TableB - Other columns header
        TableC - First data column
        TableD - Other Data columns
     */

    init {
        // One of four header arrays is picked from the global MFUtils flags, here at construction
        // only. tableRowForTableD rereads isCGSEquityData on each pass, so the flag and the header
        // set have to agree for the view's lifetime.
        headers = if (MFUtils.isCGSEquityData) {
            if (MFUtils.selectedCGSType == MFCapitalGainType.Realized)
                context.resources.getStringArray(R.array.equity_headers_realised).toMutableList()
            else
                context.resources.getStringArray(R.array.equity_headers_unrealised).toMutableList()
        } else {
            if (MFUtils.selectedCGSType == MFCapitalGainType.Realized)
                context.resources.getStringArray(R.array.non_equity_headers_realised).toMutableList()
            else
                context.resources.getStringArray(R.array.non_equity_headers_unrealised).toMutableList()
        }
        // Zero-filled; the first pass re-measures it from the header cells.
        headerCellsWidth = IntArray(headers.size)
        // First pass runs with no transactions, so only the header panes are built.
        refreshData()
    }

    /**
     * Places the panes with RelativeLayout rules: B right of A, C below A, and D right of C and
     * below B. The rules refer to view ids, so setComponentsId has to run before this.
     */
    private fun addComponentToMainLayout() {
        val paramsForTableB = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        tableA?.let {
            paramsForTableB.addRule(RIGHT_OF, it.id)
        }
        val paramsForScrollViewC = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        tableA?.let {
            paramsForScrollViewC.addRule(BELOW, it.id)
        }
        val paramsForScrollViewD = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        scrollViewC?.let {
            paramsForScrollViewD.addRule(RIGHT_OF, it.id)
        }
        horizontalScrollViewB?.let {
            paramsForScrollViewD.addRule(BELOW, it.id)
        }
        // tableA is added with default params and no rules, so it sits in the top-left corner.
        addView(tableA)
        addView(horizontalScrollViewB, paramsForTableB)
        addView(scrollViewC, paramsForScrollViewC)
        addView(scrollViewD, paramsForScrollViewD)
    }

    private fun addTableRowToTableA() {
        tableA?.addView(componentATableRow())
    }

    private fun addTableRowToTableB() {
        tableB?.addView(componentBTableRow())
    }

    /**
     * The frozen date column reuses the header cell layout and the other columns use the value
     * layout. Both then get the same text appearance.
     */
    @SuppressLint("ResourceType")
    private fun bodyTextView(isFirstColumn: Boolean): TextView {
        // Inflating with a null parent means the XML root's layout params are not applied; callers
        // supply TableRow.LayoutParams when they add the cell.
        val inflater = LayoutInflater.from(context)
        val tvContent: TextView = if (isFirstColumn) {
            inflater.inflate(R.layout.cell_tableheader, null) as TextView
        } else {
            inflater.inflate(R.layout.cell_textview_values, null) as TextView
        }
        TextViewCompat.setTextAppearance(tvContent, R.style.style_open_sans_medium_15sp)
        return tvContent
    }

    /**
     * The 2px right margin lets the row's divider colour show as a vertical line between the
     * frozen column and the header row. The cell's minimum width of _89sdp is carried into
     * headerCellsWidth[0] when the header is re-measured.
     */
    private fun componentATableRow(): TableRow {
        val lp = TableRow.LayoutParams(
            headerCellsWidth[0], ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(0, 0, 2, 0)
        }
        val tableRow = TableRow(context).apply {
            setBackgroundColor(
                MaterialColors.getColor(
                    this@TableMainLayout, R.attr.dividerBg
                )
            )
        }
        val textView = headerTextView(headers[0], false).apply {
            minWidth =
                context.resources.getDimension(R.dimen._89sdp)
                    .toInt()
        }
        tableRow.addView(textView, lp)
        return tableRow
    }

    /**
     * Header row for tableB has one cell per header after the first. Each cell is sized from
     * headerCellsWidth[i + 1] so it lines up with body column i of tableD.
     */
    private fun componentBTableRow(): TableRow {
        val tableRow = TableRow(context).apply {
            setBackgroundColor(
                MaterialColors.getColor(
                    this@TableMainLayout, R.attr.dividerBg
                )
            )
        }
        for (i in 0 until headers.size - 1) {
            val lp = TableRow.LayoutParams(
                headerCellsWidth[i + 1], ViewGroup.LayoutParams.MATCH_PARENT
            )
            lp.setMargins(0, 0, 0, 0)
            val textView = headerTextView(headers[i + 1], false)
            // Only the first scrolling header cell gets the elevated background, matching the
            // first body column in the row builders.
            if (i == 0) {
                textView.background = AppCompatResources.getDrawable(
                    context, R.drawable.background_elevated_textview
                )
            }
            tableRow.addView(textView, lp)
        }
        return tableRow
    }

    /**
     * Cell i sits under headers[i + 1], and indices 0..11 map to the transaction fields below. An
     * index past 11 yields a cell with no text, and branches past headers.size - 2 are never
     * reached.
     */
    private fun constructEquityData(
        transaction: MFCapitalGainsTransactions,
        isDividerRequired: Boolean
    ): TableRow {
        val tableRow = TableRow(context)
        for (i in 0 until headers.size - 1) {
            val textView = bodyTextView(false)
            when (i) {
                0 -> {
                    textView.text =
                        MFUtils.getDecimalRupeeFormattedString(context, transaction.investmentCost)
                    textView.background = AppCompatResources.getDrawable(
                        context, R.drawable.background_elevated_textview
                    )
                }

                1 -> {
                    textView.text = MFUtils.parseDate(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        "dd MMM yy",
                        transaction.redeemedOn
                    )
                    textView.gravity = Gravity.CENTER
                }

                2 -> {
                    textView.text =
                        MFUtils.getDecimalRupeeFormattedString(context, transaction.amount)
                }
                3 -> {
                    textView.text =
                        MFUtils.getDecimalRupeeFormattedString(context, transaction.stampDuty)
                }
                4 -> {
                    textView.text =
                        MFUtils.getDecimalRupeeFormattedString(context, transaction.stt)
                }
                5 -> {
                    textView.text =
                        MFUtils.getDecimalRupeeFormattedString(context, transaction.tds)
                }
                6 -> {
                    textView.text = MFUtils.handleEmptyValue(context, transaction.fairValue)
                }
                7 -> {
                    textView.text =
                        MFUtils.getDecimalRupeeFormattedString(context, transaction.costForTax)
                }
                8 -> {
                    textView.text = MFUtils.handleEmptyValue(context, transaction.stcg)
                }
                9 -> {
                    textView.text = MFUtils.handleEmptyValue(context, transaction.ltcg)
                }
                10 -> {
                    textView.text = MFUtils.handleNullValue(context, transaction.noOfUnits)
                }
                11 -> {
                    textView.text = MFUtils.handleEmptyValue(context, transaction.profitPerUnit)
                }
            }
            // If this cell's natural width exceeds the column width, the shared value grows. For
            // example, width 120 and a cell of 150 make the column 150 for this row, later rows
            // and the header row built afterwards. Earlier rows keep the width their params were
            // given.
            val textViewWith = viewWidth(textView)
            if (textViewWith > headerCellsWidth[i + 1])
                headerCellsWidth[i + 1] = viewWidth(textView)
            val lp = TableRow.LayoutParams(
                headerCellsWidth[i + 1], ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The 2px bottom margin lets the row's separator background show as a horizontal line.
            // generateTableCAndTableD passes false for the last row, so nothing is drawn under it.
            if (isDividerRequired) {
                lp.setMargins(0, 0, 0, 2)
            } else {
                lp.setMargins(0, 0, 0, 0)
            }
            tableRow.addView(textView, lp)
        }
        return tableRow
    }

    /**
     * Matches the equity row up to index 5. From index 6 the after-indexation value takes the
     * place of fair value and cost for tax, so indices run 0..10.
     */
    private fun constructNonEquityData(
        transaction: MFCapitalGainsTransactions,
        isDividerRequired: Boolean
    ): TableRow {
        val tableRow = TableRow(context)
        for (i in 0 until headers.size - 1) {
            val textView = bodyTextView(false)
            when (i) {
                0 -> {
                    textView.text =
                        MFUtils.getDecimalRupeeFormattedString(context, transaction.investmentCost)
                    textView.background = AppCompatResources.getDrawable(
                        context,
                        R.drawable.background_elevated_textview
                    )
                }
                1 -> {
                    textView.text = MFUtils.parseDate(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        "dd MMM yy",
                        transaction.redeemedOn
                    )
                    textView.gravity = Gravity.CENTER
                }
                2 -> {
                    textView.text =
                        MFUtils.getDecimalRupeeFormattedString(context, transaction.amount)
                }
                3 -> {
                    textView.text =
                        MFUtils.getDecimalRupeeFormattedString(context, transaction.stampDuty)
                }
                4 -> {
                    textView.text =
                        MFUtils.getDecimalRupeeFormattedString(context, transaction.stt)
                }
                5 -> {
                    textView.text =
                        MFUtils.getDecimalRupeeFormattedString(context, transaction.tds)
                }
                6 -> {
                    textView.text = MFUtils.handleEmptyValue(context, transaction.afterIndexation)
                }
                7 -> {
                    textView.text = MFUtils.handleEmptyValue(context, transaction.stcg)
                }
                8 -> {
                    textView.text = MFUtils.handleEmptyValue(context, transaction.ltcg)
                }
                9 -> {
                    textView.text = MFUtils.handleNullValue(context, transaction.noOfUnits)
                }
                10 -> {
                    textView.text = MFUtils.handleEmptyValue(context, transaction.profitPerUnit)
                }
            }
            // Same widening rule as the equity row: a column only ever grows within a pass.
            val textViewWith = viewWidth(textView)
            if (textViewWith > headerCellsWidth[i + 1])
                headerCellsWidth[i + 1] = viewWidth(textView)
            val lp = TableRow.LayoutParams(
                headerCellsWidth[i + 1], ViewGroup.LayoutParams.MATCH_PARENT
            )
            if (isDividerRequired) {
                lp.setMargins(0, 0, 0, 2)
            } else {
                lp.setMargins(0, 0, 0, 0)
            }
            tableRow.addView(textView, lp)
        }
        return tableRow
    }

    /**
     * Builds one tableC row and one tableD row per transaction in list order, so both tables end
     * with the same row count. resizeBodyTableRowHeight relies on this when it pairs rows by
     * index. Nothing is added when there is no data or the list is empty.
     */
    private fun generateTableCAndTableD() {
        transactionDetails?.transactions?.let { transactions ->
            for ((index, element) in transactions.withIndex()) {
                // Only the last transaction gets false, which drops its divider margin; with 3
                // transactions, indices 0 and 1 get dividers and index 2 does not.
                val rowC = if (index == (transactionDetails?.transactions?.size?.minus(1) ?: 0)) {
                    tableRowForTableC(element, false)
                } else {
                    tableRowForTableC(element, true)
                }
                val rowD = if (index == (transactionDetails?.transactions?.size?.minus(1) ?: 0)) {
                    tableRowForTableD(element, false)
                } else {
                    tableRowForTableD(element, true)
                }
                // The row background shows only through the cells' margins, so it serves as the
                // divider colour.
                rowC.setBackgroundColor(
                    MaterialColors.getColor(
                        this@TableMainLayout, R.attr.mfSeparatorColour
                    )
                )
                rowD.setBackgroundColor(
                    MaterialColors.getColor(
                        this@TableMainLayout, R.attr.mfSeparatorColour
                    )
                )
                tableC?.addView(rowC)
                tableD?.addView(rowD)
            }
        }
    }

    /**
     * Overwrites headerCellsWidth with the natural widths of the header cells: tableA's cell at
     * index 0 and tableB's cells at 1..n, headers.size entries in total. It runs after the body
     * rows, so the next pass starts widening from header widths rather than from earlier data.
     */
    private fun getTableRowHeaderCellWidth() {
        val tableAChildAt =
            (tableA?.getChildAt(0) as TableRow).childCount
        val tableARowValue = tableAChildAt +
                (tableB?.getChildAt(0) as TableRow).childCount
        for (x in 0 until tableARowValue) {
            if (x == 0) {
                headerCellsWidth[x] = viewWidth(
                    (tableA?.getChildAt(0) as TableRow).getChildAt(x)
                )
            } else {
                headerCellsWidth[x] = viewWidth(
                    (tableB?.getChildAt(0) as TableRow).getChildAt(x - 1)
                )
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun headerTextView(label: String, isHeader: Boolean): TextView {
        // Built with a null parent like the body cells, so the caller's TableRow.LayoutParams set
        // the cell's width and height.
        val inflater = LayoutInflater.from(context)
        val tvContent: TextView = if (isHeader) {
            inflater.inflate(R.layout.cell_tableheader, null) as TextView
        } else {
            inflater.inflate(R.layout.cell_textview_header, null) as TextView
        }
        tvContent.text = label
        return tvContent
    }

    /**
     * Creates fresh tables and scroll panes on each pass. Only the D panes show scrollbars, kept
     * visible by turning off fading; B and C hide theirs because they follow D.
     */
    private fun initComponents() {
        tableA = TableLayout(context)
        tableB = TableLayout(context)
        tableC = TableLayout(context)
        tableD = TableLayout(context)
        horizontalScrollViewB =
            MyHorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false }
        horizontalScrollViewD =
            MyHorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = true
                // fillViewport stretches tableD to the viewport width when it is narrower than the
                // pane.
                isFillViewport = true
                isScrollbarFadingEnabled = false
            }
        scrollViewC = MyScrollView(context).apply { isVerticalScrollBarEnabled = false }
        scrollViewD = MyScrollView(context).apply {
            isVerticalScrollBarEnabled = true
            isScrollbarFadingEnabled = false
        }
        tableA?.setBackgroundColor(Color.WHITE)
        horizontalScrollViewB?.setBackgroundColor(Color.WHITE)
    }

    /**
     * Returns true when the child at layoutPosition is the tallest cell. Ties go to the earliest
     * child because only a strictly greater height moves the mark, and a row of zero heights
     * returns false for every position. For example, heights 40, 60, 60 mark index 1 only.
     */
    private fun isTheHighestLayout(tableRow: TableRow, layoutPosition: Int): Boolean {
        var rowPosition = -1
        var maxHeight = 0
        for (x in 0 until tableRow.childCount) {
            val currView = tableRow.getChildAt(x)
            val viewHeight = viewHeight(currView)
            if ((viewHeight > maxHeight)) {
                rowPosition = x
                maxHeight = viewHeight
            }
        }
        return rowPosition == layoutPosition
    }

    /**
     * The target height includes the cells' vertical margins. A single-cell row, as in tableA and
     * tableC, gets that cell's height set to the target minus its margins; 72 with a 2px bottom
     * margin gives 70. Otherwise only the first cell that is not the tallest gets the fixed height
     * and the loop stops; the other cells keep MATCH_PARENT height.
     */
    private fun matchLayoutHeight(tableRow: TableRow, height: Int) {
        val childViewCount = tableRow.childCount
        if (tableRow.childCount == 1) {
            val decoratedView = tableRow.getChildAt(0)
            val decoratedLp = decoratedView.layoutParams as TableRow.LayoutParams
            decoratedLp.height = (height - (decoratedLp.bottomMargin + decoratedLp.topMargin))
            return
        }
        for (x in 0 until childViewCount) {
            val tableRowCurrView = tableRow.getChildAt(x)
            val tableRowCurrViewLp =
                tableRowCurrView.layoutParams as TableRow.LayoutParams
            if (!isTheHighestLayout(tableRow, x)) {
                tableRowCurrViewLp.height =
                    (height - (tableRowCurrViewLp.bottomMargin + tableRowCurrViewLp.topMargin))
                break
            }
        }
    }

    private fun refreshData() {
        // The panes of the previous pass (the empty ones built in init) are dropped first.
        removeAllViews()
        // Order matters: ids and tags are set before the panes are nested and placed.
        initComponents()
        setComponentsId()
        // Tags have to exist before any scrolling, because both scroll callbacks cast tag to
        // String.
        setScrollViewAndHorizontalScrollViewTag()
        horizontalScrollViewB?.addView(tableB)
        scrollViewC?.addView(tableC)
        scrollViewD?.addView(horizontalScrollViewD)
        horizontalScrollViewD?.addView(tableD)
        addComponentToMainLayout()
        setBackgroundColor(Color.WHITE)
        // Body rows come before header rows so that the header rows take the widths the body cells
        // widened.
        generateTableCAndTableD()
        addTableRowToTableB()
        addTableRowToTableA()
        // Both header rows exist here; the resize and re-measure read child 0 of tableA and
        // tableB.
        resizeHeaderHeight()
        getTableRowHeaderCellWidth()
        resizeBodyTableRowHeight()
    }

    /**
     * Pairs tableC row x with tableD row x and passes the shorter one to matchLayoutHeight with
     * the taller height. On equal heights the tableD row is set to the same height again. For
     * example, a C row of 50 and a D row of 72 give the C cell 72 minus its 2px margin, 70.
     */
    private fun resizeBodyTableRowHeight() {
        val tableCChildCount = tableC?.childCount ?: 0
        for (x in 0 until tableCChildCount) {
            val tableRowA = tableC?.getChildAt(x) as TableRow
            val tableRowB = tableD?.getChildAt(x) as TableRow
            val rowAHeight = viewHeight(tableRowA)
            val rowBHeight = viewHeight(tableRowB)
            val newHeight = if (rowAHeight >= rowBHeight) tableRowB else tableRowA
            val heightC = if (rowAHeight <= rowBHeight) rowBHeight else rowAHeight
            matchLayoutHeight(newHeight, heightC)
        }
    }

    /**
     * Same matching for the two header rows, so tableA's cell lines up with tableB's row.
     */
    private fun resizeHeaderHeight() {
        val tableRowA = tableA?.getChildAt(0) as TableRow
        val tableRowB = tableB?.getChildAt(0) as TableRow
        val rowAHeight = viewHeight(tableRowA)
        val rowBHeight = viewHeight(tableRowB)
        val newHeight = if (rowAHeight >= rowBHeight) tableRowB else tableRowA
        val heightC = if (rowAHeight <= rowBHeight) rowBHeight else rowAHeight
        matchLayoutHeight(newHeight, heightC)
    }

    /**
     * The ids let the rules in addComponentToMainLayout refer to these panes; tableC, tableD and
     * horizontalScrollViewD are never rule targets and get none.
     */
    private fun setComponentsId() {
        tableA?.id = 1
        horizontalScrollViewB?.id = 2
        scrollViewC?.id = 3
        scrollViewD?.id = 4
    }

    /**
     * These strings pick the mirroring direction in onScrollChanged, compared without regard to
     * case.
     */
    private fun setScrollViewAndHorizontalScrollViewTag() {
        horizontalScrollViewB?.tag = "horizontal scroll view b"
        horizontalScrollViewD?.tag = "horizontal scroll view d"
        scrollViewC?.tag = "scroll view c"
        scrollViewD?.tag = "scroll view d"
    }

    /**
     * Frozen-column row with the investedOn date centred, sized to headerCellsWidth[0] from the
     * previous pass; unlike tableD, this width is never widened by content. The right margin draws
     * the vertical divider next to the body and the bottom margin the row divider.
     */
    private fun tableRowForTableC(
        sampleObject: MFCapitalGainsTransactions,
        isDividerRequired: Boolean
    ): TableRow {
        val lp = TableRow.LayoutParams(
            headerCellsWidth[0], ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (isDividerRequired) {
            lp.setMargins(0, 0, 2, 2)
        } else {
            lp.setMargins(0, 0, 2, 0)
        }
        val tableRow = TableRow(context)
        ViewCompat.setElevation(tableRow, 5f)
        val textView = bodyTextView(true).apply {
            text =
                MFUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yy", sampleObject.investedOn)
            gravity = Gravity.CENTER
        }
        tableRow.addView(textView, lp)
        return tableRow
    }

    private fun tableRowForTableD(
        transaction: MFCapitalGainsTransactions,
        isDividerRequired: Boolean
    ): TableRow {
        // Reads the equity flag at each call to choose which field mapping fills the row.
        return if (MFUtils.isCGSEquityData) {
            constructEquityData(transaction, isDividerRequired)
        } else {
            constructNonEquityData(transaction, isDividerRequired)
        }
    }

    /**
     * Measures with UNSPECIFIED specs, giving the view's natural size without limits, which works
     * before the view is attached or laid out. As a side effect it replaces the view's stored
     * measured size.
     */
    private fun viewHeight(view: View): Int {
        view.measure(
            MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED
        )
        return view.measuredHeight
    }

    private fun viewWidth(view: View): Int {
        view.measure(
            MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED
        )
        return view.measuredWidth
    }

    /**
     * The B pane drives D to the same x, and any other tag drives B. scrollTo on the partner calls
     * back into this method, but the mirrored offset equals the current one, so no further scroll
     * change is reported and the pair does not loop.
     */
    inner class MyHorizontalScrollView(context: Context) : HorizontalScrollView(context) {
        public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            if ((tag as String).equals("horizontal scroll view b", ignoreCase = true)) {
                horizontalScrollViewD?.scrollTo(l, 0)
            } else {
                horizontalScrollViewB?.scrollTo(l, 0)
                horizontalScrollViewB?.isFillViewport = true
            }
        }
    }

    /**
     * Vertical counterpart: the tableC pane moves the body pane to the same y and the reverse. x
     * is passed as 0 because neither pane scrolls sideways.
     */
    inner class MyScrollView(context: Context) : ScrollView(context) {
        public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            if ((tag as String).equals("scroll view c", ignoreCase = true)) {
                scrollViewD?.scrollTo(0, t)
            } else {
                scrollViewC?.scrollTo(0, t)
            }
        }
    }

    /**
     * Stores the scheme and rebuilds every view, discarding the old views and their scroll
     * offsets. Column widths start from the header widths measured in the previous pass.
     */
    fun setData(mfCapitalGainsSchemes: MFCapitalGainsSchemes) {
        transactionDetails = mfCapitalGainsSchemes
        refreshData()
    }
}
