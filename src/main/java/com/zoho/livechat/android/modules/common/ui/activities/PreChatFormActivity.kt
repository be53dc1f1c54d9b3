/*
 * Shows the pre-chat form as a fragment inside a screen with a toolbar. onCreate sets up the
 * toolbar with an up button, then puts the form fragment on the back stack, passing it the
 * intent's extras as arguments. A back-stack listener finishes the activity when no fragments
 * remain, while the back button hides the keyboard and finishes directly.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import android.os.Bundle
import com.zoho.livechat.android.databinding.ActivityPreChatFormBinding
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity
import com.zoho.livechat.android.utils.LiveChatUtil

internal class PreChatFormActivity : SalesIQBaseActivity() {

    private var _binding: ActivityPreChatFormBinding? = null
    /**
     * Throws if read before onCreate inflates the layout.
     */
    private val binding get() = _binding!!

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val view = window?.decorView?.rootView
        LiveChatUtil.hideKeyboard(view)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultStatusAndNavigationColor()
        _binding = ActivityPreChatFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.siqPreChatFormsToolbar)
        LiveChatUtil.applyFontForToolbarTitle(binding.siqPreChatFormsToolbar)
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
        // Close the activity once the last fragment has been popped
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.fragments.isEmpty()) {
                finish()
            }
        }
        // The fragment sits on the back stack, so popping it empties the list and fires the
        // listener's finish.
        supportFragmentManager.beginTransaction().replace(
            binding.fragmentContainerView.id,
            PrechatFormFragment().apply { arguments = intent.extras }
        ).addToBackStack(null).commitAllowingStateLoss()
    }
}
