/*
 * Runs the screen where the user builds, edits and submits the nominee list for a new folio, then
 * confirms it with one OTP per investor. The fragment keeps the rows in mNominees and renders them
 * through AddNomineeNewFolioV2Adapter. Adapter callbacks and bottom-sheet callbacks change a row
 * in place by position and then notify the adapter. Confirm runs validateNominee, which both marks
 * row errors and builds the request payload, and then checkAllocationPercentage, which applies
 * cross-row rules before calling viewModel.fetchAddNominee. The observed addNominee response opens
 * OTP sheets, and verifyOtp walks them in order before popping back with a "mf" fragment result.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dashboard.nominee.adapter.AddNomineeNewFolioV2Adapter
import com.elsavo.dashboard.nominee.bottomsheet.NomineeDOBBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeDeleteBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeFailureBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeProgressBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeSuccessBottomSheet
import com.elsavo.databinding.FragmentAddNomineeBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.FINomineeRequest
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.services.network.response.NomineeAddressData
import com.elsavo.mutualfund.services.network.response.NomineeGuardian
import com.elsavo.mutualfund.services.network.response.isDetailsNotEmpty
import com.elsavo.mutualfund.services.network.response.mapForApiRequest
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.validation.IdentityValidationRule
import com.elsavo.onboarding.mf.nominee.bottomSheets.IdentityComponentLabels
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineeDetailBottomSheetDialogFragment
import com.elsavo.onboarding.mf.nominee.bottomSheets.NomineeIdentityBottomSheet
import com.elsavo.onboarding.mf.nominee.nomineeState.Identity
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail
import com.elsavo.onboarding.mf.nominee.nomineeState.lookupNameToIdentity
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeValidationResult
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState
import com.elsavo.scenes.gone
import com.elsavo.scenes.isSafeToPerformTransaction
import com.elsavo.scenes.orFalse
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.fiadvisor.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shares NomineeViewModel with its activity and receives OTP outcomes through verifyOtp, since it
 * registers itself as the listener on every MFOtpBottomSheet it opens.
 */
class AddNomineeNewFolioV2Fragment : Hilt_AddNomineeNewFolioV2Fragment(), OtpVerifyListener {

    /**
     * Assigned in onCreateView. Every view access in this class goes through it, so none of them
     * may run before that point.
     */
    private lateinit var binding: FragmentAddNomineeBinding
    /**
     * When args.nominee is non-null the screen edits nominees passed in by the caller. Confirming
     * a back press then finishes the whole activity instead of popping one destination.
     */
    private val args: AddNomineeNewFolioV2FragmentArgs by navArgs()
    /**
     * Held so that the onDismiss lambda given to the sheet can dismiss the same instance that was
     * shown.
     */
    private var nomineeDetailDialog: NomineeDetailBottomSheetDialogFragment? = null
    /**
     * The view model is scoped to the activity, so its lookups, holding profile and addNominee
     * response outlive this fragment. This is why the screen clears addNominee before it leaves.
     */
    internal val viewModel: NomineeViewModel by activityViewModels()
    /**
     * Screen name passed to MFAnalytics.trackScreen.
     */
    private val TAG = ComponentDispatcher.simpleNameOf(this::class.java)

    /**
     * The one Compose overlay currently attached to the root, either the relationship picker or
     * the address editor. removeComposeView detaches it before a new one is added.
     */
    private var newComposeView: ComposeView? = null
    /**
     * Created in initRecyclerView. The back callback and validateNominee both use it, so initView
     * must run first.
     */
    lateinit var mAdapter: AddNomineeNewFolioV2Adapter
    /**
     * The row list handed to mAdapter.setNominee. Callbacks look up entries by adapter position
     * with getOrNull, so a stale position is ignored instead of throwing.
     */
    var mNominees: ArrayList<NomineeUIState> = arrayListOf()
    /**
     * Index of the investor whose OTP sheet is showing. It is only advanced in verifyOtp.
     */
    private var selectedInvestor: Int = 0
    /**
     * Set only when a response lists more than one investor. While it stays 0, one successful OTP
     * goes straight to showSuccessBottomSheet.
     */
    private var totalInvestor: Int = 0

    /**
     * Created enabled, so system back is intercepted from the start. It is disabled only after the
     * user agrees to leave, so that later back presses are no longer caught.
     */
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Iterates over a copy of the adapter items. Rows that have a bound holder lose focus
            // on their allocation field. For any row that is not currently laid out, the confirm
            // bar is shown again.
            mAdapter.items.toMutableList().forEachIndexed { index, _ ->
                val viewHolder: RecyclerView.ViewHolder? =
                    binding.nomineeRecyclerview.findViewHolderForAdapterPosition(index)
                if (viewHolder != null) {
                    if (viewHolder is AddNomineeNewFolioV2Adapter.RegularViewHolder) {
                        viewHolder.binding.tvNomineeAllocationValue.clearFocus()
                    }
                } else {
                    binding.tvConfirm.root.visible()
                }
            }
            // Whatever the rows did, back always asks for confirmation rather than leaving at
            // once.
            nominationInProgressBottomSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentAddNomineeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // initView has to come before the observers and click listeners below, because it creates
        // mAdapter and fills mNominees, and both of those read them.
        initView()
        viewModel.doInitialAPICall()
        observeLiveData()
        // Only the confirm button of the shared bar is used here.
        binding.tvConfirm.btnBack.gone()
        // The debounce keeps a quick double tap from validating and submitting twice. The
        // validation flags and the payload built from them are checked together.
        binding.tvConfirm.btnConfirm.setOnClickWithDebounce {
            // Check if all the fields are filled out correctly
            val (res, nominees) = validateNominee()
            // Check the validation result and allocation, then make the API call
            checkAllocationPercentage(Pair(res, nominees))
        }
        // Add a callback to handle the back button press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
        // Appends a blank row unless the view-model limit has been reached.
        binding.addContainer.setOnClickListener { addNominee() }
        // Existing nominees on the view model mean this is an update, so the button is relabelled.
        if (viewModel.nominee != null)
            binding.tvConfirm.btnConfirm.text = requireContext().getString(R.string.update)
        // Runs after initView has filled mNominees, so the row count it checks is the seeded one.
        checkRecyclerviewScroll()
    }

    /**
     * Replaces any current overlay with a ComposeView hosting RelationSheetContent for the given
     * relationship lists. A null selection is passed as FICommonLookupValue("", "", 0) so the
     * content always receives a value. onSelect is passed through unchanged.
     */
    internal fun addComposeViewForRelationShipBottomSheet(
        allRelation: List<FICommonLookupValue>,
        otherRelation: List<FICommonLookupValue>,
        selectedValue: FICommonLookupValue?, onSelect: Int
    ) {
        // Removing first keeps at most one overlay attached, since newComposeView can only track
        // one.
        removeComposeView()
        newComposeView = ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // RelationSheetContent is constructed and then invoked with (), which emits its UI
            // into this ComposeView.
            setContent {
                RelationSheetContent(
                    allRelation,
                    otherRelation,
                    selectedValue ?: FICommonLookupValue("", "", 0),
                    this@AddNomineeNewFolioV2Fragment,
                    onSelect
                )()
            }
        }
        // Attached to the fragment's root view. It stays there until removeComposeView, or the
        // next overlay, detaches it.
        binding.root.addView(newComposeView)
    }

    /**
     * Appends a blank row while the count is below viewModel.newFolioNomineeCounts. For example,
     * with a limit of 3 and 3 rows already present, nothing happens. The new row has percentage 0
     * and no relationship or DOB, so validation flags it until it is filled in.
     */
    fun addNominee() {
        if (mNominees.size < viewModel.newFolioNomineeCounts) {
            // Inserting at index mNominees.size is an append.
            mNominees.add( mNominees.size,NomineeUIState(nominee = Nominee(
                "",
                null,
                null,
                null,
                null,
                "",
                "",
                "",
                "",
                "",
                null,
                null,
                NomineeAddressData(),
                null,
                0
            )))
            // A full rebind, because the positions of the existing rows are unchanged and a single
            // new row was added at the end.
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Applies the rules in a fixed order: every row valid, no nominee matching the investor, a
     * total of exactly 100 with no zero row, and no duplicates. Only then is the request sent. For
     * example, rows of 60 and 40 pass the total check and go on to the duplicate check. With an
     * empty list, all() is true, the total is 0, and the size is not 1, so the total_nominee
     * message is shown.
     */
    private fun checkAllocationPercentage(request: Pair<List<Boolean>, List<Nominee>>) {
        val result = request.first.all { it }

        if (result) {
            if (!hasInvestorNominee(request.second)) {
                // Sums only the rows that validated, because the second list holds the payload and
                // not every screen row.
                var nomineeAllocTotal = 0

                for (nominee in request.second) {
                    nomineeAllocTotal += nominee.percentage
                }

                // Collects rows with a zero share. Only whether it is empty matters below.
                val nomineeFiltered: ArrayList<Nominee> = arrayListOf()

                for (nominee in request.second) {
                    if (nominee.percentage == 0) {
                        nomineeFiltered.add(nominee)
                    }
                }

                // Check if the nominee allocation percentage is 100 and no nominee has 0
                if (nomineeAllocTotal == 100 && nomineeFiltered.isEmpty()) {
                    // Check if there are any duplicate nominees
                    if (!hasDuplicatesNominee(request.second)) {
                        // If there are no duplicates, make the API call
                        val request = FINomineeRequest(
                            viewModel.getSelectedHoldingProfileId(),
                            false,
                            request.second
                        )
                        // Inside the initializer above, request.second still names the parameter,
                        // because the new local takes effect only after its declaration. From here
                        // on, request is the FINomineeRequest.
                        viewModel.fetchAddNominee(request)
                        // The button stays disabled while the request runs. The isLoading observer
                        // enables it again on Done or Error.
                        binding.tvConfirm.btnConfirm.isEnabled = false
                    } else {
                        // If there are duplicates, show a snack bar
                        val errorMessage = getString(R.string.duplicate_nominee)
                        showSnackBar(errorMessage)
                    }
                } else {
                    // A lone row has already been marked by validateNominee, with
                    // total_allocation_error when it is not 100. So no snackbar is added. For
                    // example, a single row at 50 shows only its row error.
                    if (request.second.size != 1) {
                        // Nominee allocation percentage total is not 100, show an error
                        val errorMessage = getString(R.string.total_nominee)
                        showSnackBar(errorMessage)
                    }
                }
            } else {
                // Raised when hasInvestorNominee finds a nominee with the investor's DOB and name.
                val errorMessage = getString(R.string.investor_same_as_nominee)
                showSnackBar(errorMessage)
            }
        } else {
            // Not all nominees passed validation, show an error message
            val errorMessage = getString(R.string.mandatory_missing)
            // At least one row failed. A row with no DOB never gets a true flag, because every
            // success path sits inside the DOB branch of validateNominee.
            showSnackBar(errorMessage)
        }
    }

    /**
     * Converts a DOB to the ISO pattern for the request. It tries the ISO pattern first, then "dd
     * MMM yyyy", then "dd/MM/yyyy". Text that matches none of them, and null, are returned
     * unchanged. Nothing here catches an exception from MFUtils.parseDate, so one would end up in
     * validateNominee's catch.
     */
    private fun checkDateFormat(dateOfBirth: String?): String? {
        if (dateOfBirth != null) {

            val value = if( MFUtils.isValidDate(dateOfBirth, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")) dateOfBirth
           else if (MFUtils.isValidDate(dateOfBirth, "dd MMM yyyy")){
               MFUtils.parseDate(
                   "dd MMM yyyy",
                   "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                   dateOfBirth
               )
            } else if (MFUtils.isValidDate(dateOfBirth, "dd/MM/yyyy")) {
               MFUtils.parseDate(
                   "dd/MM/yyyy",
                   "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                   dateOfBirth
               )
           } else {
               dateOfBirth
           }

            return value
        }
        return dateOfBirth
    }

    /**
     * Runs only when there are two or more rows. The scroll to the first row is launched after a
     * 100 ms delay so that it is requested after the rows have had a chance to lay out.
     */
    private fun checkRecyclerviewScroll() {
        if (mNominees.isNotEmpty() && mNominees.size > 1) {
            lifecycleScope.launch {
                delay(100)
                binding.nomineeRecyclerview.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Normalises a DOB in the same order as checkDateFormat, but returns the input unchanged on
     * any exception. It is used only to compare dates, so "dd MMM yyyy" and "dd/MM/yyyy" forms of
     * the same day can compare equal once both are converted.
     */
    private fun getIsoFormat(dob: String): String {
        return try {
            var finalString = dob
            if(MFUtils.isValidDate(dob, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")) return dob
            else if (MFUtils.isValidDate(dob, "dd MMM yyyy")) finalString = MFUtils.parseDate(
                "dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dob
            )
            else if(MFUtils.isValidDate(dob, "dd/MM/yyyy")) finalString = MFUtils.parseDate(
                "dd/MM/yyyy",
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                dob
            )
            finalString
        } catch (e: Exception) {
            dob
        }
    }

    /**
     * Wraps the view model's nominees as UI rows. When that list is null or empty, it gives a
     * single blank row with an empty address and a share of 0. The result always holds at least
     * one element.
     */
    private fun getNominee():List<NomineeUIState> {
        val qualifiedNominees = viewModel.nominee?.map {
            NomineeUIState(nominee = it)
        }
        return qualifiedNominees?.ifEmpty {
            listOf(
                NomineeUIState(
                    Nominee(
                        "",
                        null,
                        null,
                        "",
                        "",
                        "",
                        "",
                        "",
                        null,
                        null,
                        "",
                        "",
                        NomineeAddressData(),
                        null,
                        0
                    )
                )
            )
        } ?: listOf(
            NomineeUIState(
                Nominee(
                    "",
                    null,
                    null,
                    "",
                    "",
                    "",
                    "",
                    "",
                    null,
                    null,
                    "",
                    "",
                    NomineeAddressData(),
                    null,
                    0
                )
            )
        )
    }

    /**
     * Compares every pair once, which is n(n-1)/2 comparisons. A pair is a duplicate only when
     * both DOBs are present, their normalised forms are equal and the first names match exactly,
     * including case. It runs on the payload, so only rows that passed validation take part.
     */
    private fun hasDuplicatesNominee(arr: List<Nominee>): Boolean {
        for (i in arr.indices) {
            for (j in i + 1 until arr.size) {
                if (arr[i].dateOfBirth != null && arr[j].dateOfBirth != null) {
                    val formattedDOB1 = getIsoFormat(arr[i].dateOfBirth!!)
                    var formattedDOB2 = getIsoFormat(arr[j].dateOfBirth!!)
                    if (formattedDOB1 == formattedDOB2 && arr[i].firstName == arr[j].firstName) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * True when any nominee has the same normalised DOB and first name as the investor. For joint
     * holdings, every investor's name is compared, but all against the single
     * viewModel.getDateOfString(). Nominees without a DOB never match.
     */
    private fun hasInvestorNominee(arr: List<Nominee>): Boolean {
        return arr.any { nominee ->
            if (nominee.dateOfBirth != null) {
                if (viewModel.getIsJoint(viewModel.getSelectedHoldingProfileId())) {
                    // If selectedHoldingProfile or its investors list is null, the safe call
                    // yields null and "== true" turns that into no match.
                    viewModel.getDateOfString() != null && viewModel.selectedHoldingProfile?.investors
                        ?.any {
                            val nomineeIsoDof = getIsoFormat(nominee.dateOfBirth!!)
                            val viewModelIsoDof = getIsoFormat(viewModel.getDateOfString()!!)
                            nomineeIsoDof == viewModelIsoDof && nominee.firstName == it.investorName
                        } == true
                } else {
                    // The single-holder branch compares against the holding profile name, again
                    // with an exact, case-sensitive string match.
                    viewModel.getDateOfString() != null && getIsoFormat(nominee.dateOfBirth!!) == getIsoFormat(
                        viewModel.getDateOfString()!!
                    ) && nominee.firstName == viewModel.getSelectedHoldingProfileName()
                }
            } else false
        }
    }

    /**
     * The adapter receives its callbacks positionally, in this order: relationship picker, DOB
     * picker, delete confirmation, an unused slot, percentage change, identity sheet, address
     * sheet, and add row. Keep that order if the constructor changes.
     */
    private fun initRecyclerView() {
        binding.nomineeRecyclerview.apply {
            mAdapter = AddNomineeNewFolioV2Adapter(
                viewModel.newFolioNomineeCounts,
                viewModel.checkIsNewFolioGuardianMandatory(),
                { position, relationship ->
                    viewModel.getOrFetchLookup(
                        FILookupType.NomineeAllRelationship,
                        AllRelationLoadedAction(this@AddNomineeNewFolioV2Fragment, relationship, position)
                    )
                },
                { position, dob ->
                    val isBottomSheetBuilt = MFUtils.isBottomSheetAdded(
                        childFragmentManager,
                        NomineeDOBBottomSheet.TAG
                    )
                    // The DOB sheet is opened only when none is registered under its tag. The
                    // callback is set right after show, which only commits a transaction, so it is
                    // in place before the user can pick a date.
                    if (!isBottomSheetBuilt) {
                        NomineeDOBBottomSheet.newInstance(dob).also { sheet ->
                            sheet.show(
                                childFragmentManager,
                                NomineeDOBBottomSheet.TAG
                            )
                            sheet.setCallback(DateOfBirthSelectedAction(this@AddNomineeNewFolioV2Fragment, position))
                        }
                    }
                },
                {_,position->
                    val isBottomSheetBuilt = MFUtils.isBottomSheetAdded(
                        childFragmentManager,
                        NomineeDeleteBottomSheet.TAG
                    )
                    if (!isBottomSheetBuilt) {
                        val title = requireContext().getString(R.string.delete_confirm)
                        val label = requireContext().getString(R.string.delete_nominee)
                        // The message uses a 1-based row number, so position 0 appears as 1.
                        val message = String.format(label, position + 1)
                        val nomText = requireContext().getString(R.string.cancel)
                        val porText = requireContext().getString(R.string.mf_delete)
                        NomineeDeleteBottomSheet.newInstance(title, message, nomText, porText)
                            .also { sheet ->
                                sheet.setCallback(NomineeDeleteResultAction(this@AddNomineeNewFolioV2Fragment,position))
                                sheet.show(
                                    childFragmentManager,
                                    NomineeDeleteBottomSheet.TAG
                                )
                            }
                    }
                }, { _ ->
                }, { position, percentage ->
                    if (!binding.nomineeRecyclerview.isComputingLayout) {
                        mNominees.getOrNull(position)?.let { nomineeUIState ->
                            nomineeUIState.nominee.percentage = percentage
                            // A zero share marks the row with max_allocation_limit. Any other
                            // value clears the row's percentage error. For example, typing 0 in
                            // the second row flags only that row.
                            if (percentage == 0) {
                                nomineeUIState.percentageError =
                                    Pair(true, getString(R.string.max_allocation_limit))
                            } else {
                                nomineeUIState.percentageError = null
                            }
                        }
                        mAdapter.notifyItemChanged(position)
                    }
                }, { position, _ ->
                    showComposeBottomSheet(position)
                }, { position ->
                    showAddressEditBottomSheet(position)
                }, { _ ->
                   addNominee()
                })
            // Without an item animator, notifyItemChanged rebinds rows without change animations.
            itemAnimator = null
            adapter = mAdapter

        }
    }

    /**
     * Seeds mNominees from the navigation args or from the view model, then loads relationship
     * lookups. With args, the rows are taken as they are and the holding profiles are loaded and
     * mapped. Otherwise each row gets an address if it has none, and a missing identity number is
     * flagged before anything is submitted.
     */
    private fun initView() {
        setToolBarColor()
        initRecyclerView()
        if (args.nominee != null) {
            args.nominee?.also { nomineeInfo ->
                mNominees.clear()
                // A null nominee list in the args leaves mNominees empty.
                nomineeInfo.nominee?.let { nominees ->
                    mNominees.addAll(
                        nominees.map {
                            NomineeUIState(nominee = it)
                        }
                    )
                }

                mAdapter.setNominee(mNominees)
                viewModel.fetchHoldingProfiles()
                viewModel.mapSelectedHoldingProfile()
            }
        } else {
            getNominee().also { nomineesLocal ->
                nomineesLocal.forEach {
                    if(it.nominee.address == null) {
                        it.nominee.address = NomineeAddressData()
                    }
                    if(it.nominee.identityNumber.isNullOrBlank()) {
                        it.nomineeIdentificationError = Pair(true,requireContext().getString(R.string.error_identification_error))
                    }
                   mNominees.add(it)
                }
            }
            mAdapter.setNominee(mNominees)
        }
        // The two lookups are chained. The all-relationship list arrives as it, and only then is
        // the other-relationship list fetched. Both reach OtherRelationsLoadedAction.
        viewModel.getOrFetchLookup(FILookupType.NomineeAllRelationship, data = {
            viewModel.getOrFetchLookup(FILookupType.NomineeOtherRelationShip,
                OtherRelationsLoadedAction(this@AddNomineeNewFolioV2Fragment,it)
            )
        },)
    }


    /**
     * Asks before leaving, and only when no progress sheet is already registered under its tag. On
     * yes, it may publish a "mf" refresh result, then disables the back callback, clears the
     * shared addNominee state and leaves. On no, nothing happens and the screen stays.
     */
    private fun nominationInProgressBottomSheet() {

        val isBottomSheetBuilt = MFUtils.isBottomSheetAdded(
            childFragmentManager,
            NomineeProgressBottomSheet.TAG
        )
        if (!isBottomSheetBuilt) {
            val title = getString(R.string.nominee_in_progress)
            val message = getString(R.string.nominee_going_back)
            val yesText = getString(R.string.yes_titlecase)
            val noText = getString(R.string.no_titlecase)
            NomineeProgressBottomSheet.newInstance(title, message, yesText, noText, false).also { sheet ->
                sheet.show(childFragmentManager, NomineeProgressBottomSheet.TAG)
                sheet.setCallback {
                    if (it) {
                        if (getNominee().isNotEmpty()) {
                            // The result is set on the activity's fragment manager, so a listener
                            // registered there for "mf" receives it.
                            requireActivity().supportFragmentManager.setFragmentResult(
                                "mf",
                                bundleOf("refresh" to true)
                            )
                        }
                        callback.isEnabled = false
                        // The view model lives as long as the activity, so whatever addNominee
                        // holds would otherwise be delivered again to the next observer of it.
                        viewModel.clearAddNominee()
                        // The edit flow, started with nominee args, closes the activity. The
                        // new-folio flow pops one destination.
                        if (args.nominee != null) {
                            requireActivity().finish()
                        } else {
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }
    }



    /**
     * A response with investors opens an OTP sheet on parentFragmentManager, the same manager
     * verifyOtp uses. With more than one investor, the counters are reset to start at index 0 and
     * the sheet's last argument is true. A single investor gets one sheet with false. An empty
     * investors list opens nothing.
     */
    private fun observeLiveData() {
        viewModel.addNominee.observe(viewLifecycleOwner) {
            it?.let { response ->
                if (response.investors.isNotEmpty()) {
                    val isBottomSheetBuilt = MFUtils.isBottomSheetAdded(
                        parentFragmentManager,
                        MFOtpBottomSheet.TAG
                    )
                    if (!isBottomSheetBuilt) {
                        if (response.investors.size > 1) {
                            totalInvestor = response.investors.size
                            selectedInvestor = 0
                            MFOtpBottomSheet.nomineeInstance(
                                requireContext().getString(R.string.otp_authorisation),
                                response.investors[selectedInvestor].message,
                                false,
                                response.investors[selectedInvestor].otpReferenceId,
                                true
                            ).also { sheet ->
                                sheet.show(parentFragmentManager, MFOtpBottomSheet.TAG)
                                sheet.setOtpListener(this@AddNomineeNewFolioV2Fragment)
                            }
                        } else {
                            MFOtpBottomSheet.nomineeInstance(
                                requireContext().getString(R.string.otp_authorisation),
                                response.investors.first().message,
                                false,
                                response.investors.first().otpReferenceId,
                                false
                            ).also { sheet ->
                                sheet.show(parentFragmentManager, MFOtpBottomSheet.TAG)
                                sheet.setOtpListener(this@AddNomineeNewFolioV2Fragment)
                            }
                        }
                    }
                }
            }
        }

        // Loading shows the loader. Done and Error hide it and enable confirm again, and Error
        // also shows the message. Any other status is ignored.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            when (it) {
                FINetworkLoadingStatus.Loading -> {
                    binding.ivLoader.visible()
                }

                FINetworkLoadingStatus.Done -> {
                    binding.tvConfirm.btnConfirm.isEnabled = true
                    binding.ivLoader.gone()
                }

                is FINetworkLoadingStatus.Error -> {
                    binding.tvConfirm.btnConfirm.isEnabled = true
                    binding.ivLoader.gone()
                    showSnackBar(it.errorMessage)
                }

                else -> {}
            }
        }
    }

    /**
     * Detaches the overlay from whatever parent it has and drops the reference. When no overlay
     * exists, it only resets the field.
     */
    internal fun removeComposeView() {
        newComposeView?.let {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
        }
        newComposeView = null
    }

    /**
     * Styles the activity's tb_nominee toolbar from theme attributes. If the activity or the
     * toolbar is absent, nothing happens.
     */
    private fun setToolBarColor() {
        activity?.findViewById<Toolbar>(R.id.tb_nominee)?.apply {
            setBackgroundColor(requireContext().getColorFromAttr(R.attr.fiReferralBgColor))
            setPadding(0, 0, 0, 0)
            setTitleTextColor(requireContext().getColorFromAttr(R.attr.fiReferralTextColor))
            elevation = 5f
            setNavigationIcon(R.drawable.ic_nominee_back)
        }
    }

    /**
     * Opens the identity sheet for one row. isMinor comes from MFUtils.formatDateAndGetAge for the
     * row's DOB and is false without a DOB. The sheet needs viewModel.identityBottomSheetData.
     * Without it, a handled exception is logged and nothing opens. A picked identity clears the
     * row's identification error and stores its value and name as the row's number and type.
     */
    private fun showComposeBottomSheet(index:Int) {
        val mNominee = mNominees.getOrNull(index)
        mNominee?.let {
            val isMinor: Boolean = if (it.nominee.dateOfBirth != null) {
                MFUtils.formatDateAndGetAge(it.nominee.dateOfBirth as String)
            } else {
                false
            }
            if (viewModel.identityBottomSheetData != null) {
                val identityBottomSheetData = viewModel.identityBottomSheetData!!
                openIdentityBottomSheet(
                    requireActivity() as AppCompatActivity,
                    identityBottomSheetData.identityList,
                    identityBottomSheetData.identityValidationList,
                    mapNomineeDataObjWithIdentity(index,identityBottomSheetData.identityList),
                    isMinor = isMinor
                ) { identity ->
                    val nomineeData = NomineeData(identity = identity)
                    viewModel.identityBottomSheetData?.nomineeData = nomineeData
                    it.nomineeIdentificationError = Pair(false, "")
                    it.nominee.identityNumber = identity.value
                    it.nominee.identityType = identity.name
                    mAdapter.notifyItemChanged(index)
                }
            } else {
                CrashlyticsUtils.logHandledException(Throwable("Investor ID is empty"))
            }
        }
    }

    /**
     * Rebuilds an Identity from the row's stored type and number, with null treated as "", through
     * lookupNameToIdentity. A position outside the list yields a default NomineeData, so the
     * result is never null.
     */
    fun mapNomineeDataObjWithIdentity(position:Int,values: List<FICommonLookupValue>): NomineeData {
        return mNominees.getOrNull(position)?.let { mNominee ->
            NomineeData(
                identity = lookupNameToIdentity(
                    values,
                    mNominee.nominee.identityType ?: "",
                    mNominee.nominee.identityNumber ?: ""
                )
            )
        } ?: NomineeData()
    }

    /**
     * Shown only while the fragment is added and visible. Both the existence check and show use
     * NomineeSuccessBottomSheet.TAG, so any sheet already registered under that tag suppresses
     * this one.
     */
    private fun showFailureBottomSheet() {
        if (isAdded && isVisible) {
            val isBottomSheetBuilt = MFUtils.isBottomSheetAdded(
                childFragmentManager,
                NomineeSuccessBottomSheet.TAG
            )
            if (!isBottomSheetBuilt) {
                val title = getString(R.string.add_nominee_failure)
                val subTitle = getString(R.string.pls_try_again)
                NomineeFailureBottomSheet.newInstance(
                    true,
                    title,
                    subTitle,
                    "",
                    false
                ).show(childFragmentManager, NomineeSuccessBottomSheet.TAG)
            }
        }
    }

    /**
     * The snackbar is attached to the parent fragment's view. With no parent fragment or no view,
     * nothing is shown. Only an exception falls back to a toast and is logged.
     */
    private fun showSnackBar(errorMessage: String) {
        try {
            parentFragment?.view?.let { parentView ->
                MFUtils.showSnackBar(
                    requireContext(),
                    parentView,
                    errorMessage
                )
            }
        } catch (e: Exception) {
            activity?.also {
                Utils.showToast(it, errorMessage)
            }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Leaves instead of showing a sheet. When a transaction is allowed and the activity is not
     * finishing, it clears both nominee states in the view model and publishes "mf" with refresh
     * and nominee_updated. Then it pops back.
     */
    private fun showSuccessBottomSheet() {
        if (isSafeToPerformTransaction() && activity?.isFinishing.orFalse().not()) {
            viewModel.clearChangeNominee()
            viewModel.clearAddNominee()
            requireActivity().supportFragmentManager.setFragmentResult(
                "mf",
                bundleOf(
                    "refresh" to true,
                    "nominee_updated" to true
                )
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Walks every row, marking its UI errors and appending false to the flags at its index. Only
     * rows with a parseable DOB that satisfy the full rule are copied into the payload, and their
     * flag is set to true. The two lists therefore differ in length when some rows fail. On an
     * exception, the loop stops, the exception is logged, and the lists built so far are returned.
     */
    private fun validateNominee(): Pair<List<Boolean>, List<Nominee>> {
        val result = mutableListOf<Nominee>()
        val validationResult = mutableListOf<Boolean>()
        try {
            mAdapter.also { adapter ->
                mNominees.forEachIndexed { position, nominee ->
                    validationResult.add(position, false)
                        // The empty check is followed by the length check, whose result overwrites
                        // this one. So the final firstNameError follows the untrimmed length: "Al"
                        // is flagged and "Ali" is not.
                        if (nominee.nominee.firstName.trim().isEmpty()) {
                            nominee.firstNameError = Pair(true, requireContext().getString(R.string.error_name_nom))
                            adapter.notifyItemChanged(position)
                        } else {
                            nominee.firstNameError = Pair(false, "")
                        }
                        if (nominee.nominee.firstName.length < 3) {
                            nominee.firstNameError = Pair(true, requireContext().getString(R.string.error_name_nom))
                            adapter.notifyItemChanged(position)
                        } else {
                            nominee.firstNameError = Pair(false, "")
                        }
                        // A null or empty relationship marks the row.
                        nominee.nominee.relationship?.let { relation ->
                            if (relation.isEmpty()) {
                                nominee.relationError = true
                                adapter.notifyItemChanged(position)
                            } else {
                                nominee.relationError = false
                            }
                        } ?: run {
                            nominee.relationError = true
                            adapter.notifyItemChanged(position)
                        }

                        // Blank text and the nom_Select placeholder both count as no DOB.
                        if (nominee.nominee.dateOfBirth.isNullOrBlank() ||
                            nominee.nominee.dateOfBirth == getString(R.string.nom_Select)
                        ) {
                            nominee.dobError = true
                            adapter.notifyItemChanged(position)
                        } else {
                            nominee.dobError = false
                        }


                        // Rows after the first also raise the total_nominee snackbar, so a zero
                        // share in row 2 or later shows both the row error and the message.
                        if (nominee.nominee.percentage == 0) {
                            nominee.percentageError = Pair(true, getString(R.string.max_allocation_limit))
                            adapter.notifyItemChanged(position)
                            if (position != 0) {
                                val toastMessage = requireContext().getString(R.string.total_nominee)
                                showSnackBar(toastMessage)
                            }
                        } else {
                            // A lone row must hold exactly 100. With several rows, the error is
                            // cleared here and the total is checked in checkAllocationPercentage.
                            // A lone row at 50 is marked, but it can still pass the rule below,
                            // which only needs a non-zero share.
                            if (adapter.items.size == 1) {
                                if(nominee.nominee.percentage != 100) {
                                    nominee.percentageError = Pair(true, getString(R.string.total_allocation_error))
                                    adapter.notifyItemChanged(position)
                                }
                            } else {
                                nominee.percentageError = null
                            }
                        }


                        // The detail error is set here but never cleared, so it is cleared only by
                        // the address sheet callbacks.
                        if (!nominee.nominee.isDetailsNotEmpty()) {
                            nominee.nomineeDetailError = Pair(true,getString(R.string.error_details_error))
                            adapter.notifyItemChanged(position)
                        }

                    if (nominee.nominee.identityNumber.isNullOrEmpty()) {
                        nominee.nomineeIdentificationError = Pair(true, getString(R.string.error_identification_error))
                        adapter.notifyItemChanged(position)
                    }

                    // Parses the DOB in the order ISO, then "dd MMM yyyy", and treats anything
                    // else as "dd/MM/yyyy". If MFUtils.isoDate gives null, the row is neither
                    // added nor flagged true.
                    if ("${nominee.nominee.dateOfBirth}".trim().isNotEmpty() && nominee.nominee.dateOfBirth != getString(R.string.nom_Select)) {
                        val dob = "${nominee.nominee.dateOfBirth}"
                        val date = MFUtils.isoDate(
                            if (MFUtils.isValidDate(dob, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")) {
                                dob
                            } else if (MFUtils.isValidDate(dob, "dd MMM yyyy")) {
                                MFUtils.parseDate(
                                    "dd MMM yyyy",
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                    dob
                                )
                            } else {
                                MFUtils.parseDate(
                                    "dd/MM/yyyy",
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                    dob
                                )
                            }
                        )
                        if (date != null) {
                            // The guardian rule applies only under 18 when the view model makes a
                            // guardian mandatory. For example, a nominee aged 12 without that
                            // setting goes through the ordinary rule.
                            if (MFUtils.calculateAge(date) < 18 && viewModel.checkIsNewFolioGuardianMandatory()) {
                                nominee.nominee.guardian?.let { guSt ->
                                    val guardianName = guSt.firstName
                                    val guardianRelation = nominee.nominee.relationship
                                    val nomineeId = nominee.nominee.identityNumber
                                    val nomineeType = nominee.nominee.identityType
                                    // The guardian name needs at least 4 characters and the
                                    // nominee name at least 3. guardianRelation holds the
                                    // nominee's own relationship.
                                    if (guardianName.trim().isNotEmpty() &&
                                        guardianName.length > 3 &&
                                        nominee.nominee.firstName.trim()
                                            .isNotEmpty() &&
                                        nominee.nominee.firstName.length >= 3 &&
                                        guardianRelation != null &&
                                        guardianRelation.isNotEmpty() &&
                                        nominee.nominee.percentage != 0 &&
                                        nomineeId != null && nomineeId.isNotEmpty() &&
                                        nomineeType != null && nomineeType.isNotEmpty() &&
                                        nominee.nominee.isDetailsNotEmpty()
                                    ) {
                                        nominee.guardianNameError = Pair(false, "")
                                        // A minor's payload row carries the guardian object
                                        // unchanged. The second, third, sixth, ninth and tenth
                                        // fields are left null.
                                        result.add(
                                            Nominee(
                                                nominee.nominee.firstName,
                                                null,
                                                null,
                                                checkDateFormat(
                                                    nominee.nominee.dateOfBirth
                                                ),
                                                nominee.nominee.relationship,
                                                null,
                                                nominee.nominee.email,
                                                nominee.nominee.mobile,
                                                null,
                                                null,
                                                nominee.nominee.identityType,
                                                nominee.nominee.identityNumber,
                                                nominee.nominee.address.mapForApiRequest(),
                                                guSt,
                                                nominee.nominee.percentage
                                            )
                                        )
                                        validationResult[position] = true
                                    } else {
                                        nominee.guardianNameError =
                                            Pair(
                                                true,
                                                requireContext().getString(R.string.error_name_nom)
                                            )
                                        adapter.notifyItemChanged(position)
                                    }
                                } ?: run {
                                    // A minor with no guardian gets an empty guardian attached and
                                    // stays invalid until it is filled in.
                                    nominee.nominee.guardian = NomineeGuardian("", "", "", "", "", null)
                                    adapter.notifyItemChanged(position)
                                }
                            } else {
                                // This rule also rejects the nom_Select placeholder as a
                                // relationship, which relationError above does not.
                                if (nominee.nominee.relationship != null &&
                                    nominee.nominee.firstName.trim().isNotEmpty() &&
                                    nominee.nominee.firstName.length >= 3 &&
                                    nominee.nominee.relationship!!.isNotEmpty() &&
                                    nominee.nominee.percentage != 0 &&
                                    nominee.nominee.relationship != getString(R.string.nom_Select) &&
                                    (nominee.nominee.identityNumber != null && nominee.nominee.identityNumber!!.isNotEmpty())
                                    &&
                                    nominee.nominee.identityType != null &&
                                    nominee.nominee.identityType!!.isNotEmpty() &&
                                    nominee.nominee.isDetailsNotEmpty()
                                ) {
                                    // Clears the name, relationship, DOB and guardian errors. The
                                    // percentage, identity and detail errors keep whatever was set
                                    // above.
                                    nominee.firstNameError = Pair(false, "")
                                    nominee.relationError = false
                                    nominee.dobError =false
                                    nominee.guardianNameError = Pair(false, "")
                                    nominee.guardianRelationError = false
                                    nominee.guardianDobError = Pair(false, "")
                                    adapter.notifyItemChanged(position)
                                    // A guardian is sent only when it has a non-empty first name.
                                    // Otherwise the field is null.
                                    result.add(
                                        Nominee(
                                            nominee.nominee.firstName,
                                            null,
                                            null,
                                            checkDateFormat(nominee.nominee.dateOfBirth),
                                            nominee.nominee.relationship!!,
                                            null,
                                            nominee.nominee.email,
                                            nominee.nominee.mobile,
                                            null,
                                            null,
                                            nominee.nominee.identityType,
                                            nominee.nominee.identityNumber,
                                            nominee.nominee.address.mapForApiRequest(),
                                            if (nominee.nominee.guardian != null && nominee.nominee.guardian!!.firstName.isNotEmpty()) nominee.nominee.guardian else null,
                                            nominee.nominee.percentage
                                        )
                                    )

                                    validationResult[position] = true
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
        return Pair(validationResult, result)
    }

    /**
     * Shows the contact sheet on the activity's fragment manager under "NomineeDetailBottomSheet".
     * onSaveClick returns a NomineeValidationResult for the sheet to show, and onDismiss closes
     * the instance held in nomineeDetailDialog.
     */
    fun openDetailBottomSheet(
        activity: AppCompatActivity,
        nomineeDetail: NomineeDetail,
        onSaveClick: (String, String) -> NomineeValidationResult,
        onEditAddressClick: (String, String) -> Unit
    ) {
        val fragmentManager = activity.supportFragmentManager
        nomineeDetailDialog = NomineeDetailBottomSheetDialogFragment(
            nomineeDetail,
            onSaveClick,
            onEditAddressClick,
            onDismiss = {nomineeDetailDialog?.dismiss()}
        )
        nomineeDetailDialog?.show(fragmentManager, "NomineeDetailBottomSheet")
    }

    /**
     * nomineeData must not be null, because its identity is read with !!. showComposeBottomSheet
     * passes mapNomineeDataObjWithIdentity, which never returns null. The title and button labels
     * are fixed strings, and dismissing does nothing here.
     */
    fun openIdentityBottomSheet(
        activity: AppCompatActivity,
        identityList: List<FICommonLookupValue>,
        validationRule: List<IdentityValidationRule>,
        nomineeData: NomineeData?,
        isMinor: Boolean,
        onIdentitySelected: (Identity) -> Unit
    ) {
        val fragmentManager = activity.supportFragmentManager
        val bottomSheet = NomineeIdentityBottomSheet(
            identityList = identityList,
            identityValidationList = validationRule,
            nomineeIdentity = Identity(
                nomineeData!!.identity.type,
                nomineeData.identity.value
            ),
            identityComponentLabels = IdentityComponentLabels(
                title = "Nominee Identity Number",
                buttonText = "Save"
            ),
            isMinor = isMinor,
            onIdentitySelected = onIdentitySelected,
            onDismiss = {}
        )
        bottomSheet.show(fragmentManager, "NomineeIdentityBottomSheet")
    }



    /**
     * Builds a NomineeDetail from the row, preferring cityOthers over city when it is not blank.
     * It then opens the contact sheet. Save validates and stores email and mobile. Edit address
     * does the same, and then opens the address overlay on a copy of the detail.
     */
    fun showAddressEditBottomSheet(position: Int) {
        mNominees.getOrNull(position)?.let {nominee ->
            val cityOthers = nominee.nominee.address?.cityOthers
            val nomineeDetail = NomineeDetail(
                email = TextFieldState(nominee.nominee.email ?: ""),
                mobile = TextFieldState(nominee.nominee.mobile ?: ""),
                address = TextFieldState(nominee.nominee.address?.addressLine1 ?: ""),
                city = TextFieldState(
                    if (!cityOthers.isNullOrBlank()) {
                        nominee.nominee.address?.cityOthers ?: ""
                    } else {
                        nominee.nominee.address?.city ?: ""
                    }
                ),
                state = TextFieldState(nominee.nominee.address?.state ?: ""),
                country = TextFieldState(nominee.nominee.address?.country ?: ""),
                countryID = TextFieldState(nominee.nominee.address?.countryId ?: ""),
                pinCode = TextFieldState(nominee.nominee.address?.pincode ?: ""),
            )

            openDetailBottomSheet(
                activity = requireActivity() as AppCompatActivity,
                nomineeDetail = nomineeDetail,
                onSaveClick = { mobile, email ->
                    val validationResult = viewModel.validateDetails(
                        nomineeDetail,
                        mobile,
                        email
                    )
                     if (validationResult) {
                         // On success, the row takes nomineeDetail's email and mobile text, not
                         // the lambda arguments, and its detail error is recomputed.
                         mNominees.getOrNull(position)?.let {
                          nominee ->
                          nominee.nominee.email = nomineeDetail.email.text
                          nominee.nominee.mobile = nomineeDetail.mobile.text
                          if (nominee.nominee.isDetailsNotEmpty()) {
                              nominee.nomineeDetailError = Pair(false,"")
                          } else{
                              nominee.nomineeDetailError = Pair(true,getString(R.string.error_details_error))
                          }
                          mAdapter.notifyItemChanged(position)
                        }
                    }
                    NomineeValidationResult(
                        isValid = validationResult,
                        mobileError = nomineeDetail.mobile.error,
                        emailError = nomineeDetail.email.error
                    )
                },
                onEditAddressClick = { mobile, email ->
                    val validationResult = viewModel.validateDetails(
                        nomineeDetail,
                        mobile,
                        email
                    )
                    if (validationResult) {
                        mNominees.getOrNull(position)?.let {
                            nominee ->
                            nominee.nominee.email = nomineeDetail.email.text
                            nominee.nominee.mobile = nomineeDetail.mobile.text
                            if (nominee.nominee.isDetailsNotEmpty()) {
                                nominee.nomineeDetailError = Pair(false,"")
                            } else{
                                nominee.nomineeDetailError = Pair(true,getString(R.string.error_details_error))
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                    NomineeValidationResult(
                        isValid = validationResult,
                        mobileError = nomineeDetail.mobile.error,
                        emailError = nomineeDetail.email.error
                    ).also {
                        // The overlay edits a copy. The captured validationResult decides whether
                        // the mobile and email arguments are written when the address is saved.
                        val updatedNomineeDetail = nomineeDetail.copy()
                        showNomineeAddressDetailFragment(
                            position = position,
                            nomineeDetail = updatedNomineeDetail,
                            onSaveClick = {updatedNomineeDetail1->
                                mNominees.getOrNull(position)?.let { nomineeUiState ->
                                    if (validationResult) {
                                        nomineeUiState.nominee.email = email
                                        nomineeUiState.nominee.mobile = mobile
                                    }
                                    // The address is updated with copy, so a row whose address is
                                    // null stays null. The edited city is written to city, and
                                    // cityOthers keeps its old value.
                                    nomineeUiState.nominee.address = nomineeUiState.nominee.address?.copy(
                                        addressLine1 = updatedNomineeDetail1.address.text,
                                        city = updatedNomineeDetail1.city.text,
                                        state = updatedNomineeDetail1.state.text,
                                        country = updatedNomineeDetail1.country.text,
                                        countryId = updatedNomineeDetail1.countryID.text,
                                        pincode = updatedNomineeDetail1.pinCode.text
                                    )
                                    nomineeUiState.nomineeDetailError = if (nomineeUiState.nominee.isDetailsNotEmpty()) {
                                        Pair(false,"")
                                    } else {
                                        Pair(true,getString(R.string.error_details_error))
                                    }
                                    mAdapter.notifyItemChanged(position)
                                }
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * Replaces any current overlay with NomineeAddressDetailContent for the given row. It is built
     * and invoked with (), like the relationship overlay.
     */
    fun showNomineeAddressDetailFragment(
        position: Int,
        nomineeDetail: NomineeDetail,
        onSaveClick: (NomineeDetail) -> Unit
    ) {
        removeComposeView()
        newComposeView = ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContent {
          NomineeAddressDetailContent(
              nomineeDetail = nomineeDetail,
              fragment = this@AddNomineeNewFolioV2Fragment,
              position = position,
              onSaveClick = onSaveClick
          )()
            }
        }
        binding.root.addView(newComposeView)
    }

    /**
     * On success with several investors, moves to the next index and opens its sheet from the
     * current addNominee value, or finishes after the last one. For example, with 2 investors:
     * index 0 is verified, then index 1 opens, and once 1 is verified, 2 equals the total and the
     * screen leaves. If addNominee holds null, no sheet opens. Any failed OTP shows the failure
     * sheet.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (result) {
            if (totalInvestor != 0) {
                selectedInvestor++
                if (selectedInvestor < totalInvestor) {
                    viewModel.addNominee.value?.also { response ->
                        MFOtpBottomSheet.nomineeInstance(
                            requireContext().getString(R.string.otp_authorisation),
                            response.investors[selectedInvestor].message,
                            false,
                            response.investors[selectedInvestor].otpReferenceId,
                            true
                        ).also { sheet ->
                            sheet.show(parentFragmentManager, MFOtpBottomSheet.TAG)
                            sheet.setOtpListener(this@AddNomineeNewFolioV2Fragment)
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

    companion object

}
