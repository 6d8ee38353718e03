package com.obralio.bestringtone.ringtonesfree

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executors
import ui.hiltfragment.WelcomeFragment

/**
 * The host's part of a start that Robolectric leaves out, and the user's taps where the app waits
 * for them. Used by the start (StartApp) and the tests of the whole app.
 */
object AppHost {
    /**
     * androidx.startup's provider (android-build.md), which on a phone starts WorkManager and the
     * process lifecycle. Each Robolectric test is a new install: WorkManager of an earlier test goes.
     */
    fun startProviders() {
        WorkManagerImpl::class.java.declaredFields.filter { it.type == WorkManagerImpl::class.java }
            .forEach { it.isAccessible = true; it.set(null, null) }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${BuildConfigPackage}.androidx-startup")
    }

    /** After a test: the process lifecycle forgets that test's application and activities. */
    fun resetProcess() {
        val owner = ProcessLifecycleOwner.get()
        fun set(name: String, value: Any) =
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set("registry", LifecycleRegistry(owner))
        set("startedCounter", 0)
        set("resumedCounter", 0)
        set("pauseSent", true)
        set("stopSent", true)
    }

    /** Runs the main thread for [millis] of app time, giving the background threads real time too. */
    fun run(millis: Long, until: () -> Boolean = { false }): Boolean {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return true
            Thread.sleep(15)
        }
        return until()
    }

    /** What the server stand-in stored of that kind (it logs each stored body). */
    fun stored(kind: String) = File("target/stand-in-server.log").readLines().filter { it.startsWith("stored $kind: ") }

    /** What WorkManager hands a worker it runs: [input], [tags] and its executors. */
    fun workerParams(input: Data = Data.EMPTY, id: UUID = UUID.randomUUID(), tags: Set<String> = emptySet()): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(
            id, input, tags, WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() }
        )
    }

    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), SplashActivity::class.java.name)

    /** The screens the last start opened (the splash, then the main screen), for a test that sends the app to the background. */
    val screens = mutableListOf<ActivityController<*>>()

    /**
     * Launches the splash as the launcher would and follows the app to the main screen; where the
     * first run's onboarding or the welcome pages wait, taps on. [onScreen] hears each new screen.
     */
    fun startToMain(onScreen: (String, View) -> Unit = { _, _ -> }): MainActivity {
        startProviders()
        screens.clear()
        val splash = show(Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().also { screens += it }.get())
        onScreen("SplashActivity", splash.window.decorView)
        var shown: View? = null
        var mainIntent: Intent? = null
        run(120_000) {
            mainIntent = nextStarted(MainActivity::class.java)
            if (mainIntent != null) return@run true
            val screen = waitingScreen(splash) ?: return@run false
            if (screen !== shown) {
                shown = screen
                onScreen(screenName(splash), screen)
            }
            tapOn(screen)
            false
        }
        val main = show(Robolectric.buildActivity(MainActivity::class.java, checkNotNull(mainIntent) { "the main screen did not open" })
            .setup().also { screens += it }.get())
        run(1500)
        onScreen("MainActivity", main.window.decorView)
        return main
    }

    /**
     * The window manager's word that the activity's window is on screen, which Robolectric doesn't
     * give: until then views see their window as gone (the splash animation never plays).
     */
    fun <A : Activity> show(activity: A): A {
        val root = activity.window.decorView.parent
        root.javaClass.getDeclaredMethod("handleAppVisibility", Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(root, true)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The next started activity of that class, skipping others (paywalls). */
    fun nextStarted(type: Class<out Activity>): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: return null
            if (intent.component?.className == type.name) return intent
        }
    }

    /** Taps the first row of a more-apps list on its [clickable] view; gives the store page that the tap opens. */
    inline fun <reified B : ViewDataBinding> openFirstApp(list: RecyclerView, clickable: (B) -> View): String? {
        clickable(DataBindingUtil.getBinding<B>(list.getChildAt(0))!!).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.dataString
    }

    /** The onboarding page or welcome page the splash shows, if it waits for the user. */
    private fun waitingScreen(splash: FragmentActivity): View? {
        val fm = splash.supportFragmentManager
        fm.fragments.lastOrNull { it is WelcomeFragment && it.isResumed }?.let { return it.view }
        val pager = splash.findViewById<ViewPager2>(R.id.onboardingPager)
        if (pager == null || !pager.isShown) return null
        return fm.findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem))?.view
    }

    private fun screenName(splash: FragmentActivity): String {
        val fm = splash.supportFragmentManager
        val welcome = fm.fragments.lastOrNull { it is WelcomeFragment && it.isResumed }
        if (welcome != null) return "WelcomeFragment"
        val pager = splash.findViewById<ViewPager2>(R.id.onboardingPager)
        return fm.findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem))!!.javaClass.simpleName
    }

    /** The user's tap on a waiting screen: an age first where one is asked, then the way on. */
    private fun tapOn(screen: View) {
        val age = screen.findViewById<View>(R.id.btnAgeOne)
        if (age != null && age.isShown && age.tag != "tapped") {
            age.tag = "tapped"
            age.performClick()
            return
        }
        listOf(R.id.lottie_card_title_text, R.id.actionButton, R.id.ivClose, R.id.btnContinue, R.id.actionDetailText)
            .map { screen.findViewById<View>(it) }
            .firstOrNull { it != null && it.isShown }
            ?.performClick()
    }

    /** What the screen shows: the shown views, each with its id and text, and the dialogs over it. */
    fun describe(activity: FragmentActivity): String {
        val out = StringBuilder()
        describe(activity.window.decorView, 0, out)
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { dialog ->
            dialog.dialog?.takeIf { it.isShowing }?.window?.decorView?.let {
                out.append("dialog ").append(dialog.javaClass.simpleName).append('\n')
                describe(it, 1, out)
            }
        }
        return out.toString()
    }

    fun describe(view: View, depth: Int, out: StringBuilder) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() } ?: view.contentDescription
        if (id != null || text != null) {
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (id != null) out.append(" #").append(id)
            if (text != null) out.append(" \"").append(text).append('"')
            out.append('\n')
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
    }

    private const val BuildConfigPackage = "com.obralio.bestringtone.ringtonesfree"
}
