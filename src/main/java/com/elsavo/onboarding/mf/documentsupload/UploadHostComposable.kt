/*
 * Hosts a two-route navigation graph: a download screen that picks the next route, and an upload
 * screen that reports completion through onNextPressed; each route tells the caller whether to
 * show the title and back button.
 */
package com.elsavo.onboarding.mf.documentsupload

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.elsavo.onboarding.mf.doc_download.DocumentsDownloadScreen

@Composable
fun UploadHostComposable(
    navController: NavHostController,
    startingDestination: String = "document_document",
    onNextPressed: () -> Unit,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    isTitleVisible: (Boolean) -> Unit,
    backButtonVisible: (Boolean) -> Unit,
) {
    NavHost(navController = navController, startDestination = startingDestination) {
        composable("document_document") {
            // These callbacks run on every composition of this destination, not just once on
            // entry.
            isTitleVisible.invoke(false)
            backButtonVisible.invoke(false)
            DocumentsDownloadScreen(
                { route ->
                    navController.navigate(route) {
                        // Popping up to the download route keeps it on the back stack, so going
                        // back returns there.
                        popUpTo("document_document")
                    }
                },
                showLogOutConfirmBottomSheet
            )
        }
        composable("upload_document") {
            isTitleVisible.invoke(true)
            backButtonVisible.invoke(true)
            DocumentUploadScreen({ onNextPressed() }, navController)
        }
    }
}
