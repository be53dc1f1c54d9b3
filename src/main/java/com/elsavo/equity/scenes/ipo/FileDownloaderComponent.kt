/*
 * Lets the user pick a cheque or statement file from the gallery, the camera or the document
 * picker. A file that isFileSize3MB flags is rejected, and any other file has its Base64 content
 * and name stored in the given FormDocValidators. Each picker result runs the same steps: record
 * the name and size, check the size, then either open the error status screen or call
 * documentFile.change. A camera photo that is too large gets one compression attempt before it is
 * rejected. The stored file reaches the caller through cmrFile while the form value has a name,
 * and each cancel or dismiss sends an empty CMRFile.
 */
package com.elsavo.equity.scenes.ipo

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.fiadvisor.R
import com.elsavo.bottomsheet.FileUploadStatusScreen
import com.elsavo.bottomsheet.ShowFileChooser
import com.elsavo.commonComponents.fileChooser
import com.elsavo.commonComponents.getSize
import com.elsavo.commonComponents.queryName
import com.elsavo.equity.scenes.common.valueNullCheck
import com.elsavo.equity.service.model.CMRFile
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.ChequeData
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FieldConfigType
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.onboarding.mf.bank.CameraPermission
import com.elsavo.onboarding.mf.bank.ShowCameraNeedAlert
import com.elsavo.util.ComposeFileProvider
import com.elsavo.util.isFileSize3MB
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import java.io.File

/**
 * Composable entry point. showFileDownloader only sets whether the chooser is open on the first
 * composition, documentFile receives each accepted file, and cmrFile gets either the result or an
 * empty CMRFile on cancel.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun FileDownloaderComponent(showFileDownloader:Boolean,documentFile:FormDocValidators,cmrFile:(CMRFile)->Unit){

    // Byte size that getSize reports for the latest pick. It is null until reported, and a null
    // size skips the 3 MB rejection because the check uses ?.let.
    val isDocValidationErrorSizeExc = remember{ mutableStateOf<Long?>(null) }
    val documentSize3MB by isDocValidationErrorSizeExc
    fun setdocSize3MB(size: Long?){
        isDocValidationErrorSizeExc.value = size
    }

    // True when the latest pick was rejected. It is passed to FileUploadStatusScreen as its error
    // flag.
    val isDocValidationError = remember{ mutableStateOf<Boolean>(false) }
    val isDocValidationErrorTemp by isDocValidationError
    fun setdocValidationError(error:Boolean){
        isDocValidationError.value = error
    }



    val showErrorMsg = remember{ mutableStateOf<String?>(null) }
    val showErrorMessage by showErrorMsg
    fun setShowError(msg:String?){
        showErrorMsg.value = msg
    }
    // Controls the error status screen. While it is true, the form value is not forwarded to
    // cmrFile.
    val isDocValidationViewShowingTemp = remember{ mutableStateOf<Boolean>(false) }
    val isDocValidationViewShowing by isDocValidationViewShowingTemp
    fun setValidationViewShowing(show:Boolean){
        isDocValidationViewShowingTemp.value = show
    }

    val isDocumentFileNameTemp = remember { mutableStateOf<String?>(null) }
    val isDocumentFileName by isDocumentFileNameTemp
    fun setDocumentFileName(name:String?){
        isDocumentFileNameTemp.value = name
    }
    val isDocumentSize =  remember { mutableStateOf<String?>(null) }
    val isDocumentSizeS by isDocumentSize
    fun setDocumentFileSize(size:String?){
        isDocumentSize.value = size
    }

    // Seeded from showFileDownloader. remember has no key, so a later change of that parameter
    // does not reopen the chooser.
    val isFilePickerShowingTemp = remember { mutableStateOf<Boolean>(showFileDownloader) }
    val isFilePickerShowing by isFilePickerShowingTemp

    fun setFilePickerShowing(show: Boolean){
        isFilePickerShowingTemp.value = show
    }

    // Target Uri for a camera photo. TakePicture only reports whether it saved, so the camera
    // callback reads the photo from this Uri, which is set through setImageUriAction.
    val imageUri = remember {
        mutableStateOf<Uri?>(null)
    }

    val imageUriPath by imageUri
    fun setImageUriAction(uii: Uri){
        imageUri.value = uii
    }

    val context = LocalContext.current

    val pickPictureGalleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null){
            // Name and size are stored before the check so the status screen can show them if the
            // file is rejected.
            setDocumentFileName(queryName(context.contentResolver, uri).toString())
            setDocumentFileSize(getSize({ size ->
                setdocSize3MB(size)
            },context, uri).toString())
            // documentSize3MB is a delegated state read, so it sees whatever size getSize's
            // callback has stored by this point; null counts as not too large.
            val isDocValidationErrorSize3MB = documentSize3MB?.let { isFileSize3MB(it) }
            if (isDocValidationErrorSize3MB == true) {
                setdocValidationError(true)
                setShowError(context.resources.getString(R.string.file_is_more_than_3mb))
                setValidationViewShowing(true)
            } else {
                // Gallery picks are encoded with convertUriToBase64, which also takes the context,
                // while the camera path uses convertContentUriToBase64.
                val fileStringBase64 =
                    ComposeFileProvider.convertUriToBase64(
                        context,
                        context.contentResolver,
                        uri
                    )
                // isDocumentFileName reads the state that was just set above, so the content is
                // paired with this file's name.
                documentFile.change(
                    ChequeData(
                        fileStringBase64,
                        isDocumentFileName.valueNullCheck()
                    )
                )
            }
        }else{
            // A cancelled pick sends an empty name and empty content to the caller.
            cmrFile(CMRFile("",""))
        }
    }

    val pickPictureCameraLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
            if (isSaved && imageUriPath != null){
                setDocumentFileName(queryName(context.contentResolver, imageUriPath!!).toString())
                setDocumentFileSize(getSize({ size ->
                    setdocSize3MB(size)
                }, context, imageUriPath!!).toString())
                val isDocValidationErrorSize3MB = documentSize3MB?.let { isFileSize3MB(it) }
                if (isDocValidationErrorSize3MB == true){
                    // Oversized photos are compressed first and only rejected if still over 3 MB
                    val compressedPath = ComposeFileProvider.compressImage(context,
                        ComposeFileProvider.getInputStream(
                            context,
                            context.contentResolver,
                            imageUriPath!!), isDocumentFileName)
                    // The compressed copy is measured again from disk. If it is still over the
                    // limit, the same rejection as for the other sources is shown; otherwise its
                    // Base64 is read from the compressed path.
                    val newFIle = File(compressedPath)
                    val isFileOver3MB = isFileSize3MB(newFIle.length())
                    if (isFileOver3MB == true){
                        setdocValidationError(true)
                        setShowError(context.resources.getString(R.string.file_is_more_than_3mb))
                        setValidationViewShowing(true)
                    }else{
                        val base64Compressed =
                            ComposeFileProvider.getBase64FromPath(compressedPath)
                        documentFile.change(
                            ChequeData(
                                base64Compressed,
                                isDocumentFileName!!
                            )
                        )

                    }
                }else {

                    // Photos within the limit are encoded straight from the content Uri, without
                    // compression.
                    val fileStringBase64 =
                        ComposeFileProvider.convertContentUriToBase64(
                            context.contentResolver,
                            imageUriPath!!
                        )

                    documentFile.change(ChequeData(fileStringBase64, isDocumentFileName!!))
                }
            }else{
                cmrFile(CMRFile("",""))
            }




        }

    val (_, setFIleFileUploadError) = remember { mutableStateOf(false) }
    val (_, setFileUploadErrorMsg) = remember { mutableStateOf<String?>(null) }

    // rememberSaveable keeps this across configuration changes. It becomes true once the camera
    // permission request has returned, and CameraPermission receives it.
    val (permssionRequestedAlready, setPermssionRequestedAlready) = rememberSaveable {
        mutableStateOf(false)
    }

    val permissionState = rememberPermissionState(Manifest.permission.CAMERA) {
        setPermssionRequestedAlready(true)
    }

    val (isCameraPermissionSheetStateOpen, setCameraPermissionSheet) = rememberSaveable {
        mutableStateOf(false)
    }

    val showCameraPermissionTemp = remember{ mutableStateOf<Boolean>(false) }
    val showCameraPermission by showCameraPermissionTemp
    fun setShowCameraVisible(open:Boolean){
        showCameraPermissionTemp.value = open
    }

    // Opens or closes the camera-needed alert and always hides the CameraPermission flow, so the
    // two are never shown at the same time.
    fun setOpenCameraPermission(isOpen: Boolean) {
        setCameraPermissionSheet(isOpen)
        setShowCameraVisible(false)
    }

    // Follows the same steps as the gallery callback, but for files chosen through OpenDocument.
    val pickDocumentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        if (uri != null){
            setDocumentFileName(queryName(context.contentResolver, uri).toString())
            setDocumentFileSize(getSize({ size ->
                setdocSize3MB(size)
            }, context, uri).toString())
            val isDocValidationErrorSize3MB = documentSize3MB?.let { isFileSize3MB(it) }
            if (isDocValidationErrorSize3MB == true) {
                setdocValidationError(true)
                setShowError(context.resources.getString(R.string.file_is_more_than_3mb))
                setValidationViewShowing(true)
            } else {
                val fileStringBase64 =
                    ComposeFileProvider.convertUriToBase64(
                        context,
                        context.contentResolver,
                        uri
                    )
                documentFile.change(
                    ChequeData(
                        fileStringBase64,
                        isDocumentFileName!!
                    )
                )
            }


        }else{
            cmrFile(CMRFile("",""))
        }
    }

    if (isFilePickerShowing == true) {
        // The first lambda handles dismissal: the caller gets an empty file and the chooser
        // closes.
        ShowFileChooser({
            cmrFile(CMRFile("",""))
            setFilePickerShowing(false)
        }) {
            setFilePickerShowing(false)
            setFIleFileUploadError(false)
            setFileUploadErrorMsg("")

            // Size and error flag are cleared before a new pick so that a previous file's size
            // cannot reject the next one.
            setdocSize3MB(null)
            setdocValidationError(false)
            // fileChooser is handed the three launchers, the camera permission state and the
            // setters for the photo Uri and for showCameraPermission, and it acts on the chosen
            // option it.
            fileChooser(it, pickPictureGalleryLauncher,
                permissionState, {
                    setImageUriAction(it)
                }, pickPictureCameraLauncher, {
                    setShowCameraVisible(it)
                }, pickDocumentLauncher, context)
        }
    }

    if (showCameraPermission == true) {

        CameraPermission(
                    permssionRequestedAlready,
                    permissionState,
                    pickPictureCameraLauncher,
                    { isOpen ->
                        setShowCameraVisible(isOpen)
                    },
                    {
                        setOpenCameraPermission(it)
                    },
                    {
                        setImageUriAction(it)
                    }
        )

    }

    // Dismissing the alert also closes the chooser.
    if (isCameraPermissionSheetStateOpen == true) {
        ShowCameraNeedAlert(context) {
            setOpenCameraPermission(false)
            setFilePickerShowing(false)
        }
    }

    // Nothing here changes this value, so the status screen always receives false for it.
    val isFileUploadFailed by remember { mutableStateOf(false) }

    if (isDocValidationViewShowing == true) {

        // The status screen appears only once both name and size are known. Both of its actions
        // send an empty file and close it.
        isDocumentFileName?.let { documentName ->
            isDocumentSizeS?.let { documentSize ->
                FileUploadStatusScreen(documentName,
                    documentSize,
                    {
                        cmrFile(CMRFile("",""))
                        setValidationViewShowing(false)
                    },
                    {
                        cmrFile(CMRFile("",""))

                                      setValidationViewShowing(false)
                    } , isFileUploadFailed, isDocValidationErrorTemp,
                    showErrorMessage)
            }
        }




    }else{
        // Runs in every composition where the error screen is hidden. For example, after
        // documentFile.change stores ChequeData with a non-empty name, cmrFile is called again
        // with that file on each recomposition.
        if (documentFile.value.name.length > 0){
            cmrFile(CMRFile(documentFile.value.content, documentFile.value.name))
        }
    }



}

/**
 * Maps each FieldConfig to a text or document state, keeping the list order. The when covers every
 * FieldConfigType case, so a new case must be handled here.
 */
fun createFormStatesByType(fields: List<FieldConfig>): FormState<BaseState<*>> {
    return FormState(fields.map { field ->
        // Create the appropriate form state based on the type
        when (field.type) {
            is FieldConfigType.Text -> FormTextValidators(name = field.name, validators = field.validators)
            is FieldConfigType.DocFile -> FormDocValidators(name = field.name, validators = field.validators)
        }
    })
}

/**
 * Builds a form with one required document field. Its required validator carries the message shown
 * when no cheque or statement has been uploaded.
 */
fun getFormState(): FormState<BaseState<*>> {
    return createFormStatesByType(
        listOf(
            FieldConfig(
                name = "chequeuploadcontent",
                validators = ComponentDispatcher.requiredValidators(message = "Please upload either cheque leaf or latest bank statement"),
                type = FieldConfigType.DocFile
            )

        )
    )


}
