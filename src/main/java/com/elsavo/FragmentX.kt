package com.elsavo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.elsavo.equity.utils.Utils

/*
* This class serves as a base for fragments that inflate and hold a view binding
* */
open class FragmentX<T : ViewBinding>(
    private val inflateMethod: (LayoutInflater, ViewGroup?, Boolean) -> T
) : Fragment() {

    /** Internal and nullable backing property of [binding]. */
    private var _binding: T? = null

    /** A non-null reference to the current ViewBinding. */
    val binding: T get() = _binding
        ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")

    open fun T.initialize() {}

    // Inflate the view binding in onCreateView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to
        // container.
        _binding = inflateMethod(inflater, container, false)

        // Runs after _binding is assigned, so the non-null getter is valid inside initialize.
        binding.initialize()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only here, so binding stays reachable after onDestroyView until the fragment is
        // destroyed.
        _binding = null
    }

    fun showSnackBar(message: String) {
        // Needs an attached context and a live binding, otherwise it throws.
        Utils.showSnackBar(requireContext(), binding.root, message)
    }

}
