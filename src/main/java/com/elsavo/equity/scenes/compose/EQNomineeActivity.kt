/*
 * Hosts the nominee flow in a Compose navigation host, choosing the first screen from intent
 * extras and closing with an OK result once a hosted screen reports a profile redirection.
 * onCreate reads the extras, gets the start route from processIntent and hands it to EQNavHost
 * with a callback that sets a remembered flag; when the flag turns true, setActivityResult runs.
 */
package com.elsavo.equity.scenes.compose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.elsavo.theme.FIOnBoardingTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EQNomineeActivity : Hilt_EQNomineeActivity() {
    companion object {
        const val IS_NOMINEE_OPT_OUT_SUCCESS = "NomineeOptOutSuccess"
        const val IS_NOMINEE_POST_LOGIN = "NomineePostLogin"
        const val IS_EQ_NOMINEE_V3_ENABLED = "isEQNomineeV3Enabled"
    }

    // Picks the navigation start destination; the post-login flag is consumed once.
    @Composable
    private fun processIntent(): String {
        // Post-login takes priority: with both extras true the route is "reviewscreen". The
        // opt-out extra defaults to true, so an intent with neither extra starts at
        // "equitynomineesuccessscreen".
        val startDestination = if (intent.getBooleanExtra(IS_NOMINEE_POST_LOGIN, false)) {
            intent.putExtra(IS_NOMINEE_POST_LOGIN, false)
            "reviewscreen"
        } else {
            (if (intent.getBooleanExtra(IS_NOMINEE_OPT_OUT_SUCCESS, true))
                "equitynomineesuccessscreen"
            else
                "NomineeScreen")
        }
        return startDestination
    }

    private fun setActivityResult() {
        // This local Intent shadows the activity's intent and carries only the refresh extra back
        // to the caller.
        val intent = Intent()
        intent.putExtra("refresh", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val profileRedirection = remember {
                mutableStateOf(false)
            }
            // Remembering the lambda gives EQNavHost the same callback instance across
            // recompositions.
            val isProfileRedirection: (Boolean) -> Unit = remember {
                {
                    profileRedirection.value = it
                }
            }
            val fromOptOut = intent.getBooleanExtra(IS_NOMINEE_OPT_OUT_SUCCESS, true)
            val isEQNomineeV3Enabled = intent.getBooleanExtra(IS_EQ_NOMINEE_V3_ENABLED, false)
            val currentDestination = processIntent()
            // processIntent runs on every recomposition and may return another route once the
            // post-login flag is cleared; remember keeps the first route.
            val startDestination = remember { currentDestination }

            FIOnBoardingTheme {
                val systemUiController = rememberSystemUiController()
                SideEffect {
                    systemUiController.setStatusBarColor(
                        color = Color.White
                    )
                }
                EQNavHost(
                    fromOptOut, startDestination,
                    isProfileRedirection, isEQNomineeV3Enabled)
            }
            // Checked during composition, so the result is set and the activity finishes on the
            // recomposition after the callback receives true.
            if(profileRedirection.value) setActivityResult()
        }
    }

}
