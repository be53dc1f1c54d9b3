/*
 * Shows one radio row per fund house (AMC) and expands a nested folio list under the chosen row. A
 * click stores that row's position, clears the preset AMC code, signals clearSelectionCallBack and
 * redraws every row. Folio picks flow out through callback as folio, AMC code and a flag.
 * updatePosition resets all of this selection state.
 */
package com.elsavo.dashboard.nominee.offlinenominee.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.CvFundhouseDetailsBinding
import com.elsavo.mutualfund.services.model.OfflineNominee
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

@SuppressLint("NotifyDataSetChanged")
@StabilityInferred(parameters = 0)class NomineeOfflineAdapter(
    val list: List<OfflineNominee>,
    var selectedAmcCode: String,
    selectedFolio: String,
    val callback: (String, String, Boolean) -> Unit,
    val clearSelectionCallBack: (Boolean) -> Unit
) : RecyclerView.Adapter<NomineeOfflineAdapter.HeaderViewHolder>() {

    /**
     * Only updatePosition changes it, to an empty string. A row whose AMC matches selectedAmcCode
     * preselects this folio.
     */
    var selectedFolio: String = selectedFolio
        private set

    /**
     * Row index picked by a click. It starts as NO_POSITION, so until a tap only a row matching
     * selectedAmcCode can expand.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION
    private var folioListAdapter: NomineeFolioListAdapter? = null

    override fun getItemCount(): Int = list.size

    /**
     * Clears position, AMC code and folio, then redraws every row so each one rebinds against the
     * cleared state.
     */
    fun updatePosition() {
        selectedPosition = RecyclerView.NO_POSITION
        selectedAmcCode = ""
        selectedFolio = ""
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            CvFundhouseDetailsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class HeaderViewHolder(private val itemViewBinding: CvFundhouseDetailsBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        fun bind(item: OfflineNominee) = with(itemViewBinding) {
            with(this@NomineeOfflineAdapter) {

                // The last row hides its divider; with three AMCs only position 2 loses it.
                if (absoluteAdapterPosition == list.size - 1){
                    dividerLine.gone()
                }else{
                    dividerLine.visible()
                }
                rbAmc.text = item.amcName
                rbAmc.isChecked = selectedPosition == absoluteAdapterPosition

                // A row opened by a click preselects a folio only when the AMC holds exactly one;
                // with two or more, none starts selected.
                if (selectedPosition == absoluteAdapterPosition) {
                    tvFolioNumber.visible()
                    rvFolioList.visible()
                    folioListAdapter = NomineeFolioListAdapter(
                        item.folio,
                        getFirstFolio(item.folio)
                    ) { folio, b ->
                        callback(folio, item.amc, b)
                    }
                    itemViewBinding.rvFolioList.adapter = folioListAdapter
                } else {
                    rvFolioList.gone()
                    tvFolioNumber.gone()
                }
                // This runs after the position check, so a row matching selectedAmcCode is checked
                // and expanded with selectedFolio preselected. It replaces any folio adapter set
                // just above.
                if (selectedAmcCode == item.amc) {
                    rbAmc.isChecked = true
                    tvFolioNumber.visible()
                    rvFolioList.visible()
                    folioListAdapter = NomineeFolioListAdapter(
                        item.folio,
                        selectedFolio
                    ) { folio, b ->
                        callback(folio, item.amc, b)
                    }
                    rvFolioList.adapter = folioListAdapter
                }

                // Clearing selectedAmcCode before the full redraw leaves only the clicked position
                // expanded.
                rbAmc.setOnClickListener {
                    selectedAmcCode = ""
                    clearSelectionCallBack(true)
                    selectedPosition = bindingAdapterPosition
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Returns the single folio, or an empty string when there are zero or several.
         */
        private fun getFirstFolio(folio: List<String>): String {
            return if (folio.size == 1) {
                folio.first()
            } else {
                ""
            }
        }
    }
}
