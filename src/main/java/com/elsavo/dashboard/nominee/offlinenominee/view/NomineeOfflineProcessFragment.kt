/*
 * Runs the offline nominee declaration flow for mutual fund holdings. It loads the existing
 * nominee list for the selected holding profile, lets the user tick folios under one AMC, pick
 * opt-in or opt-out, and download a declaration PDF. Folio ticks from the adapter go into
 * NomineeOfflineViewModel's AMC-to-folio map, which decides whether the download action shows and
 * later supplies the AMC code and folios for the download URL. The PDF is enqueued with the system
 * DownloadManager and polled every 500 ms until it succeeds, fails or disappears. Both view models
 * are activity-scoped, so teardown clears the folio map and the selected fund.
 */
package com.elsavo.dashboard.nominee.offlinenominee.view

import android.app.DownloadManager
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.offlinenominee.adapter.NomineeOfflineAdapter
import com.elsavo.dashboard.nominee.offlinenominee.viewmodel.NomineeOfflineViewModel
import com.elsavo.dashboard.nominee.view.NomineeViewModel
import com.elsavo.databinding.FragmentNomineeOfflineProcessBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.OfflineNominee
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NomineeOfflineProcessFragment : Fragment() {

    private var _binding: FragmentNomineeOfflineProcessBinding? = null
    /**
     * Unwraps _binding with !!, so it may only be read after onCreateView has assigned it.
     */
    private val binding get() = _binding!!
    /**
     * Kept as a field so proceedToDownload can call updatePosition once a download has been
     * enqueued.
     */
    private var mAdapter: NomineeOfflineAdapter? = null
    private val nomineeViewModel: NomineeViewModel by activityViewModels()
    /**
     * Shared with the activity, so selections stored here outlive this fragment unless cleared.
     */
    private val viewModel: NomineeOfflineViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNomineeOfflineProcessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        viewModel.clearFolioAmcMap()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Resetting selectedMF stops the next adapter from being seeded with this visit's
        // preselected AMC and folio.
        nomineeViewModel.selectedMF = null
        viewModel.clearFolioAmcMap()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before the listeners run, because the folio callback toggles
        // tvDownload.
        getDataFromRepo()
        setOnClickListener()
        setTextLink()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun getDataFromRepo() {
        // The list is shown in the adapter and also handed to the view model, which
        // getAmcNameFromFolio later searches through mfList.
        val data = viewModel.getExistingNomineeList(nomineeViewModel.getSelectedHoldingProfileId())
        initRecyclerView(data)
        viewModel.setDataToViewModel(data)
    }

    private fun initRecyclerView(mfList: List<OfflineNominee>) {
        val amcAndFolio = getSelectedFolioOrAMC()
        // Each folio toggle updates the view model map first and then re-checks that AMC's folios.
        // A clearSelectionCallBack with true empties the whole map, for example when the selection
        // moves to another AMC.
        mAdapter = NomineeOfflineAdapter(mfList, amcAndFolio.first, amcAndFolio.second,
            callback = { folio, amcCode, isChecked ->
                viewModel.updateSelectedAmcAndFolio(folio, amcCode, isChecked)
                checkFolioListCountAndMakeUIVisible(amcCode)

            },
            clearSelectionCallBack = { isclear ->
                if (isclear)
                    viewModel.clearFolioAmcMap()
            })
        binding.rvFolioList.adapter = mAdapter
    }

    private fun getSelectedFolioOrAMC(): Pair<String, String> {
        // The pair holds the AMC code first and the folio second. With no selected fund, both are
        // empty and nothing is preselected.
        return nomineeViewModel.selectedMF?.amcCode.orEmpty() to nomineeViewModel.selectedMF?.folio.orEmpty()
    }

    private fun checkFolioListCountAndMakeUIVisible(amcCode: String) {
        // Only the toggled folio's AMC is checked. For example, unticking the last folio of AMC
        // "A" leaves map["A"] empty or null, so tvDownload is hidden.
        val list = viewModel.getAMCFolioMap()[amcCode]
        if (list.isNullOrEmpty())
            binding.tvDownload.gone()
        else
            binding.tvDownload.visible()
    }

    private fun setOnClickListener() {
        binding.tvDownload.setOnClickWithDebounce {
            // From Android Q the download starts directly. Older versions first go through the
            // WRITE_EXTERNAL_STORAGE check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadPdf()
            } else {
                checkPermission()
            }
        }
        // A checked box means opt-out: tvOptOut turns bold, tvOptIn turns gray and the
        // confirmation text appears. getDeclarationType reads the same checkbox.
        binding.ilOptInOut.ilNomineeToggle.cbOfflineType.setOnCheckedChangeListener { view, b ->
            if (b) {
                setTextBoldGray(
                    binding.ilOptInOut.ilNomineeToggle.tvOptOut,
                    binding.ilOptInOut.ilNomineeToggle.tvOptIn
                )
                binding.ilOptInOut.tvNomineeConfirm.visible()
            } else {
                setTextBoldGray(
                    binding.ilOptInOut.ilNomineeToggle.tvOptIn,
                    binding.ilOptInOut.ilNomineeToggle.tvOptOut
                )
                binding.ilOptInOut.tvNomineeConfirm.gone()
            }
        }
    }

    private fun setTextLink() {
        val email =
            if (Utils.isFIAFlavor()) "contactpartner@broker.example" else "contact@broker.example"
        val offlinetext =
            if (Utils.isFIAFlavor()) context?.getString(R.string.offline_text_fip)
            else context?.getString(R.string.offline_text_fi)

        // indexOf gives -1 when the email is not in the text. The result is null only when the
        // context is null, and only then are the fallbacks 170 and 190 used.
        val startIndex = offlinetext?.indexOf(email)

        // The link runs from the email's start to the end of the text, and tapping it opens a mail
        // intent addressed to the same email.
        binding.ilOfflineNote.tvNominee.text = MFUtils.makeTextLink(
            requireContext(),
            offlinetext ?: "",
            binding.ilOfflineNote.tvNominee,
            false,
            startIndex ?: 170,
            offlinetext?.length ?: 190
        ) {
            com.elsavo.scenes.mf.MFUtils.openEmailIntent(
                getString(R.string.mailto),
                email,
                "",
                context = requireContext()
            )
        }
    }

    /**
     * The first view always gets the bold style and the second the gray one. The checkbox listener
     * swaps the arguments to move the emphasis.
     */
    private fun setTextBoldGray(boldTextview: AppCompatTextView, grayTextView: AppCompatTextView) {
        TextViewCompat.setTextAppearance(
            boldTextview,
            R.style.open_sans_regular_15sp_bold
        )
        TextViewCompat.setTextAppearance(
            grayTextView,
            R.style.open_sans_semi_bold_15sp_dark_gray
        )
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is started. A grant downloads the PDF, and a denial shows a snackbar.
     */
    private val requestPermission =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { result ->
            if (result) {
                downloadPdf()
            } else {
                showSnackBar(getString(R.string.permission_declined))
            }
        }

    private fun checkPermission() {

        // The system dialog appears only when the permission is currently denied. Otherwise the
        // download starts at once.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        )

            requestPermission.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else downloadPdf()
    }

    private fun downloadPdf() {
        binding.ilOfflineNote.ilLoader.root.visible()
        // Posting the work 20 ms later on the main looper lets the loader become visible before
        // the URL is built and the request is enqueued.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                proceedToDownload(getAmcAndFolio(viewModel.getAMCFolioMap()))
            }, 20
        )
    }

    private fun proceedToDownload(folioAMCPair: Pair<String, List<String>>) {
        // joinToString separates items with ", ", and every whitespace character is then removed.
        // For example, ["F1", "F 2"] becomes "F1,F2".
        val folioList = folioAMCPair.second.joinToString().filterNot { it.isWhitespace() }
        // The AMC code is empty when the map has no entries or more than one AMC. That case falls
        // through to the AMC error, while a single AMC with no folios gets the folio error.
        if (folioList.isEmpty() && folioAMCPair.first.isNotEmpty()) {
            binding.ilOfflineNote.ilLoader.root.gone()
            showSnackBar(requireContext().getString(R.string.offline_process_folioerror_message))
        } else if (folioAMCPair.first.isEmpty()) {
            binding.ilOfflineNote.ilLoader.root.gone()
            showSnackBar(requireContext().getString(R.string.offline_process_amcerror_message))
        } else {
            // getDeclarationType is read here and again for the file title. Both reads see the
            // same checkbox state because nothing runs between them.
            val downloadUrl = MFUtils.getOffLineDownloadUrl(
                "MF",
                nomineeViewModel.getSelectedHoldingProfileId(),
                folioList.trim(),
                folioAMCPair.first,
                getDeclarationType()
            )
            doFileDownload(
                downloadUrl,
                getDeclarationType(),
                getAmcNameFromFolio(folioAMCPair.first)
            )
            // Runs only on the branch that enqueued a download, never after either error snackbar.
            mAdapter?.updatePosition()
        }
    }

    private fun getAmcAndFolio(amcFolioMap: Map<String, List<String>>): Pair<String, List<String>> {
        var amcAndFolioList: Pair<String, List<String>>

        // Exactly one AMC is accepted. For example, {A:[f1], B:[f2]} yields ("", []) and therefore
        // the AMC error message.
        if (amcFolioMap.isNotEmpty() && amcFolioMap.size == 1) {

            amcAndFolioList = amcFolioMap.entries.first().let { it.key to it.value }

        } else {
            amcAndFolioList = Pair("", emptyList())
        }

        return amcAndFolioList
    }

    private fun getDeclarationType(): String {
        // The same string goes into the download URL and the saved file name.
        return if (binding.ilOptInOut.ilNomineeToggle.cbOfflineType.isChecked) "opt-out" else "opt-in"
    }

    private fun onDownloadingSuccess() {
        binding.ilOfflineNote.ilLoader.root.gone()
        binding.tvDownload.gone()
        // Checking the tag prevents a second success sheet from being shown while one with the
        // same tag is already attached.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
            val message = getString(R.string.holdings_report_download_success_)
            val successBottomSheet = MFSuccessBottomSheet.newInstance(
                message,
                "",
                false,
                isSuccess = true
            )

            successBottomSheet.setCallback {
            }
            successBottomSheet.show(childFragmentManager, tagName)
        }
    }

    private fun doFileDownload(downloadUrl: String, offlineType: String, amcName: String) {
        var manager = requireContext().getSystemService(
            DownloadManager::class.java
        )

        val request =
            DownloadManager.Request(Uri.parse(downloadUrl))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The title is both the notification title and the file name in public Downloads. For
        // example, "ABC Fund" with "opt-in" gives "ABC Fundopt-in-.pdf".
        val title = "$amcName$offlineType-.pdf"
        request.setTitle(title)
        request.setDescription("The file is downloading...")
        // Only mobile and Wi-Fi networks may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                title
            )
        request.addRequestHeader("x-api-version", "1.01.1")
        request.addRequestHeader("channel-id", "11")
        // The access token is read from MFDatastore when the request is built and travels with the
        // request as a header.
        request.addRequestHeader("x-fi-access-token", MFDatastore.accessToken)
        // The returned id filters the status query, so polling sees only this download.
        val downloadId = manager.enqueue(request)

        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        query.setFilterByStatus(DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL or DownloadManager.STATUS_FAILED)
        // Poll the download manager until the download has succeeded or failed, pausing between
        // polls so the main thread stays free. The polling ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                // Each pass opens a new cursor. The finally block closes it even when a break
                // leaves the loop.
                val c: Cursor = manager.query(query)
                try {
                    if (c.moveToFirst()) {
                        val columnIndex: Int = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        // A missing status column stops polling. Paused, pending and running
                        // states match no branch and fall through to the next poll.
                        if (columnIndex < 0) break
                        when (c.getInt(columnIndex)) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                onDownloadingSuccess()
                                break
                            }
                            DownloadManager.STATUS_FAILED -> {
                                binding.ilOfflineNote.ilLoader.root.gone()
                                showSnackBar(requireContext().getString(R.string.offline_process_download_failed_msg))
                                break
                            }

                        }
                    } else {
                        // The download's row is gone, for example when the user cancelled it.
                        binding.ilOfflineNote.ilLoader.root.gone()
                        break
                    }
                } finally {
                    c.close()
                }
                delay(500)
            }
        }

    }

    private fun getAmcNameFromFolio(amcCode: String): String {
        // Takes the first list entry whose amc matches the code. "Nominee" is used in the file
        // title when none matches.
        return viewModel.mfList.find { it.amc == amcCode }?.amcName ?: "Nominee"

    }

    private fun showSnackBar(errorMessage: String) {
        // The snackbar is anchored to the fragment's root view.
        MFUtils.showSnackBar(requireContext(), binding.root, errorMessage)
    }


    /**
     * Used both to look up an existing success sheet and to show a new one in
     * childFragmentManager.
     */
    private val tagName: String = NomineeOfflineProcessFragment::class.java.simpleName

}
