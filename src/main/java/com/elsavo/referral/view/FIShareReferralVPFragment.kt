/*
 * Shows one referral banner image as a page of a pager. newInstance stores the page index in the
 * arguments, and onCreate reads it back. Once the view is inflated, initView picks the banner URL
 * for that index and hands it to MFUtils.loadImage.
 */
package com.elsavo.referral.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elsavo.databinding.FragmentShareReferralBinding
import com.elsavo.mutualfund.utils.MFUtils

class FIShareReferralVPFragment : Fragment() {
    /**
     * Index 0 or 1 selects a banner; any other value leaves the image view as it was inflated.
     */
    private var page: Int = 0
    private var _binding: FragmentShareReferralBinding? = null
    /**
     * Throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    companion object {
        private val TAG = FIShareReferralVPFragment::class.java.simpleName
        fun newInstance(page: Int): FIShareReferralVPFragment {
            val fragment = FIShareReferralVPFragment()
            val args = Bundle()
            args.putInt("page_number", page)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the page falls back to 1, the second banner, not the 0 this field
        // starts with.
        page = arguments?.getInt("page_number", 1) ?: 1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentShareReferralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        when (page) {
            0 -> setViews("https://cdn.example/mobile/referral/referral-banner-1.jpg")
            1 -> setViews("https://cdn.example/mobile/referral/referral-banner-2.jpg")
        }

    }


    private fun setViews(imageResource: String) {
        binding.apply {
            MFUtils.loadImage(ivOnboardingImage, imageResource)
        }
    }

}
