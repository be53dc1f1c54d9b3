/*
 * Lists the schemes held by the activity-scoped SchemeDetailViewModel in a RecyclerView, wrapping
 * each one as a SectionedScheme.Scheme row. onViewCreated builds the adapter first and then
 * attaches the observer that writes into it. The fragment never asks the view model to load
 * anything itself. It shows whatever list another caller of the shared view model has put into
 * schemes.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.elsavo.databinding.SchemeDetailCatogoryFragmentBinding
import com.elsavo.mutualfund.scenes.scheme_detail.adapter.SchemeDetailListAdapter
import com.elsavo.mutualfund.scenes.scheme_detail.view_model.SchemeDetailViewModel
import com.elsavo.mutualfund.services.model.SectionedScheme
import com.elsavo.scenes.visible

// fragment for  Scheme Detail
class SchemeDetailCategoryFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment shares one instance with the other fragments
     * of that activity.
     */
    private val viewModel: SchemeDetailViewModel by activityViewModels()
    private var _viewBinding: SchemeDetailCatogoryFragmentBinding? = null
    private val viewBinding get() = _viewBinding!!
    private var schemeDetailListAdapter: SchemeDetailListAdapter? = null


    private fun initRecyclerView() {
        schemeDetailListAdapter = SchemeDetailListAdapter()
        viewBinding.rvSchemeComparsion.apply {
            visible()
            adapter = schemeDetailListAdapter
            // The list does not take part in nested scrolling with its parent.
            isNestedScrollingEnabled = false
        }
    }

    private fun observeLiveData() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a new view
        // receives the current value again.
        viewModel.schemes.observe(viewLifecycleOwner) {
            // An empty list is ignored, so the adapter keeps showing the previous rows instead of
            // being cleared.
            if (it.isNotEmpty()) {
                schemeDetailListAdapter?.setList(it.map {ele->
                    SectionedScheme.Scheme(ele)
                })
            }
        }
    }

    private fun setClickListeners() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding =
            SchemeDetailCatogoryFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.schemes
        setClickListeners()
        initRecyclerView()
        observeLiveData()
    }
}
