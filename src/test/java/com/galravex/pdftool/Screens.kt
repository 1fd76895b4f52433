/*
 * Lets tests read and drive screens. texts walks a view tree depth first, collecting what
 * TextViews show, and idle and idleUntil run the paused main looper. layOut and screenshot size
 * the window like a phone and draw it to a PNG.
 */
package com.galravex.pdftool

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Test helpers: what a screen shows, as a person would read it. */
object Screens {

    /** The texts of every shown TextView under view, in layout order. */
    fun texts(view: View): List<String> {
        // A hidden or gone view drops its whole subtree, since the walk stops here.
        if (view.visibility != View.VISIBLE) return emptyList()
        // Buttons and other TextView subclasses count too; blank or null text gives an empty list.
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view !is ViewGroup) return emptyList()
        // Children come in index order, so a title placed before a button yields the title first.
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The text of the latest toast, or null: ToastUtils shows it in a view of its own. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString() }

    /** Lets the main looper run what is due, waiting first for work that worker threads post. */
    fun idle(waitMillis: Long = 0) {
        // The sleep lets worker threads post their results before idle runs what is due now.
        if (waitMillis > 0) Thread.sleep(waitMillis)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper every 50 ms until done() holds, for at most 10 s. */
    fun idleUntil(done: () -> Boolean) {
        // Returns quietly when time runs out, so callers check their condition themselves
        // afterwards.
        repeat(200) { if (done()) return; idle(50) }
    }

    /** Lays the window out at a phone's size, 1080 x 1920, so lists show their rows. */
    fun layOut(activity: Activity): View = activity.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Layout after measure gives every view its bounds; draw paints nothing useful without
        // them.
        layout(0, 0, 1080, 1920)
    }

    /** Draws the window at a phone's size and saves it as target/screens/name.png. */
    fun screenshot(activity: Activity, name: String): File {
        val root = layOut(activity)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the folder the test run starts in.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
