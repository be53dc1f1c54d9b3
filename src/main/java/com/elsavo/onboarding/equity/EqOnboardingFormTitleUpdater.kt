/*
 * Sets the page title, progress and title visibility for the current onboarding form, based on its
 * block name. Every known block sets progress from the selected page position as a Float, so
 * position 3 gives 3.0f. Every known block except Nominee also forces the title visible. An
 * unknown block name only gets an empty title and leaves progress and visibility unchanged.
 */
package com.elsavo.onboarding.equity

import android.content.Context
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.FormData
import com.elsavo.network.model.enumeration.OBBlockName

/**
 * All output goes through the injected callbacks. The class keeps nothing beyond the values it was
 * built with, so calling update again just repeats the same calls.
 */
class EqOnboardingFormTitleUpdater(
    private val formType: FormData,
    private val updatePageTitle: (String) -> Unit,
    private val context: Context,
    private val updateProgress: (Float) -> Unit,
    private val setTitleVisible: (Boolean) -> Unit
) {
    fun update() {
        // Matches the raw value of formType.formType against each OBBlockName value, so any string
        // outside these cases falls through to the empty title.
        when (formType.formType.value) {
            // Nominee sets the title and progress but leaves title visibility as it was.
            OBBlockName.Nominee.value -> {
                updatePageTitle(context.getString(R.string.ob_nominee))
                updateProgress(formType.selectedPagePosition.toFloat())
            }
            OBBlockName.Address.value -> {
                setTitleVisible(true)
                updatePageTitle(context.getString(R.string.address))
                updateProgress(formType.selectedPagePosition.toFloat())
            }
            // Torvenor and TorvenorSelection show the same title string and differ only in the
            // order of their calls.
            OBBlockName.Torvenor.value -> {
                setTitleVisible(true)
                updateProgress(formType.selectedPagePosition.toFloat())
                updatePageTitle(context.getString(R.string.digi_locker_title))
            }
            OBBlockName.TorvenorSelection.value -> {
                setTitleVisible(true)
                updatePageTitle(context.getString(R.string.digi_locker_title))
                updateProgress(formType.selectedPagePosition.toFloat())
            }
            OBBlockName.Review.value -> {
                setTitleVisible(true)
                updateProgress(formType.selectedPagePosition.toFloat())
                updatePageTitle(context.getString(R.string.onboarding_review))
            }
            OBBlockName.Fatca.value -> {
                setTitleVisible(true)
                updateProgress(formType.selectedPagePosition.toFloat())
                updatePageTitle(context.getString(R.string.onboarding_fatca_header))
            }
            OBBlockName.SegmentActivation.value -> {
                setTitleVisible(true)
                updateProgress(formType.selectedPagePosition.toFloat())
                updatePageTitle(context.getString(R.string.segment_activation))
            }
            OBBlockName.Esign.value -> {
                setTitleVisible(true)
                updateProgress(formType.selectedPagePosition.toFloat())
                updatePageTitle(context.getString(R.string.eSign_title))
            }
            OBBlockName.Kyc.value -> {
                setTitleVisible(true)
                updateProgress(formType.selectedPagePosition.toFloat())
                updatePageTitle(context.getString(R.string.onboarding_kyc_details))
            }
            else -> updatePageTitle("")
        }
    }
}
