/*
 * Lists blog post titles and dates on the dashboard, capped at eight rows, and passes a post's url
 * to the callback when a row is tapped. updateList keeps a reference to the given list, and a null
 * list leaves the current rows unchanged. Unlike BlogRvAdapter, taps are forwarded even when the
 * url is empty.
 */
package com.elsavo.mutualfund.scenes.insights.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.FIBlogPost
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DashboardBlogRvAdapter(private val callback: (String) -> Unit) :
    RecyclerView.Adapter<DashboardBlogRvAdapter.BlogViewHolder>() {
    private var blogList = listOf<FIBlogPost>()

    fun updateList(userDashboardList: List<FIBlogPost>?) {
        userDashboardList?.let {
            // The list is held by reference, not copied, so changing it without calling updateList
            // again leaves the shown rows out of step with the data.
            blogList = it
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.view_dashboard_blog, parent, false)

        return BlogViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlogViewHolder, position: Int) {
        val data = blogList[position]

        holder.bind(data)
        // The listener captures the position at bind time, and notifyDataSetChanged in updateList
        // rebinds all rows so positions stay in step.
        holder.itemView.setOnClickListener { onItemClick(position, it) }
    }

    // The dashboard shows at most eight posts
    override fun getItemCount(): Int {
        val size = blogList.size
        // For example, twelve posts show only the first eight, while three posts show all three.
        return if (size > 8) 8 else size
    }

    private fun onItemClick(position: Int, view: View?) {
        callback(blogList[position].url)
    }

    class BlogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val insightTitle: TextView = itemView.findViewById(R.id.tv_blog_title)
        private val blogDate: TextView = itemView.findViewById(R.id.tv_blog_date)
        fun bind(blogItem: FIBlogPost) {
            insightTitle.text = Html.fromHtml(blogItem.title.titleName,
                Html.FROM_HTML_MODE_COMPACT)
            // Parsed in the device's default time zone; a failed parse clears the date text on the
            // recycled row.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            var date: Date? = null
            try {
                date = dateFormat.parse(blogItem.date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            blogDate.text = ""
            date?.let { blogDate.text = Utils.getFormattedDate(it) }
        }
    }
}
