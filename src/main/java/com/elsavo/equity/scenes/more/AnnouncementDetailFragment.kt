/*
 * Shows a single announcement in a bottom sheet, with the announcement passed in as a JSON string.
 * newInstance stores the string in the arguments under "announcement", and onCreate parses it with
 * Gson into objAnnouncement. bind then fills in the title, exchanges, date and HTML content from
 * that object and wires up the close button. If the arguments are missing or the string is empty,
 * objAnnouncement stays null and the views are left unfilled.
 */
package com.elsavo.equity.scenes.more

import android.os.Bundle
import android.text.Html
import androidx.constraintlayout.widget.ConstraintLayout
import com.fiadvisor.R
import com.elsavo.databinding.FragmentAnnouncementDetailBinding
import com.elsavo.equity.scenes.common.EquityAnalytics
import com.elsavo.equity.scenes.common.ShowHideProgress
import com.elsavo.equity.scenes.model.Announcements
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.BottomSheetDialogFragmentX
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AnnouncementDetailFragment : BottomSheetDialogFragmentX<FragmentAnnouncementDetailBinding>(FragmentAnnouncementDetailBinding::inflate),
    ShowHideProgress {
    override fun getTheme(): Int {
        return R.style.Widget_AppTheme_BottomSheet
    }

    companion object {
        val TAG: String = AnnouncementDetailFragment::class.java.simpleName
        fun newInstance(dataString: String): AnnouncementDetailFragment {
            val fragment = AnnouncementDetailFragment()
            val bundle = Bundle()
            // This key must match the one onCreate reads back.
            bundle.putString("announcement", dataString)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var objAnnouncement: Announcements? = null

    override fun bind() {
        EquityAnalytics.trackScreen(requireActivity(),"Equity_Announcement_Info")
        // Forces the height to the full screen height, so the sheet opens at full height rather
        // than part of the screen.
        binding.parentView.layoutParams =  ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT).apply { height = Utils.getScreenHeight() }
        initViews()

        initClickListener()
    }


    private fun initClickListener() {

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun initViews() {
        // Progress is shown and hidden around work that runs synchronously on the same thread.
        showProgress()
        objAnnouncement?.let { announcement ->
            binding.tvAnnouncementTitle.text = announcement.title
            binding.tvAnnouncementExchange.text = Utils.getExchangeSpannableString(announcement.exchanges, requireContext())
            binding.tvAnnouncementDate.text = announcement.dateString
            // contentLink is rendered as HTML, with paragraphs separated by a single line break
            // instead of a blank line; this overload of Html.fromHtml needs API 24.
            binding.tvAnnouncementContent.text = Html.fromHtml(announcement.contentLink, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
        }
        hideProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val data_string = bundle.getString("announcement")
            // Uses plain let rather than ?.let, so the null case is caught by the isNullOrEmpty
            // check below.
            data_string.let { data ->
                if (!data.isNullOrEmpty()) {
                    val type = object : TypeToken<Announcements?>() {}.type
                    // Gson throws JsonSyntaxException on malformed JSON, and nothing here catches
                    // it.
                    objAnnouncement = Gson().fromJson<Announcements>(data, type)
                }
            }
        }
    }
}
