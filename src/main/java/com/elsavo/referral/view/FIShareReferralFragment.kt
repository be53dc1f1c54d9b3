/*
 * Shows a two-page referral carousel with dot indicators and arrow buttons, the referral link, and
 * a share button that sends the current page's image plus the link to another app. onViewCreated
 * wires everything in order: pager and indicators first, then toolbar, link text, preview image
 * and click listeners. The nav-graph-scoped view model supplies both the link and the image for a
 * page index. Sharing loads the image for the visible page into a hidden ImageView, turns it into
 * a bitmap, and saves it to internal storage. It then exposes the saved image through a
 * FileProvider Uri and starts a chooser with a send intent.
 */
package com.elsavo.referral.view

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.EXTRA_TEXT
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.navGraphViewModels
import androidx.viewpager.widget.ViewPager
import com.fiadvisor.R
import com.elsavo.FragmentX
import com.elsavo.databinding.FiShareReferralFragmentBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.saveImageInternalStorage
import com.elsavo.referral.adapter.FIReferralVPAdapter
import com.elsavo.referral.viewmodel.FIReferralViewModel
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import java.io.File

class FIShareReferralFragment :
    FragmentX<FiShareReferralFragmentBinding>(FiShareReferralFragmentBinding::inflate) {

    /**
     * Scoped to the fi_referral navigation graph, so every fragment in that graph shares this
     * instance and the link already loaded there.
     */
    private val viewModel by navGraphViewModels<FIReferralViewModel>(R.id.fi_referral)
    /**
     * A getter rather than a stored value, so each read returns the page showing at that moment,
     * not the page at creation.
     */
    private val selectedTabPosition get() = binding.viewPager.currentItem

    private fun initUI() {
        setReferralLink()
    }

    private fun setReferralLink() {
        // Reads the current value only once; if the link has not arrived yet, the chain yields
        // null and the text view stays empty, with no later update.
        val link = viewModel.referralInvitationLink.value?.content?.link
        binding.tvReferralLink.text = link
    }

    private fun initToolbar() {
        // The toolbar lives in the host activity, not this binding; if the activity is gone or has
        // no such toolbar, nothing is styled.
        activity?.findViewById<Toolbar>(R.id.tb_referral)?.let {
            it.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.storm_dust
                )
            )
            it.setNavigationIcon(R.drawable.ic_share_referral_toolbar)
            it.elevation = 0.0f
        }
    }

    private fun initVPFragment() {
        setVPPageTranslation()
        initLeftRightArrowIndicatorsClickListeners()
    }

    private fun setVPPageTranslation() {
        binding.viewPager.apply {
            // Side padding with clipToPadding off lets the neighbouring pages peek in from each
            // edge, while pageMargin spaces them apart.
            clipToPadding = false
            setPadding(
                resources.getDimension(R.dimen._35sdp).toInt(),
                0,
                resources.getDimension(R.dimen._35sdp).toInt(),
                0
            )
        }
        val adapter = FIReferralVPAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        // A limit of 2 keeps both pages of the two-page adapter alive, so swiping never recreates
        // a page.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.pageMargin = resources.getDimension(R.dimen._15sdp).toInt()
        val tabLayoutItemCount = 2
        // Filled by setPagerIndicatorInitialization; that method writes indices 0 and 1 directly,
        // so this size must stay at least 2.
        val pagerIndicator = arrayOfNulls<ImageView>(tabLayoutItemCount)
        val llStatus = binding.circlePagerIndicator
        val context = requireContext()
        setPagerIndicatorInitialization(pagerIndicator, context, llStatus)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // With two pages, this hides the left arrow on page 0 and the right arrow on page
                // 1, so only the arrow that leads somewhere shows.
                if (binding.viewPager.currentItem == 0) {
                    binding.ivLeftSliderIcon.gone()
                } else {
                    binding.ivLeftSliderIcon.visible()
                }
                if (binding.viewPager.currentItem == 1) {
                    binding.ivRightSliderIcon.gone()
                } else {
                    binding.ivRightSliderIcon.visible()
                }
            }

            override fun onPageSelected(position: Int) {
                // Example: selecting position 1 sets dot 0 to the unselected drawable and dot 1 to
                // the selected one.
                for (i in 0 until tabLayoutItemCount) {
                    if (i != position) {
                        pagerIndicator[i]?.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_referral_tab_unselected
                            )
                        )
                    } else {
                        pagerIndicator[position]?.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_referral_tab_selected
                            )
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                //ignore implementation
            }
        })
    }

    private fun initLeftRightArrowIndicatorsClickListeners() {
        with(binding.viewPager) {
            binding.ivLeftSliderIcon.setOnClickListener {
                // Only steps back when not already on the first page, so the index never goes
                // below 0.
                if (currentItem > 0) {
                    currentItem = currentItem - 1
                } else if (currentItem == 0) {
                    currentItem = currentItem
                }
            }
            binding.ivRightSliderIcon.setOnClickListener {
                // No upper bound is checked here; the right arrow is hidden on the last page by
                // onPageScrolled.
                currentItem = currentItem + 1
            }
        }
    }

    private fun setPagerIndicatorInitialization(
        pagerIndicator: Array<ImageView?>,
        context: Context,
        llStatus: LinearLayout
    ) {
        // Clears any earlier dots first, so running this again after the view is recreated does
        // not add duplicates.
        llStatus.removeAllViewsInLayout()
        for (i in 0 until 2) {
            pagerIndicator[i] = ImageView(context)
            // Ids are simply 0 and 1, matching the array index of each dot.
            pagerIndicator[i]!!.id = i
            // Padding is in raw pixels, not dp, so the dot spacing changes with screen density.
            pagerIndicator[i]?.setPadding(10, 0, 10, 0)
            pagerIndicator[i]?.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_referral_tab_unselected
                )
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            llStatus.addView(pagerIndicator[i], params)
        }
        // Marks the first dot selected, matching the pager's starting page before any
        // onPageSelected call.
        pagerIndicator[0]?.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.ic_referral_tab_selected
            )
        )
    }

    private fun initSetClickListener() {
        binding.tvReferralLink.setOnClickListener {
            // Copies whatever text is shown, so the copy is empty if the link was null when
            // setReferralLink ran.
            MFUtils.copyReferralLink(binding.tvReferralLink.text.toString(), requireContext())
        }
    }

    private fun initShareSheetClickListener() {
        binding.ivShareReferral.setOnClickWithDebounce {
            val imageRes = viewModel.getImageForSelectedPosition(selectedTabPosition)
            // Reloads the hidden preview for the page visible now, so the shared image follows the
            // current swipe rather than the one shown at creation.
            MFUtils.loadImage(binding.shareimage, imageRes)
            val bitmap = binding.shareimage.drawable.toBitmap()

            // Get image path from internal storage
            val path = requireContext().saveImageInternalStorage(
                bitmap, "referralImage"
            )
            // This code expects the file named here to be the one saveImageInternalStorage wrote
            // inside the returned directory.
            val file = File(path, "referralImage.png")
            // Get its Uri
            val contentUri: Uri = FileProvider.getUriForFile(
                requireContext(),
                "com.elsavo.fileprovider",
                file
            )

            // Any failure while building or starting the share intent is caught inside
            // shareImageAndTextWithUri.
            shareImageAndTextWithUri(contentUri)
        }
    }

    private fun saveImage(finalBitmap: Bitmap) {
        val path = MediaStore.Images.Media.insertImage(
            context?.contentResolver,
            finalBitmap,
            "Image Description",
            null
        )
        val contentUri = Uri.parse(path)
        shareImageAndTextWithUri(contentUri)
    }

    private fun shareImageAndTextWithUri(imageUri: Uri?) {
        try {
            val intent = Intent(ACTION_SEND)
            // Without an image Uri, the intent falls back to sending plain text containing only
            // the message and the link.
            if (imageUri != null) {
                intent.putExtra(EXTRA_STREAM, imageUri)
                intent.type = "image/jpg"
            } else {
                intent.type = "text/plain"
            }
            intent.putExtra(
                EXTRA_TEXT,
                "${context?.getString(R.string.referral_extra_text)}" +
                        "${binding.tvReferralLink.text}"
            )
            // The read grant, together with clipData, carries through the chooser to whichever app
            // is picked, so it can open the content Uri.
            intent.addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            intent.clipData = ClipData.newRawUri(null, imageUri)
            startActivity(Intent.createChooser(intent, "Share Via"))
        } catch (e: Exception) {
            // Failures, such as no app being able to handle the chooser, are logged as handled
            // exceptions, and the user is not told.
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached first, so the currentItem read below comes from the
        // configured pager.
        initVPFragment()
        initToolbar()
        initUI()
        // Shows the image for the starting page, normally index 0.
        MFUtils.loadImage(
            binding.shareimage,
            viewModel.getImageForSelectedPosition(selectedTabPosition)
        )
        initSetClickListener()
        initShareSheetClickListener()
    }

    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            saveImage(binding.shareimage.drawable.toBitmap())
        } else {
            showError(getString(R.string.permission_declined))
        }
    }

    private fun showError(errorMessage: String) {
        // Skipped when the fragment has no view, since the snackbar needs a view to anchor to.
        view?.let { view ->
            Utils.showSnackBar(requireContext(), view, errorMessage)
        }
    }

    companion object {
        private val TAG: String = FIShareReferralFragment::class.java.simpleName
    }
}
