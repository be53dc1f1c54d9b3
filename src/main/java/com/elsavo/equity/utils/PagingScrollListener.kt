package com.elsavo.equity.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class PagingScrollListener(layoutManager: RecyclerView.LayoutManager) :
    RecyclerView.OnScrollListener() {
    private var startindex = 0
    /**
     * This is multiplied by the span count for staggered grids, so 2 spans give 10.
     */
    private var visibleThreshold = 5
    private var mLayoutManager: RecyclerView.LayoutManager? = null

    init {
        if (layoutManager is StaggeredGridLayoutManager) {
            mLayoutManager = layoutManager
            visibleThreshold *= layoutManager.getSpanCount()
        } else {
            mLayoutManager = layoutManager
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // This counts only fully visible rows, so a load waits until the row is wholly on screen.
        val mLastVisibleItemPosition = when (val lm = mLayoutManager) {
            is StaggeredGridLayoutManager ->
                lm.findLastCompletelyVisibleItemPositions(null).maxOrNull() ?: -1
            else -> (lm as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        }

        //if user scrolls somewhere in between
        if (isTotalItemCount() > 10) {
            //there is still room for more list data to be loaded
            if (mLastVisibleItemPosition < isTotalItemCount() && mLastVisibleItemPosition >= isCurrentPage()) {
                //next page has to be loaded
                startindex = isCurrentPage()
                var endindex =
                    isCurrentPage() + 10 //end of a bunch of pages which are going to be loaded
                // This clamps the batch end to the total. Current page 20 with total 25 gives an
                // end of 30, which is cut to 25.
                if (endindex > isTotalItemCount()) {
                    //it means that this is gonna be the last page of the bunch of pages to be loaded
                    endindex = startindex + (isTotalItemCount() - startindex)
                }
                //do the stuff to load the next bunch(starting from start index to the end index) of pages
                onLoadMore(startindex, endindex, isTotalItemCount(), recyclerView)
            }
        }

    }

    /**
     * call this method to get new data
     */
    abstract fun onLoadMore(
        starIndex: Int,
        endIndex: Int,
        total: Int, view: RecyclerView
    )

    /**
     * total item count
     */
    abstract fun isTotalItemCount(): Int

    /**
     * current page
     */
    abstract fun isCurrentPage(): Int
}
