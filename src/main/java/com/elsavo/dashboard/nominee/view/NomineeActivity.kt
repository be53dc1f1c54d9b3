/*
 * Hosts the nominee navigation graph under a toolbar that is tied to the NavController. When first
 * created, it reads two boolean intent extras and a nominee payload, then navigates straight to
 * the add-nominee or update-nominee screen. When it is finally destroyed, and not merely rotated,
 * it clears both nominee drafts held in MFDatastore.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import com.fiadvisor.R
import com.elsavo.databinding.ActivityNomineeContainerBinding
import com.elsavo.mutualfund.scenes.investment.viewmodel.NomineeValidationInfo
import com.elsavo.mutualfund.services.datastore.MFDatastore

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NomineeActivity : Hilt_NomineeActivity() {
    private var _binding: ActivityNomineeContainerBinding? = null
    private val binding get() = _binding!!

    /**
     * Lazy, so the NavHostFragment is first looked up in initView, after setContentView has added
     * the container.
     */
    private val navController: NavController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nominee_container) as NavHostFragment
        navHostFragment.navController
    }
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Set from savedInstanceState in onCreate before initView reads it.
     */
    private var isRecreated = false

    private fun initView() {
        // Setup toolbar and connect it to the NavController
        binding.tbNominee.apply {
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_nominee_back)
        }
        // Built with no top-level destinations given.
        appBarConfiguration = AppBarConfiguration.Builder().build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Handle navigation requested through intent extras
        val navigateToAddNomineeNewFolioV2 =
            intent.getBooleanExtra("navigateToAddNomineeNewFolioV2", false)
        val navigateToAddNomineeExistingFolioV2 =
            intent.getBooleanExtra("navigateToAddNomineeExistingFolioV2", false)

        // Skipped when the activity is recreated, because the NavController restores its own back
        // stack, and navigating again would push a duplicate screen.
        if (!isRecreated && (navigateToAddNomineeNewFolioV2 || navigateToAddNomineeExistingFolioV2)) {
            // From API 33 the typed getParcelableExtra is used; older versions use the untyped
            // call, and as? gives null when the extra has another type.
            val nominee = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("nomineeData", NomineeValidationInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(
                    "nomineeData"
                ) as? NomineeValidationInfo
            }
            // If both extras are true, the new-folio screen wins.
            val destinationFragment = if (navigateToAddNomineeNewFolioV2) {
                R.id.addNomineeV2Fragment
            } else {
                R.id.updateNomineeFragmentV2
            }
            // The nominee may be null here; both screens get the same fixed title.
            val args = bundleOf(
                "nominee" to nominee,
                "title" to "Update Nomination",
            )
            navController.navigate(destinationFragment, args)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityNomineeContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isRecreated = savedInstanceState != null
        initView()
    }

    override fun onDestroy() {
        // Clears the stored nominee drafts when this activity is destroyed, except on
        // configuration changes.
        if (!isChangingConfigurations) {
            MFDatastore.clearNewNominee()
            MFDatastore.clearExistingNominee()
        }
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is handled as a back press rather than through navController.navigateUp.
        super.onBackPressed()
        return false
    }
}
