/*
 * Shows a terms document in a WebView through a docs-viewer prefix and, when the caller asks for
 * buttons, collects an accept or decline, an optional father name and an optional supporting file
 * before posting the decision through EquityViewModel. onCreate must inflate the binding before
 * processIntentDataAndGetTitle runs, because that method appends the document address to url and
 * may call initTermsAndCondition, which touches the views. Accepting with a non-empty tcDocuments
 * opens an upload sheet where a document type is chosen and ImagePicker is launched; its
 * fileAttachment or imageAttachment callback records what kind of file was picked and calls
 * recordTermsAndCondition. That method builds the payload from isImage, filePath, pdfString and
 * uploadedDoc, posts it, and closes the screen with RESULT_OK, after a short success dialog for
 * image uploads.
 */
package com.elsavo.equity.scenes.termsconditions

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputFilter
import android.view.LayoutInflater
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.webkit.WebViewClientCompat
import com.fiadvisor.R
import com.elsavo.abstracts.BaseActivity
import com.elsavo.databinding.ActivityTermsConditionsBinding
import com.elsavo.databinding.DialogOrderConfirmedBinding
import com.elsavo.databinding.DialogTcFileUploadBinding
import com.elsavo.di.OBInjection
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.show
import com.elsavo.equity.scenes.model.Documents
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.network.EquityViewModel
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.global.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.regex.Pattern

class EquityTermsConditionsActivity : BaseActivity(), ImagePicker.FIImageAttachmentListener {



    /**
     * Created on first use, with a factory that receives the equity repository from OBInjection
     * and this activity.
     */
    private val equityViewModel: EquityViewModel by lazy {
        ViewModelProvider(
            this,
            EquityViewModel.provideFactory(
                OBInjection.getEquityRepository(), this
            )
        )[EquityViewModel::class.java]
    }


    private var termsBinding : ActivityTermsConditionsBinding? = null
    /**
     * Throws if read before onCreate assigns termsBinding.
     */
    private val termsConditionBinding : ActivityTermsConditionsBinding get() = termsBinding!!
    private var bottomSheetDialog : BottomSheetDialog? = null

    private var filePath : String? = null
    private var imagePicker : ImagePicker? = null
    private var isImage = false
    private var segments : EQSegment? = null
    private var uploadedDoc: Documents? = null

    /**
     * Default document shown when the intent does not come from the terms flow.
     */
    private val pdfUrl : String? = "https://cdn.example/equity/terms-conditions-segment.pdf"

    /**
     * Viewer prefix; processIntentDataAndGetTitle appends the document address to it once, and
     * onCreate loads the result.
     */
    var url: String = "https://docs.google.com/gview?embedded=true&url="

    /**
     * Document types parsed from the intent's JSON extra; when non-empty, accepting requires an
     * upload and declining sends no attachment.
     */
    private var tcDocuments: List<Documents>  = listOf()
    /**
     * Index into tcDocuments chosen in the upload sheet; -1 means none, and the upload button will
     * not open the picker until it changes.
     */
    private var selectedPosition = -1


    companion object {
        private const val TAG = "EquityTermsConditionsActivity"

        const val KEY_SEGMENTS = "segments"
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_IS_FROM_TC = "tc"
        const val KEY_SHOW_BUTTONS = "showButtons"
        const val KEY_DOCUMENT = "document"
        const val KEY_FATHER_NAME = "father_name"
        const val KEY_INVESTOR_NAME = "investor_name"

        const val DOC_FILE_NAME = "doc.jpg"

        /**
         * Documents are added only when non-empty and the names only when non-null, so the
         * hasExtra checks in processIntentDataAndGetTitle see them as absent otherwise; the id
         * goes under the literal "id" key read by recordTermsAndCondition, and segments travels as
         * a Parcelable read back with getParcelableExtra.
         */
        fun getEquityTermsAndConditionsIntent(
            context: Activity,
            title: String,
            id: String,
            filePath: String,
            documents: String?,
            fatherName: String? = null,
            investorName: String? = null,
            isItFromTC: Boolean = true,
            showButtons: Boolean = true,
            segments: EQSegment
        ): Intent {
            val intent = Intent(context, EquityTermsConditionsActivity::class.java)
            intent.putExtra(KEY_IS_FROM_TC, isItFromTC)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra("id", id)
            intent.putExtra(KEY_URL, filePath)
            if (!documents.isNullOrEmpty()) {
                intent.putExtra(KEY_DOCUMENT, documents)
            }
            intent.putExtra(KEY_SHOW_BUTTONS, showButtons)
            if (fatherName != null) {
                intent.putExtra(KEY_FATHER_NAME, fatherName)
            }
            if (investorName != null) {
                intent.putExtra(KEY_INVESTOR_NAME, investorName)
            }
            intent.putExtra(KEY_SEGMENTS, segments as Parcelable)
            return intent
        }
    }

    private var fatherName : String = ""
    private var investorName : String = ""

    /**
     * Name and content of the last non-image file from fileAttachment; sent only when isImage is
     * false.
     */
    private var pdfString = ""
    private var pdfFileName = "fundsCheck.pdf"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        termsBinding = ActivityTermsConditionsBinding.inflate(layoutInflater)
        setContentView(termsConditionBinding.root)

        val title = processIntentDataAndGetTitle()
        termsConditionBinding.toolbar.tvTitle.text = title

        imagePicker = ImagePicker(this, true)

        // Message precedence is the first entry of errors, then desc, then the generic string; for
        // example errors=[{desc="A"}] with desc="B" shows "A", while a first error with a null
        // desc falls back to desc.
        equityViewModel.failureLiveData.observe(this) {
            hideProgress()
            var message = it.desc ?: getString(R.string.eq_something_went_wrong)
            if (!it.errors.isNullOrEmpty()) {
                message = it.errors?.get(0)?.desc ?: message
            } else if (!it.desc.isNullOrEmpty()) {
                message = it.desc.toString()
            }

            Utils.showSnackBar(this@EquityTermsConditionsActivity, termsConditionBinding.layoutParent, message)
        }

        EquityLogger.d("Pdf url", url)


        showProgress()
        termsConditionBinding.webView.settings.javaScriptEnabled = true
        termsConditionBinding.webView.settings.setSupportZoom(true)
        // url already holds the prefix plus the document address here, because
        // processIntentDataAndGetTitle ran above.
        termsConditionBinding.webView.loadUrl(url)

        termsConditionBinding.webView.webViewClient = object : WebViewClientCompat() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Each empty finish loads the same address again with no retry limit, so the
                // progress indicator stays up until a load renders content.
                if (view != null && view.contentHeight == 0) { // not finished first loading and height==0
                    if (url != null) view.loadUrl(url) // reload
                } else { // finished, remove unecessary view
                    // Runs script in the loaded page to remove the element with role="toolbar";
                    // this relies on javaScriptEnabled being set above.
                    termsConditionBinding.webView.loadUrl("javascript:(function() { " + "document.querySelector('[role=\"toolbar\"]').remove();})()")
                    if (!Utils.isFinished(this@EquityTermsConditionsActivity))
                        hideProgress()
                }
            }
        }

        termsConditionBinding.toolbar.ivBack.setOnClickListener { finish() }
        // Only letters and spaces, at most 30 characters
        termsConditionBinding.etFatherName.filters = arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                if (source == "")
                    // An empty source covers deletions, which are let through; any other chunk is
                    // kept or dropped whole, so pasting "ab1" inserts nothing.
                    source
                else if (Pattern.matches("[a-zA-Z ]+", source.toString()))
                    source
                else
                    ""
            },
            InputFilter.LengthFilter(30)
        )

    }

    /**
     * Shows the accept and decline buttons. For MTF or CDS segments the name group is hidden;
     * otherwise the father name field is shown and focused only when the intent supplied no father
     * name and its title lacks "MTF". The investor name label is filled only when a name was
     * passed.
     */
    private fun initTermsAndCondition(){
        termsConditionBinding.includeViewTcButtons.show()


        if (segments?.value == "MTF" || segments?.value == "CDS"){
            gone(termsConditionBinding.grpInvestorFatherName)
        }else{
            // The title checked here is the one passed in the intent.
            if (fatherName.isEmpty() && !(intent.getStringExtra(KEY_TITLE) ?: "").contains("MTF")){
                visible(termsConditionBinding.grpInvestorFatherName)
                termsConditionBinding.etFatherName.apply {
                    requestFocus()
                    isCursorVisible = true
                    setSelection(0)
                }
            }else {
                gone(termsConditionBinding.grpInvestorFatherName)
            }

            if (investorName.isNotEmpty()){
                termsConditionBinding.tvInvestorNameValue.text = investorName
            }
        }

        val buyBtn = termsConditionBinding.llIncludeBuySellButton.tvBuy
        buyBtn.text = getString(R.string.eq_accept)
        buyBtn.setBackgroundResource(R.drawable.btn_round_corner_selector_blue)

        buyBtn.setOnClickListener {
            try {

                // A visible field needs at least 3 characters: "Al" stops here with a toast, while
                // "Ali" passes and is kept in fatherName for the post.
                if (termsConditionBinding.grpInvestorFatherName.isVisible()){
                    fatherName = termsConditionBinding.etFatherName.text.toString()
                    if (fatherName.isEmpty() || fatherName.length < 3){
                        showToast(R.string.father_name_validation_message)
                        return@setOnClickListener
                    }
                }

                // With document types present, accepting only opens the upload sheet; the post
                // itself happens from the picker callbacks.
                if (tcDocuments.isNotEmpty()) {
                    showFileUploadOption()
                } else {
                    recordTermsAndCondition("ACCEPTED")
                }

            } catch (ex: Exception) {
                EquityLogger.logHandledException(ex)
            }
        }

        val cancelBtn = termsConditionBinding.llIncludeBuySellButton.tvCancel
        cancelBtn.show()

        cancelBtn.text = getString(R.string.eq_decline)

        // Declining posts at once, without asking for a file or checking the father name.
        cancelBtn.setOnClickListener {
            recordTermsAndCondition("REJECTED")
        }


        val sellBtn = termsConditionBinding.llIncludeBuySellButton.tvSell
        sellBtn.hide()
    }

    /**
     * Reads the optional names and segment first, since initTermsAndCondition, called from the
     * terms branch, depends on them. In the terms branch the title and document come from the
     * intent, and buttons appear only when KEY_SHOW_BUTTONS is true (default false); otherwise the
     * built-in title and pdfUrl are used and no buttons appear.
     */
    private fun processIntentDataAndGetTitle() : String{
        var title = ""
        intent.run {
            if (hasExtra(KEY_FATHER_NAME)) {
                fatherName = getStringExtra(KEY_FATHER_NAME) ?: ""
            }

            if (hasExtra(KEY_INVESTOR_NAME)) {
                investorName = getStringExtra(KEY_INVESTOR_NAME) ?: ""
            }

            if (hasExtra(KEY_SEGMENTS)) {
                segments = getParcelableExtra(KEY_SEGMENTS)
            }

            EquityLogger.d(TAG, "Father name : $fatherName")

            if (getBooleanExtra(KEY_IS_FROM_TC, false)) {
                title = getStringExtra(KEY_TITLE) ?: ""
                url += getStringExtra(KEY_URL)

                val isShowButtons = getBooleanExtra(KEY_SHOW_BUTTONS, false)
                if (isShowButtons) initTermsAndCondition()

                if (hasExtra(KEY_DOCUMENT)) {
                    try {
                        val docs = getStringExtra(KEY_DOCUMENT)
                        // On a parse failure the exception is only logged and tcDocuments stays
                        // empty, so accepting posts directly without an upload.
                        tcDocuments = Gson().fromJson(docs, typeDoc)
                    } catch (ex: Exception) {
                        EquityLogger.logHandledException(ex)
                    }

                }
            } else {

                title =  getString(R.string.terms_n_conditions_equity)
                url += pdfUrl
            }

        }

        return title
    }

    fun recordTermsAndCondition(status : String){
        showProgress()
        val id = intent.getStringExtra("id")?:""
        var containerDocument: List<Map<String, String?>> = emptyList()

        var hasDoc = false

        // An attachment is considered for every acceptance, and for a decline only when no
        // document types exist.
        if (status != "REJECTED" || tcDocuments.isEmpty()){
            uploadedDoc?.let { uploadedDoc ->
                if (isImage){
                    filePath?.let {
                        EquityLogger.d(TAG, "File Path :$it")
                        containerDocument = equityViewModel.getDocumentUploadRequest(uploadedDoc.id,
                            imagePicker?.getFileNameFromPath(it) ?: DOC_FILE_NAME, "image", it, isImage)
                    }
                }else{
                    containerDocument = equityViewModel.getDocumentUploadRequest(uploadedDoc.id,
                        pdfFileName, "application/pdf", pdfString, isImage)
                }

                // Set whenever a document type was chosen and the status allows an attachment,
                // even when no image path was available and containerDocument stays empty.
                hasDoc = true
            }
        }

        equityViewModel.postTermsAndCondition(id, status, containerDocument, hasDoc, fatherName).observe(this){
            hideProgress()
            // Trace: with documents required, picking a type clears filePath; a PDF pick leaves it
            // null and the screen closes at once, while an image pick sets it and shows the
            // success dialog first.
            if(tcDocuments.isNotEmpty() && filePath != null) {
                showOrderSuccessDialog()
            }else{
                setResult(RESULT_OK)
                finish()
            }
        }

    }

    /**
     * Builds a fresh sheet each time and keeps it in bottomSheetDialog so the picker callbacks can
     * dismiss it; touches outside do not close it.
     */
    private fun showFileUploadOption(){
        val dialogBinding = DialogTcFileUploadBinding.inflate(layoutInflater)
        bottomSheetDialog = BottomSheetDialog(this).apply {
            setContentView(dialogBinding.root)
        }

        bottomSheetDialog?.setCanceledOnTouchOutside(false)
        gone(dialogBinding.ilUpload.tvSell)

        val tvUpload = dialogBinding.ilUpload.tvBuy
        tvUpload.text =  getString(R.string.eq_upload)
        tvUpload.setColor(R.color.white_color)

        tvUpload.setBackgroundResource(R.drawable.btn_round_corner_selector_blue)
        tvUpload.setOnClickListener {
            if (selectedPosition == -1){
                showToast(getString(R.string.error_select_segment))
            }else{
                imagePicker?.showImagePickerAlertDialog()
            }
        }

        val tvCancel = dialogBinding.ilUpload.tvCancel
        visible(tvCancel)
        tvCancel.text =  getString(R.string.eq_back)
        tvCancel.setBackgroundResource(R.drawable.btn_round_corner_selector_gray)
        tvCancel.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }

        dialogBinding.rvListOfDocuments.apply {
            layoutManager = Utils.getLayoutManager(this@EquityTermsConditionsActivity)
            // Choosing a type also clears filePath, so an image picked for an earlier type is not
            // reused.
            adapter = DocumentsRvAdapter(this@EquityTermsConditionsActivity, tcDocuments){ position ->
                selectedPosition = position
                EquityLogger.d(TAG, selectedPosition)

                uploadedDoc = tcDocuments[selectedPosition]
                filePath = null
            }
        }

        bottomSheetDialog?.show()
    }

    private fun showOrderSuccessDialog() {
        try {
            val dialogBinding =
                DialogOrderConfirmedBinding.inflate(getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(dialogBinding.root)
            dialogBinding.tvSuccess.text =
                getString(R.string.eq_file_uploaded)

            dialog.show()

            // Dismiss the dialog after 2 seconds
            Handler(Looper.getMainLooper()).postDelayed({
                dialog.dismiss()

                // The result and finish wait for the delay, so the caller receives RESULT_OK two
                // seconds after the post completes.
                setResult(RESULT_OK)
                finish()
            }, 2000)
        } catch (ex: Exception) {
            EquityLogger.logHandledException(ex)
        }
    }

    /**
     * Called by ImagePicker for non-image picks; stores the file and posts an acceptance straight
     * away.
     */
    override fun fileAttachment(fileName: String, encodedFile: String, uri: Uri) {
        EquityLogger.d(TAG, "File upload path : $fileName")


        // Clears the image flag so recordTermsAndCondition sends pdfString rather than filePath.
        isImage = false

        pdfFileName = fileName
        pdfString = encodedFile

        bottomSheetDialog?.dismiss()
        recordTermsAndCondition("ACCEPTED")
    }

    /**
     * The bitmap is not used; only the URI path is kept, and a non-null path later selects the
     * success dialog in recordTermsAndCondition.
     */
    override fun imageAttachment(bitmapImage: Bitmap?, uri: Uri) {
        isImage = true
        filePath = uri.path

        EquityLogger.d(TAG, "Image upload path : $filePath")

        bottomSheetDialog?.dismiss()
        recordTermsAndCondition("ACCEPTED")
    }

}
