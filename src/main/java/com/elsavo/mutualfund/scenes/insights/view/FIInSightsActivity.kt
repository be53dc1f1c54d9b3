/*
 * Hosts the insights navigation graph and links its toolbar to the navigation controller, so the
 * action bar follows the current destination. setContentView must run before initView, because
 * both the toolbar and the nav host fragment come from that layout.
 */
package com.elsavo.mutualfund.scenes.insights.view

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.fiadvisor.R
import com.elsavo.FIMainActivity

class FIInSightsActivity: FIMainActivity() {
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Lazy, so the fragment lookup happens on first use, after the layout is set. Any earlier
     * access would fail the cast.
     */
    private val navController: NavController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.blog_content) as NavHostFragment
        navHostFragment.navController
    }

    private fun initView() {
        setSupportActionBar(findViewById(R.id.blog_toolbar))
        // No top-level destinations are passed to the builder.
        appBarConfiguration = AppBarConfiguration.Builder().build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blog)
        initView()
    }
    override fun onSupportNavigateUp(): Boolean {
        // If nothing can be popped, the back press handles it. The return value comes from the
        // single navigateUp call.
        val navigatedUp = navController.navigateUp()
        if (!navigatedUp)
            onBackPressed()
        return navigatedUp
    }
}
