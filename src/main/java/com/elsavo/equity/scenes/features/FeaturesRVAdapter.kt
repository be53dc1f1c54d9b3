/*
 * Displays a list of Features as rows with an icon and a name, and reports the name of a tapped
 * row to the callback passed in. The adapter hands that callback to every holder it creates, and
 * each holder binds whichever item RecyclerView gives it.
 */
package com.elsavo.equity.scenes.features

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.ViewFeaturesItemBinding

class FeaturesRVAdapter (private val context: Context,
                         private var featuresList : List<Features>,
                         private val callBack: (String) -> Unit) :
    RecyclerView.Adapter<FeaturesRVAdapter.FeaturesViewHolder>() {

    class FeaturesViewHolder(private val binding:ViewFeaturesItemBinding,
                             private val callBack: (String) -> Unit):RecyclerView.ViewHolder(binding.root){
        fun onBind(item: Features) {
            with(binding){
                ivFeatureIcon.setImageResource(item.resId)
                tvFeatureName.text = item.name
                // The listener is replaced on every bind, so a recycled row always reports the
                // name of the item it currently shows.
                itemView.setOnClickListener{
                    callBack(item.name)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return featuresList.size
    }

    override fun onBindViewHolder(holder: FeaturesViewHolder, position: Int) {
        val item = featuresList[position]
        holder.onBind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturesViewHolder {
        val binding = ViewFeaturesItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return FeaturesViewHolder(binding,callBack)
    }
}
