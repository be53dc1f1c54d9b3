/*
 * Hosts the referral screens in a navigation host and ties the toolbar's title and Up button to
 * its controller. onCreate must set the inflated layout as content before initView runs, because
 * the lazy controller finds its host fragment by container id in that layout.
 */
package com.elsavo.referral.view

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.fiadvisor.R
import com.elsavo.databinding.ActivityReferralContainerBinding
import com.elsavo.mutualfund.scenes.MFBaseActivity

class FIReferralActivity : MFBaseActivity() {
    private var _binding: ActivityReferralContainerBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding: ActivityReferralContainerBinding
        get() = _binding!!

    /**
     * Resolved on first use in initView; the cast fails if the container holds anything but a
     * NavHostFragment.
     */
    private val navController: NavController by lazy {
        val navHost = supportFragmentManager
            .findFragmentById(R.id.referral_container)
                as NavHostFragment
        navHost.navController
    }
    private lateinit var appBarConfiguration: AppBarConfiguration

    private fun initView() {
        val toolbar: Toolbar = findViewById(R.id.tb_referral)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_referral_toolbar)
        appBarConfiguration = AppBarConfiguration.Builder().build()
        // The toolbar must already be the support action bar here, since this call drives it.
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityReferralContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    // Up navigation is handled as a plain back press.
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return false
    }
}
