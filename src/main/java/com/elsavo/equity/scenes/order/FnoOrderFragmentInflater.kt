/*
 * Keeps the generated binding's one-argument inflate function as a private file-level function
 * value.
 */
package com.elsavo.equity.scenes.order

import android.view.LayoutInflater
import com.elsavo.databinding.FragmentOrderFnoBinding

private val FnoOrderFragmentInflater: (LayoutInflater) -> FragmentOrderFnoBinding
        = FragmentOrderFnoBinding::inflate
