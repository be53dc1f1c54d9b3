/*
 * Shows the same scheme list as SchemeDetailCategoryFragment, but it starts the load itself.
 * onViewCreated calls loadSchemes on the activity-scoped view model, then builds the adapter and
 * observes schemes. Because the view model is shared with the activity, other fragments that
 * observe schemes also see the loaded list.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.elsavo.databinding.FragmentSchemeDetailComparsionBinding
import com.elsavo.mutualfund.scenes.scheme_detail.adapter.SchemeDetailListAdapter
import com.elsavo.mutualfund.scenes.scheme_detail.view_model.SchemeDetailViewModel
import com.elsavo.mutualfund.services.model.SectionedScheme
import com.elsavo.scenes.visible

class SchemeDetailComparisonFragment : Fragment() {

    private val viewModel: SchemeDetailViewModel by activityViewModels()
    private var _viewBinding: FragmentSchemeDetailComparsionBinding? = null
    /**
     * Non-null access to the binding, valid only once onCreateView has set it.
     */
    private val viewBinding get() = _viewBinding!!
    private var schemeDetailListAdapter: SchemeDetailListAdapter? = null


    private fun initRecyclerView() {
        schemeDetailListAdapter = SchemeDetailListAdapter()
        viewBinding.rvSchemeComparsion.apply {
            visible()
            adapter = schemeDetailListAdapter
            isNestedScrollingEnabled =false
        }
    }

    private fun observeLiveData() {
        viewModel.schemes.observe(viewLifecycleOwner) {
            // Empty results leave the current rows in place; a non-empty result replaces them,
            // with each scheme wrapped as a SectionedScheme.Scheme row.
            if (it.isNotEmpty()) {
                schemeDetailListAdapter?.setList(it.map {ele->
                    SectionedScheme.Scheme(ele)
                })
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding =
            FragmentSchemeDetailComparsionBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the observer exists. The result is not lost, because the observer
        // receives the latest value once the view lifecycle is started.
        viewModel.loadSchemes()
        initRecyclerView()
        observeLiveData()
    }
}
