/*
 * Runs the launch flow under Robolectric, which records started activities instead of starting
 * them. launch builds and resumes SplashActivity, and the consent dialog is taken from the
 * shadow's latest dialog. openMain waits for the recorded intent, checks that it targets
 * MainActivity, and builds MainActivity from that intent.
 */
package com.galravex.pdftool

import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.galravex.pdftool.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app from its launcher activity as a user does. Also the README's start command: it
 * prints the texts of each screen it reaches and saves a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * setup drives the activity through create, start and resume, so the consent dialog can
     * already be showing.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun show(title: String, texts: List<String>) = println("== $title\n" + texts.joinToString("\n"))

    /** Answers the consent dialog with 同意 and follows SplashActivity to MainActivity. */
    private fun agreeAndOpenMain(splash: SplashActivity): MainActivity {
        // The cast fails the test when the latest dialog is not a MaterialDialog.
        val dialog = Screens.latestDialog() as MaterialDialog
        show("SplashActivity: consent dialog", Screens.texts(dialog.window!!.decorView))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        return openMain(splash)
    }

    private fun openMain(splash: SplashActivity): MainActivity {
        // peekNextStartedActivity leaves the intent in place so the next line can take it; the
        // wait covers a start posted with a delay.
        Screens.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // Building from the recorded intent gives MainActivity the same extras the splash sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        Screens.idle()
        return main
    }

    @Test
    fun firstLaunchAsksConsentThenShowsTheTools() {
        val splash = launch()
        Screens.screenshot(splash, "splash")
        val main = agreeAndOpenMain(splash)
        val texts = Screens.texts(main)
        show("MainActivity", texts)
        println("saved " + Screens.screenshot(main, "main").absolutePath)
        assertTrue(texts.containsAll(listOf("PDF转WORD", "PDF转图片", "PDF转TXT", "图片转PDF", "PDF加密")))

        // A second launch remembers the consent and goes straight on.
        val consent = Screens.latestDialog()
        val again = launch()
        // The same dialog object means the second launch showed no new one.
        assertSame(consent, Screens.latestDialog())
        openMain(again)
    }

    @Test
    fun declineClosesTheApp() {
        val splash = launch()
        val dialog = Screens.latestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.NEGATIVE).performClick()
        assertTrue(splash.isFinishing)
        // The wait gives any delayed start time to be posted; a null next intent then shows that
        // none was started.
        Screens.idle(1500)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
