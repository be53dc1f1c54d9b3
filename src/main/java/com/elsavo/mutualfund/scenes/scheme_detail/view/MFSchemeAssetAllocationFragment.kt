/*
 * Shows a fund scheme's asset allocation as two lists: a row of sectors and the content for the
 * chosen sector. The fragment is the listener for both adapters. A sector picked in
 * SectorRvAdapter comes back through selectedSectors and is passed on to
 * SectorContentRVAdapter.setData. The content adapter reports through showViewAll whether the
 * view-all label should show. The binding and both adapters exist only between onCreateView and
 * onDestroyView, so a callback after that reaches null adapters or throws on the binding.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.elsavo.databinding.FragmentMfSchemeAssetAllocationBinding
import com.elsavo.mutualfund.scenes.scheme_detail.adapter.SectorContentRVAdapter
import com.elsavo.mutualfund.scenes.scheme_detail.adapter.SectorRvAdapter
import com.elsavo.mutualfund.scenes.scheme_detail.view.enumeration.SectorType

class MFSchemeAssetAllocationFragment : Fragment(), SectorRvAdapter.SectorSelectionListener,  SectorContentRVAdapter.ViewAllShowListener{

    private var _assetAllocationViewBinding :FragmentMfSchemeAssetAllocationBinding?= null
    /**
     * Non-null access to the binding; it throws if read before onCreateView or after onDestroyView
     * clears it.
     */
    private val assetAllocationViewBinding get() = _assetAllocationViewBinding!!
    private var  sectorRVAdapter : SectorRvAdapter?=null
    private var  sectorContentRVAdapter : SectorContentRVAdapter?=null

    /**
     * Starting sector type, handed to the content adapter only when that adapter is built; later
     * picks go straight to the adapter and leave this field unchanged.
     */
    private var sectorType : SectorType = SectorType.TopSector()

    private fun initRecyclerview() {
        assetAllocationViewBinding.apply {
            sectorRVAdapter = SectorRvAdapter(this@MFSchemeAssetAllocationFragment)
            rvSectors.adapter = sectorRVAdapter

            // Built after the sector adapter, but only the content adapter is given the starting
            // sector type.
            sectorContentRVAdapter = SectorContentRVAdapter(sectorType,this@MFSchemeAssetAllocationFragment)
            rvSectorContent.adapter = sectorContentRVAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _assetAllocationViewBinding = FragmentMfSchemeAssetAllocationBinding.inflate(inflater, container, false)
        return assetAllocationViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sectorRVAdapter = null
        sectorContentRVAdapter = null
        _assetAllocationViewBinding = null
    }

    override fun selectedSectors(sectorType: SectorType) {
        sectorContentRVAdapter?.setData(sectorType)
    }

    override fun showViewAll(viewAllType: String) {
        // Matching is on exact strings: VIEW_All and VIEW_LESS both show the label, VIEW_GONE
        // removes it from layout, and any other value leaves its visibility as it was.
        when(viewAllType){
            "VIEW_All"->{
                assetAllocationViewBinding.tvViewAll.visibility =View.VISIBLE
            }
            "VIEW_LESS"->{
                assetAllocationViewBinding.tvViewAll.visibility =View.VISIBLE

            }
            "VIEW_GONE"->{
                assetAllocationViewBinding.tvViewAll.visibility =View.GONE

            }
        }
    }
}
