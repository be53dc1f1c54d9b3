/*
 * Edits the nominees of one existing mutual fund folio. It keeps the rows being edited in
 * mNominees and displays them through AddNomineeExistingFolioV2Adapter. The adapter has one
 * leading item, so adapter position p shows mNominees[p - 1]; every notifyItemChanged(index + 1)
 * and getOrNull(position - 1) relies on that offset. Rows come from the navigation argument or
 * from the activity-scoped NomineeViewModel. Bottom sheets and Compose overlays change single
 * fields of a row and then refresh that row. Confirm either sends an opt-out request or validates
 * every row, checks the allocation and sends a NomineeChangeRequest. The response goes to
 * AddResponseHandlerV2, and verifyOtp walks the investors one OTP at a time until it shows success
 * or failure.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dashboard.nominee.adapter.AddNomineeExistingFolioV2Adapter
import com.elsavo.dashboard.nominee.bottomsheet.NomineeDOBBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeDeleteBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeFailureBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeSelectBottomSheet
import com.elsavo.databinding.FragmentChangeNomineeBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.investment.view.MFNomineeInfoBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.SharedMFCapitalGainOtpViewModel
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FIProcessType
import com.elsavo.mutualfund.services.network.request.NomineeChangeRequest
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.MF
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.services.network.response.NomineeAddressData
import com.elsavo.mutualfund.services.network.response.NomineeFolio
import com.elsavo.mutualfund.services.network.response.NomineeGuardian
import com.elsavo.mutualfund.services.network.response.isDetailsNotEmpty
import com.elsavo.mutualfund.services.network.response.mapForApiRequest
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.mutualfund.utils.MFUtils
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
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this fragment through the generated base class. As an OtpVerifyListener it receives
 * each OTP verification outcome in verifyOtp, both from the shared OTP view model (see
 * setListener) and from the sheets that verifyOtp opens itself.
 */
@AndroidEntryPoint
class AddNomineeExistingFolioV2Fragment : Hilt_AddNomineeExistingFolioV2Fragment(),
    OtpVerifyListener {
    /**
     * Set by validateNominee when a row's first name matches the holding profile name, ignoring
     * spaces and case. checkAllocationPercentage reads it to choose which snackbar text to show.
     * It is reset at the start of every validation.
     */
    private var nomineeInvestorNameSame: Boolean = false
    /**
     * Same role as nomineeInvestorNameSame, but for a guardian name that matches the holding
     * profile name. It takes effect only if the nominee-name flag is not also set.
     */
    private var nomineeGuardianInvestorNameSame: Boolean = false
    /**
     * Holds the single Compose overlay currently attached to binding.root. Each method that adds
     * an overlay first calls removeComposeView, so only this reference has to be tracked.
     */
    private var newComposeView: ComposeView?=null

    /**
     * The index of the investor whose OTP is being verified in a joint holding. verifyOtp advances
     * it after each successful verification.
     */
    internal var selectedInvestor = 0
    /**
     * The number of investors that must pass OTP. While it is 0, the first successful verifyOtp
     * goes straight to the success path.
     */
    internal var totalInvestor = 0
    /**
     * Activity-scoped OTP view model, assigned in initView. setListener must not run before that,
     * or the lateinit access throws.
     */
    private lateinit var sharedViewModelMFCapitalGainOTP: SharedMFCapitalGainOtpViewModel

    /**
     * Scoped to the activity, so existingNominee, the lookups and changeNominee are shared with
     * other screens of the same activity. They outlive this fragment's view.
     */
    internal val viewModel: NomineeViewModel by activityViewModels()
    /**
     * Created in initRecyclerView. checkExistingNominee, validateNominee and every row callback
     * assume it has already been assigned.
     */
    internal lateinit var mAdapter: AddNomineeExistingFolioV2Adapter
    internal lateinit var binding: FragmentChangeNomineeBinding
    /**
     * True when opt-out is chosen. It decides what Confirm does and which declaration
     * getDeclaration builds.
     */
    internal var mOptOut = false
    /**
     * The rows being edited. Row i is displayed at adapter position i + 1.
     */
    internal var mNominees = arrayListOf<NomineeUIState>()
    internal val args: AddNomineeExistingFolioV2FragmentArgs by navArgs()
    /**
     * Registered in onViewCreated with viewLifecycleOwner, so the dispatcher drops it when the
     * view is destroyed.
     */
    private val callback = AddNomineeBackPressedCallback(this)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding =
            FragmentChangeNomineeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first. It creates mAdapter, and through initRecyclerView it runs
        // checkExistingNominee, which the seeding block below depends on.
        initView()
        observeLiveData()
        viewModel.doInitialAPICall()
        // Tapping the container adds a blank row. addNominee ignores the tap once
        // existingFolioNomineeCounts rows exist.
        binding.addContainer.setOnClickListener {
            addNominee()
        }

        // Debounced to avoid repeated submissions. Opt-out skips row validation completely. Opt-in
        // passes validateNominee's per-row flags and built nominees to checkAllocationPercentage.
        binding.btnConfirm.setOnClickWithDebounce {
            if (mOptOut) {
                validateOptOut()
            } else {
                checkAllocationPercentage(validateNominee())
            }
        }


        // The back-press callback is tied to viewLifecycleOwner, so it is active only while this
        // view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback
        )

        // Runs after initView, so any rows added from the navigation argument are already in
        // mNominees. The loaded nominee only seeds an empty list.
        viewModel.existingNominee?.takeIf { mNominees.isEmpty() }?.let {
            // When the loaded list has entries, each one becomes a row. A null address is replaced
            // with an empty NomineeAddressData so that address editing has an object to fill in.
            // Rows without an identity number are marked with the identification error straight
            // away.
            if (it.nominees != null) {
                if (!it.nominees.isNullOrEmpty()) {
                    it.nominees?.forEach { nominee ->
                        if (nominee.address == null) {
                            nominee.address = NomineeAddressData()
                        }
                        mNominees.add(NomineeUIState(nominee))
                    }
                    mNominees.forEach { nominee ->
                        if (nominee.nominee.identityNumber.isNullOrBlank()) {
                            nominee.nomineeIdentificationError = Pair(
                                true, requireContext().getString(R.string.error_identification_error)
                            )
                        }
                    }

                }
                else {
                    // A loaded but empty list gives a single blank row, with empty strings for
                    // date of birth and relationship.
                    mNominees.add(
                        mNominees.size, NomineeUIState(
                            Nominee(
                                "", null, null, "", "", "", "", "", "", "", null, null,
                                NomineeAddressData(), null, 0
                            )
                        )
                    )
                }

            }
            else
            {
                // A null list also gives a single blank row, but its date of birth and
                // relationship (the fourth and fifth arguments) are null instead of empty.
                mNominees.add(
                    mNominees.size, NomineeUIState(
                        Nominee(
                            "", null, null, null, null, "", "", "", "", "", null, null,
                            NomineeAddressData(), null, 0
                        )
                    )
                )
            }

        }
        checkRecyclerviewScroll()

    }

    /**
     * request.first holds one flag per row, true when the row passed validateNominee.
     * request.second holds the request nominees built from the passing rows, in row order. The
     * checks run as gates in this order: any failing row, then a nominee matching an investor,
     * then a total of exactly 100 with no zero share, then duplicates. The request is sent only if
     * all of them pass.
     */
    private fun checkAllocationPercentage(request: Pair<List<Boolean>, List<Nominee>>) {
        if (request.first.any { it == false }) {
            // The index of the first failing row. For example, flags [true, false, false] give 1,
            // and the list scrolls to adapter position 2 because of the header offset.
            val indexFalse = request.first.indexOf(false)
            if (nomineeInvestorNameSame) {
                showSnackBar(getString(R.string.investor_same_as_nominee))
            } else if (nomineeGuardianInvestorNameSame) {
                showSnackBar(getString(R.string.guardian_name_investor_name))
            } else {
                showSnackBar(getString(R.string.mandatory_missing))
            }
            // Posting defers the scroll to a later main-thread message, after the row refreshes
            // that validateNominee requested in the current pass.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                binding.nomineeRecyclerview.smoothScrollToPosition(indexFalse + 1)
            }
            return
        } else if (!hasInvestorNominee(request.second)) {
            // The shares must sum to exactly 100 with no zero share. For example, 60 + 40 passes,
            // while 100 + 0 fails on the zero count. An empty list sums to 0 and shows the total
            // message.
            val totalPercentage = request.second.sumOf { it.percentage }
            val zeroPercentageNominees = request.second.filter { it.percentage == 0 }.size

            if ((totalPercentage == 100) && zeroPercentageNominees == 0) {
                // The folio comes from the loaded existing nominee's MF when there is one.
                // Otherwise it comes from the navigation argument. With neither, the folio list is
                // empty.
                val existingNominee = viewModel.existingNominee
                val mf = existingNominee?.mf
                val nominees = if (existingNominee != null && mf != null) {
                    arrayListOf(NomineeFolio(mf.folio, mf.amcCode))
                } else {
                    if (args.nominee != null) {
                        arrayListOf(
                            NomineeFolio(
                                args.nominee?.folio, args.nominee?.amcCode
                            )
                        )
                    } else {
                        arrayListOf()
                    }
                }
                // Duplicates are checked last, on the built list. A failure here leaves the
                // Confirm button enabled.
                if (!hasDuplicatesNominee(request.second)) {
                    viewModel.fetchChangeNominee(
                        NomineeChangeRequest(
                            null,
                            viewModel.getSelectedHoldingProfileId(),
                            mOptOut,
                            request.second,
                            nominees,
                            getDeclaration(mOptOut),
                            FIProcessType("online"),
                            null
                        )
                    )
                    // Disabled until the isLoading observer reports Done or Error, which re-enable
                    // it. This blocks a second submission while the request is running.
                    binding.btnConfirm.isEnabled = false
                } else {
                    showSnackBar(getString(R.string.duplicate_nominee))
                }
            } else {
                showSnackBar(getString(R.string.total_nominee))
            }
        } else {
            showSnackBar(getString(R.string.investor_same_as_nominee))
        }
    }

    /**
     * Compares every pair of rows, so n rows need n(n-1)/2 checks. Two nominees are duplicates
     * when their first names are equal exactly, including case and spaces, and their dates of
     * birth are equal after getIsoFormat. This lets the same date entered as "dd/MM/yyyy" in one
     * row and "dd MMM yyyy" in another match. Pairs where either date of birth is null are
     * skipped.
     */
    private fun hasDuplicatesNominee(arr: List<Nominee>): Boolean {
        for (i in arr.indices) {
            for (j in i + 1 until arr.size) {
                if (arr[i].dateOfBirth != null && arr[j].dateOfBirth != null) {
                    if (arr[i].firstName.equals(
                            arr[j].firstName, ignoreCase = false
                        ) && getIsoFormat(arr[i].dateOfBirth)?.equals(
                            other = getIsoFormat(arr[j].dateOfBirth), ignoreCase = false
                        ) == true
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Converts a date of birth to the "yyyy-MM-dd'T'HH:mm:ss.SSSZ" pattern. It tries ISO (kept as
     * is), then "dd MMM yyyy", then "dd/MM/yyyy". A string that matches none of them comes back
     * unchanged. Any exception is swallowed and the value held at that point is returned.
     */
    private fun getIsoFormat(dob: String?): String? {
        var dateOfBirth = dob
        try {
            when {
                MFUtils.isValidDate(dateOfBirth.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") -> {
                    dateOfBirth = dateOfBirth
                }

                MFUtils.isValidDate(dateOfBirth.orEmpty(), "dd MMM yyyy") -> {
                    dateOfBirth = MFUtils.parseDate(
                        "dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dateOfBirth
                    )
                }

                MFUtils.isValidDate(dateOfBirth.orEmpty(), "dd/MM/yyyy") -> {
                    dateOfBirth = MFUtils.parseDate(
                        "dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dateOfBirth
                    )
                }

            }
        } catch (_: Exception) {

        }
        return dateOfBirth

    }

    /**
     * Maps the opt-out flag to the declaration sent with the request: "opt-out" when true,
     * "opt-in" when false.
     */
    private fun getDeclaration(optedOut: Boolean): FINomineeDeclarationFormType {
        return if (optedOut) {
            FINomineeDeclarationFormType("opt-out")
        } else {
            FINomineeDeclarationFormType("opt-in")
        }
    }

    /**
     * Checks whether any nominee is one of the investors: same normalized date of birth as
     * viewModel.getDateOfString() and an exact first-name match. For a joint holding, every investor of
     * the selected profile is checked; otherwise only the profile name is. The check is skipped
     * when dateOfString is null.
     */
    private fun hasInvestorNominee(arr: List<Nominee>): Boolean {
        for (i in arr.indices) {
            if (arr[i].dateOfBirth != null) {
                if (viewModel.getIsJoint(viewModel.getSelectedHoldingProfileId())) {
                    if (viewModel.getDateOfString() != null) {
                        viewModel.selectedHoldingProfile?.investors?.forEach {
                            if (getIsoFormat(arr[i].dateOfBirth)?.equals(
                                    other = getIsoFormat(viewModel.getDateOfString()), ignoreCase = false
                                ) == true && arr[i].firstName == it.investorName
                            ) {
                                return true
                            }
                        }
                    }
                } else {
                    if (viewModel.getDateOfString() != null) {
                        if (getIsoFormat(arr[i].dateOfBirth)?.equals(
                                other = getIsoFormat(viewModel.getDateOfString()), ignoreCase = false
                            ) == true && arr[i].firstName == viewModel.getSelectedHoldingProfileName()
                        ) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Removes every space character, so " A  B " becomes "AB". Callers compare the results
     * ignoring case, which makes "a b" equal to "AB". Other whitespace, such as tabs, is kept.
     */
    private fun removeInBetweenSpaces(input: String) =
        input.split(" ").filter { it.isNotEmpty() }.joinToString("")


    /**
     * Validates all rows in one pass and sets each row's UI error fields, refreshing a row at
     * index + 1 when it changes. A row's flag becomes true only where a request Nominee is
     * appended for it. Because of that, nomineeList holds exactly the passing rows, in order, and
     * checkAllocationPercentage can rely on the two lists lining up. The percentage is shown as an
     * error but does not decide whether a row passes; the total is checked afterwards.
     */
    private fun validateNominee(): Pair<List<Boolean>, List<Nominee>> {
        val nomineeList = mutableListOf<Nominee>()
        val errorList = mutableListOf<Boolean>()
        val nomineeError = mNominees
        // Reset on every run so that a match from an earlier attempt cannot choose the snackbar
        // text.
        nomineeInvestorNameSame = false
        nomineeGuardianInvestorNameSame = false
        try {
            // Reading the lateinit adapter inside the try means an unassigned adapter throws here
            // and is handled by the catch below.
            val adapter = mAdapter
            nomineeError.forEachIndexed { index, nomineeUIState ->
                errorList.add(index, false)
                // Length is checked on the untrimmed name. For example, "  A" has length 3 and
                // passes the length check, even though the trimmed name has one character. A short
                // name gets the investor message when it equals the profile name after space
                // removal, and the generic name error otherwise.
                if (nomineeUIState.nominee.firstName.trim().isEmpty()) {
                    nomineeUIState.firstNameError = Pair(
                        true, requireContext().getString(R.string.error_name_nom)
                    )
                    adapter.notifyItemChanged(index + 1)
                } else if (nomineeUIState.nominee.firstName.length < 3) {
                    if (removeInBetweenSpaces(viewModel.getSelectedHoldingProfileName())
                            .equals(
                                other = removeInBetweenSpaces(nomineeUIState.nominee.firstName),
                                ignoreCase = true
                            )
                    ) {
                        nomineeUIState.firstNameError = Pair(
                            true,
                            requireContext().getString(R.string.investor_same_as_nominee)
                        )

                        nomineeInvestorNameSame = true
                    } else {
                        nomineeUIState.firstNameError = Pair(
                            true, requireContext().getString(R.string.error_name_nom)
                        )
                    }
                    adapter.notifyItemChanged(index + 1)

                } else if (removeInBetweenSpaces(viewModel.getSelectedHoldingProfileName()).equals(
                        other = removeInBetweenSpaces(nomineeUIState.nominee.firstName),
                        ignoreCase = true
                    )
                ) {
                    nomineeUIState.firstNameError = Pair(
                        true, requireContext().getString(R.string.investor_same_as_nominee)
                    )
                    nomineeInvestorNameSame = true
                    adapter.notifyItemChanged(index + 1)
                } else {
                    nomineeUIState.firstNameError = Pair(false, "")
                }


                val relationship = nomineeUIState.nominee.relationship
                if (relationship != null) {
                    // Because && binds tighter than ||, this reads as: empty, or (equal to the
                    // placeholder and not blank). An empty or placeholder relationship gets the
                    // error. A null relationship below sets the flag without refreshing the row.
                    if (relationship.isEmpty() || relationship == getString(R.string.nom_Select) && relationship.trim().isNotEmpty()) {
                        nomineeUIState.relationError = true
                        adapter.notifyItemChanged(index + 1)
                    } else {
                        nomineeUIState.relationError = false
                    }
                } else {
                    nomineeUIState.relationError = true
                }

                // A blank date or the placeholder text counts as missing.
                if (nomineeUIState.nominee.dateOfBirth.isNullOrBlank() || nomineeUIState.nominee.dateOfBirth == getString(R.string.nom_Select)) {
                    nomineeUIState.dobError = true
                    adapter.notifyItemChanged(index + 1)
                } else {
                    nomineeUIState.dobError = false
                }

                // These two checks set errors but do not clear them. Errors are cleared only in
                // the passing branches further down.
                if (!nomineeUIState.nominee.isDetailsNotEmpty()) {
                    nomineeUIState.nomineeDetailError = Pair(
                        true, getString(R.string.error_details_error)
                    )
                    adapter.notifyItemChanged(index + 1)
                }
                if (nomineeUIState.nominee.identityNumber.isNullOrEmpty()) {
                    nomineeUIState.nomineeIdentificationError = Pair(
                        true, getString(R.string.error_identification_error)
                    )
                    adapter.notifyItemChanged(index + 1)
                }


                // A zero share is always an error. With exactly one row, any share other than 100
                // gets the total error; for example, a single row at 80 fails. With more than one
                // row the error is cleared. A single row at 100 keeps whatever error it had
                // before.
                if (nomineeUIState.nominee.percentage == 0) {
                    nomineeUIState.percentageError = Pair(
                        true, getString(R.string.max_allocation_limit)
                    )
                    adapter.notifyItemChanged(index + 1)
                } else {
                    if (adapter.nominee.size == 1) {
                        if (!(nomineeUIState.nominee.percentage == 100)) {
                            nomineeUIState.percentageError = Pair(
                                true, getString(R.string.total_allocation_error)
                            )
                            adapter.notifyItemChanged(index + 1)
                        }
                    }
                    else{
                        nomineeUIState.percentageError = null
                    }
                }

                // toString() on a null dateOfBirth gives "null", which is not empty. So a row with
                // a null date also enters this block and reaches the last parse branch.
                if (nomineeUIState.nominee.dateOfBirth.toString().trim().isNotEmpty() && (nomineeUIState.nominee.dateOfBirth != getString(
                        R.string.nom_Select
                    ))
                ) {
                    val dobStr = nomineeUIState.nominee.dateOfBirth.toString()
                    // Anything that is neither ISO nor "dd/MM/yyyy" is assumed to be "dd MMM
                    // yyyy". If isoDate yields null, the row keeps its false flag and is not sent.
                    val date = MFUtils.isoDate(
                        when {
                            MFUtils.isValidDate(dobStr, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") -> {
                                dobStr
                            }

                            MFUtils.isValidDate(dobStr, "dd/MM/yyyy") -> {
                                MFUtils.parseDate(
                                    "dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dobStr
                                )
                            }

                            else -> {
                                MFUtils.parseDate(
                                    "dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", dobStr
                                )
                            }
                        })

                    if (date != null) {
                        // The guardian path applies only to nominees under 18 when the view model
                        // says a guardian is mandatory for all folios. Every other dated row uses
                        // the adult branch below.
                        if (MFUtils.calculateAge(date) < 18 && viewModel.checkIsAllFolioGuardianMandatory()) {
                            val guardian = nomineeUIState.nominee.guardian
                            // A guardian that is missing or has an empty or short name gets a name
                            // error. The message depends on whether the name equals the holding
                            // profile name after space removal. A full-length guardian name that
                            // equals the investor name sets the guardian flag that
                            // checkAllocationPercentage reads.
                            if (guardian != null) {
                                if (guardian.firstName.trim().isEmpty() || guardian.firstName.length < 3) {
                                    if (removeInBetweenSpaces(viewModel.getSelectedHoldingProfileName()).equals(
                                            other = removeInBetweenSpaces(guardian.firstName),
                                            ignoreCase = true
                                        )
                                    ) {
                                        nomineeUIState.guardianNameError = Pair(
                                            true,
                                            requireContext().getString(R.string.guardian_name_investor_name)
                                        )
                                        nomineeGuardianInvestorNameSame = true
                                    } else {
                                        nomineeUIState.guardianNameError = Pair(
                                            true, requireContext().getString(R.string.error_name_nom)
                                        )
                                    }
                                    adapter.notifyItemChanged(index + 1)
                                } else if (removeInBetweenSpaces(viewModel.getSelectedHoldingProfileName()).equals(
                                        other = removeInBetweenSpaces(guardian.firstName),
                                        ignoreCase = true
                                    )
                                ) {
                                    nomineeUIState.guardianNameError = Pair(
                                        true,
                                        requireContext().getString(R.string.guardian_name_investor_name)
                                    )
                                    nomineeGuardianInvestorNameSame = true
                                } else {
                                    nomineeUIState.guardianNameError = Pair(false, "")
                                    // A minor row passes when: the nominee and guardian names are
                                    // at least 3 characters; the relationship is set and is not
                                    // the placeholder; details, identity number and date are
                                    // present; and the nominee name is not the investor name.
                                    if (nomineeUIState.nominee.firstName.trim()
                                            .isNotEmpty() && nomineeUIState.nominee.firstName.length >= 3 && guardian.firstName.trim()
                                            .isNotEmpty() && guardian.firstName.length >= 3
                                    ) {
                                        // Repeats the relationship, details, identity and date
                                        // checks made above, because those checks only set flags
                                        // and this branch must not depend on their outcome.
                                        val isDetailsComplete =
                                            nomineeUIState.nominee.relationship?.isNotEmpty() == true && nomineeUIState.nominee.relationship != getString(R.string.nom_Select) && nomineeUIState.nominee.isDetailsNotEmpty() && nomineeUIState.nominee.identityNumber?.isNotEmpty() == true && nomineeUIState.nominee.dateOfBirth?.isNotEmpty() == true
                                        if (isDetailsComplete && !removeInBetweenSpaces(viewModel.getSelectedHoldingProfileName()).equals(
                                                other = removeInBetweenSpaces(nomineeUIState.nominee.firstName),
                                                ignoreCase = true
                                            )
                                        ) {
                                            // Clears every row error, including the guardian
                                            // relation, date of birth and PAN errors, which this
                                            // method does not check itself.
                                            nomineeUIState.firstNameError = Pair(false, "")
                                            nomineeUIState.relationError = false
                                            nomineeUIState.dobError = false
                                            nomineeUIState.guardianNameError = Pair(false, "")
                                            nomineeUIState.guardianRelationError = false
                                            nomineeUIState.guardianDobError = Pair(false, "")
                                            nomineeUIState.guardianPanError = Pair(false, "")
                                            nomineeUIState.nomineeDetailError = Pair(false, "")
                                            nomineeUIState.nomineeIdentificationError = Pair(false, "")
                                            adapter.notifyItemChanged(index + 1)

                                            // Only the fields listed are carried into the request.
                                            // The date of birth is normalised by checkDateFormat,
                                            // the address goes through mapForApiRequest, and a
                                            // guardian is attached only if it has a first name.
                                            nomineeList.add(
                                                Nominee(
                                                    nomineeUIState.nominee.firstName,
                                                    null,
                                                    null,
                                                    checkDateFormat(nomineeUIState.nominee.dateOfBirth),
                                                    nomineeUIState.nominee.relationship,
                                                    null,
                                                    nomineeUIState.nominee.email,
                                                    nomineeUIState.nominee.mobile,
                                                    null,
                                                    null,
                                                    nomineeUIState.nominee.identityType,
                                                    nomineeUIState.nominee.identityNumber,
                                                    nomineeUIState.nominee.address.mapForApiRequest(),
                                                    if (!nomineeUIState.nominee.guardian?.firstName.isNullOrEmpty()) nomineeUIState.nominee.guardian else null,
                                                    nomineeUIState.nominee.percentage
                                                )
                                            )
                                            // Marks the row as passing. This line and its twin in
                                            // the adult branch are the only places a flag becomes
                                            // true.
                                            errorList[index] = true
                                        }
                                    }
                                }
                            } else {
                                // Gives a missing guardian an empty object so the row has one to
                                // edit, and flags its name. The row stays failing.
                                nomineeUIState.nominee.guardian = NomineeGuardian("", "", "", "", "", "")
                                nomineeUIState.guardianNameError = Pair(
                                    true, requireContext().getString(R.string.error_name_nom)
                                )
                                adapter.notifyItemChanged(index + 1)
                            }
                        } else {
                            // For adults, or minors when guardians are optional, the same criteria
                            // apply without the guardian name checks. A guardian with a name is
                            // still included in the request.
                            if (nomineeUIState.nominee.relationship != null && nomineeUIState.nominee.firstName.trim()
                                    .isNotEmpty() && nomineeUIState.nominee.firstName.length >= 3 && !removeInBetweenSpaces(viewModel.getSelectedHoldingProfileName()).equals(
                                    other = removeInBetweenSpaces(nomineeUIState.nominee.firstName),
                                    ignoreCase = true
                                ) && nomineeUIState.nominee.relationship?.isNotEmpty() == true && nomineeUIState.nominee.relationship != getString(
                                    R.string.nom_Select
                                ) && nomineeUIState.nominee.isDetailsNotEmpty() && nomineeUIState.nominee.identityNumber?.isNotEmpty() == true && nomineeUIState.nominee.dateOfBirth?.isNotEmpty() == true
                            ) {
                                nomineeUIState.firstNameError = Pair(false, "")
                                nomineeUIState.relationError = false
                                nomineeUIState.dobError = false
                                nomineeUIState.guardianNameError = Pair(false, "")
                                nomineeUIState.guardianRelationError = false
                                nomineeUIState.guardianDobError = Pair(false, "")
                                nomineeUIState.guardianPanError = Pair(false, "")
                                nomineeUIState.nomineeDetailError = Pair(false, "")
                                nomineeUIState.nomineeIdentificationError = Pair(false, "")
                                adapter.notifyItemChanged(index + 1)


                                nomineeList.add(
                                    Nominee(
                                        nomineeUIState.nominee.firstName,
                                        null,
                                        null,
                                        checkDateFormat(nomineeUIState.nominee.dateOfBirth),
                                        nomineeUIState.nominee.relationship,
                                        null,
                                        nomineeUIState.nominee.email,
                                        nomineeUIState.nominee.mobile,
                                        null,
                                        null,
                                        nomineeUIState.nominee.identityType,
                                        nomineeUIState.nominee.identityNumber,
                                        nomineeUIState.nominee.address.mapForApiRequest(),
                                        if (!nomineeUIState.nominee.guardian?.firstName.isNullOrEmpty()) nomineeUIState.nominee.guardian else null,
                                        nomineeUIState.nominee.percentage
                                    )
                                )
                                errorList[index] = true
                            }
                        }
                    }

                }
            }

        } catch (e: Exception) {
            Gson().toJson(e.message)
            // The rows handled before the exception keep their results. The row that threw keeps
            // its false flag, so checkAllocationPercentage reports a failure instead of sending.
            CrashlyticsUtils.logHandledException(e)
        }
        return Pair(errorList, nomineeList)
    }

    /**
     * Builds the date of birth sent in the request. It follows the same conversion as
     * getIsoFormat, but tests "dd/MM/yyyy" before "dd MMM yyyy" and has no try/catch. Null comes
     * back as null, and formats it does not recognise come back unchanged.
     */
    private fun checkDateFormat(dateOfBirth: String?): String? {
        var newDob = dateOfBirth
        dateOfBirth?.let {
            when {
                MFUtils.isValidDate(newDob, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") -> {
                    newDob = newDob
                }

                MFUtils.isValidDate(newDob, "dd/MM/yyyy") -> {
                    newDob = MFUtils.parseDate(
                        "dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", newDob
                    )
                }

                MFUtils.isValidDate(newDob, "dd MMM yyyy") -> {
                    newDob = MFUtils.parseDate(
                        "dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", newDob
                    )
                }

            }
        }

        return newDob
    }

    private fun checkRecyclerviewScroll() {
    }

    /**
     * Sends an opt-out request with a null nominee list. The folio comes from the loaded existing
     * nominee's MF when there is one; otherwise the folio list is empty. The navigation argument
     * is not consulted here.
     */
    internal fun validateOptOut() {
        val folioNominees = arrayListOf<NomineeFolio>()
        viewModel.existingNominee?.let {
            it.mf?.let { mf ->
                folioNominees.add(NomineeFolio(mf.folio, mf.amcCode))
            }
        }
        viewModel.fetchChangeNominee(
            NomineeChangeRequest(
                null,
                viewModel.getSelectedHoldingProfileId(),
                mOptOut,
                null,
                folioNominees,
                getDeclaration(mOptOut),
                FIProcessType("online"),
                null
            )
        )
    }

    /**
     * Registers this fragment as the OTP listener on the activity-scoped view model. It needs
     * initView to have run first.
     */
    internal fun setListener() {
        sharedViewModelMFCapitalGainOTP.setOtpListener(this)
    }

    /**
     * position is an adapter position, so the row read is position - 1. Missing identity type or
     * number fall back to empty strings. An out-of-range position returns a default NomineeData.
     */
    fun mapNomineeDataObjWithIdentity(position: Int, identityList: List<FICommonLookupValue>): NomineeData {
        var nomineeData = NomineeData()
        mNominees.getOrNull(position - 1)?.let { item ->
            val type = item.nominee.identityType ?: ""
            val value = item.nominee.identityNumber ?: ""
            nomineeData = NomineeData(identity = lookupNameToIdentity(identityList, type, value))
        }
        return nomineeData
    }

    /**
     * The snackbar is attached to the parent fragment's view. Without a parent fragment, or when
     * its view is null, nothing is shown. An exception falls back to a toast and is logged.
     */
    private fun showSnackBar(errorMessage: String) {
        try {
            parentFragment?.view?.let {
                MFUtils.showSnackBar(requireContext(), it, errorMessage)
            }
        } catch (e: Exception) {
            activity?.let { Utils.showToast(it, errorMessage) }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * The navigation argument takes precedence over the loaded nominee. With an argument, the rows
     * are replaced by its nominees and the adapter gets its MF and declaration. Without one, the
     * view model's existing nominee supplies the opt-out state and MF, or is fetched when absent.
     * Both paths finish by loading the relationship lookups.
     */
    private fun checkExistingNominee() {
        args.nominee?.let { nominee ->
            mNominees.clear()
            nominee.nominee?.let { nominees ->
                mNominees.addAll(nominees.map {
                    NomineeUIState(it)
                })
            }
            mAdapter.setMF(
                MF(nominee.folio, nominee.schemeName, nominee.amcCode)
            )
            // For opt-out, the adapter, mOptOut and the declaration are all switched together. The
            // opt-in branch leaves mOptOut unchanged.
            if (nominee.declarationType == FINomineeDeclarationFormType.OptOut) {
                mAdapter.setOptOut(true)
                mOptOut = true
                mAdapter.setDeclarationType(FINomineeDeclarationFormType.OptOut)
            } else {
                mAdapter.setOptOut(false)
                mAdapter.setDeclarationType(FINomineeDeclarationFormType.OptIn)
                // Only a non-null but empty nominee list gets a starter row here. A null list adds
                // nothing in this method.
                if (args.nominee?.nominee != null && args.nominee?.nominee?.isEmpty() == true) {
                    addNominee()
                }
            }
            viewModel.fetchHoldingProfiles()
            viewModel.mapSelectedHoldingProfile()
        } ?: run {
            // Read once, so the MF step below uses the same value even though the fetch in the
            // elvis branch may fill the view model later.
            val existingNominee = viewModel.existingNominee
            existingNominee?.let {
                mOptOut = getOptOut(it.declarationType)
                mAdapter.setOptOut(mOptOut)
                mAdapter.setDeclarationType(it.declarationType)
            } ?: viewModel.getOrFetchExistingNominee(viewModel.selectedHoldingProfile, true)

            existingNominee?.mf?.let {
                mAdapter.setMF(it)
            }
        }
        mapRelationShipAndSetData()

    }

    /**
     * Fetches the all-relationship lookup first. Only inside its callback does it fetch the
     * other-relationship lookup, so RelationLookupHandler receives both lists together.
     */
    fun mapRelationShipAndSetData() {
        viewModel.getOrFetchLookup(FILookupType.NomineeAllRelationship) { allRelation ->
            viewModel.getOrFetchLookup(
                FILookupType.NomineeOtherRelationShip,RelationLookupHandler(this@AddNomineeExistingFolioV2Fragment,allRelation))

        }
    }

    /**
     * NotDeclared is treated the same as OptIn, giving opt-out false.
     */
    private fun getOptOut(declarationType: FINomineeDeclarationFormType): Boolean = when (declarationType) {
        FINomineeDeclarationFormType.OptIn, FINomineeDeclarationFormType.NotDeclared -> false
        FINomineeDeclarationFormType.OptOut -> true
    }

    /**
     * Appends a blank row while the count is below existingFolioNomineeCounts. For example, with a
     * limit of 3 and 3 rows, the call does nothing. notifyDataSetChanged then rebinds every row,
     * the header included.
     */
    fun addNominee() {
        if (mNominees.size < viewModel.existingFolioNomineeCounts) {
            mNominees.add(
                mNominees.size, NomineeUIState(
                    Nominee(
                        "", null, null, "", "", "", "", "", "", "", null, null,
                        NomineeAddressData(), null, 0
                    )
                )
            )
            mAdapter.notifyDataSetChanged()

        }
    }

    /**
     * Keyed by AddNomineeExistingFolioFragment.TAG, so a second request while the sheet is showing
     * is ignored.
     */
    private fun showOptOutBottomSheet(onPostiveClick: () -> Unit, onNegativeClick: () -> Unit) {
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager, AddNomineeExistingFolioFragment.TAG
            )
        ) {
            MFNomineeInfoBottomSheet.newInstanceForInfo(
                title = "Are you sure about Opting Out?",
                description = "Opting out is not recommended. A nominee ensures that your investments are effortlessly transferred to your loved ones when needed most.",
                negativeText = "No",
                positiveText = "Yes",
                negativeCallBack = onNegativeClick,
                positiveCallBack = onPostiveClick
            ).show(childFragmentManager, AddNomineeExistingFolioFragment.TAG)
        }

    }

    /**
     * The toolbar is styled first. The adapter is built next, which also runs
     * checkExistingNominee. The shared OTP view model is fetched last.
     */
    private fun initView() {
        setToolBarColor()
        initRecyclerView()
        // Fetched from the activity's ViewModelProvider, so it is the same instance other
        // fragments of this activity get.
        sharedViewModelMFCapitalGainOTP = ViewModelProvider(requireActivity())[SharedMFCapitalGainOtpViewModel::class.java]

    }

    /**
     * The adapter gets the row limit, the guardian rule and the investor name once, at creation.
     * Its callbacks report adapter positions, so each lookup subtracts 1 to reach the row.
     */
    private fun initRecyclerView() {
        val recyclerView = binding.nomineeRecyclerview
        mAdapter = AddNomineeExistingFolioV2Adapter(
            maximumNomineeCount = viewModel.existingFolioNomineeCounts,
            isGuardianMandatory =viewModel.checkIsAllFolioGuardianMandatory(),
            onAddNominee = {
                addNominee()
            },
            onOptOut = { declaration, mOptOutCallback ->
                mOptOut = declaration
                mAdapter.setOptOut(mOptOut)
                mAdapter.setHeaderUpdate(declaration)
                if (declaration) {
                    showOptOutBottomSheet(
                        onPostiveClick = AddNomineeOptOutSelected(this@AddNomineeExistingFolioV2Fragment),
                        onNegativeClick = AddNomineeOptInSelected(this@AddNomineeExistingFolioV2Fragment)
                    )
                }
            },
            onDelete = { _, position ->
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, NomineeDeleteBottomSheet.TAG)) {
                    // Each bottom sheet opened from a row is guarded by its tag, so a repeated tap
                    // while it is showing opens nothing.
                    val title = requireContext().getString(R.string.delete_confirm)
                    // The message is formatted with the adapter position. For example, the first
                    // nominee row is at position 1, so it reads as nominee 1.
                    val message = requireContext().getString(R.string.delete_nominee).format(position)
                    val cancel = requireContext().getString(R.string.cancel)
                    val confirm = requireContext().getString(R.string.mf_delete)
                    val nomineeDeleteBottomSheet = NomineeDeleteBottomSheet.newInstance(title, message, cancel, confirm)
                    nomineeDeleteBottomSheet.setCallback(AddNomineeRemoveOnCancel(this@AddNomineeExistingFolioV2Fragment, position))
                    nomineeDeleteBottomSheet.show(childFragmentManager, NomineeDeleteBottomSheet.TAG)
                }
            },
            onRelationShip = { position, onSelectRelationShip ->
                viewModel.getOrFetchLookup(FILookupType.NomineeAllRelationship,AddNomineeRelationAllLoaded(this@AddNomineeExistingFolioV2Fragment, onSelectRelationShip, position))
            },
            onNomineeDob = { position, onNomineeDobSelect ->
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, NomineeDOBBottomSheet.TAG)) {
                    val nomineeDOBBottomSheet = NomineeDOBBottomSheet.newInstance(onNomineeDobSelect)
                    nomineeDOBBottomSheet.show(childFragmentManager, NomineeDOBBottomSheet.TAG)
                    // The callback is set after show(). The show transaction commits
                    // asynchronously, so the callback is in place before the sheet's view is
                    // created.
                    nomineeDOBBottomSheet.setCallback(AddNomineeDateSelected(this@AddNomineeExistingFolioV2Fragment, position))
                }
            },
            onFocus = { },
            onPercentage = { position, percentage ->
                if (!binding.nomineeRecyclerview.isComputingLayout) {
                    mNominees.getOrNull(position - 1)?.let { item ->
                        item.nominee.percentage = percentage
                        if (percentage == 0) {
                            item.percentageError = Pair(true, getString(R.string.max_allocation_limit))
                        } else {
                            item.percentageError = null
                        }
                        mAdapter.notifyItemChanged(position)
                    }
                }
            },
            onName = { position ->
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, NomineeSelectBottomSheet.TAG)) {
                    mNominees.getOrNull(position - 1)?.let { item ->
                        val activatedNominee = viewModel.getActivatedNominee()
                        // An empty activated-nominee list is passed to the sheet as null.
                        val nomineeList = activatedNominee.ifEmpty { null }
                        val nomineeSelectBottomSheet = NomineeSelectBottomSheet.newInstance(
                            nomineeName = item.nominee.firstName, selected = position - 1, canDismiss = true, nominee = nomineeList
                        )
                        nomineeSelectBottomSheet.show(childFragmentManager, NomineeSelectBottomSheet.TAG)
                        nomineeSelectBottomSheet.setCallback(NomineeSelectionCallback(recyclerView, this@AddNomineeExistingFolioV2Fragment, position))
                    }
                }
            }, onNomineeIdentificationSelection = { position, onNomineeIdentificationValue ->
                showComposeBottomSheet(position)
            }, onNomineeAddressEditClick = { position ->
                showAddressEditBottomSheet(position)
            }, investorName = viewModel.getSelectedHoldingProfileName())
        // Without an item animator, the frequent notifyItemChanged calls from edits and validation
        // redraw rows with no change animation.
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter
        // Called after the adapter is attached, because it calls mAdapter's setters and may add a
        // row.
        checkExistingNominee()
    }

    /**
     * The toolbar lives in the activity. Every call is null-safe, so a layout without tb_nominee
     * is left as it is.
     */
    private fun setToolBarColor() {

        val toolbar = activity?.findViewById<Toolbar?>(R.id.tb_nominee)
        toolbar?.setBackgroundColor(requireContext().getColorFromAttr(R.attr.fiReferralBgColor))
        toolbar?.setPadding(0, 0, 0, 0)
        toolbar?.setTitleTextColor(requireContext().getColorFromAttr(R.attr.fiReferralTextColor))
        toolbar?.elevation = 5f
        toolbar?.setNavigationIcon(R.drawable.ic_nominee_back)
    }

    private fun showComposeBottomSheet(position: Int) {
        // The flag passed as isMinor comes from formatDateAndGetAge on the row's date, and is
        // false when there is no date.
        mNominees.getOrNull(position - 1)?.let { nominee ->
            val age = nominee.nominee.dateOfBirth?.let { MFUtils.formatDateAndGetAge(it) } ?: false
            val identityBottomSheetData = viewModel.identityBottomSheetData
            openIdentityBottomSheet(
                requireActivity() as AppCompatActivity, ///Id proof list to show in bottom sheet
                identityBottomSheetData?.identityList ?: emptyList(),

                //Identification validation list
                identityBottomSheetData?.identityValidationList ?: emptyList(),

                //NomineeData object with identity type and value
                mapNomineeDataObjWithIdentity(position, identityBottomSheetData?.identityList ?: emptyList()),

                // identifies if the nominee is a minor
                age, onIdentitySelected = { identity ->

                    viewModel.identityBottomSheetData?.nomineeData = NomineeData(identity = identity)
                    mNominees.getOrNull(position - 1)?.let { item ->
                        item.nomineeIdentificationError = Pair(false, "")
                        // The chosen identity's value is stored as the identity number and its
                        // name as the identity type. The identification error is cleared before
                        // the row refreshes.
                        item.nominee.identityNumber = identity.value
                        item.nominee.identityType = identity.name
                        mAdapter.notifyItemChanged(position)
                    }

                })
        }
    }

    /**
     * Replaces any current overlay with a full-width, content-height ComposeView hosting the
     * relationship picker, and adds it on top of binding.root.
     */
    internal fun addComposeViewForRelationShipBottomSheet(
        allRelation: List<FICommonLookupValue>,
        otherRelation: List<FICommonLookupValue>,
        selectedValue: FICommonLookupValue,
        onSelect: Int
    ) {

        removeComposeView() // Remove previous one if exists
        newComposeView = ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContent {
                // AddNomineeRelationSheetContent yields a composable function, which is invoked
                // here inside setContent.
                AddNomineeRelationSheetContent(
                    allRelation,
                    otherRelation,
                    selectedValue,
                    this@AddNomineeExistingFolioV2Fragment,
                    onSelect
                )()

            }
        }
        // Added straight to the fragment's root, so it stays there until removeComposeView
        // detaches it.
        binding.root.addView(newComposeView)
    }

    /**
     * Detaches the overlay from whatever parent holds it and drops the reference. It does nothing
     * when there is no overlay.
     */
    internal fun removeComposeView() {
        newComposeView?.let {
            val parent = it.parent as? ViewGroup
            parent?.removeView(it)
        }
        newComposeView = null
    }

    /**
     * The sheet is shown with the activity's fragment manager under a fixed tag, not this
     * fragment's child manager.
     */
    fun openDetailBottomSheet(
        activity: AppCompatActivity,
        nomineeDetail: NomineeDetail,
        onSaveClick: (String, String) -> NomineeValidationResult,
        onEditAddressClick: (String, String) -> Unit,
        onDismiss: () -> Unit
    ) {
        val fragmentManager = activity.supportFragmentManager
        NomineeDetailBottomSheetDialogFragment(nomineeDetail, onSaveClick, onEditAddressClick, onDismiss)
            .show(fragmentManager, "NomineeDetailBottomSheet")
    }

    /**
     * The sheet starts from the row's current identity, with empty strings for anything missing.
     * It is shown on the activity's fragment manager with fixed labels and an empty trailing
     * callback.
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
        // Empty strings stand in for a missing type or value, so the sheet opens with nothing
        // preselected.
        val identity = Identity(
            nomineeData?.identity?.type ?: "",
            nomineeData?.identity?.value ?: ""
        )
        val labels = IdentityComponentLabels("Nominee Identity Number", "Save")
        NomineeIdentityBottomSheet(identityList, validationRule, identity, labels, isMinor, onIdentitySelected) {}
            .show(fragmentManager, "NomineeIdentityBottomSheet")
    }

    /**
     * Opens the contact sheet for the row at position - 1. Both callbacks validate phone and email
     * through viewModel.validateDetails. On success they write the email and mobile back from
     * nomineeDetail's fields, recompute the details error and refresh the row.
     */
    fun showAddressEditBottomSheet(
        position: Int
    ) {
        mNominees.getOrNull(position - 1)?.let { item ->
            val nominee = item.nominee

            var nomineeDetail = NomineeDetail(
                email = TextFieldState(nominee.email ?: ""),
                mobile = TextFieldState(nominee.mobile ?: ""),
                address = TextFieldState(
                    nominee.address?.addressLine1?.let { it + (nominee.address?.addressLine2 ?: "") } ?: ""
                ),
                city = TextFieldState(if (!nominee.address?.cityOthers.isNullOrBlank())
                    nominee.address?.cityOthers ?: ""
                else nominee.address?.city ?: ""),
                state = TextFieldState(nominee.address?.state ?: ""),
                country = TextFieldState(nominee.address?.country ?: ""),
                countryID = TextFieldState(nominee.address?.countryId ?: ""),
                pinCode = TextFieldState(nominee.address?.pincode ?: "")

            )
            // The sheet's result reports the errors nomineeDetail holds after validation, so the
            // sheet can show them.
            openDetailBottomSheet(activity = requireActivity() as AppCompatActivity,
                nomineeDetail = nomineeDetail,
                onSaveClick = { phone, email ->
                    val isValid = viewModel.validateDetails(nomineeDetail, phone, email)
                    if (isValid) {
                        mNominees.getOrNull(position - 1)?.let {
                            it.nominee.email = nomineeDetail.email.text
                            it.nominee.mobile = nomineeDetail.mobile.text
                            if (it.nominee.isDetailsNotEmpty()) {
                                it.nomineeDetailError = Pair(false, "")
                            } else {
                                it.nomineeDetailError = Pair(true, getString(R.string.error_details_error))
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                    NomineeValidationResult(
                        isValid = isValid,
                        mobileError = nomineeDetail.mobile.error,
                        emailError = nomineeDetail.email.error
                    )

                },
                onEditAddressClick = { phone, email ->
                    val isValid = viewModel.validateDetails(nomineeDetail, phone, email)
                    if (isValid) {
                        // Whether or not validation passes, the address overlay opens next. It
                        // receives the new email and phone only when they were valid, and the
                        // row's stored values otherwise.
                        mNominees.getOrNull(position - 1)?.let {
                            it.nominee.email = nomineeDetail.email.text
                            it.nominee.mobile = nomineeDetail.mobile.text
                            if (it.nominee.isDetailsNotEmpty()) {
                                it.nomineeDetailError = Pair(false, "")
                            } else {
                                it.nomineeDetailError = Pair(true, getString(R.string.error_details_error))
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                    NomineeValidationResult(
                        isValid = isValid,
                        mobileError = nomineeDetail.mobile.error,
                        emailError = nomineeDetail.email.error
                    )
                    showNomineeAddressDetailFragment(nomineeDetail = nomineeDetail,
                        position = position,
                        onSaveClick = NomineeAddressSaveCallback(this@AddNomineeExistingFolioV2Fragment,
                            position,
                            if (isValid) email else nominee.email.orEmpty(),
                            if (isValid) phone else nominee.mobile.orEmpty())

                    )
                },
                onDismiss = AddressEditDismissCallback
            )

        }

    }

    /**
     * Replaces any current overlay with the address form. A save runs the given callback and then
     * refreshes the row at this adapter position.
     */
    fun showNomineeAddressDetailFragment(
        nomineeDetail: NomineeDetail,
        position: Int,
        onSaveClick: (NomineeDetail) -> Unit
    ) {
        // Clearing first keeps newComposeView pointing at the one overlay that is attached.
        removeComposeView()
        newComposeView = ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setContent {
                NomineeAddressDetailContent(
                    nomineeDetail,
                    this@AddNomineeExistingFolioV2Fragment,
                    position
                ) { detail ->
                    onSaveClick(detail)
                    // Runs after onSaveClick, so the row rebinds with the values the callback
                    // stored.
                    mAdapter.notifyItemChanged(position)
                }()
            }
        }
        binding.root.addView(newComposeView)
    }


    /**
     * Shown only when a fragment transaction is currently allowed and the activity is not
     * finishing.
     */
    private fun showFailureBottomSheet() {
        if (isSafeToPerformTransaction() && !activity?.isFinishing.orFalse()) {
            val failureBottomSheet =
                NomineeFailureBottomSheet.newInstance(
                    true,
                    getString(R.string.add_nominee_failure),
                    getString(R.string.pls_try_again),
                    "",
                    false
                )
            failureBottomSheet.show(childFragmentManager, failureBottomSheet.tag)
        }
    }

    /**
     * The success path is guarded the same way as the failure sheet, so no navigation happens once
     * state is saved or the activity is finishing.
     */
    private fun showSuccessBottomSheet() {
        if (isSafeToPerformTransaction() && !activity?.isFinishing.orFalse()) {
            // Clears the change result in the shared view model before leaving, since that view
            // model outlives this screen.
            viewModel.clearChangeNominee()
            // Publishes the "mf" result on the activity's fragment manager with refresh and
            // nominee_updated set, so a listener there can reload. Then it pops this screen.
            requireActivity().supportFragmentManager.setFragmentResult(
                "mf",
                bundleOf("refresh" to true, "nominee_updated" to true)
            )
            findNavController().popBackStack()
        }
    }


    /**
     * Loading shows the loader. Done and Error hide it and re-enable Confirm, which was disabled
     * on submit. Error also shows its message.
     */
    private fun observeLiveData() {
        viewModel.apply {
            isLoading().observe(viewLifecycleOwner) {
                when (it) {
                    FINetworkLoadingStatus.Loading -> {
                        binding.ivLoader.visible()
                    }

                    FINetworkLoadingStatus.Done -> {
                        binding.btnConfirm.isEnabled = true
                        binding.ivLoader.gone()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        binding.btnConfirm.isEnabled = true
                        binding.ivLoader.gone()
                        showSnackBar(it.errorMessage)
                    }
                }
            }
            // Each change-nominee response is handed to a new AddResponseHandlerV2, which is
            // invoked directly with the value.
            changeNominee.observe(viewLifecycleOwner) { AddResponseHandlerV2(viewModel, this@AddNomineeExistingFolioV2Fragment)(it) }

        }
    }

    /**
     * A failed verification shows the failure sheet. On success, joint holdings move through the
     * investors in turn. For example, with totalInvestor 2 and selectedInvestor 0, the first
     * success moves to 1 and opens that investor's OTP; the second success reaches 2 and shows
     * success.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (result){
            // A zero count means there is no investor sequence, so one success finishes the flow.
            if (totalInvestor!=0){
                selectedInvestor++
                if (selectedInvestor<totalInvestor){
                    (viewModel.changeNominee.value as? AddResponse)?.let { addResponse ->
                        if (isSafeToPerformTransaction()) {
                            // Message and OTP reference are taken from the current AddResponse's
                            // investor at selectedInvestor. If changeNominee does not hold an
                            // AddResponse, no sheet opens.
                            val mfOtp = MFOtpBottomSheet.nomineeInstance(
                                resTitle = getString(R.string.otp_authorisation),
                                resDescription = addResponse.investors[selectedInvestor].message,
                                canDismiss = false,
                                otpId = addResponse.investors[selectedInvestor].otpReferenceId,
                                jointAccount = true
                            )
                            // Shown on the parent's fragment manager and non-dismissable. This
                            // fragment is set as its listener after show(), so its outcome comes
                            // back here.
                            mfOtp.show(parentFragmentManager, mfOtp.tag)
                            mfOtp.setOtpListener(this)
                        }

                    }
                }else{
                    showSuccessBottomSheet()
                }
            }else{
                showSuccessBottomSheet()
            }

        }else{
            showFailureBottomSheet()
        }
    }

    companion object


}
