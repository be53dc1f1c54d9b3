/*
 * Lets the user rename one watch list or delete selected rows from it, and reports what changed to
 * the calling screen through activity result codes. onCreate reads the extras into the view model,
 * shows the cached list if there is one, then wires the search text, the LiveData observers and
 * the click listeners, in that order. Typed rename text collects in searchTxt, and the view
 * model's LiveData drive the success, refresh and error paths. A delete goes from the delete
 * button to a confirmation sheet, then a request list, the view model, and finally local pruning
 * of the adapter list. isIntent records that a result was already set, which changes the codes
 * returned later.
 */
package com.elsavo.equity.scenes

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ActivityEditWatchlistBinding
import com.elsavo.databinding.IncludeErrorToastBinding
import com.elsavo.databinding.SuccessToastBinding
import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.scenes.watchlist.DeleteWatchListItem
import com.elsavo.equity.scenes.watchlist.EditWatchListRVAdapter
import com.elsavo.equity.service.model.DeleteWatchListRequest
import com.elsavo.equity.service.model.WatchListRenameRequest
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.hideKeyboard
import com.elsavo.scenes.visible

class EditWatchListActivity : AppCompatActivity() {

    /**
     * The view model holds the title, the selected watch list index and name, the client id and
     * the cached list that this screen reads and writes.
     */
    private val viewModel: EditWatchListViewModel by viewModels()
    /**
     * Stays null until initAdapter first runs, so every adapter call uses a safe call and does
     * nothing before a list arrives.
     */
    private var mAdapter: EditWatchListRVAdapter? = null
    private lateinit var binding: ActivityEditWatchlistBinding
    /**
     * Latest text typed in the search view, used as the new watch list name and cleared after a
     * successful rename.
     */
    private var searchTxt = ""
    /**
     * Null until a rename or delete sets a result, then true; redirect, onRenameSuccess and
     * setDeleteIntent choose their result codes from it.
     */
    private var isIntent: Boolean? = null

    /**
     * Kept in a field so the adapter callback can detach it while unchecking select-all, then
     * attach it again.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        toggleSelection(isChecked)
        updateDeleteButtonVisibility(isChecked)
        // Redraws every row, because every row's check state may have changed.
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Toggle to select all or none
     */
    private fun toggleSelection(isChecked: Boolean) {
        // Clears the selection and, when checked, adds every row, so 5 rows give 5 selected items
        // and unchecking leaves none.
        mAdapter?.getSelectedList()?.clear()
        if (isChecked) {
            mAdapter?.getList()?.let { list ->
                mAdapter?.getSelectedItems()?.addAll(list)
            }
        }
        mAdapter?.setSelectAll(isChecked)
    }

    /**
     * Hides delete button if no items are selected
     */
    private fun checkDelete() {
        // The comparison with true means a null adapter or selection falls through to the else
        // branch and shows the button.
        if (mAdapter?.getSelectedList()?.isEmpty() == true) {
            binding.btnDelete.gone()
        } else {
            binding.btnDelete.visible()
        }
    }

    /**
     * Controls button show/hide based on selection
     */
    private fun updateDeleteButtonVisibility(isChecked: Boolean) {
        // Goes by the checkbox state alone, not by the real selection, unlike checkDelete.
        if (isChecked) {
            binding.btnDelete.visible()
        } else {
            binding.btnDelete.gone()
        }
    }

    override fun onBackPressed() {
        with(binding) {
            currentFocus?.hideKeyboard(this@EditWatchListActivity)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    // initialize
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditWatchlistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after the binding is inflated, because it writes the toolbar title.
        getBundleArguments()

        // A cached list is shown at once; otherwise the list appears when the watchList LiveData
        // emits.
        viewModel.cachedWatchList?.let {
            initAdapter(it)
        }

        setSearchListener()
        observeLiveData()
        setClickListener()
    }

    /**
     * Sets the result and finishes the screen
     */
    private fun redirect() {
        // Returns code 4 once a rename or delete already set a result, and RESULT_OK otherwise,
        // both with an empty intent.
        val data = Intent()
        if (isIntent != null) {
            setResult(4, data)
        } else {
            setResult(RESULT_OK, data)
        }
        finish()
    }

    /**
     * Common function to enable button and show a snackbar message
     */
    private fun enableAndShowSnackBar(desc: String) {
        // Re-enables the proceed button that handleDeletion disabled before sending.
        binding.includeViewFullScreen.btnProceed.enable()
        Utils.showSnackBar(
            this,
            binding.root,
            desc
        )
    }

    /**
     * Handle rename success
     */
    private fun onRenameSuccess(desc: String) {
        viewModel.title = searchTxt
        searchTxt = ""
        binding.ilToolbar.title.text = viewModel.title
        Utils.showSnackBar(
            this,
            binding.root,
            desc
        )
        // Replaces the stored name at the selected position. indexOf returns the first match, so
        // with names A, B, A and position 2 it is entry 0 that gets the new name.
        EquityPrefWrapper.getWatchListName()?.let { watchListName ->
            val list = watchListName.toMutableList()
            val index = watchListName.indexOf(watchListName[viewModel.selectedWatchList])
            list[index] = binding.ilToolbar.title.text.toString()
            EquityPrefWrapper.saveWatchListName(list)
        }
        // The caller gets the position and new title: code 0 on the first result, and 10 when a
        // rename or delete already set one.
        val data = Intent()
        data.putExtra(
            "selected_watchlist", viewModel.selectedWatchList
        )
        data.putExtra("title", viewModel.title)
        if (isIntent == null) {
            setResult(0, data)
        } else {
            setResult(10, data)
        }
        isIntent = true
    }

    /**
     * Handle deletion complete
     */
    private fun onDeleteComplete(message: String) {
        // Prunes the deleted rows locally instead of fetching the list again.
        binding.includeViewFullScreen.btnProceed.enable()
        showSuccessBottomSheet()
    }

    /**
     * Shows the message and reloads the selected watch list
     */
    private fun refreshAndNotify(
        desc: String
    ) {
        Utils.showSnackBar(
            this,
            binding.root,
            desc
        )
        binding.includeViewFullScreen.btnProceed.enable()
        // selectedWatchListName serves as the watch list id for the reload; when it is null,
        // nothing is fetched.
        val watchListId = viewModel.selectedWatchListName
        watchListId?.let {
            viewModel.getWatchListData(it)
        }
    }

    /**
     * Common function to show an error toast
     */
    fun showError(message: String) {
        // This local binding shadows the screen's binding and only inflates the toast layout.
        val binding = IncludeErrorToastBinding.inflate(LayoutInflater.from(this))
        binding.message.text = message
        showCustomToast(
            binding.root,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            yOffset = 160
        )
    }


    /**
     * Set listener for rename text from user
     */
    private fun setSearchListener() {
        // The listener only records the text; the rename itself is sent by updateWatchListRename.
        binding.searchView.setOnQueryTextListener(object : EditWatchListView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                searchTxt = newText
                return false
            }

            override fun onQueryTextCleared(): Boolean {
                searchTxt = ""
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
    }

    /**
     * A missing key leaves the view model's value as it was, yet the toolbar title is still set
     * from whatever the view model holds.
     */
    private fun getBundleArguments() {
        val args = intent.extras
        if (args != null) {
            if (args.containsKey("title")) {
                viewModel.title = args.getString("title")
            }
            if (args.containsKey("selected_watchlist")) {
                viewModel.selectedWatchList = args.getInt("selected_watchlist")
            }
            binding.ilToolbar.title.text = viewModel.title
        }
    }

    /**
     * Requests renaming the watch list to the entered text
     */
    fun updateWatchListRename() {
        viewModel.title?.let { title ->
            viewModel.updateWatchListRename(WatchListRenameRequest(searchTxt, title, viewModel.clientId))
        }
    }

    /**
     * Creates the adapter or refreshes the existing one
     */
    private fun setupAdapter(watchList: List<WatchList>) {
        // The adapter is created once. Later calls hand it the new list and redraw it.
        if (mAdapter == null) {
            // The second callback receives a flag. False means a row was unchecked, so select-all
            // is cleared without firing its listener, which would otherwise wipe the whole
            // selection.
            mAdapter = EditWatchListRVAdapter(
                watchList, {

                }, {
                    if (!it) {
                        binding.selectAll.setOnCheckedChangeListener(null)
                        binding.selectAll.isChecked = false
                        binding.selectAll.setOnCheckedChangeListener(onCheckedChangeListener)
                    }
                    // Shows or hides the delete button from the real selection after each row
                    // change.
                    checkDelete()
                }
            )
            binding.rvWatchlist.adapter = mAdapter
        } else {
            // Later lists replace the adapter's data, and the adapter is redrawn in full.
            mAdapter?.setData(watchList)
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sets up the RecyclerView for displaying the list of watched items.
     */
    private fun setupRecyclerView() {
        binding.rvWatchlist.apply {
            layoutManager = LinearLayoutManager(this@EditWatchListActivity, RecyclerView.VERTICAL, false)
            // With no item animator, the full redraws from notifyDataSetChanged show no change
            // animations.
            itemAnimator = null
        }
    }

    /**
     * Initializes the adapter for the RecyclerView if not already initialized, and sets up the data and interaction logic for watchlist items.
     */
    private fun initAdapter(watchList: List<WatchList>) {
        // Runs on every list emission, each time setting a new layout manager.
        setupRecyclerView()
        setupAdapter(watchList)
        binding.selectAll.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * create delete request
     */
    private fun createDeleteRequests(selectedItems: List<WatchList>): List<DeleteWatchListRequest> {
        // Without a watch list name there are no requests, and handleDeletion then sends nothing.
        val watchListId = viewModel.selectedWatchListName ?: return emptyList()
        val deleteRequests = mutableListOf<DeleteWatchListRequest>()
        // One request per selected row, all sharing the same id, so 3 selected rows give 3
        // requests.
        for (item in selectedItems) {
            deleteRequests.add(
                DeleteWatchListRequest(
                    item.symbol,
                    item.scripCode,
                    item.exchange,
                    item.segment,
                    watchListId
                )
            )
        }
        return deleteRequests
    }

    /**
     * Shows the delete confirmation bottom sheet
     */
    private fun showSuccessDeleteBottomSheet() {
        val bottomSheet = DeleteWatchListItem()
        // The deletion goes ahead only when the sheet reports true.
        val onDeleteConfirm: (Boolean) -> Unit = { result ->
            if (result)
                handleDeletion()
        }
        bottomSheet.setCallBack(onDeleteConfirm)
        bottomSheet.show(supportFragmentManager, DeleteWatchListItem.TAG)
    }

    /**
     * Handles the deletion of selected watchlist items.
     */
    private fun handleDeletion() {
        mAdapter?.getSelectedList()?.let { selectedItems ->
            val deleteRequest = createDeleteRequests(selectedItems)
            // The button is disabled before sending. onDeleteComplete, refreshAndNotify or
            // enableAndShowSnackBar enable it again.
            binding.includeViewFullScreen.btnProceed.disable()
            if (deleteRequest.isNotEmpty()) {
                viewModel.deleteWatchList(deleteRequest)
            }
        }
    }


    /**
     * Helper function to show custom toast messages
     */
    private fun showCustomToast(view: View, gravity: Int, xOffset: Int = 0, yOffset: Int = 0) {
        Toast(this@EditWatchListActivity).apply {
            this.view = view
            this.duration = Toast.LENGTH_LONG
            this.setGravity(gravity, xOffset, yOffset)
            show()
        }
    }

    /**
     * Common function to create and show a success toast
     */
    private fun showSuccess() {
        val toastView = SuccessToastBinding.inflate(LayoutInflater.from(this))
        showCustomToast(
            toastView.root,
            Gravity.FILL_HORIZONTAL or Gravity.BOTTOM
        )
    }

    /**
     * Removes the deleted items from the list after a successful delete
     */
    private fun showSuccessBottomSheet() {
        val deletes = mAdapter?.getSelectedList()
        val watchList = mAdapter?.getList()
        // The block receives the selected rows, the current rows and the client id.
        ifNotNull(deletes, watchList, viewModel.clientId) { deletedList, listData, clientId ->
            val newList = mAdapter?.getList()?.toMutableList()
            // Each deleted row is removed from a copy of the list, and the check for the last
            // index runs the update once after all removals. With 2 of 5 rows deleted, it runs at
            // index 1 with 3 rows left. An empty selection never enters the loop, so nothing
            // updates.
            for ((index, deletedItem) in deletedList.withIndex()) {
                if (listData.contains(deletedItem)) {
                    newList?.remove(deletedItem)
                }
                if (index == deletedList.size - 1) {
                    newList?.let {
                        mAdapter?.setSelectedList(listOf())
                        if (newList.isNotEmpty()) {
                            // A non-empty remainder is saved through the view model and shown; an
                            // empty one switches to the empty-list message instead.
                            viewModel.setWatchList(clientId, it)
                            mAdapter?.setData(it)
                        } else {
                            showMessageOnEmptyList()
                        }
                        setDeleteIntent()
                    }
                    binding.btnDelete.gone()
                    showSuccess()
                }
            }
        }
    }

    /**
     * Common functions for setting click listeners
     */
    private fun setClickListener() {
        with(binding.ilToolbar) {
            buttonBack.setOnClickWithDebounce {
                // Back first closes an open search, and only leaves the screen when no search is
                // open.
                if (binding.searchView.isSearchOpen()) {
                    binding.searchView.closeSearch()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
            rename.setOnClickWithDebounce {
                // Pre-fills the search field with the current title so the user edits it in place.
                binding.searchView.setQuery(viewModel.title, false)
                binding.searchView.showSearch(true)
            }
        }
        binding.includeViewFullScreen.btnProceed.setOnClickWithDebounce {
            redirect()
        }

        binding.btnDelete.setOnClickWithDebounce {
            showSuccessDeleteBottomSheet()
        }
        binding.selectAll.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /**
     * Common function to observe all LiveData
     */
    private fun observeLiveData() {
        // Each LiveData maps to one handler: failures, rename success, snackbar errors, delete
        // success, delete refresh and list data.
        viewModel.failureLiveData.observe(this) {
            showErrorScreen(it)
        }
        viewModel.renameWatchList.observe(this) { desc ->
            onRenameSuccess(desc)
        }
        viewModel.snackBarError.observe(this) { desc ->
            enableAndShowSnackBar(desc)
        }
        viewModel.deleteWatchList.observe(this) { desc ->
            onDeleteComplete(desc)
        }

        viewModel.refreshDeleteWatchList.observe(this) { desc ->
            refreshAndNotify(desc)
        }

        viewModel.watchList.observe(this) {
            showWatchList(it!!)
        }
    }

    private fun showWatchList(watchList: List<WatchList>) {
        // An empty list shows the empty state, while a non-empty one builds or refreshes the
        // adapter.
        if (watchList.isEmpty()) {
            showEmptyWatchListState()
        } else {
            initAdapter(watchList)
        }
    }

    /**
     * Unlike showMessageOnEmptyList, this keeps the list view visible and shows the message in the
     * title view.
     */
    private fun showEmptyWatchListState() {
        with(binding) {
            btnDelete.gone()
            selectAll.gone()
            includeErrorContainerMain.visible()
            includeViewFullScreen.tvErrorTitle.apply {
                visible()
                text = getString(R.string.empty_watchlist)
            }
        }
    }

    /**
     * Common function to show error screen
     */
    private fun showErrorScreen(
        failure: FailureResponse?
    ) {
        // A null failure falls to the else branch and shows the generic message.
        when (failure?.code) {
            10 -> showMessageOnEmptyList()

            11 -> {
                failure?.desc?.let {
                    Utils.showSnackBar(
                        this,
                        binding.root,
                        it
                    )
                }
            }

            504 -> showFullErrorView(
                failure?.desc
            )

            else -> {
                // Prefers the first error's desc, then a non-empty failure desc, then the generic
                // string; with no errors and an empty desc, the generic string is shown.
                Utils.showSnackBar(
                    this,
                    binding.root,
                    if (failure?.errors.isNullOrEmpty()) {
                        failure?.desc.takeIf { desc -> desc?.isNotEmpty() == true }
                            ?: getString(R.string.eq_something_went_wrong)
                    } else {
                        failure?.errors?.get(0)?.desc ?: getString(
                            R.string.eq_something_went_wrong
                        )
                    }
                )
            }
        }
    }

    /**
     * Common function to show full error view
     */
    private fun showFullErrorView(desc: String?) {
        // Guards against the binding not being inflated yet, which the lateinit property would
        // otherwise throw on.
        if (::binding.isInitialized) {
            binding.apply {
                includeViewFullScreen.ivErrorImage.setImageResource(
                    R.drawable.ic_failure
                )
                includeViewFullScreen.tvErrorTitle.text =
                    if (desc.isNullOrEmpty()) getString(R.string.eq_back_office_error) else desc
                // Clears any earlier description so only the title and image show.
                includeViewFullScreen.tvErrorDesc.text = ""
                includeViewFullScreen.root.visible()
                includeErrorContainerMain.visible()
            }
        }
    }

    /**
     * Common function to handle empty list state
     */
    private fun showMessageOnEmptyList() {
        binding.apply {
            rvWatchlist.gone()
            selectAll.gone()
            btnDelete.gone()
            includeErrorContainerMain.visible()
            includeViewFullScreen.tvErrorTitle.gone()
            includeViewFullScreen.tvErrorDesc.text =
                getString(R.string.empty_watchlist)
        }
    }

    /**
     * delete intent
     */
    private fun setDeleteIntent() {
        // The first result gives code 1 with an empty intent; later ones give code 10 with the
        // position and title, the same shape as the rename result.
        val data = Intent()
        if (isIntent == null) {
            setResult(1, data)
        } else {
            data.putExtra(
                "selected_watchlist", viewModel.selectedWatchList
            )
            data.putExtra("title", binding.ilToolbar.title.text.toString())
            setResult(10, data)
        }
        isIntent = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag; isIntent is not saved to the bundle, so a recreated screen starts with
        // null anyway.
        isIntent = null
    }
}
