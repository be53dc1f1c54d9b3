/*
 * Adapter for a RecyclerView that shows one header row and then one row per existing folio nominee
 * record. Callers push state in through the setters, and onBindViewHolder passes that state
 * together with the constructor callbacks into the two view holders. The header chooses a single
 * message layout from the flags: no connection, HUF, minor, start-investing, action required, not
 * declared, or the default. Each regular row shows a folio's nominee count, declaration type and
 * status, plus an offline-process hint that depends on the contacts' email and mobile data. The
 * setters only store values, so changes appear the next time rows are bound.
 */
package com.elsavo.dashboard.nominee.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemAllFolioNomineeBinding
import com.elsavo.databinding.ItemHeaderAllFolioBinding
import com.elsavo.equity.scenes.common.removeCompoundDrawable
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableEnd
import com.elsavo.equity.scenes.common.setIconifiedTextNew
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationStatus
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.MF
import com.elsavo.mutualfund.services.network.response.NomineeContact
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.setDrawable
import com.elsavo.scenes.visible
import java.util.Locale

/**
 * The six callbacks are not invoked here; they are handed to the view holders on every bind and
 * fire from the click and check listeners set there.
 */
class ExistingFolioNomineeAdapter(
    private val onEdit: (item: ExistingNominee) -> Unit,
    private val onOffline: (isShow: Boolean, mf: MF?) -> Unit,
    private val onSebi: (isShow: Boolean) -> Unit,
    private val onInfoClick: (item: List<NomineeContact>, amc: String) -> Unit,
    private val onActionNeededClicked: (item: ExistingNominee) -> Unit,
    private val onDeclare: (isDeclare: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * showStartInvest, showDeclare, showHUF and showMinor are mutually exclusive when set through
     * their setters, because each of those setters clears the other three.
     */
    private var showStartInvest = false
    private var showDeclare = false
    private var showHUF = false

    /**
     * Defaults to true, so the header shows its normal content until setIsInternet(false) switches
     * it to the retry message.
     */
    private var isInternet = true
    private var isJoint = false

    /**
     * Readable from outside but replaced only through setExistingNominee; the header is not part
     * of this list.
     */
    var items = emptyList<ExistingNominee>()
        private set
    private var showActionRequired = false
    private var showMinor = false

    companion object {}

    private fun getIsJoint(): Boolean {
        return isJoint
    }

    /**
     * Adds one slot for the header, so an empty list still shows the header alone.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    /**
     * Position 0 is always the header (type 0), and every later position is a nominee row (type
     * 1); onCreateViewHolder relies on exactly these two values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Row holders read items[position - 1] because the header takes position 0. For example,
        // adapter position 3 binds items[2].
        if (holder is RegularViewHolder)
            holder.bind(
                getIsJoint(),
                items[position - 1],
                onEdit,
                onOffline,
                onActionNeededClicked,
                onInfoClick
            )
        // The header receives the current flag values on every bind, so it reflects the latest
        // setter calls once it is rebound.
        if (holder is HeaderViewHolder)
            holder.bind(
                isInternet,
                onSebi,
                onOffline,
                onDeclare,
                showDeclare,
                showStartInvest,
                showHUF,
                showMinor,
                showActionRequired
            )
    }

    /**
     * Any view type other than 0 or 1 throws, which getItemViewType never produces.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                ItemHeaderAllFolioBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            1 -> RegularViewHolder(
                ItemAllFolioNomineeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> throw Exception("Illegal View Type")
        }
    }

    /**
     * Unlike the other header setters, this does not clear any flag, so it can combine with
     * showDeclare to show the radio button inside the action-required layout.
     */
    fun setActionRequired(value: Boolean) {
        showActionRequired = value
    }

    /**
     * The last call among setDeclare, setHUFOrCorperate, setMinorView and setShowStart wins. For
     * example, setShowStart(true) followed by setDeclare(true) leaves only showDeclare true.
     */
    fun setDeclare(showDeclare: Boolean) {
        this.showDeclare = showDeclare
        showStartInvest = false
        showMinor = false
        showHUF = false
    }

    /**
     * Stores the list reference as given; the row count becomes items.size + 1.
     */
    fun setExistingNominee(items: List<ExistingNominee>) {
        this.items = items
    }

    fun setHUFOrCorperate(huf: Boolean) {
        showHUF = huf
        showDeclare = false
        showStartInvest = false
        showMinor = false
    }

    fun setIsInternet(isInternet: Boolean) {
        this.isInternet = isInternet
    }

    /**
     * Read through getIsJoint and passed to every row, where it changes how a single-contact folio
     * decides on the offline hint.
     */
    fun setIsJoint(isJoint: Boolean) {
        this.isJoint = isJoint
    }

    fun setMinorView(minor: Boolean) {
        showMinor = minor
        showDeclare = false
        showStartInvest = false
        showHUF = false
    }

    fun setShowStart(showStartInvest: Boolean) {
        this.showStartInvest = showStartInvest
        showDeclare = false
        showMinor = false
        showHUF = false
    }

    /**
     * Holders are recycled, so each branch sets the visibility of every view it relies on;
     * otherwise a previous branch's layout would leak into the next bind.
     */
    class HeaderViewHolder(private val binding: ItemHeaderAllFolioBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            isInternet: Boolean,
            onSebi: (isShow: Boolean) -> Unit,
            onOffline: (isShow: Boolean, mf: MF?) -> Unit,
            onDeclare: (isDeclared: Boolean) -> Unit,
            showDeclare: Boolean,
            showStartInvest: Boolean,
            showHUF: Boolean,
            showMinor: Boolean,
            showActionRequired: Boolean
        ) {
            // Having no connection takes priority over every other flag, and the status text is
            // replaced with the retry message.
            if (!isInternet) {
                binding.tvTitle.gone()
                binding.tvDesc.gone()
                binding.tvContent.gone()
                binding.rbNotDeclared.gone()
                binding.includeNomineeUpdate.root.gone()
                binding.tvNominationStatus.visible()
                binding.tvNominationStatus.text =
                    itemView.context.getString(R.string.try_again_nomination)
            } else {
                // The order of checks is HUF, minor, start-investing, action required, declare,
                // then default. A flag later in this chain only matters when every earlier one is
                // false.
                if (showHUF) {
                    binding.tvTitle.gone()
                    binding.tvDesc.gone()
                    binding.tvContent.gone()
                    binding.rbNotDeclared.gone()
                    binding.includeNomineeUpdate.root.gone()
                    binding.tvNominationStatus.visible()
                    binding.tvNominationStatus.text =
                        itemView.context.getString(R.string.nominee_minor_error_restriction)

                } else if (showMinor) {
                    // The text matches the HUF branch; only the flag that selects it differs.
                    binding.tvTitle.gone()
                    binding.tvDesc.gone()
                    binding.tvContent.gone()
                    binding.rbNotDeclared.gone()
                    binding.tvNominationStatus.visible()
                    binding.includeNomineeUpdate.root.gone()
                    binding.tvNominationStatus.text =
                        itemView.context.getString(R.string.nominee_minor_error_restriction)
                } else if (showStartInvest) {
                    // Shows the title and the no-folios description, and hides the status, radio
                    // button and update banner.
                    binding.tvTitle.visible()
                    binding.tvContent.gone()
                    binding.tvNominationStatus.gone()
                    binding.rbNotDeclared.gone()
                    binding.tvDesc.visible()
                    binding.includeNomineeUpdate.root.gone()
                    binding.rbNotDeclared.gone()
                    binding.tvDesc.text = itemView.context.getString(R.string.nom_no_folios)
                } else if (showActionRequired) {
                    // Shows the update banner with the bell icon and the action-required message,
                    // and keeps the SEBI link in the description.
                    binding.tvNominationStatus.gone()
                    binding.includeNomineeUpdate.root.visible()
                    // The radio button appears here only when showDeclare is also true, which
                    // setActionRequired leaves unchanged.
                    if (showDeclare) {
                        binding.rbNotDeclared.visible()
                    } else {
                        binding.rbNotDeclared.gone()
                    }
                    binding.includeNomineeUpdate.also {
                        it.ivIcon.setDrawable(itemView.context, R.drawable.ic_bell_orange_background)
                        it.tvActionRequired.text =
                            itemView.context.getString(R.string.action_required)
                        it.tvMessage.text =
                            itemView.context.getString(R.string.some_folio_need_update)
                    }
                    binding.tvDesc.visible()
                    // The same pair of computed arguments, 7 and 22, is passed to makeTextLink in
                    // all three SEBI-link branches; tapping the link calls onSebi(true).
                    binding.tvDesc.text = MFUtils.makeTextLink(itemView.context,
                        itemView.context.getString(R.string.all_folio_sebi),
                        binding.tvDesc,
                        false,
                        76 - 69,
                        98 - 76) {
                        onSebi.invoke(true)
                    }
                } else if (showDeclare) {
                    // Not-declared layout: title, description, offline content, radio button and
                    // the nominee-missing status are all shown.
                    binding.includeNomineeUpdate.root.gone()
                    binding.tvTitle.visible()
                    binding.tvDesc.visible()
                    binding.tvContent.visible()
                    binding.rbNotDeclared.visible()
                    binding.tvNominationStatus.visible()
                    binding.tvNominationStatus.text =
                        itemView.context.getString(R.string.nominee_missing)
                    binding.tvDesc.text = MFUtils.makeTextLink(itemView.context,
                        itemView.context.getString(R.string.all_folio_sebi),
                        binding.tvDesc,
                        false,
                        76 - 69,
                        98 - 76) {
                        onSebi.invoke(true)
                    }
                } else {
                    // Default layout when no flag is set: the same texts as the declare branch,
                    // but without the radio button or the status line.
                    binding.includeNomineeUpdate.root.gone()
                    binding.tvTitle.visible()
                    binding.tvDesc.visible()
                    binding.tvContent.visible()
                    binding.rbNotDeclared.gone()
                    binding.tvNominationStatus.gone()
                    binding.tvDesc.text = MFUtils.makeTextLink(itemView.context,
                        itemView.context.getString(R.string.all_folio_sebi),
                        binding.tvDesc,
                        false,
                        76 - 69,
                        98 - 76) {
                        onSebi.invoke(true)
                    }
                }
            }
            // Reassigned on every bind, so a recycled header reports checks only to the current
            // onDeclare. It is set whichever branch ran, even when the button is hidden.
            binding.rbNotDeclared.setOnCheckedChangeListener { _, isChecked ->
                onDeclare.invoke(isChecked)
            }
            // Set after the branch chain, so tvContent always holds this link text, even in
            // branches that hid it. The two index arguments bracket the final 16 characters. For
            // example, a 40-character string gives lastIndex 39, so the arguments are 24 and 40.
            binding.tvContent.text = MFUtils.makeTextLink(itemView.context,
                itemView.context.getString(R.string.offline_process),
                binding.tvContent,
                false,
                itemView.context.getString(R.string.offline_process).lastIndex - 15,
                itemView.context.getString(R.string.offline_process).lastIndex + 1) {
                onOffline.invoke(true, null)
            }
        }
    }

    /**
     * Binds one ExistingNominee. Views are only updated when item.mf is non-null, and an unknown
     * status returns before the offline-hint logic runs.
     */
    class RegularViewHolder(private val binding: ItemAllFolioNomineeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            isJoint: Boolean,
            item: ExistingNominee,
            onEdit: (item: ExistingNominee) -> Unit,
            onOffline: (isShow: Boolean, mf: MF?) -> Unit,
            onActionNeededClicked: (item: ExistingNominee) -> Unit,
            onInfoClick: (item: List<NomineeContact>, amc: String) -> Unit
        ) {
            // Listeners capture the current item, so each rebind replaces them and a recycled row
            // never reports a previous item.
            binding.tvNomineeEdit.setOnClickListener { onEdit.invoke(item) }
            binding.tvNominee.setOnClickListener {
                // Fires only when contacts is non-null. The AMC goes through toString(), so a null
                // mf or amc arrives as the text "null".
                item.contacts?.let { contacts -> onInfoClick.invoke(contacts, item.mf?.amc.toString()) }
            }

            // A count of 0 shows a dash, 1 uses the singular label, and anything else uses the
            // plural label. Counts are grouped per the default locale, so 1200 shows as "1,200" in
            // an English locale.
            if (item.totalNomineeCount == 0) {
                binding.tvNominee1.text = "No Of Nominee"
                binding.tvNomineeValue.text = "-"
            } else if (item.totalNomineeCount == 1) {
                binding.tvNominee1.text = "No Of Nominee"
                binding.tvNomineeValue.text =
                    String.format(Locale.getDefault(), "%,d", item.totalNomineeCount)
            } else {
                binding.tvNominee1.text = "No Of Nominees"
                binding.tvNomineeValue.text =
                    String.format(Locale.getDefault(), "%,d", item.totalNomineeCount)
            }


            // When mf is null, none of the folio, AMC, declaration, status or offline views are
            // touched, so they keep whatever the previous bind set.
            item.mf?.let { mf ->
                mf.folio?.let {
                    binding.tvFolioValue.text = it
                }

                mf.amc?.let {
                    binding.tvNominee.setIconifiedTextNew(it, R.drawable.ic_mf_info_active)
                }
                // Declaration types other than NotDeclared, OptOut and OptIn leave the label text
                // and color unchanged.
                when (item.declarationType) {
                    FINomineeDeclarationFormType.NotDeclared -> {
                        binding.tvNomineeDeclarationValue.text =
                            itemView.context.getString(R.string.not_declared)
                        binding.tvNomineeDeclarationValue.setColor(R.color.nom_orange)
                    }

                    FINomineeDeclarationFormType.OptOut -> {
                        binding.tvNomineeDeclarationValue.text =
                            itemView.context.getString(R.string.nom_otp_out)
                        binding.tvNomineeDeclarationValue.setColor(R.color.mf_textview_color)
                    }

                    FINomineeDeclarationFormType.OptIn -> {
                        binding.tvNomineeDeclarationValue.text =
                            itemView.context.getString(R.string.nom_otp_in)
                        binding.tvNomineeDeclarationValue.setColor(R.color.mf_textview_color)
                    }

                    else -> {}
                }

                // In the Accepted, Rejected and InComplete cases, actionRequired == true replaces
                // the status with the clickable Action Needed text. A null actionRequired counts
                // as false.
                when (item.status) {
                    FINomineeDeclarationStatus.Accepted -> {
                        binding.tvStatus.visible()
                        binding.tvStatusValue.visible()
                        // The else paths remove the arrow drawable and the click listener, so a
                        // recycled row that once showed Action Needed does not keep them.
                        if(item.actionRequired == true){
                            setActionNeededText { onActionNeededClicked.invoke(item) }
                        }else{
                            binding.tvStatusValue.text =
                                MFUtils.snakeToCapitalizeWords(itemView.context.getString(R.string.active))
                            binding.tvStatusValue.setColor(R.color.nom_accepted)
                            binding.tvStatusValue.removeCompoundDrawable()
                            binding.tvStatusValue.setOnClickListener(null)
                        }
                    }

                    FINomineeDeclarationStatus.Rejected -> {
                        if(item.actionRequired == true){
                            setActionNeededText { onActionNeededClicked.invoke(item) }
                        }else {
                            binding.tvStatusValue.text =
                                MFUtils.snakeToCapitalizeWords(itemView.context.getString(R.string.rejected))
                            binding.tvStatusValue.setColor(R.color.nom_red)
                            binding.tvStatusValue.removeCompoundDrawable()
                            binding.tvStatusValue.setOnClickListener(null)
                        }
                    }

                    FINomineeDeclarationStatus.InComplete -> {
                        if(item.actionRequired == true){
                            setActionNeededText { onActionNeededClicked.invoke(item) }
                        }else {
                            binding.tvStatusValue.text =
                                MFUtils.snakeToCapitalizeWords(itemView.context.getString(R.string.in_complete))
                            binding.tvStatusValue.setColor(R.color.nom_orange)
                            binding.tvStatusValue.removeCompoundDrawable()
                            binding.tvStatusValue.setOnClickListener(null)
                        }
                    }

                    FINomineeDeclarationStatus.InProcess -> {
                        binding.tvStatus.visible()
                        binding.tvStatusValue.visible()
                        binding.tvStatusValue.text =
                            MFUtils.snakeToCapitalizeWords(itemView.context.getString(R.string.in_progress))
                        binding.tvStatusValue.setColor(R.color.nom_orange)
                        binding.tvStatusValue.removeCompoundDrawable()
                        binding.tvStatusValue.setOnClickListener(null)
                    }

                    // an unknown status leaves the offline hint untouched
                    else -> return
                }
                // Joint holdings show the offline hint when contacts are null or empty, when there
                // is exactly one contact, or when any contact lacks both email and mobile.
                if (isJoint) {
                    item.contacts?.let { contacts ->
                        if (contacts.isNotEmpty()) {
                            val size = contacts.size
                            if (size > 1) {
                                // return@breaking leaves the run block at the first contact with
                                // neither email nor mobile, which skips the two gone() calls so
                                // the hint stays visible. For contacts [A with email, B with
                                // neither], showOffline runs for B and the hint remains shown.
                                run breaking@{
                                    contacts.forEach { contact ->
                                        if (contact.email.isEmpty() && contact.mobile.isEmpty()) {
                                            showOffline(item, onOffline)
                                            return@breaking
                                        }
                                    }
                                    binding.lastline.gone()
                                    binding.tvOffline.gone()
                                }
                            } else {
                                // With exactly one contact, a joint holding always shows the
                                // offline hint, whatever that contact's details are.
                                showOffline(item, onOffline)
                            }
                        } else {
                            showOffline(item, onOffline)
                        }
                    } ?: run {
                        showOffline(item, onOffline)
                    }
                } else {
                    // Non-joint holdings hide the hint when contacts are null or empty, and show
                    // it only if some contact lacks both email and mobile.
                    item.contacts?.let { contacts ->
                        if (contacts.isNotEmpty()) {
                            val size = contacts.size
                            if (size > 1) {
                                run breaking@{
                                    contacts.forEach { contact ->
                                        if (contact.email.isEmpty() && contact.mobile.isEmpty()) {
                                            showOffline(item, onOffline)
                                            return@breaking
                                        }
                                    }
                                    binding.lastline.gone()
                                    binding.tvOffline.gone()
                                }
                            } else {
                                // For a single contact, the hint is built inline here with the
                                // same text, indexes and callback that showOffline uses.
                                val contact = contacts.first()
                                if (contact.email.isEmpty() && contact.mobile.isEmpty()) {
                                    binding.lastline.visible()
                                    binding.tvOffline.visible()
                                    binding.tvOffline.text = MFUtils.makeTextLink(
                                        itemView.context,
                                        itemView.context.getString(R.string.offline_content_nominee),
                                        binding.tvOffline,
                                        false,
                                        itemView.context.getString(R.string.offline_content_nominee).lastIndex - 15,
                                        itemView.context.getString(R.string.offline_content_nominee).lastIndex + 1
                                    ) {
                                        onOffline.invoke(true, item.mf)
                                    }
                                } else {
                                    binding.lastline.gone()
                                    binding.tvOffline.gone()
                                }
                            }
                        } else {
                            // An empty contact list hides the hint in the non-joint case, whereas
                            // the joint case shows it.
                            binding.lastline.gone()
                            binding.tvOffline.gone()
                        }
                    } ?: run {
                        binding.lastline.gone()
                        binding.tvOffline.gone()
                    }
                }
            }
        }

        /**
         * Sets the orange Action Needed text with an end arrow and makes the status clickable. The
         * non-action paths clear both so recycled rows stay consistent.
         */
        private fun setActionNeededText(function: () -> Unit) {
            binding.tvStatusValue.text =
                MFUtils.snakeToCapitalizeWords(itemView.context.getString(R.string.action_needed))
            binding.tvStatusValue.setCompoundDrawableEnd(R.drawable.ic_right_arrrow_orange)
            binding.tvStatusValue.setColor(R.color.nom_orange)
            binding.tvStatusValue.setOnClickListener {
                function()
            }
        }

        /**
         * Shows the separator and the offline hint. The link covers the final 16 characters of the
         * string, and tapping it calls onOffline(true, item.mf) with this row's fund.
         */
        private fun showOffline(
            item: ExistingNominee,
            onOffline: (isShow: Boolean, mf: MF?) -> Unit
        ) {
            binding.lastline.visible()
            binding.tvOffline.visible()
            binding.tvOffline.text = MFUtils.makeTextLink(
                itemView.context,
                itemView.context.getString(R.string.offline_content_nominee),
                binding.tvOffline,
                false,
                itemView.context.getString(R.string.offline_content_nominee).lastIndex - 15,
                itemView.context.getString(R.string.offline_content_nominee).lastIndex + 1
            ) {
                onOffline.invoke(true, item.mf)
            }
        }
    }
}
