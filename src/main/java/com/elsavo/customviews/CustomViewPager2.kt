package com.elsavo.customviews

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Pairs a page fragment with optional arguments that the adapter applies when it creates the page.
 */
data class CustomViewPager2(
    val fragment: Fragment,
    val bundle: Bundle? = null
)
