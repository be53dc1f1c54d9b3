package com.elsavo.customviews

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CustomViewPager2Adapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragmentList = mutableListOf<CustomViewPager2>()

    fun addFragment(customVpFragment: CustomViewPager2) {
        // Pages appear in the order they are added here.
        fragmentList.add(customVpFragment)
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself, not a new fragment.
        val fragment = fragmentList[position].fragment
        val bundle = fragmentList[position].bundle
        // Arguments are replaced only when a bundle was given. A null bundle leaves the fragment's
        // existing arguments alone.
        bundle?.let { fragment.arguments = it }
        return fragment
    }
}
