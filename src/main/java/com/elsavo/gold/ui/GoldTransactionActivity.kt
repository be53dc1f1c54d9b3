/*
 * Hosts the gold transaction screen. It draws behind the system bars and shows the bound layout.
 * The toolbar is set as the action bar with the gold title and an up arrow that closes the screen.
 */
package com.elsavo.gold.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.fiadvisor.R
import com.elsavo.databinding.ActivityGoldTransactionBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GoldTransactionActivity : Hilt_GoldTransactionActivity() {

    private lateinit var binding: ActivityGoldTransactionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the window is already set to draw behind the system
        // bars when the activity is created.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        binding = ActivityGoldTransactionBinding.inflate(layoutInflater)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = this.getString(R.string.title_gold)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow reports android.R.id.home, and it closes this screen. Every other item goes
        // to the default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
