package com.elsavo.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The start command (README "Start"): `mvn -B test -Dtest=AppStart`. Runs the app as Android would
 * under Robolectric: Robolectric creates the application named in the manifest
 * (com.elsavo.MyApplication), the launcher activity starts with the launcher intent, and the app's
 * own code goes on (splash, rooted-device check, onboarding and its start route) against the
 * server stand-in. Prints each activity and screen reached; pictures go to target/start/.
 * Not a test: its name keeps it out of the plain `mvn -B test` run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        val pictures = File(System.getProperty("start.pictures", "target/start"))
        pictures.deleteRecursively()
        StubServer().start().use { server ->
            println("server stand-in: ${server.baseUrl}")
            val run = AppRun(server, pictures) { println(it) }
            run.start()
            run.settle(quietMs = 5_000, maxMs = 120_000)
            println("requests answered by the server stand-in:")
            server.log.forEach { println("  $it") }
            run.finish()
        }
    }
}
