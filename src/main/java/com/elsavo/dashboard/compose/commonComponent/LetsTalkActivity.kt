/*
 * Shows LetsTalkPopup as the activity's whole content; when its callback runs, the activity
 * returns RESULT_OK to the caller and closes.
 */
package com.elsavo.dashboard.compose.commonComponent

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class LetsTalkActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LetsTalkPopup {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
