/*
 * Shows a single onboarding page. onCreate reads the page number from the fragment arguments, and
 * onCreateView inflates the view binding. Once the view exists, onViewCreated fills in the image,
 * title and description for that page from one of two page tables, chosen by the app flavor. The
 * binding exists only between onCreateView and onDestroyView, so setViews can only run inside that
 * window.
 */
package com.elsavo.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.abstracts.BaseFragmentV4
import com.elsavo.databinding.FragmentOnboardingLayoutBinding
import com.elsavo.utils.Utils

class OnboardingFragment : BaseFragmentV4() {
    /**
     * Page numbers start at 1. The value stays 0 until onCreate reads the arguments.
     */
    private var page = 0
    private var _onBoardingViewBinding: FragmentOnboardingLayoutBinding? = null
    /**
     * This non-null accessor throws if it is used before onCreateView or after onDestroyView has
     * cleared the backing field.
     */
    private val onBoardingViewBinding get() = _onBoardingViewBinding!!

    private fun initView() {
        // When Utils.isFIAFlavor() is true, the three-page FIP table is used; otherwise the
        // five-page FI table is used.
        if (Utils.isFIAFlavor()) setViewPagerContentForFIP() else setViewPagerContentForFI()
    }

    /**
     * setting Content for FI Flavor according to page index.
     * */
    private fun setViewPagerContentForFI() {
        // A page number outside 1 to 5 matches no branch, so the layout keeps whatever its
        // inflated defaults show.
        when (page) {
            1 -> {
                setViews(
                    R.drawable.img_intro_onboard,
                    getString(R.string.onboardsFirstTitle),
                    getString(R.string.onboardsFirstDes)
                )
            }

            2 -> {
                setViews(
                    R.drawable.img_personalized_guide,
                    getString(R.string.onboardsSecondTitle),
                    getString(R.string.onboardsSecondDes)
                )
            }

            3 -> {
                setViews(
                    R.drawable.img_best_research,
                    getString(R.string.onboardsThirdTitle),
                    getString(R.string.onboardsThirdDes)
                )
            }

            4 -> {
                setViews(
                    R.drawable.img_one_all_needs,
                    getString(R.string.onboardsFourthTitle),
                    getString(R.string.onboardsFourthDes)
                )
            }

            5 -> {
                setViews(
                    R.drawable.img_innovative_tools,
                    getString(R.string.onboardsFifthTitle),
                    getString(R.string.onboardsFifthDes)
                )
            }
        }
    }

    /**
     * setting Content for FIP Flavor according to page index.
     * */
    private fun setViewPagerContentForFIP() {
        // This table has only three pages. Pages 2 and 3 reuse the FI fourth and fifth images and
        // titles, and page 3 takes its own description string. For example, page 4 under this
        // flavor sets nothing.
        when (page) {
            1 -> {
                setViews(
                    R.drawable.img_intro_onboard,
                    getString(R.string.onboardsFirstTitle),
                    getString(R.string.onboardsFirstDes)
                )
            }

            2 -> {
                setViews(
                    R.drawable.img_one_all_needs,
                    getString(R.string.onboardsFourthTitle),
                    getString(R.string.onboardsFourthDes)
                )
            }

            3 -> {
                setViews(
                    R.drawable.img_innovative_tools,
                    getString(R.string.onboardsFifthTitle),
                    getString(R.string.onboardsFIPDes)
                )
            }
        }
    }

    /**
     * Set image and strings to Views
     * */
    private fun setViews(image: Int, title: String, subtext: String) {
        onBoardingViewBinding.apply {
            ivOnboardingImage.setImageResource(image)
            tvTitleOnboarding.text = title
            tvSubtextOnboarding.text = subtext
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both a missing arguments bundle and a missing "page_number" key fall back to page 1.
        page = arguments?.getInt("page_number", 1) ?: 1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _onBoardingViewBinding =
            FragmentOnboardingLayoutBinding.inflate(inflater, container, false)
        return onBoardingViewBinding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before the super call so the fragment does not keep the destroyed
        // view tree alive while it stays in memory.
        _onBoardingViewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView writes through the binding, so it can only run here, after onCreateView has
        // assigned it.
        initView()
    }

    companion object


}
