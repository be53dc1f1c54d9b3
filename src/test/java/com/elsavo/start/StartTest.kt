package com.elsavo.start

import com.elsavo.OnboardActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The app's start as Android runs it: the real application (its Hilt component and SDK set-up), the
 * launcher activity with the launcher intent, then the splash's own route to onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherLeadsANewUserToOnboarding() {
        StubServer().start().use { server ->
            val run = AppRun(server)
            run.start()
            val reached = run.settle(quietMs = 5_000, maxMs = 60_000) { run.top is OnboardActivity }
            run.finish()
            assertTrue("screens reached: ${run.screens}", reached)
        }
    }
}
