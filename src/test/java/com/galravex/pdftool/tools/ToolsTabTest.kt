/*
 * Tests the tools tab's permission flow and the file list it opens. A tool tap first shows an
 * explanation dialog, which is recorded in MMKV once it is confirmed. The storage request is then
 * answered by answer(), and the all-files access settings screen is opened with request code 1000.
 * Only after both are granted is FileListActivity started, with the source and target types as
 * extras. Other tests check the list's ordering, its one-file selection rule and the preview it
 * opens. The rows and tap helpers in the companion are shared with ConversionsTest.
 */
package com.galravex.pdftool.tools

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.android.providers.media.MediaProvider
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.MainActivity
import com.galravex.pdftool.R
import com.galravex.pdftool.Screens
import com.galravex.pdftool.activity.FileListActivity
import com.galravex.pdftool.activity.FilePreviewActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** The tools tab: the storage permission flow and the file list it opens. */
@RunWith(RobolectricTestRunner::class)
class ToolsTabTest {

    /**
     * The same array is granted and also echoed back as the result's permission names, so the two
     * always match.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Before
    fun device() {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // The device's external volume, which Environment.isExternalStorageManager looks up, and
        // all-files access as it is before the user grants it.
        ShadowEnvironment.addExternalDir("emulated")
        allFilesAccess(AppOpsManager.MODE_DEFAULT)
    }

    private fun allFilesAccess(mode: Int) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)
    }

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Screens.idle() }

    /** Answers the system's permission screen that RxPermissions opened. */
    private fun answer(main: MainActivity, granted: Boolean) {
        // This takes RxPermissions' request intent off the queue, so the settings screen that
        // follows is next in line.
        val screen = shadowOf(main).nextStartedActivityForResult.intent
        // Permissions are granted before the result is delivered, so a later permission check
        // agrees with the reported result.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(main).receiveResult(screen, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, storage)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(storage.size) { result }))
        Screens.idle()
    }

    @Test
    fun firstToolTapAsksThenOpensTheFileListOnceAllFilesAccessIsGranted() {
        val main = main()
        tap(main, "PDF转WORD")
        val dialog = Screens.latestDialog() as MaterialDialog
        assertTrue(Screens.texts(dialog.window!!.decorView).contains(main.getString(R.string.tishi_permission)))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming the dialog stores the flag that later taps check.
        assertTrue(MMKV.defaultMMKV().getBoolean("DIALOG_READ_EXTERNAL_STORAGE", false))
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.toList().containsAll(storage.toList()))
        answer(main, true)

        val settings = shadowOf(main).nextStartedActivityForResult
        // The settings screen is opened for a result with code 1000, for this app's package only.
        assertEquals(1000, settings.requestCode)
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        assertEquals("package:com.galravex.pdftool", settings.intent.dataString)
        // Access is allowed before the result is delivered, because the activity checks the mode
        // itself rather than reading the result code.
        allFilesAccess(AppOpsManager.MODE_ALLOWED) // the user's choice on the settings screen
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null)

        val list = shadowOf(main).nextStartedActivity
        assertEquals(FileListActivity::class.java.name, list.component!!.className)
        assertEquals("PDF", list.getStringExtra("file_mine_type"))
        assertEquals("WORD", list.getStringExtra("convert_file_mine_type"))
    }

    @Test
    fun refusedPermissionOrAccessShowsTheToastAndOpensNothing() {
        val main = main()
        tap(main, "PDF加密")
        (Screens.latestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        answer(main, false)
        assertEquals("权限已拒绝", Screens.toast())

        // The dialog was answered once: the next tap goes straight to the request.
        val dialog = Screens.latestDialog()
        tap(main, "PDF加密")
        assertSame(dialog, Screens.latestDialog())
        answer(main, true)
        val settings = shadowOf(main).nextStartedActivityForResult
        // A canceled result with access still at MODE_DEFAULT counts as refused.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        Screens.idle()
        // One denied toast from the refused permission and one from the refused access.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("权限已拒绝", Screens.toast())
        // The sequence drains every started intent until the queue is empty.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }
        assertFalse(started.contains(FileListActivity::class.java.name))
    }

    @Test
    fun fileListShowsTheSourceFilesNewestFirstAndGuardsTheConvertButton() {
        val old = Fixtures.pdf("Download/old.pdf").apply { setLastModified(1_600_000_000_000) }
        // new.pdf is newer and sits in another folder, so it must come first; the JPEG must not
        // appear in the PDF list.
        val new = Fixtures.pdf("Documents/new.pdf").apply { setLastModified(1_700_000_000_000) }
        Fixtures.jpeg("DCIM/photo.jpg")
        val list = fileList("PDF", "WORD")
        // The first two texts on the screen are the title, built from both types, and the button's
        // label.
        assertEquals(listOf("PDF文件转WORD", "转换"), Screens.texts(list.window.decorView).take(2))
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val rows = rows(list).map { Screens.texts(it) }
        assertEquals(listOf(
            listOf("new.pdf", date.format(Date(new.lastModified())), "  |  " + kb(new.length())),
            listOf("old.pdf", date.format(Date(old.lastModified())), "  |  " + kb(old.length()))), rows)

        val convert = list.findViewById<View>(R.id.convet_btn)
        convert.performClick()
        Screens.idle()
        // Tapping with nothing ticked only shows a toast.
        assertEquals("请选择需要转化的文件", Screens.toast())

        // Ticking a second row unticks the first: one file at a time.
        check(list, 0)
        check(list, 1)
        assertEquals(listOf(false, true), list.adapter!!.items.map { it.selected })
        // No tap leaves two ticked; the screen still refuses such a state.
        list.adapter!!.items.forEach { it.selected = true }
        convert.performClick()
        Screens.idle()
        assertEquals("请选择单个文件，每次支持转换一个文件", Screens.toast())

        // Row 1 is old.pdf because of the newest-first order.
        rows(list)[1].performClick()
        val preview = shadowOf(list).nextStartedActivity
        assertEquals(FilePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(old.path, preview.getStringExtra("file_path"))
    }

    @Test
    fun pictureListHoldsTheJpegsAndOpensTheirPreview() {
        Fixtures.pdf("Download/a.pdf")
        val jpeg = Fixtures.jpeg("DCIM/photo.jpg")
        // SHOT.JPG is one minute older, so it is listed second; its upper-case extension still
        // qualifies it, and a.pdf is left out.
        val upper = Fixtures.jpeg("DCIM/SHOT.JPG").apply { setLastModified(jpeg.lastModified() - 60_000) }
        val list = fileList("PIC", "PDF")
        assertEquals("图片文件转PDF", Screens.texts(list.window.decorView)[0])
        val rows = rows(list)
        assertEquals(listOf("photo.jpg", "SHOT.JPG"), rows.map { Screens.texts(it)[0] })
        for ((row, file) in listOf(jpeg, upper).withIndex()) {
            rows[row].performClick()
            assertEquals(file.path, shadowOf(list).nextStartedActivity.getStringExtra("file_path"))
        }
    }

    /**
     * Rounds up to hundredths of a KB: 1500 bytes gives 146.48, ceil gives 147, so "1.47KB".
     */
    private fun kb(bytes: Long) = String.format("%.2fKB", Math.ceil(bytes * 100 / 1024.0) / 100)

    private fun fileList(from: String, to: String): FileListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FileListActivity::class.java)
            .putExtra("file_mine_type", from).putExtra("convert_file_mine_type", to)
        return Robolectric.buildActivity(FileListActivity::class.java, intent).setup().get()
    }

    private fun check(list: FileListActivity, row: Int) = rows(list)[row].findViewById<View>(R.id.check_box).performClick()

    companion object {
        /** Waits for the rows of the screen's list, laid out as on a phone. */
        fun rows(activity: Activity, id: Int = R.id.recyclerview): List<View> {
            // Up to 50 passes are made, idling 0 ms first and 100 ms after that, laying the screen
            // out each time. The loop stops once every adapter item has a bound child.
            val list = activity.findViewById<RecyclerView>(id)
            for (i in 0 until 50) {
                Screens.idle(if (i == 0) 0 else 100)
                Screens.layOut(activity)
                if (list.childCount > 0 && list.adapter!!.itemCount == list.childCount) break
            }
            // If the rows never all appear, whatever children exist are returned (possibly none)
            // and no failure is raised.
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        /** Taps the tool whose label is text on the tools tab. */
        fun tap(main: MainActivity, text: String) {
            // Both tool lists are searched, PDF-to-other first; first() throws if no row carries
            // the label.
            val recyclers = listOf(R.id.recycler_pdfzother, R.id.recycler_otherzpdf)
            recyclers.flatMap { rows(main, it) }.first { Screens.texts(it).contains(text) }.performClick()
            Screens.idle()
        }
    }
}
