/*
 * Shows the IPO navigation screens for a client who is not activated. onCreate inflates the view
 * binding, sets it as content, and then calls initView. initView sets up the toolbar and starts
 * the IPO graph with isNotActivatedClient set to true. The NavController is found lazily in the
 * ipo_container fragment, so it must not be used before setContentView has run.
 */
package com.elsavo.equity.scenes.ipo

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.fiadvisor.R
import com.elsavo.databinding.ActivityIpoNotactivatedBinding
import com.elsavo.mutualfund.scenes.MFBaseActivity

class IPONonActivatedClientActivity : MFBaseActivity() {

    private var _binding: ActivityIpoNotactivatedBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var appBarConfiguration: AppBarConfiguration

    private val navController: NavController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.ipo_container) as NavHostFragment
        navHostFragment.navController
    }


    private fun initView() {
        val toolbar: Toolbar = findViewById(R.id.tb_ipo)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_referral_toolbar)

        val bundle = Bundle()
        bundle.putBoolean("isNotActivatedClient", true)
        // The bundle becomes the arguments of the graph's start destination.
        navController.setGraph(R.navigation.ipo_navigation, bundle)
        // No top-level destinations are given, so the Up arrow shows on every destination,
        // including the start one.
        appBarConfiguration = AppBarConfiguration.Builder().build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityIpoNotactivatedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up does the same as Back instead of going through navController.
        super.onBackPressed()
        return false
    }

}
