/*
 * Shows one section per authorization type, each with a header and a nested list backed by an
 * AuthorizationChildAdapter. It wraps the caller's mutable list directly:
 * addAuthorizationParentList replaces its contents and the holding profile id together, and
 * clearAuthorizeParentList empties it, both followed by a full refresh. Each bind builds a new
 * child adapter from the current profile id, profile names and listener.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.ItemMfTriggerSectionHeaderBinding
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback.MFAuthListListener
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.utils.MFUtils

/**
 * Lists authorization sections, one per authorization type.
 */
class MFAuthorizationHeaderAdapter(
    val authorizationParentList : MutableList<AuthorizationParentList>,
    val holdingProfileNames: List<MFHoldingProfile>,
    holdingProfileId: Int,
    val mAuthListener: MFAuthListListener
) : RecyclerView.Adapter<MFAuthorizationHeaderAdapter.AuthorizationHeaderViewHolder>() {

    /**
     * Changed only by addAuthorizationParentList, so the id moves together with a new section
     * list.
     */
    var holdingProfileId: Int = holdingProfileId
        private set

    fun addAuthorizationParentList(holdingProfileID : Int, _authorizationParentList : List<AuthorizationParentList>){
        holdingProfileId = holdingProfileID
        authorizationParentList.clear()
        authorizationParentList.addAll(_authorizationParentList)
        notifyDataSetChanged()
    }

    fun clearAuthorizeParentList(){
        authorizationParentList.clear()
        notifyDataSetChanged()
    }


    fun getAuthorizationHeaderName(position: Int): String {
        // Out-of-range positions, including any position when the list is empty, give an empty
        // string.
        if(position < 0 || position >= authorizationParentList.size) return ""

        // Only "Redemption" and "Switch", matched case-sensitively, go through
        // MFUtils.capitalizeWord; any other type is upper-cased, so "sip" becomes "SIP".
        return if(authorizationParentList[position].authorizationType == "Redemption" || authorizationParentList[position].authorizationType == "Switch")
            MFUtils.capitalizeWord(authorizationParentList[position].authorizationType)
        else
        authorizationParentList[position].authorizationType.uppercase()

    }

    override fun getItemCount(): Int = authorizationParentList.size

    override fun onBindViewHolder(
        holder: AuthorizationHeaderViewHolder,
        position: Int
    ) {
        holder.tvTriggerType.text=authorizationParentList[position].authorizationType
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorizationHeaderViewHolder{
        val itemViewBinding = ItemMfTriggerSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AuthorizationHeaderViewHolder(itemViewBinding)
    }

    inner class AuthorizationHeaderViewHolder(
        itemViewBinding: ItemMfTriggerSectionHeaderBinding
    ): RecyclerView.ViewHolder(itemViewBinding.root){
        private val rvTriggerChild: RecyclerView = itemViewBinding.rvTriggerChild
        private var mAdapter : AuthorizationChildAdapter? = null

        val tvTriggerType: AppCompatTextView = itemViewBinding.tvTriggerHeader

        /**
         * Reads absoluteAdapterPosition, so it must run only once the holder is bound to a
         * position, as onBindViewHolder does.
         */
        fun bind() {
            // A new child adapter on each bind means a recycled holder never keeps a previous
            // section's items or an old profile id.
            mAdapter = AuthorizationChildAdapter(
                authorizationParentList[absoluteAdapterPosition].authorizationList,
                holdingProfileNames,
                holdingProfileId,
                mAuthListener
            )
            rvTriggerChild.adapter = mAdapter
            // Same header rule as getAuthorizationHeaderName, replacing the raw type text set in
            // onBindViewHolder.
            tvTriggerType.text = if(authorizationParentList[absoluteAdapterPosition].authorizationType == "Redemption" || authorizationParentList[absoluteAdapterPosition].authorizationType == "Switch")
                MFUtils.capitalizeWord(authorizationParentList[absoluteAdapterPosition].authorizationType)
                else{
                authorizationParentList[absoluteAdapterPosition].authorizationType.uppercase()
            }
        }
    }
}
