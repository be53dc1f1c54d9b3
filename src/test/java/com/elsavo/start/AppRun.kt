package com.elsavo.start

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * Runs the app as Android would under Robolectric, and no more: the launcher activity from the
 * manifest with the launcher intent, then every activity the app's own code starts, with the
 * lifecycle Android gives them (the one on top resumed, the others stopped, finished ones
 * destroyed). The main looper's clock moves on with the wall clock while the server stand-in
 * answers on its own threads. Each screen reached (activity plus what it shows) is reported and,
 * when a folder is given, saved as a picture.
 */
class AppRun(val server: StubServer, private val pictures: File? = null, private val report: (String) -> Unit = {}) {
    val app: Application = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private var lastScreen = ""
    /** Screens reached, in order: "ActivityName: texts shown". */
    val screens = mutableListOf<String>()
    /** Activities the app started, in order. */
    val launched = mutableListOf<Class<out Activity>>()

    val top: Activity? get() = controllers.lastOrNull { !it.get().isFinishing }?.get()
    /** The activities started so far, in order, the finished ones too. */
    val activities: List<Activity> get() = controllers.map { it.get() }

    /**
     * The top screen made again by its controller, as Android does after a rotation. Its last step,
     * the new window's focus, wants a frame laid out, and frames here wait for the clock: that step
     * alone is let fail.
     */
    fun recreate() {
        try {
            controllers.last { it.get() === top }.recreate()
        } catch (e: NullPointerException) {
            if (e.stackTrace.getOrNull(1)?.let { it.className == ActivityController::class.java.name && it.methodName == "windowFocusChanged" } != true) throw e
        }
    }

    /**
     * The top screen's window gets the input focus, as a phone gives it to the screen in front (the
     * harness starts activities without it).
     */
    fun focus() {
        val root = top!!.window.decorView.parent!!
        val changed = root.javaClass.methods.first { it.name == "windowFocusChanged" }
        if (changed.parameterCount == 1) changed.invoke(root, true) else changed.invoke(root, true, true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The MAIN/LAUNCHER activity of the manifest, with the intent the launcher sends. */
    fun launcherIntent(): Intent {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).firstOrNull()?.activityInfo
            ?: error("the manifest names no MAIN/LAUNCHER activity for ${app.packageName}")
        // an <activity-alias> answers with its alias name; the class is its target activity
        return main.setClassName(info.packageName, info.targetActivity ?: info.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    }

    fun start() {
        AppEnvironment.pointAt(app, server)
        // the VM a phone runs: libraries that look for it act as on Android (Retrofit calls back on the main thread)
        System.setProperty("java.vm.name", "Dalvik")
        // Android's process-wide handler, which the crash reporter hands on to: an uncaught exception crashes the app
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> report("crash on ${thread.name}: ${e.stackTraceToString()}") }
        // binding one of the app's own services creates and binds that service (Firebase's session service)
        System.setProperty("robolectric.bindRealServices", "true")
        // frames come as the clock moves (a phone's vsync), so an endless animation doesn't hold the looper
        ShadowChoreographer.setPaused(true)
        startProviders()
        goOnline()
        launch(launcherIntent())
    }

    /** The device has a working connection: its active network offers validated internet, as a phone's does. */
    private fun goOnline() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Android starts the manifest's content providers when the process starts (highest initOrder first); Robolectric does not. */
    private fun startProviders() {
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.sortedByDescending { it.initOrder }.forEach { p ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(p.name, true, app.classLoader) as Class<ContentProvider>).create(p)
        }
    }

    private fun launch(intent: Intent) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { it.targetActivity ?: it.name }
            ?: run { report("(no activity of the app answers $intent)"); return }
        // the one in front, finishing or not, is paused before the next one resumes, as on a phone
        controllers.filter { !it.get().isDestroyed && isResumed(it.get()) }.forEach { it.pause().stop() }
        // another app's activity (a stand-in app the test installed) is the test's to answer
        @Suppress("UNCHECKED_CAST")
        val cls = try { Class.forName(name, true, app.classLoader) as Class<out Activity> } catch (e: ClassNotFoundException) { report("(another app: $name)"); return }
        report("activity: ${cls.simpleName}")
        launched += cls
        try {
            controllers += Robolectric.buildActivity(cls, intent).setup()
        } catch (e: RuntimeException) {
            // an exception while an activity starts crashes the app on a phone
            report("crash in ${cls.simpleName}: ${e.stackTraceToString()}")
        }
    }

    /**
     * Lets the app go on: moves the main looper's clock in small steps, starts what the app starts,
     * destroys what it finishes, reports each new screen. Returns once nothing changed for quietMs
     * of app time (and the server was idle), or after maxMs, or as soon as until() holds.
     */
    fun settle(quietMs: Long = 3_000, maxMs: Long = 60_000, until: () -> Boolean = { false }): Boolean {
        var quiet = 0L
        var total = 0L
        while (total < maxMs) {
            val requests = server.log.size
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50) // timers of other threads (coroutine delays) keep to the wall clock
            // Robolectric draws no window, and Compose places what moved (a bottom sheet sliding up in its
            // popup window) only when it lays out or draws: each window's Compose views lay out as a frame would
            @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
            windows().forEach { w -> composeRoots(w).forEach { it.measureAndLayoutForTest() } }
            total += 50
            var changed = server.log.size != requests
            shadowOf(app).nextStartedActivity?.let { launch(it); changed = true }
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
                // one already stopped (it started the next) only gets onDestroy, as on a phone
                if (isResumed(it.get())) it.pause().stop()
                it.destroy(); changed = true
            }
            top?.let { t ->
                controllers.find { it.get() === t }?.let { c -> if (!t.isDestroyed && !isResumed(t)) c.restart().resume() }
            }
            if (noteScreen()) changed = true
            if (until()) return true
            quiet = if (changed) 0 else quiet + 50
            if (quiet >= quietMs) return false
        }
        return false
    }

    /**
     * Hands a finished activity's result to the one that started it for a result, as Android does
     * (each activity here is started on its own, so no result reaches its caller by itself); the
     * caller is by default the activity started before it that is still open.
     */
    fun returnResult(done: Activity, caller: Activity = activities.take(activities.indexOf(done)).last { !it.isFinishing }) =
        shadowOf(caller).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)

    companion object {
        /** Every window the app shows (its activities' and their popups': bottom sheets, dialogs), the last one on top. */
        fun windows(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>).filterIsInstance<View>()
        }

        /** The shown views of every window of the app (activities, dialogs, bottom sheets), the top window's last. */
        fun shownViews(): List<View> {
            val out = ArrayList<View>()
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                out += v
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            windows().forEach { walk(it) }
            return out
        }

        /**
         * The Compose semantics nodes (merged: a button with its label) of these windows, window by window
         * (by default every window of the app, the top one's last); a node's root is its Compose view.
         */
        fun nodes(merged: Boolean, windows: List<View> = windows()): List<SemanticsNode> =
            windows.flatMap { composeRoots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }

        /** The Compose views in this view's tree. */
        fun composeRoots(v: View): List<RootForTest> = (if (v is RootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) } else emptyList())
    }

    private fun isResumed(a: Activity) = (a as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState
        ?.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) ?: true

    /** The top activity's window, as nodes() takes it. */
    private fun topWindow() = listOfNotNull(top?.window?.decorView)

    private fun textFields() = nodes(false, topWindow()).filter { SemanticsActions.SetText in it.config }

    /** How many text fields the top screen shows. */
    fun fields(): Int = textFields().size

    /** Focuses the n-th text field of the top screen and puts the text in it, as the keyboard would. */
    fun type(field: Int, text: String) {
        val node = textFields()[field]
        node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    /** Taps what shows this text on the top screen. */
    fun tap(text: String) {
        val node = nodes(true, topWindow()).filter { n ->
            SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }.minBy { it.config.getOrNull(SemanticsProperties.Text).orEmpty().size }
        report("tap: $text")
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** What the top activity shows: its texts (views and Compose semantics), in order. */
    fun texts(): List<String> {
        val root = top?.window?.decorView ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is RootForTest) v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).forEach { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { t -> out += t.text }
                n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            }
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out.map { it.trim() }.filter { it.isNotEmpty() }
    }

    private fun noteScreen(): Boolean {
        val a = top ?: return false
        val screen = "${a.javaClass.simpleName}: ${texts().take(8).joinToString(" | ")}"
        if (screen == lastScreen) return false
        lastScreen = screen
        screens += screen
        report("screen ${screens.size}: $screen")
        pictures?.let { dir -> picture(a, File(dir, "%02d-%s.png".format(screens.size, a.javaClass.simpleName))) }
        return true
    }

    /** The activity's window as a PNG (Robolectric's native graphics draw it). */
    fun picture(a: Activity, file: File) {
        val v = a.window.decorView
        if (v.width <= 0 || v.height <= 0) return
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        report("  picture: $file")
    }

    fun finish() {
        controllers.reversed().filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
    }
}

/** The texts of the shown text views of every window of the app (AppRun.shownViews()), trimmed. */
internal fun texts(): List<String> = AppRun.shownViews().filterIsInstance<TextView>().mapNotNull { it.text?.toString()?.trim() }

/** The fragments of the top activity, each followed by its child fragments. */
internal fun fragments(run: AppRun): List<Fragment> {
    val out = mutableListOf<Fragment>()
    fun walk(fm: androidx.fragment.app.FragmentManager) { fm.fragments.forEach { out += it; walk(it.childFragmentManager) } }
    walk((run.top as FragmentActivity).supportFragmentManager)
    return out
}
