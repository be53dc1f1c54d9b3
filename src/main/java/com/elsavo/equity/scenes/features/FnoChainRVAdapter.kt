/*
 * Shows an F&O chain list in one of two row layouts, futures or options, and productType picks the
 * layout for the whole list. getItemViewType, onCreateViewHolder and onBindViewHolder all read the
 * same productType field, so the inflated layout and the binding class used on it agree.
 * updateFnoChainRVAdapter swaps productType, the list and the underlying price together, then
 * redraws everything. Taps on an LTP icon go through one listener per holder, which reads the
 * FnoChain stored in the tapped view's tag and passes it with an option type to ltpClickCallback.
 */
package com.elsavo.equity.scenes.features

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ViewFnoChainFutureRvItemBinding
import com.elsavo.databinding.ViewFnoChainOptionRvItemBinding
import com.elsavo.equity.scenes.common.backgroundDrawable
import com.elsavo.equity.scenes.model.FnoChain

class FnoChainRVAdapter(
    private var productType : String,
    private val context: Context,
    private var fnoChainList : List<FnoChain>,
    private var underlyingStockPrice : Double,
    private val ltpClickCallback : (FnoChain,String) -> Unit
) : RecyclerView.Adapter<FnoChainRVAdapter.FnoChainViewHolder>() {

    class FnoChainViewHolder(itemView: View,private val ltpClickCallback : (FnoChain,String) -> Unit) : RecyclerView.ViewHolder(itemView) {
        /**
         * Shared by every icon in this holder, it relies on bindFutures or bindOptions having
         * stored the row's FnoChain in the view's tag. It gives "" as the option type for any id
         * other than the call and put icons, such as the futures icon.
         */
        private val itemClickListener = View.OnClickListener {
            val optionType = when(it?.id){
                R.id.iv_call_ltp_option -> "CE"
                R.id.iv_put_ltp_option -> "PE"
                else -> ""
            }
            val fnoChain = it.tag as FnoChain
            // Skips the callback when the holder no longer has an adapter position, for example
            // while its row is being removed.
            if(absoluteAdapterPosition != RecyclerView.NO_POSITION){
                ltpClickCallback(fnoChain,optionType)
            }
        }
        fun bindFutures(fnoChain : FnoChain, binding: ViewFnoChainFutureRvItemBinding){
            with(binding){
                tvEquity.text = fnoChain.symbol
                tvExpiryDate.text = fnoChain.expiryDate
                tvLtp.text = fnoChain.futuresLtpFormatted
                ivLtpOption.tag = fnoChain
                binding.ivLtpOption.setOnClickListener(itemClickListener)
            }
        }
        fun bindOptions(fnoChain : FnoChain, underlyingStockPrice : Double,binding : ViewFnoChainOptionRvItemBinding){
            with(binding){
                tvCallLtp.text = fnoChain.callLtpFormatted
                tvStrikePrice.text = fnoChain.strikePriceFormatted
                tvPutLtp.text = fnoChain.putLtpFormatted
                binding.ivCallLtpOption.tag = fnoChain
                binding.ivPutLtpOption.tag = fnoChain
                binding.ivCallLtpOption.setOnClickListener(itemClickListener)
                binding.ivPutLtpOption.setOnClickListener(itemClickListener)
                // A strike equal to the underlying price takes the else branch; e.g. underlying
                // 105 with strike 100 gives the call side bg_rounded_rect_spinner and the put side
                // the white rounded background.
                if(underlyingStockPrice > fnoChain.strikePrice) {
                   llCallLtp.backgroundDrawable(R.drawable.bg_rounded_rect_spinner)
                   llPutLtp.backgroundDrawable(R.drawable.bg_dialog_white_rounded)
               } else {
                    llCallLtp.backgroundDrawable(R.drawable.bg_dialog_white_rounded)
                    llPutLtp.backgroundDrawable(R.drawable.bg_rounded_rect_spinner)
                }

            }
        }
    }


    override fun getItemCount(): Int {
        return fnoChainList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row gets the same type: 1 makes onCreateViewHolder inflate the options layout, 0
        // the futures layout.
        return if(productType == "Options") 1 else 0
    }

    fun updateFnoChainRVAdapter(productType : String,list : List<FnoChain>,underlyingPrice : Double){
        this.productType = productType
        this.fnoChainList = list
        this.underlyingStockPrice = underlyingPrice
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FnoChainViewHolder, position: Int) {
        val item = fnoChainList[position]
        if(productType == "Options"){
            val binding = ViewFnoChainOptionRvItemBinding.bind(holder.itemView)
            holder.bindOptions(item,underlyingStockPrice,binding)
        } else {
            val binding = ViewFnoChainFutureRvItemBinding.bind(holder.itemView)
            holder.bindFutures(item,binding)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FnoChainViewHolder {
        return if(viewType == 1){
            val view = LayoutInflater.from(context).inflate(R.layout.view_fno_chain_option_rv_item,parent,false)
            FnoChainViewHolder(view,ltpClickCallback)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.view_fno_chain_future_rv_item,parent,false)
            FnoChainViewHolder(view,ltpClickCallback)
        }
    }


}
