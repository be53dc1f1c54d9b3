/*
 * Edits the nominees of one mutual fund folio, or records an opt-out, submits the change, and then
 * takes each investor of the holding profile through OTP authorisation. Rows come from navigation
 * arguments or from the existing nominee in the activity-scoped NomineeViewModel. They are kept in
 * mNominees and shown by AddNomineeExistingFolioAdapter, whose row 0 is a header, so nominee i
 * sits at row i + 1. Adapter callbacks open bottom sheets, and each sheet's result is written back
 * into mNominees before the row is refreshed. Confirm runs validateNominee, then
 * checkAllocationPercentage, which sends a NomineeChangeRequest; the changeNominee observer and
 * verifyOtp then chain MFOtpBottomSheet per investor until the fragment pops with a result.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dashboard.nominee.adapter.AddNomineeExistingFolioAdapter
import com.elsavo.dashboard.nominee.bottomsheet.NomineeDOBBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeDeleteBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeFailureBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeSelectBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.RelationshipBottomSheet
import com.elsavo.databinding.FragmentChangeNomineeBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.investment.view.MFNomineeInfoBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.SharedMFCapitalGainOtpViewModel
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FIProcessType
import com.elsavo.mutualfund.services.network.request.NomineeChangeRequest
import com.elsavo.mutualfund.services.network.response.MF
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.services.network.response.NomineeAddressData
import com.elsavo.mutualfund.services.network.response.NomineeFolio
import com.elsavo.mutualfund.services.network.response.NomineeGuardian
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
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements OtpVerifyListener so that every MFOtpBottomSheet opened here, and the shared OTP view
 * model, report their outcome to verifyOtp.
 */
@AndroidEntryPoint
class AddNomineeExistingFolioFragment : Hilt_AddNomineeExistingFolioFragment(), OtpVerifyListener {

    /**
     * Assigned in onCreateView; every other method that touches the views assumes that has already
     * happened.
     */
    internal lateinit var binding: FragmentChangeNomineeBinding
    /**
     * Created in initRecyclerView. Its callbacks hand back adapter row positions, not mNominees
     * indices, so callers subtract one for the header.
     */
    internal lateinit var mAdapter: AddNomineeExistingFolioAdapter
    /**
     * Activity-scoped, so existingNominee, changeNominee and the cached lookups are shared with
     * other fragments of the same activity and outlive this fragment's view.
     */
    internal val viewModel: NomineeViewModel by activityViewModels()
    /**
     * Editable nominee rows without the header row. addNominee never grows it past three entries,
     * and validateNominee reads only this list.
     */
    internal val mNominees = ArrayList<NomineeUIState>()
    /**
     * True once the user chooses to opt out. Confirm then sends validateOptOut and skips every
     * field check.
     */
    internal var mOptOut: Boolean = false
    private val args: AddNomineeExistingFolioFragmentArgs by navArgs()
    /**
     * Pops this destination on back press. It is registered in onViewCreated against
     * viewLifecycleOwner, so it is dropped together with the view.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
        }
    }
    /**
     * The relationship overlay currently attached to binding.root, or null when none is shown;
     * removeComposeView detaches it and clears this field.
     */
    private var newComposeView: ComposeView? = null
    /**
     * Both flags are reset at the start of validateNominee, set when a name matches the investor's
     * name, and read right after by checkAllocationPercentage to choose the snackbar text.
     */
    private var nomineeGuardianInvestorNameSame = false
    private var nomineeInvestorNameSame = false
    /**
     * OTP progress: how many investors the change response lists and which of them is being asked
     * now. With two investors, selectedInvestor goes from 0 to 1, and reaching 2 ends the flow.
     */
    internal var totalInvestor = 0
    internal var selectedInvestor = 0
    /**
     * Assigned in initView; setListener registers this fragment as its OTP listener.
     */
    private lateinit var sharedViewModelMFCapitalGainOTP: SharedMFCapitalGainOtpViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment machinery adds the returned
        // root itself.
        binding = FragmentChangeNomineeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs first, so the adapter and any nominees from nav args exist before the
        // seeding below, which only fills an empty list.
        initView()
        observeLiveData()
        viewModel.doInitialAPICall()

        // The container click and the adapter's onAddNominee both go through addNominee, so both
        // obey its three-row cap.
        binding.addContainer.setOnClickListener {
            addNominee()
        }

        // Debounced so that repeated taps do not submit twice. With opt-out chosen, nominee fields
        // are not validated at all.
        binding.btnConfirm.setOnClickWithDebounce {
            if (mOptOut) {
                validateOptOut()
            } else {
                checkAllocationPercentage(validateNominee())
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // Three cases: a non-empty nominee list gives one row per nominee; an empty list gives one
        // blank row with empty date and relationship; a null list gives one blank row with null
        // date and relationship. Validation treats both blank forms as missing data.
        val nominee = viewModel.existingNominee
        if (nominee != null && mNominees.isEmpty()) {
            nominee.nominees
                ?.let { collection ->
                    if (collection.isNotEmpty()) {
                        collection.forEach {
                            mNominees.add(NomineeUIState(it))
                        }
                    } else {
                        mNominees.add(
                            mNominees.size, NomineeUIState(
                                Nominee
                                    (
                                    firstName = "",
                                    lastName = null,
                                    middleName = null,
                                    dateOfBirth = "",
                                    relationship = "",
                                    address = NomineeAddressData(addressLine1 = "", city = "", pincode = "", state = ""),
                                    email = "",
                                    guardian = null,
                                    mobile = null,
                                    percentage = 0
                                )
                            )
                        )
                    }
                    // The lambda ends in Unit so that its result is never null and the elvis
                    // branch below runs only when the nominee list itself is null.
                    Unit
                } ?: run {
                mNominees.add(
                    mNominees.size, NomineeUIState(
                        Nominee
                            (
                            firstName = "",
                            lastName = null,
                            middleName = null,
                            dateOfBirth = null,
                            relationship = null,
                            address = NomineeAddressData(addressLine1 = "", city = "", pincode = "", state = ""),
                            email = "",
                            guardian = null,
                            mobile = null,
                            percentage = 0
                        )
                    )
                )
            }
        }


        checkRecyclerviewScroll()
    }

    /**
     * Acts only when there is more than one row. It waits 100 ms in lifecycleScope before
     * scrolling to row 0, which leaves time for the rows added in onViewCreated to be laid out.
     */
    private fun checkRecyclerviewScroll() {
        if (mNominees.isNotEmpty()) {
            if (mNominees.size > 1) {
                lifecycleScope.launch {
                    delay(100)
                    binding.nomineeRecyclerview.smoothScrollToPosition(0)
                }
            }
        }
    }

    companion object {
        /**
         * Also used as the fragment tag of the opt-out confirmation sheet, which lets
         * showOptOutBottomSheet check whether that sheet is already open.
         */
        val TAG: String = AddNomineeExistingFolioFragment::class.java.simpleName
    }

    /**
     * initRecyclerView must run before the guardian lookup step below, because it creates
     * mAdapter, which that step writes to.
     */
    private fun initView() {
        setToolBarColor()
        initRecyclerView()
        sharedViewModelMFCapitalGainOTP =
            ViewModelProvider(requireActivity())[SharedMFCapitalGainOtpViewModel::class.java]
        // When the guardian relation list is cached, it goes straight to the adapter. Otherwise
        // the guardian and other relationship lookups are requested, and this method does not
        // assign the fetched list itself.
        val relationship =
            viewModel.getRelationShipByKey(getString(R.string.nom_guardian_relationship))
        if (relationship != null) {
            mAdapter.guardianLookUp = relationship
        } else {
            viewModel.fetchLookup(
                FILookupType.GuardianRelation.value, FILookupType.NomineeOtherRelationShip.value
            )
        }
    }


    private fun observeLiveData() {

        // btnConfirm is disabled when a change request is sent, and only Done or Error enable it
        // again. Error also shows the message in a snackbar.
        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            when (isLoading) {
                is FINetworkLoadingStatus.Loading -> {
                    binding.ivLoader.visible()
                }

                is FINetworkLoadingStatus.Done -> {
                    binding.btnConfirm.isEnabled = true
                    binding.ivLoader.gone()
                }

                is FINetworkLoadingStatus.Error -> {
                    binding.btnConfirm.isEnabled = true
                    binding.ivLoader.gone()
                    showSnackBar(isLoading.errorMessage)
                }
            }
        }

        // A change response lists the investors who must authorise it. A null value, for example
        // after the response has been cleared, is ignored.
        viewModel.changeNominee.observe(viewLifecycleOwner) { response ->
            response?.let {
                // Each investor of the holding profile authorises the change with an OTP
                totalInvestor = it.investors.size
                selectedInvestor = 0
                // No investors to authorise means the change is treated as complete straight away.
                if (totalInvestor == 0) {
                    showSuccessBottomSheet()
                } else if (isSafeToPerformTransaction()) {
                    setListener()
                    val sheet = MFOtpBottomSheet.nomineeInstance(
                        getString(R.string.otp_authorisation), it.investors[0].message, false, it.investors[0].otpReferenceId, true
                    )
                    sheet.show(parentFragmentManager, sheet.tag)
                    // The listener is attached to the sheet itself and also, through setListener,
                    // to the shared OTP view model, so both paths reach verifyOtp.
                    sheet.setOtpListener(this)
                }
            }
        }
    }

    /**
     * The nested callbacks make the adapter receive the nominee list only after both relationship
     * lookups are available, whether cached or fetched. The lookup values are not used here.
     */
    fun mapRelationShipAndSetData() {
        // Fetch all relationships
        viewModel.getOrFetchLookup(FILookupType.NomineeAllRelationship) { allRelation ->
            // Fetch other relationships
            viewModel.getOrFetchLookup(FILookupType.NomineeOtherRelationShip) { _ ->
                mAdapter.nominee = mNominees
            }
        }
    }

    /**
     * Each positional callback below gets an adapter row position. List access therefore uses
     * position - 1 with getOrNull, which ignores the header row and rows removed in the meantime.
     */
    private fun initRecyclerView() = with(binding) {
        mAdapter = AddNomineeExistingFolioAdapter(
            guardianLookUp = emptyList(), onAddNominee = { addNominee() }, onOptOut = { isSelected, _ ->
                mOptOut = isSelected
                mAdapter.setOptOut(isSelected)
                mAdapter.setHeaderUpdate(isSelected)
                if (isSelected) {
                    // "No" reverts the opt-out selection, and "Yes" keeps it and rebinds every
                    // row (the header from the opt-out declaration, as the V2 form does).
                    showOptOutBottomSheet(
                        onPostiveClick = {
                            mAdapter.setDeclarationType(FINomineeDeclarationFormType.OptOut)
                            mAdapter.notifyDataSetChanged()
                        }, onNegativeClick = {
                            mOptOut = false
                            mAdapter.setOptOut(false)
                            mAdapter.setHeaderUpdate(false)
                        }
                    )
                }

            }, onDelete = { _, position ->
                if (!MFUtils.isBottomSheetAdded(
                        childFragmentManager, NomineeDeleteBottomSheet.TAG
                    )
                ) {
                    // The description is formatted with the adapter row, which equals the
                    // nominee's one-based number because of the header; for example, row 2 is the
                    // second nominee.
                    val bottomSheet = NomineeDeleteBottomSheet.newInstance(
                        _title = requireContext().getString(R.string.delete_confirm),
                        _description = String.format(
                            requireContext().getString(R.string.delete_nominee), position
                        ),
                        _positiveButtonText = requireContext().getString(R.string.cancel),
                        _negativeButtonText = requireContext().getString(R.string.mf_delete)
                    )
                    bottomSheet.setCallback { isConfirmed ->
                        // Adapter row 0 is the header, so row n holds mNominees[n - 1]. The range
                        // check covers the list having shrunk while the sheet was open. Delete
                        // answers false, Cancel true.
                        if (!isConfirmed && position - 1 in mNominees.indices) {
                            mNominees.removeAt(position - 1)
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                    bottomSheet.show(childFragmentManager, NomineeDeleteBottomSheet.TAG)
                }
            }, onRelationShip = { nomineePosition, onNomineeRelationItemClick ->
                viewModel.getOrFetchLookup(
                    FILookupType.NomineeAllRelationship
                ) { allRelation ->
                    addComposeViewForRelationShipBottomSheet(
                        allRelation,
                        null,
                        allRelation.firstOrNull { it.value == onNomineeRelationItemClick },
                        nomineePosition
                    )
                }
            }, onNomineeDob = { nomineePosition, onNomineeDob ->
                if (!MFUtils.isBottomSheetAdded(
                        childFragmentManager, NomineeDOBBottomSheet.TAG
                    )
                ) {
                    // The tag check keeps a second date sheet from opening on a double tap; the
                    // sheet starts from the row's current date string.
                    val bottomSheet = NomineeDOBBottomSheet.newInstance(onNomineeDob)
                    bottomSheet.show(
                        childFragmentManager, NomineeDOBBottomSheet.TAG
                    )
                    // Stores the date string exactly as the sheet returns it. checkDateFormat
                    // converts it to the ISO pattern only when the request is built.
                    bottomSheet.setCallback { date ->
                        mNominees.getOrNull(nomineePosition - 1)?.nominee?.dateOfBirth = date
                        mAdapter.notifyItemChanged(nomineePosition)
                    }
                }

            }, onGuardianRelation = { position, onGuardianRelationItemClick ->
                if (!MFUtils.isBottomSheetAdded(
                        childFragmentManager, RelationshipBottomSheet.TAG
                    )
                ) {
                    // One string serves as the sheet's label and as the key for the guardian
                    // relation lookup, so the index the sheet returns refers to that lookup's
                    // order.
                    val name = requireContext().getString(R.string.nom_guardian_relationship)
                    val bottomSheet = RelationshipBottomSheet.newInstance(
                        onGuardianRelationItemClick, name
                    )
                    bottomSheet.show(childFragmentManager, RelationshipBottomSheet.TAG)
                    bottomSheet.setCallback { index, others ->
                        // The sheet reports the chosen row of the guardian relations; "Others"
                        // comes with its text.
                        val relation = others.ifEmpty {
                            // For example, index 2 with no "Others" text stores the value of the
                            // third guardian relation. A missing lookup or an index out of range
                            // stores an empty string.
                            viewModel.getRelationShipByKey(name).getOrNull(index)?.value.orEmpty()
                        }
                        // The safe call on guardian means nothing is stored while the nominee has
                        // no guardian object; validateNominee creates a blank guardian for minors
                        // who lack one.
                        mNominees.getOrNull(position - 1)?.nominee?.guardian?.relationship = relation
                        // Posting puts the row refresh on the recycler view's message queue
                        // instead of running it inside the sheet's callback.
                        nomineeRecyclerview.post { mAdapter.notifyItemChanged(position) }
                    }
                }
            }, onGuardianDob = { position, onGuardianDobItemClick ->
                if (!MFUtils.isBottomSheetAdded(
                        childFragmentManager, NomineeDOBBottomSheet.TAG
                    )
                ) {
                    // Same flow as the nominee date sheet, but the result goes to the guardian,
                    // which must already exist for the value to be kept.
                    val bottomSheet = NomineeDOBBottomSheet.newInstance(onGuardianDobItemClick)

                    bottomSheet.show(
                        childFragmentManager, NomineeDOBBottomSheet.TAG
                    )

                    bottomSheet.setCallback { date ->
                        mNominees.getOrNull(position - 1)?.nominee?.guardian?.dateOfBirth = date
                        nomineeRecyclerview.post { mAdapter.notifyItemChanged(position) }
                    }
                }

            }, onFocus = { }, onPercentage = { nomineePosition, percentage ->
                if (!nomineeRecyclerview.isComputingLayout && mNominees.getOrNull(nomineePosition - 1) != null) {
                    mNominees[nomineePosition - 1].nominee.percentage = percentage
                    // A zero share is flagged as soon as it is entered; any other value clears the
                    // row's percentage error, and the 100 total is only checked on Confirm.
                    if (percentage == 0) {
                        mNominees[nomineePosition - 1].percentageError = Pair(
                            true, getString(R.string.max_allocation_limit)
                        )
                    } else {
                        mNominees[nomineePosition - 1].percentageError = null
                    }
                    mAdapter.notifyItemChanged(nomineePosition)
                }
            }, onName = { nomineeIndex ->

                if (!MFUtils.isBottomSheetAdded(
                        childFragmentManager, NomineeSelectBottomSheet.TAG
                    )
                ) {
                    // Only real nominee rows open the selection sheet; the header row or a row
                    // that no longer exists does nothing.
                    if (mNominees.getOrNull(nomineeIndex - 1) != null) {
                        val selectedNominee = mNominees[nomineeIndex - 1]
                        val selectedNomineeName = selectedNominee.nominee.firstName
                        val selectedNomineeIndex = nomineeIndex - 1 // adjust for header
                        // An empty activated-nominee list is passed as null instead.
                        val activatedNominee = viewModel.getActivatedNominee()
                        val bottomSheet = NomineeSelectBottomSheet.newInstance(
                            selectedNomineeName,
                            selectedNomineeIndex,
                            true,
                            activatedNominee.ifEmpty { null })
                        bottomSheet.show(
                            childFragmentManager, NomineeSelectBottomSheet.TAG
                        )
                        // The selection result is handled by NomineeOthersSelectionListener, which
                        // gets the recycler view, this fragment and the adapter row, not the list
                        // index.
                        bottomSheet.setCallback(NomineeOthersSelectionListener(nomineeRecyclerview, this@AddNomineeExistingFolioFragment, nomineeIndex)::invoke)
                    }
                }
            }, investorName = viewModel.getSelectedHoldingProfileName()
        )
        // Without an item animator, the frequent notifyItemChanged calls redraw rows in place
        // instead of running change animations.
        nomineeRecyclerview.itemAnimator = null
        nomineeRecyclerview.adapter = mAdapter
        // Runs last because checkExistingNominee configures mAdapter, which must already be
        // created and attached.
        checkExistingNominee()
    }

    /**
     * Gate order: incomplete rows, then a nominee matching the investor, then the allocation total
     * with no zero share, then duplicates; the request is sent only when every gate passes.
     */
    private fun checkAllocationPercentage(request: Pair<List<Boolean>, List<Nominee>>) {
        val hasIncompleteData = request.first.any { data -> !data }
        if (hasIncompleteData) {
            // Example: validation flags [true, false, true] give errorPosition 1, so the list
            // scrolls to row 2, the second nominee.
            val errorPosition = request.first.indexOfFirst { !it }
            when {
                // The name flags are checked before the generic message, so an investor-name clash
                // is reported even when other fields are also missing.
                nomineeInvestorNameSame -> showSnackBar(getString(R.string.investor_same_as_nominee))
                nomineeGuardianInvestorNameSame -> showSnackBar(getString(R.string.guardian_name_investor_name))
                else -> showSnackBar(getString(R.string.mandatory_missing))
            }
            Handler(Looper.getMainLooper()).post {
                // adjust for header row
                binding.nomineeRecyclerview.smoothScrollToPosition(errorPosition + 1)
            }
            return
        }
        // Runs only once every row has passed, and checks every submitted nominee and guardian
        // against the investor's name and date of birth.
        if (hasInvestorNominee(request.second)) {
            showSnackBar(getString(R.string.investor_same_as_nominee))
            return
        }
        // Example: 60 + 40 = 100 with no zero share passes. 50 + 50 + 0 totals 100 but fails
        // because one share is zero, and 70 + 20 fails on the total.
        var sum = 0
        request.second.forEach { sum += it.percentage }
        val filter = request.second.filter { percentage -> percentage.percentage == 0 }
        if (sum == 100 && filter.isEmpty()) {
            if (hasDuplicatesNominee(request.second)) {
                showSnackBar(getString(R.string.duplicate_nominee))
            } else {
                // Holds at most one folio, taken from the existing nominee's MF; without one, the
                // request carries an empty folio list.
                val folios = ArrayList<NomineeFolio>()
                viewModel.existingNominee?.mf?.let { nominee ->
                    return@let folios.add(NomineeFolio(folioNo = nominee.folio, amc = nominee.amcCode))
                }
                // This method is reached only when mOptOut is false, so the request always
                // declares opt-in and carries the validated nominees.
                val changeRequest = NomineeChangeRequest(
                    null,
                    viewModel.getSelectedHoldingProfileId(),
                    mOptOut,
                    request.second,
                    folios,
                    getDeclaration(mOptOut),
                    FIProcessType("online"),
                    null
                )
                viewModel.fetchChangeNominee(changeRequest)
                // Stays disabled until the loading observer sees Done or Error.
                binding.btnConfirm.isEnabled = false
            }
        } else {
            showSnackBar(getString(R.string.total_nominee))
        }
    }

    /**
     * Must be called before an OTP sheet can report back through the shared view model.
     */
    internal fun setListener() {
        sharedViewModelMFCapitalGainOTP.setOtpListener(this)
    }

    /**
     * Maps a stored relationship value to its display name using the guardian lookup. Example: a
     * value found in the lookup returns that entry's name, an unknown value comes back unchanged,
     * and null returns null. Without a lookup, the input is returned as it is.
     */
    internal fun checkGuardianRelation(relation: String?): String? {
        val lookup = viewModel.getRelationShipByKey(getString(R.string.nom_guardian_relationship))
        if (lookup != null) {
            if (relation == null) {
                return null
            }
            val getRelation = lookup.find { it.value == relation }
            return if (getRelation != null) {
                getRelation.name
            } else {
                relation
            }
        } else {
            return relation
        }
    }

    /**
     * Styles the activity's nominee toolbar. If the activity has no such toolbar, nothing happens.
     */
    private fun setToolBarColor() {
        val toolbar = activity?.findViewById<Toolbar>(R.id.tb_nominee)
        toolbar?.apply {
            setBackgroundColor(requireContext().getColorFromAttr(R.attr.fiReferralBgColor))
            setPadding(0, 0, 0, 0)
            setTitleTextColor(requireContext().getColorFromAttr(R.attr.fiReferralTextColor))
            setElevation(5.0f)
            setNavigationIcon(R.drawable.ic_nominee_back)
        }
    }

    /**
     * Normalises a date for the request. A value already in the ISO pattern is kept; a dd/MM/yyyy
     * value such as 07/08/2001, or a dd MMM yyyy value, is passed to MFUtils.parseDate with the
     * ISO pattern as target. Null and unrecognised strings are returned unchanged.
     */
    internal fun checkDateFormat(dob: String?): String? {
        if (dob != null) {
            return if (MFUtils.isValidDate(dob, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")) {
                dob
            } else if (MFUtils.isValidDate(dob, "dd/MM/yyyy")) {
                MFUtils.parseDate("dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dob)
            } else if (MFUtils.isValidDate(dob, "dd MMM yyyy")) {
                MFUtils.parseDate("dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dob)
            } else {
                dob
            }
        }
        return dob
    }

    /**
     * Navigation arguments take priority: they replace mNominees and set the folio and
     * declaration. Without them, the view model's existing nominee sets the opt-out state, and
     * when that is absent too it is fetched.
     */
    private fun checkExistingNominee() {
        val data = args.nominee
        if (data != null) {
            mNominees.clear()
            data.nominee?.let {
                mNominees.addAll(it.map { n ->
                    NomineeUIState(n)
                })
            }
            mAdapter.setMF(MF(data.folio, data.schemeName, data.amcCode))
            // Any declaration other than OptIn, including NotDeclared, opens the screen as opted
            // out.
            when (data.declarationType) {
                FINomineeDeclarationFormType.OptIn -> {
                    mAdapter.setOptOut(false)
                    mAdapter.setDeclarationType(FINomineeDeclarationFormType.OptIn)
                }
                else -> {
                    mAdapter.setOptOut(true)
                    mOptOut = true
                    mAdapter.setDeclarationType(FINomineeDeclarationFormType.OptOut)
                }
            }
            // Holding profiles are fetched before the selected profile is mapped, matching the
            // order the view model is called in.
            viewModel.fetchHoldingProfiles()
            viewModel.mapSelectedHoldingProfile()
        } else {
            val existingNominee = viewModel.existingNominee
            if (existingNominee != null) {
                mOptOut = getOptOut(existingNominee.declarationType)
                mAdapter.setOptOut(mOptOut)
                mAdapter.setDeclarationType(existingNominee.declarationType)
            } else {
                // The fetched nominee is not applied to the adapter in this method; only a nominee
                // already present sets the opt-out state and the MF.
                viewModel.getOrFetchExistingNominee(viewModel.selectedHoldingProfile, true)
            }
            existingNominee?.mf?.let {
                mAdapter.setMF(it)
            }
        }
        // Runs on both paths, so the adapter receives mNominees only after the relationship
        // lookups are in place.
        mapRelationShipAndSetData()
    }

    /**
     * Builds the declaration sent in change requests: true gives "opt-out", false gives "opt-in".
     */
    private fun getDeclaration(optedOut: Boolean): FINomineeDeclarationFormType {
        return if (optedOut) {
            FINomineeDeclarationFormType("opt-out")
        } else {
            FINomineeDeclarationFormType("opt-in")
        }
    }

    /**
     * NotDeclared counts as not opted out, so such a folio opens with the nominee form.
     */
    private fun getOptOut(optedOut: FINomineeDeclarationFormType): Boolean {
        return when (optedOut) {
            FINomineeDeclarationFormType.OptIn, FINomineeDeclarationFormType.NotDeclared -> {
                false
            }

            FINomineeDeclarationFormType.OptOut -> {
                true
            }
        }
    }

    /**
     * Opens nothing while a sheet with TAG is already showing. "No" runs the negative action and
     * "Yes" the positive one.
     */
    private fun showOptOutBottomSheet(onPostiveClick: () -> Unit, onNegativeClick: () -> Unit) {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            MFNomineeInfoBottomSheet.newInstanceForInfo(
                "Are you sure about Opting Out?",
                "Opting out is not recommended. A nominee ensures that your investments are effortlessly transferred to your loved ones when needed most.",
                "No",
                "Yes",
                { onNegativeClick() },
                { onPostiveClick() }
            ).show(
                childFragmentManager, TAG
            )
        }
    }

    /**
     * Appends a blank row only while fewer than three nominees exist; a fourth request is ignored
     * without a message.
     */
    fun addNominee() {
        if (mNominees.size < 3) {
            mNominees.add(
                mNominees.size, NomineeUIState(
                    Nominee
                        (
                        firstName = "",
                        lastName = null,
                        middleName = null,
                        dateOfBirth = "",
                        relationship = "",
                        address = NomineeAddressData(addressLine1 = "", city = "", pincode = "", state = ""),
                        email = "",
                        guardian = null,
                        mobile = null,
                        percentage = 0
                    )
                )
            )
            // Rebinds every row, including the header, after the list grows.
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns true if any nominee has the investor's date of birth and first name. It also returns
     * true if the nominee's guardian has a non-blank PAN and matches the investor's name and date.
     * viewModel.getDateOfString() is read as dd/MM/yyyy. Nominees without a date of birth are never
     * matched.
     */
    private fun hasInvestorNominee(arr: List<Nominee>): Boolean {
        for (i in arr.indices) {
            if (arr[i].dateOfBirth != null) {
                // For a joint profile, each investor of the selected profile is checked by name,
                // but always against the single date that getDateOfString returns.
                if (viewModel.getIsJoint(viewModel.getSelectedHoldingProfileId())) {
                    if (viewModel.getDateOfString() != null) {
                        viewModel.selectedHoldingProfile?.investors?.forEach {
                            // Both dates go through getIsoFormat first, so the same day written in
                            // different supported formats can compare equal.
                            if (getIsoFormat(arr[i].dateOfBirth!!) == getIsoFormat(viewModel.getDateOfString()!!) && arr[i].firstName == it.investorName) {
                                return true
                            } else if (arr[i].guardian != null) {
                                // Guardian dates are compared in dd MMM yyyy form: the guardian's
                                // date is read with the ISO pattern, and the investor's date with
                                // dd/MM/yyyy.
                                val guardianDob = MFUtils.parseDate(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy", arr[i].guardian!!.dateOfBirth
                                )
                                val selectedDate = MFUtils.parseDate(
                                    "dd/MM/yyyy", "dd MMM yyyy", viewModel.getDateOfString()!!
                                )
                                val guardianName = arr[i].guardian!!.firstName == it.investorName
                                if (guardianDob == selectedDate && guardianName && arr[i].guardian?.pan?.isNotBlank() == true) {
                                    return true
                                }
                            }
                        }
                    }
                } else {
                    if (viewModel.getDateOfString() != null) {
                        if (getIsoFormat(arr[i].dateOfBirth!!) == getIsoFormat(viewModel.getDateOfString()!!) && arr[i].firstName == viewModel.getSelectedHoldingProfileName()) {
                            return true
                        } else if (arr[i].guardian != null) {
                            val guardianDob = MFUtils.parseDate(
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy", arr[i].guardian!!.dateOfBirth
                            )
                            val selectedDate = MFUtils.parseDate(
                                "dd/MM/yyyy", "dd MMM yyyy", viewModel.getDateOfString()!!
                            )
                            val guardianName = arr[i].guardian!!.firstName == viewModel.getSelectedHoldingProfileName()
                            if (guardianDob == selectedDate && guardianName && arr[i].guardian?.pan?.isNotBlank() == true) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Compares every pair i < j once. A pair counts as a duplicate when the first names match
     * exactly, including case, and the dates match after getIsoFormat; nominees without a date are
     * never compared.
     */
    private fun hasDuplicatesNominee(arr: List<Nominee>): Boolean {
        for (i in arr.indices) {
            for (j in i + 1 until arr.size) {
                if (arr[i].dateOfBirth != null && arr[j].dateOfBirth != null) {
                    if (arr[i].firstName == arr[j].firstName && getIsoFormat(arr[i].dateOfBirth!!) == getIsoFormat(arr[j].dateOfBirth!!)
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Sends an opt-out request with no nominee list, and with the existing folio when there is
     * one. Unlike the nominee path, it does not disable btnConfirm.
     */
    internal fun validateOptOut() {
        val folios = ArrayList<NomineeFolio>()
        viewModel.existingNominee?.mf?.let { nominee ->
            return@let folios.add(NomineeFolio(folioNo = nominee.folio, amc = nominee.amcCode))
        }

        val request = NomineeChangeRequest(
            null,
            viewModel.getSelectedHoldingProfileId(),
            mOptOut,
            null,
            folios,
            getDeclaration(mOptOut),
            FIProcessType("online"),
            null
        )
        viewModel.fetchChangeNominee(request)
    }

    /**
     * Same normalisation as checkDateFormat, but for a non-null string and with dd MMM yyyy tried
     * before dd/MM/yyyy; an unrecognised value is returned unchanged.
     */
    private fun getIsoFormat(dob: String): String {
        return if (MFUtils.isValidDate(dob, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")) {
            dob
        } else if (MFUtils.isValidDate(dob, "dd MMM yyyy")) {
            MFUtils.parseDate("dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dob)
        } else if (MFUtils.isValidDate(dob, "dd/MM/yyyy")) {
            MFUtils.parseDate("dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dob)
        } else {
            dob
        }
    }

    /**
     * Checks each row, sets its error state and refreshes changed rows. It returns one pass flag
     * per row and the cleaned Nominee payloads of the rows that passed, so the second list can be
     * shorter than the first.
     */
    private fun validateNominee(): Pair<List<Boolean>, List<Nominee>> {
        val result = mutableListOf<Nominee>()
        val validationResult = mutableListOf<Boolean>()  // Track validation results for each nominee
        nomineeInvestorNameSame = false
        nomineeGuardianInvestorNameSame = false
        // An exception ends the loop. The pair built so far is returned, so rows after the failing
        // one have no flag.
        try {
            val nomineeAdapter = mAdapter
            mNominees.forEachIndexed { index, nomineeUI ->
                val recyclerViewIndex = index + 1 // Offset for nominee header
                // Each row starts as failed and is set to true only when its payload is added to
                // the result.
                validationResult.add(index, false)
                val nameField = nomineeUI.nominee.firstName
                val relationField = nomineeUI.nominee.relationship
                val dobField = nomineeUI.nominee.dateOfBirth
                val percentageField = nomineeUI.nominee.percentage

                // Validate nominee name
                when {
                    nameField.trim().isEmpty() -> {
                        nomineeUI.firstNameError = Pair(true, getString(R.string.error_name_nom))
                        nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                    }
                    nameField.length < 3 -> {
                        val investorName = removeInBetweenSpaces(viewModel.getSelectedHoldingProfileName())
                        val nomineeNameFormatted = removeInBetweenSpaces(nameField)
                        if (investorName.equals(nomineeNameFormatted, ignoreCase = true)) {
                            nomineeUI.firstNameError = Pair(true, getString(R.string.investor_same_as_nominee))
                            nomineeInvestorNameSame = true
                        } else {
                            nomineeUI.firstNameError = Pair(true, getString(R.string.error_name_nom))
                        }
                        nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                    }
                    removeInBetweenSpaces(viewModel.getSelectedHoldingProfileName()).equals(removeInBetweenSpaces(nameField), ignoreCase = true) -> {
                        nomineeUI.firstNameError = Pair(true, getString(R.string.investor_same_as_nominee))
                        nomineeInvestorNameSame = true
                        nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                    }
                    else -> {
                        nomineeUI.firstNameError = Pair(false, "")
                    }
                }

                // Validate relationship
                if (relationField != null) {
                    if (relationField.trim().isEmpty()) {
                        nomineeUI.relationError = true
                        nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                    } else {
                        nomineeUI.relationError = false
                    }
                } else {
                    nomineeUI.relationError = true
                    nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                }

                // Validate date of birth
                if (dobField.toString().trim().isNotEmpty() && dobField != null) {
                    nomineeUI.dobError = false
                } else {
                    nomineeUI.dobError = true
                    nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                }

                // Validate percentage allocation
                when {
                    percentageField == 0 -> {
                        nomineeUI.percentageError = Pair(true, getString(R.string.max_allocation_limit))
                        nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                    }
                    nomineeAdapter.nominee.size == 1 -> {
                        if (percentageField != 100) {
                            nomineeUI.percentageError = Pair(true, getString(R.string.total_allocation_error))
                            nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                        }
                    }
                    else -> {
                        nomineeUI.percentageError = null
                    }
                }

                // Check if nominee is under 18 years old cause he need guardian
                val infoDate = dobField
                if (!infoDate.isNullOrEmpty() && infoDate.trim().isNotEmpty()) {
                    // Any date that is neither ISO nor dd/MM/yyyy is parsed as dd MMM yyyy.
                    val dateOfBirth = when {
                        MFUtils.isValidDate(infoDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") -> {
                            infoDate
                        }
                        MFUtils.isValidDate(infoDate, "dd/MM/yyyy") -> {
                            MFUtils.parseDate("dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", infoDate)
                        }
                        else -> {
                            MFUtils.parseDate("dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", infoDate)
                        }
                    }
                    val dobDate = MFUtils.isoDate(dateOfBirth)
                    // If the date cannot be read as ISO, the row stays failed with only the errors
                    // set above.
                    if (dobDate != null) {
                        val age = MFUtils.calculateAge(dobDate)
                        if (age >= 18) {
                            if (relationField != null) {
                                // An adult row must pass the name and relationship checks again;
                                // if not, the loop moves to the next nominee and the row stays
                                // failed.
                                if (nameField.trim().isEmpty() || nameField.length < 3 || removeInBetweenSpaces(viewModel.getSelectedHoldingProfileName()).equals(removeInBetweenSpaces(nameField), ignoreCase = true) || relationField.isEmpty()) {
                                    return@forEachIndexed
                                }
                            } else return@forEachIndexed
                            // A passing adult row clears every error, the guardian ones included,
                            // because adults need no guardian.
                            nomineeUI.firstNameError = Pair(false, "")
                            nomineeUI.relationError = false
                            nomineeUI.dobError = false
                            nomineeUI.guardianNameError = Pair(false, "")
                            nomineeUI.guardianRelationError = false
                            nomineeUI.guardianDobError = Pair(false, "")
                            nomineeUI.guardianPanError = Pair(false, "")
                            nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                            // The payload carries only name, normalised date, relationship and
                            // share; address, email, mobile and guardian are sent as null.
                            result.add(
                                Nominee(
                                    firstName = nomineeUI.nominee.firstName,
                                    lastName = null,
                                    middleName = null,
                                    dateOfBirth = checkDateFormat(nomineeUI.nominee.dateOfBirth),
                                    relationship = nomineeUI.nominee.relationship,
                                    address = null,
                                    email = null,
                                    guardian = null,
                                    mobile = null,
                                    percentage = nomineeUI.nominee.percentage
                                )
                            )
                            validationResult[index] = true
                        } else {
                            // A nominee under 18 needs a guardian with a name, relationship, date
                            // of birth and PAN, and the guardian must be 18 or older.
                            val guardian = nomineeUI.nominee.guardian
                            if (guardian != null) {
                                val guardianNameField = guardian.firstName
                                when {
                                    // A blank or short guardian name that matches the investor's
                                    // name is reported as the guardian-name clash; otherwise it is
                                    // reported as a missing name.
                                    guardianNameField.trim().isEmpty() || guardianNameField.length < 3 -> {
                                        if (removeInBetweenSpaces(viewModel.getSelectedHoldingProfileName()).equals(removeInBetweenSpaces(guardianNameField), ignoreCase = true)) {
                                            nomineeUI.guardianNameError = Pair(true, getString(R.string.guardian_name_investor_name))
                                            nomineeGuardianInvestorNameSame = true
                                        } else {
                                            nomineeUI.guardianNameError = Pair(true, getString(R.string.error_name_nom))
                                        }
                                        nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                                    }
                                    removeInBetweenSpaces(viewModel.getSelectedHoldingProfileName()).equals(removeInBetweenSpaces(guardianNameField), ignoreCase = true) -> {
                                        nomineeUI.guardianNameError = Pair(true, getString(R.string.guardian_name_investor_name))
                                        nomineeGuardianInvestorNameSame = true
                                    }
                                    else -> {
                                        nomineeUI.guardianNameError = Pair(false, "")
                                    }
                                }

                                if (guardian.relationship != null) {
                                    if (guardian.relationship?.length == 0) {
                                        nomineeUI.guardianRelationError = true
                                        nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                                    } else {
                                        nomineeUI.guardianRelationError = false
                                    }
                                } else {
                                    nomineeUI.guardianRelationError = true
                                    nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                                }

                                if (guardian.dateOfBirth != null) {
                                    if (guardian.dateOfBirth?.trim()?.isNotEmpty() == true) {
                                        nomineeUI.guardianDobError = Pair(false, "")
                                    } else {
                                        nomineeUI.guardianDobError = Pair(true, getString(R.string.select_guardian_dob))
                                        nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                                    }
                                } else {
                                    nomineeUI.guardianDobError = Pair(true, getString(R.string.select_guardian_dob))
                                }

                                // A PAN must be non-blank and at least three characters long.
                                // MFUtils.isValidPan counts as a failure only when it returns
                                // false, so a null result passes.
                                val pan = guardian.pan
                                if (pan != null) {
                                    if (pan.trim().isNotEmpty() && pan.isNotBlank() && pan.length >= 3 && MFUtils.isValidPan(pan) != false) {
                                        nomineeUI.guardianPanError = Pair(false, "")
                                    } else {
                                        nomineeUI.guardianPanError =
                                            Pair(true, getString(R.string.error_name_pan))
                                        nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                                    }
                                } else {
                                    nomineeUI.guardianPanError =
                                        Pair(true, getString(R.string.error_name_pan))
                                    nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                                }
                                // Only a guardian aged 18 or more lets a minor's row pass; a
                                // younger guardian gets a date error.
                                val infoDate = guardian.dateOfBirth
                                if (infoDate != null) {
                                    if (infoDate.isNotEmpty()) {
                                        val dateOfBirth = when {
                                            MFUtils.isValidDate(infoDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") -> {
                                                infoDate
                                            }
                                            MFUtils.isValidDate(infoDate, "dd/MM/yyyy") -> {
                                                MFUtils.parseDate("dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", infoDate)
                                            }
                                            else -> {
                                                MFUtils.parseDate("dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", infoDate)
                                            }
                                        }
                                        val dobDate = MFUtils.isoDate(dateOfBirth)
                                        if (dobDate != null) {
                                            val age = MFUtils.calculateAge(dobDate)
                                            if (age >= 18) {
                                                ifNotNull(nomineeUI.nominee.relationship, guardian.relationship) { relation, guardRelation ->
                                                    if (relation.isEmpty()) {
                                                        nomineeUI.relationError = true
                                                    }
                                                    if (guardRelation.isEmpty()) {
                                                        nomineeUI.guardianRelationError = true
                                                    }
                                                    // Both relationships must be non-empty; then the
                                                    // payload includes the guardian with its normalised
                                                    // date and the row is marked as passed.
                                                    if (relation.isNotEmpty() && guardRelation.isNotEmpty()) {
                                                        result.add(
                                                            Nominee(
                                                                firstName = nomineeUI.nominee.firstName,
                                                                lastName = null,
                                                                middleName = null,
                                                                dateOfBirth = checkDateFormat(nomineeUI.nominee.dateOfBirth),
                                                                relationship = nomineeUI.nominee.relationship,
                                                                address = null,
                                                                email = null,
                                                                guardian = NomineeGuardian(
                                                                    firstName = guardian.firstName,
                                                                    dateOfBirth = checkDateFormat(guardian.dateOfBirth),
                                                                    pan = guardian.pan,
                                                                    relationship = guardian.relationship
                                                                ),
                                                                mobile = null,
                                                                percentage = nomineeUI.nominee.percentage
                                                            )
                                                        )
                                                        validationResult[index] = true
                                                    } else {
                                                        // index + 1 is the same adapter row as
                                                        // recyclerViewIndex.
                                                        nomineeAdapter.notifyItemChanged(index + 1)
                                                    }
                                                }
                                            } else {
                                                nomineeUI.guardianDobError =
                                                    Pair(true, getString(R.string.error_dob_nom))
                                                nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                                            }
                                        }
                                    }
                                }
                            }
                            // A minor with no guardian, or whose guardian has no date, gets a
                            // blank guardian with every guardian error set. The guardian callbacks
                            // write through guardian?. and so need this object; a guardian without
                            // a date is replaced too.
                            if (guardian == null || guardian.dateOfBirth == null) {
                                nomineeUI.nominee.guardian = NomineeGuardian("", "", "", "", "", "")
                                nomineeUI.guardianNameError = Pair(true, getString(R.string.error_name_nom))
                                nomineeUI.guardianRelationError = true
                                nomineeUI.guardianDobError = Pair(true, getString(R.string.select_guardian_dob))
                                nomineeUI.guardianPanError = Pair(true, getString(R.string.error_name_pan))
                                nomineeAdapter.notifyItemChanged(recyclerViewIndex)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Gson().toJson(e.message)
        }
        // checkAllocationPercentage uses the flags to stop on any failed row before it reads the
        // payload list.
        return Pair(validationResult, result)
    }

    /**
     * The snackbar is attached to the parent fragment's view, and nothing is shown when there is
     * none. If showing it throws, a toast is shown instead and the exception is logged.
     */
    private fun showSnackBar(
        errorMessage: String
    ) {
        try {
            parentFragment?.view?.let { view ->
                MFUtils.showSnackBar(this.requireContext(), view, errorMessage)
            }
        } catch (ex: Exception) {
            activity?.let { Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    /**
     * Shows no sheet: it clears the change response in the activity-scoped view model, sets an
     * "mf" result with refresh and nominee_updated flags on the activity's fragment manager, and
     * pops this screen.
     */
    private fun showSuccessBottomSheet() {
        if (isSafeToPerformTransaction() && !activity?.isFinishing.orFalse()) {
            viewModel.clearChangeNominee()
            requireActivity().supportFragmentManager.setFragmentResult(
                "mf", bundleOf("refresh" to true, "nominee_updated" to true)
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Shown when any investor's OTP fails. The change response is not cleared here.
     */
    private fun showFailureBottomSheet() {
        if (isSafeToPerformTransaction() && !activity?.isFinishing.orFalse()) {
            NomineeFailureBottomSheet.newInstance(
                canDismiss = true,
                _title = getString(R.string.add_nominee_failure),
                _description = getString(R.string.pls_try_again),
                detail = "",
                autoDismiss = false
            ).also {
                it.show(childFragmentManager, it.tag)
            }
        }
    }

    /**
     * Removes every space, not only inner ones. Example: " Ravi  K " becomes "RaviK", which is how
     * nominee and guardian names are compared with the investor's name.
     */
    internal fun removeInBetweenSpaces(input: String): String = input.split(" ").filter { it.isNotEmpty() }.joinToString("")

    /**
     * On success, the pre-increment moves to the next investor. With two investors, the first
     * success gives 1 < 2 and opens the second sheet; the second success gives 2 and finishes. Any
     * failure shows the failure sheet and stops the chain.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (result) {
            if (totalInvestor != 0) {
                if (++selectedInvestor < totalInvestor) {
                    viewModel.changeNominee.value?.let {
                        if (isSafeToPerformTransaction()) {
                            val sheet = MFOtpBottomSheet.nomineeInstance(
                                getString(R.string.otp_authorisation), it.investors[selectedInvestor].message, false, it.investors[selectedInvestor].otpReferenceId, true
                            )
                            sheet.show(parentFragmentManager, sheet.tag)
                            sheet.setOtpListener(this)
                        }
                    }
                } else {
                    showSuccessBottomSheet()
                }
            } else {
                showSuccessBottomSheet()
            }
        } else {
            showFailureBottomSheet()
        }
    }

    /**
     * Detaches the overlay from its parent, if it has one, and forgets it, so that at most one
     * relationship overlay exists at a time.
     */
    internal fun removeComposeView() {
        if (newComposeView != null) {
            val parent = newComposeView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(newComposeView)
            }
        }
        newComposeView = null
    }

    /**
     * Replaces any current overlay with a new ComposeView on binding.root that shows the
     * relationship picker for the given adapter row. Null lists become empty, and a missing
     * current selection becomes an empty FICommonLookupValue.
     */
    internal fun addComposeViewForRelationShipBottomSheet(
        allRelation: List<FICommonLookupValue>?,
        otherRelation: List<FICommonLookupValue>?,
        curentSelectedRelation: FICommonLookupValue?,
        position: Int
    ) {
        removeComposeView()
        newComposeView = ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContent {
                MaterialTheme {
                    RelationShipBottomSheetContent(
                        allRelation.orEmpty(),
                        otherRelation.orEmpty(),
                        curentSelectedRelation ?: FICommonLookupValue("", "", 0),
                        this@AddNomineeExistingFolioFragment,
                        position
                    ).Content()
                }
            }
        }
        binding.root.addView(newComposeView)
    }
}
