/*
 * Shows blog posts as cards, each with an HTML-rendered title and excerpt, a reformatted publish
 * date and an optional image, and passes a post's url to the callback when its card is tapped.
 * updateData replaces the whole list and redraws every row, and a null list empties it. Each click
 * handler finds its post by the position captured when the row was bound.
 */
package com.elsavo.mutualfund.scenes.insights.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BlogRvAdapter(private val callback: (String) -> Unit) :
    RecyclerView.Adapter<BlogRvAdapter.BlogViewHolder>() {
    /**
     * The adapter owns this list: updateData copies the given posts into it, so later changes to
     * the caller's list show only after another updateData call.
     */
    private var blogList = mutableListOf<FIBlogPost>()

    fun updateData(list: List<FIBlogPost>?) {
        blogList.clear()
        list?.let {
            blogList.addAll(it)
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_insight_api_row, parent, false)
        return BlogViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlogViewHolder, position: Int) {
        val data = blogList[position]
        holder.bind(data)
        // The position is fixed at bind time, and this stays correct only because every data
        // change goes through updateData, which rebinds all rows.
        holder.insightCard.setOnClickListener { onItemClick(position, it) }
    }

    override fun getItemCount(): Int = blogList.size

    private fun onItemClick(position: Int, view: View) {
        // Posts with an empty url ignore taps.
        if (blogList[position].url.isNotEmpty())
            callback(blogList[position].url)
    }

    class BlogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val insightCard: CardView = itemView.findViewById(R.id.cv_insight_card)
        private val insightTitle: TextView = itemView.findViewById(R.id.tv_insight_title)
        private val insightDescription: TextView = itemView.findViewById(R.id.tv_insight_content)
        private val blogDate: TextView = itemView.findViewById(R.id.tv_insight_date)
        private val insightImage: ImageView = itemView.findViewById(R.id.iv_insight_image)

        fun bind(blogItem: FIBlogPost) {
            insightDescription.text =
                Html.fromHtml(blogItem.excerpt.description, Html.FROM_HTML_MODE_COMPACT)
            insightTitle.text = Html.fromHtml(blogItem.title.titleName,
                Html.FROM_HTML_MODE_COMPACT)
            // The pattern has no zone part, so a value such as one ending in T09:30:00 is read as
            // that time in the device's default time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            var date: Date? = null
            try {
                date = dateFormat.parse(blogItem.date)
            } catch (e: ParseException) {
                // On failure date stays null, and the date label is left empty.
                e.printStackTrace()
            }
            // Cleared first because rows are recycled, and without this a failed parse would keep
            // the previous post's date.
            blogDate.text = ""
            date?.let { blogDate.text = Utils.getFormattedDate(it) }

            // An empty or null url hides the image.
            blogItem.jetpack_featured_media_url?.let {
                if (it.isNotEmpty()) {
                    insightImage.visible()
                    MFUtils.loadImageLogo(insightImage, it)
                } else insightImage.gone()
            }
            // The let block above runs only for a non-null url, so this line covers the null case
            // and keeps a recycled row from showing the image view.
            if (blogItem.jetpack_featured_media_url == null) insightImage.gone()
        }
    }
}
