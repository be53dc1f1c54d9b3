/*
 * Shows the notification navigation graph under its own toolbar. When started with the
 * NotificationsList flag set, it records the intent as handled in Preferences and, if a messageId
 * extra is present, asks the view model to update that message's read status. onCreate sets the
 * layout first, because both the nav host and the toolbar are looked up in it. It then handles the
 * intent and wires the action bar to navigation.
 */
package com.elsavo.mutualfund.scenes.notifications.view

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.MFBaseActivity
import com.elsavo.mutualfund.scenes.notifications.viewModel.NotificationViewModel
import com.elsavo.utils.Preferences

class NotificationActivity : MFBaseActivity() {

    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.notification_content) as NavHostFragment).navController
    }

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * A new ViewModelProvider is built on each access, but it returns the same activity-scoped
     * instance.
     */
    private val viewModel: NotificationViewModel
        get() = ViewModelProvider(this).get(NotificationViewModel::class.java)

    private fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.notification_toolbar)
        setSupportActionBar(toolbar)
        appBarConfiguration =
            AppBarConfiguration.Builder()
                .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    private fun updateReadStatus() {
        if (intent != null && intent.hasExtra("NotificationsList") &&
            intent.getBooleanExtra("NotificationsList", false)
        ) {
            Preferences.getInstance(applicationContext).setHandledIntent(true)

            if (intent.hasExtra("messageId")) {
                val messageId = intent.getStringExtra("messageId")
                messageId?.let { viewModel.updateReadStatus(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        updateReadStatus()
        initView()
    }

    override fun onSupportNavigateUp(): Boolean {
        // When the graph has nothing to pop, back handling runs instead so the screen can still
        // close.
        if (!navController.navigateUp()) {
            onBackPressed()
        }
        // Up is always reported as handled.
        return true
    }

}
