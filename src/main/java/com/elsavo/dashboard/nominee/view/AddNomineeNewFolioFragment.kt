/*
 * Lets the user edit up to three nominees for the selected holding profile, checks them and
 * submits them through the activity-scoped NomineeViewModel, then takes each returned investor
 * through OTP confirmation. onViewCreated builds the adapter and fills mNominees from the nav
 * argument or from viewModel.nominee. The adapter's callbacks open bottom sheets whose answers are
 * written back into mNominees and refresh one row. Confirm runs validateNominee and then
 * checkAllocationPercentage, which sends the request; the addNominee observer opens the first OTP
 * sheet, and verifyOtp steps through the investors before popping back with a refresh result.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineeRelationBottomSheet
import com.elsavo.dashboard.nominee.adapter.AddNomineeNewFolioAdapter
import com.elsavo.dashboard.nominee.bottomsheet.NomineeDOBBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeDeleteBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeFailureBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeProgressBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeSuccessBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.RelationshipBottomSheet
import com.elsavo.databinding.FragmentAddNomineeBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.FINomineeRequest
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.services.network.response.NomineeGuardian
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.scenes.gone
import com.elsavo.scenes.isSafeToPerformTransaction
import com.elsavo.scenes.orFalse
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements OtpVerifyListener so that every MFOtpBottomSheet opened here reports to verifyOtp.
 */
class AddNomineeNewFolioFragment : Hilt_AddNomineeNewFolioFragment(), OtpVerifyListener {

    /**
     * Assigned in initRecyclerView, which initView runs before the confirm handler or the back
     * callback can read it.
     */
    lateinit var mAdapter: AddNomineeNewFolioAdapter
    /**
     * Per-row UI state, indexed by the same positions the adapter passes to its callbacks;
     * addNominee keeps it to at most three rows.
     */
    var mNominees = ArrayList<NomineeUIState>()
    private val args: AddNomineeNewFolioFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so values such as addNominee outlive this view; that is why they are
     * cleared before navigating away.
     */
    internal val viewModel: NomineeViewModel by activityViewModels()
    private val TAG = ComponentDispatcher.simpleNameOf(AddNomineeNewFolioFragment::class.java)
    /**
     * Index of the investor whose OTP is showing; it is set to 0 only when a response has more
     * than one investor.
     */
    private var selectedInvestor = 0
    /**
     * Stays 0 for a single-investor response, and verifyOtp treats 0 as "go straight to success".
     */
    private var totalInvestor = 0
    /**
     * Holds the one relation picker overlay at a time; removeComposeView detaches it and sets this
     * back to null.
     */
    private var newComposeView: ComposeView? = null

    private lateinit var binding: FragmentAddNomineeBinding

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddNomineeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // initView must run first because it creates mAdapter and fills mNominees, and the steps
        // after it rely on both.
        initView()
        viewModel.doInitialAPICall()
        observeLiveData()
        binding.tvConfirm.btnBack.gone()
        binding.tvConfirm.btnConfirm.setOnClickWithDebounce {
            // The validation result goes straight to the allocation checks. The request is sent
            // only if both stages pass.
            checkAllocationPercentage(validateNominee())
        }
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        binding.addContainer.setOnClickListener { addNominee() }
        // Any non-null nominee list from the view model, even an empty one, relabels the button as
        // an update.
        if (viewModel.nominee != null) {
            binding.tvConfirm.btnConfirm.text = requireContext().getString(R.string.update)
        }
        checkRecyclerviewScroll()
    }

    /**
     * Shows the Compose relation picker for row onSelect. Any earlier picker is removed first so
     * overlays never stack. The current relationship's value is passed in as the preselected
     * entry. Picking a value writes it into that row, clears its relationError and rebinds the
     * row. getOrNull skips the write if the row has been deleted in the meantime. Dismissing only
     * removes the overlay.
     */
    fun addComposeViewForRelationShipBottomSheet(
        allRelation: List<FICommonLookupValue>,
        otherRelation: List<FICommonLookupValue>,
        selectedValue: FICommonLookupValue?,
        onSelect: Int
    ) {
        removeComposeView()
        val context = requireContext()
        newComposeView = ComposeView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContent {
                NomineeRelationBottomSheet(
                    allRelation,
                    otherRelation,
                    selectedValue?.value.orEmpty(),
                    { removeComposeView() },
                    { selectedRelation, _ ->
                        mNominees.getOrNull(onSelect)?.let {
                            it.relationError = null
                            it.nominee.relationship = selectedRelation
                        }
                        mAdapter.notifyItemChanged(onSelect)
                        removeComposeView()
                    }
                )
            }
        }
        // Appended as the last child of the fragment's root view rather than shown as a dialog.
        binding.root.addView(newComposeView)
    }

    /**
     * Detaches the picker from whatever parent holds it and forgets it. It does nothing when no
     * picker is shown.
     */
    fun removeComposeView() {
        newComposeView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        newComposeView = null
    }

    fun addNominee() {
        // Adds a blank row at the end only while fewer than three exist. A fourth tap does
        // nothing.
        if (mNominees.size < 3) {
            // A blank row starts at 0 percent, which validateNominee flags as an allocation error
            // until the user sets a value.
            mNominees.add(mNominees.size, NomineeUIState(Nominee("", null, null, null, null, "", "", "", "", "", null, null, null, null, 0)))
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs the checks in a fixed order: any invalid row, then nominee-equals-investor, then a
     * total of 100 with no zero share, then duplicates. Only after all of them is the request
     * sent. For example, two rows at 60 and 40 sum to 100 and go on to the duplicate check, while
     * 60 and 30 show total_nominee. A single row below 100 gets no snackbar here; the only
     * feedback is the percentageError that validateNominee set on that row.
     */
    private fun checkAllocationPercentage(request: Pair<List<Boolean>, List<Nominee>>) {
        // One false flag is enough to stop. An empty list has no flags, so it reaches the sum
        // test, fails with a total of 0 and shows total_nominee.
        if (request.first.any { !it }) { showSnackBar(getString(R.string.mandatory_missing)); return }
        if (!hasInvestorNominee(request.second)) {
            val isValid = request.second.sumOf { it.percentage } == 100 &&
                request.second.filter { it.percentage == 0 }.isEmpty()
            if (isValid) {
                if (!hasDuplicatesNominee(request.second)) {
                    viewModel.fetchAddNominee(
                        FINomineeRequest(viewModel.getSelectedHoldingProfileId(), false, request.second)
                    )
                    // Re-enabled by the loading observer once the call reports Done or Error, so
                    // the request cannot be sent twice meanwhile.
                    binding.tvConfirm.btnConfirm.isEnabled = false
                } else showSnackBar(getString(R.string.duplicate_nominee))
            } else if (request.second.size != 1) showSnackBar(getString(R.string.total_nominee))
        } else showSnackBar(getString(R.string.investor_same_as_nominee))
    }

    private fun observeLiveData() {
        // Reacts to the add-nominee response by opening the OTP sheet for the first investor. An
        // empty investor list shows nothing.
        viewModel.addNominee.observe(viewLifecycleOwner) { fetchAddNominee ->
            fetchAddNominee?.let {
                if (it.investors.isNotEmpty()) {
                    // Because the LiveData is activity-scoped and can re-emit to a recreated view,
                    // this check keeps a second OTP sheet from stacking on one already shown.
                    if (!MFUtils.isBottomSheetAdded(parentFragmentManager, MFOtpBottomSheet.TAG)) {
                        // With several investors, the counters are reset so that verifyOtp can
                        // walk them from index 0 to investors.size - 1.
                        if (it.investors.size > 1) {
                            totalInvestor = it.investors.size
                            selectedInvestor = 0
                            val mfOtpBottomSheet = MFOtpBottomSheet.nomineeInstance(getString(R.string.otp_authorisation), it.investors[selectedInvestor].message, false, it.investors[selectedInvestor].otpReferenceId, true)
                            mfOtpBottomSheet.show(parentFragmentManager, MFOtpBottomSheet.TAG)
                            // The listener is attached right after show; verifyOtp receives each
                            // result.
                            mfOtpBottomSheet.setOtpListener(this)
                        } else {
                            // The single-investor path leaves totalInvestor as it is.
                            val mfOtpBottomSheet = MFOtpBottomSheet.nomineeInstance(getString(R.string.otp_authorisation), it.investors.first().message, false, it.investors.first().otpReferenceId, false)
                            mfOtpBottomSheet.show(parentFragmentManager, MFOtpBottomSheet.TAG)
                            mfOtpBottomSheet.setOtpListener(this)
                        }
                    }
                }
            }
        }

        // Drives the loader and the confirm button. Done and Error both hide the loader and
        // re-enable the button disabled in checkAllocationPercentage.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            it.let {
                if (it == FINetworkLoadingStatus.Loading) {
                    binding.ivLoader.visible()
                } else if (it == FINetworkLoadingStatus.Done) {
                    binding.tvConfirm.btnConfirm.isEnabled = true
                    binding.ivLoader.gone()
                } else if (it is FINetworkLoadingStatus.Error) {
                    binding.tvConfirm.btnConfirm.isEnabled = true
                    binding.ivLoader.gone()
                    // Errors are shown in a snackbar, which falls back to a toast if showing the
                    // snackbar throws.
                    it.errorMessage.let { errorMessage -> showSnackBar(errorMessage) }
                }
            }
        }
    }

    /**
     * Normalises a date string to the ISO-style pattern used in requests. The formats are tried in
     * order: ISO (kept as is), "dd MMM yyyy", then "dd/MM/yyyy". A string that matches none is
     * returned unchanged, and null stays null. For example, "05 Mar 1990" matches the second
     * format and is re-rendered by MFUtils.parseDate in the ISO pattern.
     */
    fun checkDateFormat(dateOfBirth: String?): String? {
        return dateOfBirth?.let {
            when {
                MFUtils.isValidDate(it,"yyyy-MM-dd'T'HH:mm:ss.SSSZ") -> it
                MFUtils.isValidDate(it,"dd MMM yyyy") -> MFUtils.parseDate("dd MMM yyyy","yyyy-MM-dd'T'HH:mm:ss.SSSZ",it)
                MFUtils.isValidDate(it,"dd/MM/yyyy") -> MFUtils.parseDate("dd/MM/yyyy","yyyy-MM-dd'T'HH:mm:ss.SSSZ",it)
                else -> it
            }
        }
    }

    fun checkGuardianRelation(relationship:String?): String? {
        // If the guardian relationship lookup is not loaded, the input is returned untouched.
        val relationList: List<MFLookUpValues> = viewModel.getRelationShipByKey(getString(R.string.nom_guardian_relationship)) ?: return relationship
        // Maps a stored relationship value to its lookup name, so the Spouse check can compare
        // names. A value with no matching entry is returned as it was.
        return relationship?.let {
            val relation = relationList.find { relation -> relation.value == relationship }
            if (relation != null) relation.name else relationship
        }
    }

    /**
     * Scrolls back to the first row only when there are at least two rows. The 100 ms delay lets
     * the RecyclerView lay out the rows set in initView before scrolling.
     */
    private fun checkRecyclerviewScroll(){
        if(mNominees.isNotEmpty() && mNominees.size>1) {
            lifecycleScope.launch {
                delay(100)
                binding.nomineeRecyclerview.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * The same normalisation as checkDateFormat for a non-null date. It is used so that equal
     * dates stored in different formats compare equal in the duplicate and investor checks.
     */
    private fun getIsoFormat(dob:String):String{
        return if(MFUtils.isValidDate(dob,"yyyy-MM-dd'T'HH:mm:ss.SSSZ")){
            dob
        }else if(MFUtils.isValidDate(dob,"dd MMM yyyy")){
            MFUtils.parseDate("dd MMM yyyy","yyyy-MM-dd'T'HH:mm:ss.SSSZ",dob)
        }else if(MFUtils.isValidDate(dob,"dd/MM/yyyy")){
            MFUtils.parseDate("dd/MM/yyyy","yyyy-MM-dd'T'HH:mm:ss.SSSZ",dob)
        }else
            dob
    }

    /**
     * Always returns at least one row: a null or empty view-model list yields a single blank
     * nominee, and otherwise each nominee is wrapped. Each call builds new NomineeUIState objects.
     */
    private fun getNominee(): List<NomineeUIState> {
        return viewModel.nominee?.let {
            when {
                it.isEmpty() -> listOf(NomineeUIState(Nominee("", null, null, null, null, "", "", "", "", "", null, null, null, null, 0)))
                else -> it.map { nominee -> NomineeUIState(nominee) }
            }
        } ?: listOf(NomineeUIState(Nominee("", null, null, null, null, "", "", "", "", "", null, null, null, null, 0)))
    }

    /**
     * Compares every pair once (at most three pairs for three rows). Two nominees count as the
     * same when their normalised dates of birth are equal and their first names match exactly,
     * case included. For example, two rows named "A", one dated "05 Mar 1990" and one holding the
     * ISO form of that date, are duplicates. A pair where either date is null is never a
     * duplicate.
     */
    private fun hasDuplicatesNominee(arr: List<Nominee>): Boolean {
        for (i in arr.indices)
            for (j in i + 1 until arr.size) {
                if (arr[i].dateOfBirth != null && arr[j].dateOfBirth != null) {
                val dob = getIsoFormat(arr[i].dateOfBirth!!)
                val dob1 = getIsoFormat(arr[j].dateOfBirth!!)
                if (dob == dob1 && arr[i].firstName == arr[j].firstName)
                    return true
            }
            }
        return false
    }

    /**
     * Returns true when a nominee, or that nominee's guardian, has the investor's name and date of
     * birth. Only nominees with a non-null date are examined, so their guardians are checked only
     * in that case. The investor's date comes from viewModel.getDateOfString().
     */
    private fun hasInvestorNominee(arr: List<Nominee>): Boolean {
        for (i in arr.indices) {
            if(arr[i].dateOfBirth != null) {
                val item = arr[i].dateOfBirth!!
                // For a joint profile, each investor name on the selected holding profile is tried
                // against the nominee and the guardian.
                if (viewModel.getIsJoint(viewModel.getSelectedHoldingProfileId())) {
                    if(viewModel.getDateOfString() != null && viewModel.selectedHoldingProfile != null && viewModel.selectedHoldingProfile!!.investors != null) {
                        for (investor in viewModel.selectedHoldingProfile!!.investors!!) {
                            if (getIsoFormat(item) == getIsoFormat(viewModel.getDateOfString()!!) && arr[i].firstName == investor.investorName)
                                return true

                            // The guardian date is read in the ISO pattern and the profile date in
                            // "dd/MM/yyyy"; both are rendered as "dd MMM yyyy" so the two strings
                            // can be compared.
                            if (arr[i].guardian != null && MFUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy", arr[i].guardian!!.dateOfBirth) == MFUtils.parseDate("dd/MM/yyyy", "dd MMM yyyy", viewModel.getDateOfString()!!) && arr[i].guardian!!.firstName == investor.investorName) {
                                return true
                            }
                        }
                    }
                } else {
                    // For a single holder, the comparison uses the profile name instead of the
                    // investor list.
                    if (viewModel.getDateOfString() != null) {
                        if (getIsoFormat(item) == getIsoFormat(viewModel.getDateOfString()!!) && arr[i].firstName == viewModel.getSelectedHoldingProfileName())
                            return true

                        if (arr[i].guardian != null && MFUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy", arr[i].guardian!!.dateOfBirth) == MFUtils.parseDate("dd/MM/yyyy", "dd MMM yyyy", viewModel.getDateOfString()!!) && arr[i].guardian!!.firstName == viewModel.getSelectedHoldingProfileName()) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }
    /**
     * Builds the adapter and its row callbacks. Each callback receives a row position and writes
     * the sheet's answer into mNominees at that position before rebinding the row.
     */
    private fun initRecyclerView() {
        // Relation lookups start empty; initView hands them to the adapter once they are fetched.
        mAdapter = AddNomineeNewFolioAdapter(
            emptyList(),
            emptyList(),
            { pos, onRelationShip ->
                viewModel.getOrFetchLookup(FILookupType.NomineeAllRelationship) { allRelation ->
                    viewModel.getOrFetchLookup(FILookupType.NomineeOtherRelationShip) { otherRelation ->
                        addComposeViewForRelationShipBottomSheet(allRelation, otherRelation, FICommonLookupValue(onRelationShip, "", 0), pos)
                    }
                }
            },
            { pos, onNomineeDob ->
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, NomineeDOBBottomSheet.TAG)) {
                    // The tag check stops a second date sheet from opening on a quick double tap.
                    // The chosen date is stored on the nominee as the sheet returns it, and
                    // validateNominee normalises it later.
                    NomineeDOBBottomSheet.newInstance(onNomineeDob).apply {
                        show(this@AddNomineeNewFolioFragment.childFragmentManager, NomineeDOBBottomSheet.TAG)
                        setCallback { date ->
                            mNominees[pos].nominee.dateOfBirth = date
                            mAdapter.notifyItemChanged(pos)
                        }
                    }
                }
            },
            { _, pos ->
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, NomineeDeleteBottomSheet.TAG)) {
                    // The message is formatted with pos + 1, so the first row reads as nominee 1.
                    NomineeDeleteBottomSheet.newInstance(
                        requireContext().getString(R.string.delete_confirm),
                        requireContext().getString(R.string.delete_nominee).format(pos + 1),
                        requireContext().getString(R.string.cancel),
                        requireContext().getString(R.string.mf_delete)
                    ).apply {
                        // The callback is set before show, so the choice is handled however
                        // quickly the sheet returns.
                        // The sheet's Delete answers false and its Cancel true, as the V2 forms read it.
                        setCallback { isConfirmed ->
                            if (!isConfirmed) {
                                // Removing a row shifts every later row down one position;
                                // notifyDataSetChanged rebinds them all so the positions given to
                                // later callbacks match mNominees again.
                                mNominees.removeAt(pos)
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                        show(this@AddNomineeNewFolioFragment.childFragmentManager, NomineeDeleteBottomSheet.TAG)
                    }
                }
            },
            {

            },
            { pos, value ->
                if(!binding.nomineeRecyclerview.isComputingLayout) {
                    // This runs only when the RecyclerView is not computing a layout, because
                    // calling notifyItemChanged during layout makes RecyclerView throw. A value of
                    // 0 flags the row at once, and any other value clears the flag.
                    mNominees.getOrNull(pos)?.let {
                        it.nominee.percentage = value
                        if (value == 0) {
                            it.percentageError = Pair(true, getString(R.string.max_allocation_limit))
                        } else {
                            it.percentageError = null
                        }
                    }
                    mAdapter.notifyItemChanged(pos)
                }
            },
            { pos,onGuardianRelation ->
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, RelationshipBottomSheet.TAG)) {
                    // Opens the guardian relation list, keyed by the guardian relationship lookup
                    // key.
                    RelationshipBottomSheet.newInstance(onGuardianRelation,getString(R.string.nom_guardian_relationship)).apply {
                        show(this@AddNomineeNewFolioFragment.childFragmentManager, RelationshipBottomSheet.TAG)
                        setCallback { index, others ->
                            mNominees[pos].nominee.guardian?.let {
                                // The sheet reports the chosen row; "Others" comes with its text.
                                val desc = others.ifEmpty {
                                    // Without "Others" text, the chosen index is looked up in the
                                    // guardian relationship list; an index outside that list gives
                                    // an empty string.
                                    viewModel.getRelationShipByKey(getString(R.string.nom_guardian_relationship))
                                        .getOrNull(index)?.value.orEmpty()
                                }
                                // Lowercased with Locale.ROOT so the stored value does not depend
                                // on the device language. Rows without a guardian are only
                                // rebound.
                                it.relationship = desc.lowercase(Locale.ROOT)
                            }
                            mAdapter.notifyItemChanged(pos)
                        }
                    }
                }
            },
            { pos,selectedDate ->
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, NomineeDOBBottomSheet.TAG)) {
                    // Same guarded date sheet as for the nominee, but the answer goes to the
                    // guardian and is dropped when the row has no guardian yet.
                    NomineeDOBBottomSheet.newInstance(selectedDate).apply {
                        show(this@AddNomineeNewFolioFragment.childFragmentManager, NomineeDOBBottomSheet.TAG)
                        setCallback { date ->
                            mNominees[pos].nominee.guardian?.let {
                                it.dateOfBirth = date
                            }
                            mAdapter.notifyItemChanged(pos)

                        }
                    }
                }
            },
            {
                // The adapter's own add action goes through the same three-row cap.
                addNominee()
            }
        )
        binding.nomineeRecyclerview.apply {
            // Without an item animator, the frequent notifyItemChanged calls rebind rows in place
            // instead of cross-fading them.
            itemAnimator = null
            adapter = mAdapter
        }
    }

    /**
     * Sets up the toolbar and adapter, fills the rows, then requests the lookups the rows need.
     */
    private fun initView() {
        setToolBarColor()
        initRecyclerView()
        // A nominee passed in the nav arguments replaces any rows already held.
        args.nominee?.let {
            mNominees.clear()
            it.nominee?.map {nominee-> mNominees.add(NomineeUIState(nominee)) }
            mAdapter.setNominee(mNominees)
        }
        // Without a nav argument, rows come from the view model, and each one is marked with the
        // identification error before being added.
        if(args.nominee==null && getNominee().isNotEmpty()) {
            getNominee().forEach {
                it.nomineeIdentificationError = Pair(true, requireContext().getString(R.string.error_identification_error))
                mNominees.add(it)
            }
            mAdapter.setNominee(mNominees)
        }
        // The other-relationship lookup is requested only after the full list arrives, so the
        // adapter receives both lists together.
        viewModel.getOrFetchLookup( FILookupType.NomineeAllRelationship){ allRelation ->
            viewModel.getOrFetchLookup(FILookupType.NomineeOtherRelationShip) { otherRelation ->
                mAdapter.setLookUp(allRelation, otherRelation)
            }

        }

        // If the guardian lookup is cached, the adapter gets it now. Otherwise a fetch starts, and
        // this pass does not give the adapter guardian lookups.
        viewModel.getRelationShipByKey(getString(R.string.nom_guardian_relationship))?.let {
            mAdapter.setGuardianLookUp(it)
        }?:run { viewModel.fetchLookup(getString(R.string.nom_guardian_relationship), getString(R.string.nom_relationship)) }
    }

    /**
     * Enabled from the start, so every system back press comes here until the user confirms
     * leaving.
     */
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Clears focus from the allocation field of every row that is bound; for a position
            // with no bound holder, the confirm bar is made visible instead.
            mAdapter.items.indices.forEach {
                val viewHolder = binding.nomineeRecyclerview.findViewHolderForAdapterPosition(it)
                if(viewHolder != null) {
                    if (viewHolder is AddNomineeNewFolioAdapter.RegularViewHolder) {
                        viewHolder.binding.tvNomineeAllocationValue.clearFocus()
                    }
                }else{
                    binding.tvConfirm.root.visible()
                }
            }
            nominationInProgressBottomSheet()
        }
    }

    /**
     * Asks whether to abandon the nomination. Yes posts a refresh result under "mf", clears the
     * pending add response so it cannot reopen an OTP sheet later, and pops the screen. No leaves
     * the user on this screen.
     */
    private fun nominationInProgressBottomSheet() {
        val title = getString(R.string.nominee_in_progress)
        val desc = getString(R.string.nominee_going_back)
        val yesButton = getString(R.string.yes_titlecase)
        val noButton = getString(R.string.no_titlecase)
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, NomineeProgressBottomSheet.TAG)) {
            val sheet = NomineeProgressBottomSheet.newInstance(
                title, desc, yesButton, noButton, false
            )
            sheet.show(childFragmentManager, NomineeProgressBottomSheet.TAG)
            sheet.setCallback {
                if (it) {
                    // getNominee never returns an empty list, so the refresh result is posted on
                    // every confirmed exit.
                    if (getNominee().isNotEmpty())
                        requireActivity().supportFragmentManager.setFragmentResult(
                            "mf", bundleOf("refresh" to true)
                        )
                    // Disabled before popping, so a back press that arrives meanwhile is not
                    // turned into this sheet again.
                    callback.isEnabled = false
                    viewModel.clearAddNominee()
                    findNavController().popBackStack()
                }
            }
        }

    }

    /**
     * Styles the activity's nominee toolbar from theme attributes. If the activity has no such
     * toolbar, every call is skipped through the null checks.
     */
    private fun setToolBarColor() {
        val toolbar = activity?.findViewById<Toolbar>(R.id.tb_nominee)
        toolbar?.setBackgroundColor(requireContext().getColorFromAttr(R.attr.fiReferralBgColor))
        toolbar?.setPadding(0, 0, 0, 0)
        toolbar?.setTitleTextColor(requireContext().getColorFromAttr(R.attr.fiReferralTextColor))
        toolbar?.elevation = 5f
        toolbar?.setNavigationIcon(R.drawable.ic_nominee_back)
    }

    private fun showFailureBottomSheet(){
        // Shown only while this fragment is added and visible; because the guard and show use the
        // same tag, a second failure while a sheet is up adds nothing.
        if(isAdded && isVisible){
            val success = getString(R.string.add_nominee_failure)
            val tryButton = getString(R.string.pls_try_again)
            val sheet = NomineeFailureBottomSheet.newInstance(true, success, tryButton, "", false)
            if(!MFUtils.isBottomSheetAdded(childFragmentManager,
                    NomineeSuccessBottomSheet.TAG))
                sheet.show(childFragmentManager, NomineeSuccessBottomSheet.TAG)
        }
    }
    /**
     * Anchors the snackbar on the parent fragment's view, so nothing is shown when there is no
     * parent view. If showing it throws, the message appears as a toast and the exception is
     * logged.
     */
    private fun showSnackBar(errorMessage:String){
        try {
            parentFragment?.view?.let { MFUtils.showSnackBar(requireContext(), it, errorMessage) }
        } catch (e: Exception) {
            activity?.let { Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(e)
        }
    }
    /**
     * Shows no sheet. It clears both pending nominee states, posts a result flagged refresh and
     * nominee_updated, and pops back. It runs only when a fragment transaction is allowed and the
     * activity is not finishing.
     */
    private fun showSuccessBottomSheet(){
        if (isSafeToPerformTransaction() && !activity?.isFinishing.orFalse()) {
            viewModel.clearChangeNominee()
            viewModel.clearAddNominee()
            requireActivity().supportFragmentManager.setFragmentResult(
                "mf",
                bundleOf("refresh" to true, "nominee_updated" to true)
            )
            findNavController().popBackStack()
        }
    }
    /**
     * A failed OTP opens the failure sheet. With a single investor (totalInvestor 0), one success
     * finishes at once. With several, each success moves to the next investor; for example, with
     * two investors the first success shows OTP 2 and the second success reaches 2 ==
     * totalInvestor and finishes.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (result) {
            if (totalInvestor != 0) {
                selectedInvestor++
                if (selectedInvestor < totalInvestor) {
                    // Investor details are read again from the view model; if the response has
                    // been cleared, no further sheet is shown.
                    viewModel.addNominee.value?.let {
                        val mfOtpBottomSheet = MFOtpBottomSheet.nomineeInstance(getString(R.string.otp_authorisation), it.investors[selectedInvestor].message, false, it.investors[selectedInvestor].otpReferenceId, true)
                        mfOtpBottomSheet.show(parentFragmentManager, MFOtpBottomSheet.TAG)
                        mfOtpBottomSheet.setOtpListener(this)
                    }
                } else
                    showSuccessBottomSheet()

            } else {
            showSuccessBottomSheet()}
        } else showFailureBottomSheet()
    }

    /**
     * Checks every row, sets its error fields and rebinds rows that have problems. It returns one
     * flag per row visited, which is true only when that row passed, together with request
     * nominees for the passing rows only, so the two lists line up by index only when every row
     * passes. Any exception is logged and the lists built so far are returned.
     */
    private fun validateNominee(): Pair<List<Boolean>, List<Nominee>> {
        val arrayList = ArrayList<Nominee>()
        val arrayBoolean = ArrayList<Boolean>()

        try {
            mNominees.forEachIndexed { index, nominee ->
                arrayBoolean.add(index, false)

                // The name checks run in sequence and both assign firstNameError, so the row keeps
                // the outcome of the length check that follows.
                if (nominee.nominee.firstName.trim().isEmpty()) {
                    nominee.firstNameError = Pair(true, requireContext().getString(R.string.error_name_nom))
                    mAdapter.notifyItemChanged(index)
                } else {
                    nominee.firstNameError = Pair(false, "")
                }

                if (nominee.nominee.firstName.length < 3) {
                    nominee.firstNameError = Pair(true, requireContext().getString(R.string.error_name_nom))
                    mAdapter.notifyItemChanged(index)
                } else {
                    nominee.firstNameError = Pair(false, "")
                }

                // A missing relationship is flagged here; only the success branches below clear
                // the flag.
                if (nominee.nominee.relationship.isNullOrEmpty()) {
                    nominee.relationError = true
                    mAdapter.notifyItemChanged(index)
                }

                // The placeholder text nom_Select counts as no date.
                if (nominee.nominee.dateOfBirth.isNullOrBlank() ||
                    nominee.nominee.dateOfBirth == getString(R.string.nom_Select)) {
                    nominee.dobError = true
                    mAdapter.notifyItemChanged(index)
                } else nominee.dobError = false


                // A zero share is always an error, and a snackbar is added for every row after the
                // first. With a single adapter row, any share other than 100 is flagged; with
                // several rows, a non-zero share clears the flag.
                if (nominee.nominee.percentage == 0) {
                    nominee.percentageError = Pair(true, getString(R.string.max_allocation_limit))
                    mAdapter.notifyItemChanged(index)
                    if (index != 0) {
                        showSnackBar(requireContext().getString(R.string.total_nominee))
                    }
                } else {
                    if (mAdapter.items.size == 1) {
                        if (nominee.nominee.percentage != 100) {
                            nominee.percentageError = Pair(true, getString(R.string.total_allocation_error))
                            mAdapter.notifyItemChanged(index)
                        }
                    } else {
                        nominee.percentageError = null
                    }

                }

                // A row with a blank date stops here and keeps its false flag.
                if (nominee.nominee.dateOfBirth.toString().trim().isEmpty()) {
                    return@forEachIndexed
                }

                val dob = nominee.nominee.dateOfBirth.toString()
                // An ISO-pattern date is kept; any other date is read as "dd MMM yyyy". If isoDate
                // yields null, the row stops here as invalid.
                val date = MFUtils.isoDate(
                    if (MFUtils.isValidDate(dob, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")) dob
                    else MFUtils.parseDate("dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dob)
                ) ?: return@forEachIndexed

                // For an adult nominee, the row passes when name, relationship and share are all
                // filled. It is sent with only name, normalised date, relationship, identity
                // fields and share; every other field is null and there is no guardian.
                if (MFUtils.calculateAge(date) >= 18) {
                    val relationship = nominee.nominee.relationship
                    if (relationship != null &&
                        nominee.nominee.firstName.trim().isNotEmpty() &&
                        nominee.nominee.firstName.length >= 3 &&
                        relationship.isNotEmpty() &&
                        nominee.nominee.percentage != 0 &&
                        relationship != getString(R.string.nom_Select)
                    ) {
                        nominee.firstNameError = Pair(false, "")
                        nominee.relationError = false
                        nominee.dobError = false
                        nominee.guardianNameError = Pair(false, "")
                        nominee.guardianRelationError = false
                        nominee.guardianDobError = Pair(false, "")
                        mAdapter.notifyItemChanged(index)
                        arrayList.add(
                            Nominee(
                                nominee.nominee.firstName,
                                null,
                                null,
                                checkDateFormat(nominee.nominee.dateOfBirth),
                                relationship,
                                null,
                                null,
                                null,
                                null,
                                null,
                                nominee.nominee.identityType,
                                nominee.nominee.identityNumber,
                                null,
                                null,
                                nominee.nominee.percentage
                            )
                        )
                        // This flag is what checkAllocationPercentage reads to decide that the row
                        // is complete.
                        arrayBoolean[index] = true
                    }
                } else {
                    // A minor nominee needs a guardian whose name, relationship and date all pass,
                    // and the guardian must be at least 18.
                    nominee.nominee.guardian?.let { guardian ->
                        if (guardian.firstName.trim().isEmpty() || guardian.firstName.length < 3) {
                            // A guardian name is rejected when it is blank or shorter than three
                            // characters.
                            nominee.guardianNameError = Pair(true, requireContext().getString(R.string.error_name_nom))
                            mAdapter.notifyItemChanged(index)
                        } else nominee.guardianNameError = Pair(false, "")

                        // A null guardian relationship raises no flag here, but the final check
                        // below needs it, so such a row still fails, without a visible error.
                        guardian.relationship?.let {
                            if (it.isEmpty() || it == getString(R.string.nom_Select)) {
                                nominee.guardianRelationError = true
                                mAdapter.notifyItemChanged(index)
                            } else nominee.guardianRelationError = false
                        } ?: run { nominee.guardianRelationError = false }

                        // A null guardian date raises no flag; an empty or blank one asks the user
                        // to select a date.
                        guardian.dateOfBirth?.let {
                            if (it.trim().isEmpty()) {
                                nominee.guardianDobError = Pair(true, requireContext().getString(R.string.select_guardian_dob))
                                mAdapter.notifyItemChanged(index)
                            } else nominee.guardianDobError = Pair(false, "")
                        } ?: run { nominee.guardianDobError = Pair(false, "") }

                        // A guardian without a date of birth falls through to the placeholder guardian below.
                        guardian.dateOfBirth?.let { dobGuardian ->
                            if (dobGuardian.isNotEmpty() && dobGuardian != getString(R.string.nom_Select)) {
                                // Only the ISO pattern and "dd MMM yyyy" are accepted as guardian
                                // date formats here.
                                val correctedDob = if (MFUtils.isValidDate(dobGuardian, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
                                    dobGuardian
                                else
                                    MFUtils.parseDate("dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dobGuardian)

                                // If the date cannot be read, isoDate returns null and the row
                                // fails silently; an under-18 guardian is flagged.
                                MFUtils.isoDate(correctedDob)?.let {
                                    if (MFUtils.calculateAge(it) < 18) {
                                        nominee.guardianDobError = Pair(true, getString(R.string.error_dob_nom))
                                        mAdapter.notifyItemChanged(index)
                                    } else {
                                        ifNotNull(nominee.nominee.relationship, guardian.relationship) { nomineeRelation, guardianRelation ->
                                            if (guardianRelation != getString(R.string.nom_Select) &&
                                                guardianRelation.isNotEmpty() &&
                                                guardian.firstName.trim().isNotEmpty() &&
                                                guardian.firstName.length >= 3 &&
                                                !guardian.dateOfBirth.isNullOrEmpty() &&
                                                guardian.dateOfBirth != getString(R.string.nom_Select)
                                            ) {
                                                // Every error field is cleared before the Spouse
                                                // rule, so a row rejected by that rule shows only
                                                // the guardian date error.
                                                nominee.firstNameError = Pair(false, "")
                                                nominee.relationError = false
                                                nominee.dobError = false
                                                nominee.guardianNameError = Pair(false, "")
                                                nominee.guardianRelationError = false
                                                nominee.guardianDobError = Pair(false, "")
                                                mAdapter.notifyItemChanged(index)

                                                val dob = checkDateFormat(nominee.nominee.dateOfBirth)
                                                val guardianDob = checkDateFormat(guardian.dateOfBirth)

                                                // The guardian relationship is mapped to its lookup
                                                // name and compared to "Spouse" ignoring case. A
                                                // spouse guardian whose normalised date equals the
                                                // nominee's is rejected.
                                                if (checkGuardianRelation(guardianRelation).equals("Spouse", true) &&
                                                    dob == guardianDob
                                                ) {
                                                    nominee.guardianDobError = Pair(
                                                        true,
                                                        requireContext().getString(R.string.error_spouse_dob)
                                                    )
                                                    mAdapter.notifyItemChanged(index)
                                                } else {
                                                    // The guardian object is sent as stored, so its date
                                                    // keeps whatever format the sheet produced.
                                                    arrayList.add(
                                                        Nominee(
                                                            nominee.nominee.firstName,
                                                            null,
                                                            null,
                                                            dob,
                                                            nomineeRelation,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            nominee.nominee.identityType,
                                                            nominee.nominee.identityNumber,
                                                            null,
                                                            guardian,
                                                            nominee.nominee.percentage
                                                        )
                                                    )
                                                    arrayBoolean[index] = true
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } ?: run {
                        // A minor with no guardian gets a placeholder guardian holding nom_Select
                        // in its last two fields, and all guardian errors are raised. The row
                        // fails this time; on the next confirm, the placeholder guardian is
                        // checked like any other.
                        nominee.nominee.guardian = NomineeGuardian(
                            "",
                            "",
                            "",
                            getString(R.string.nom_Select),
                            getString(R.string.nom_Select)
                        )
                        nominee.guardianPanError = Pair(true, requireContext().getString(R.string.error_name_pan))
                        nominee.guardianRelationError = true
                        nominee.guardianDobError = Pair(true, requireContext().getString(R.string.select_guardian_dob))
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        } catch (e: Exception) {
            // The exception is logged and not rethrown. Rows not yet reached have no flag in the
            // returned list.
            CrashlyticsUtils.logHandledException(e)
        }

        return Pair(arrayBoolean, arrayList)
    }

}
