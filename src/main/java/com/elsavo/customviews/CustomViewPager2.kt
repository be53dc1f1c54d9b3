package com.elsavo.customviews

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Pairs a page fragment with optional arguments. The adapter creates each page as a new instance of
 * the fragment's class and applies the arguments to it.
 */
data class CustomViewPager2(
    val fragment: Fragment,
    val bundle: Bundle? = null
)
