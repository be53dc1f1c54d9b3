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
        // Returns a new instance of the stored fragment's class each time: a page destroyed and
        // created again must not get back the instance that was already added.
        val stored = fragmentList[position].fragment
        val fragment = stored.javaClass.getDeclaredConstructor().newInstance()
        val bundle = fragmentList[position].bundle
        // The given bundle becomes the arguments. A null bundle keeps the stored fragment's
        // arguments, if it has any.
        (bundle ?: stored.arguments)?.let { fragment.arguments = it }
        return fragment
    }
}
