/*
 * Checks server-side conversion end to end against the local AppServer, which is started once for
 * the whole class. The upload runs on the HTTP client's own threads and hands its callbacks back
 * to the main looper, so each test drives that looper by hand through runTasksUntil. The tests
 * check the progress values the activity reports, how the result file is named and placed, and the
 * report posted to fileconvert_history. They also check the toast shown on a server error code,
 * that a same-name result overwrites the older one, and that missing or one-byte sources are
 * refused.
 */
package com.galravex.pdftool.server

import android.content.Intent
import android.os.Looper
import appserver.AppServer
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.MainActivity
import com.galravex.pdftool.Screens
import com.galravex.pdftool.activity.FileConvertActivity
import com.galravex.pdftool.upload.FileConvertListener
import com.galravex.pdftool.upload.FileConvertState
import com.galravex.pdftool.upload.FileDirUtils
import com.galravex.pdftool.upload.FileUploadUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** Server-side conversion (FileConvertActivity, FileUploadUtils, FileDownloadUtils) against the AppServer stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerConvertTest {
    companion object {
        /** Before any Application is made, so IApplication.http points at the stand-in. */
        @BeforeClass @JvmStatic fun startServer() { AppServer.start() }
    }

    /** Runs the main looper's tasks one at a time while okhttps works on its threads, until done(). */
    private fun runTasksUntil(done: () -> Boolean) {
        // Each pass runs exactly one posted task, so done() is checked again between tasks; a
        // final state that lasts only briefly is still caught.
        val looper = shadowOf(Looper.getMainLooper())
        // When the looper has nothing queued, the pass sleeps 10 ms so the background threads can
        // post more work. At most 1500 passes are made, which is 15 s of sleeping in the worst
        // case, before the test fails.
        repeat(1500) { if (done()) return; if (looper.isIdle) Thread.sleep(10) else looper.runOneTask() }
        fail("timed out")
    }

    @Test
    fun convertsAPdfToTextOnTheServerThenOpensMain() {
        val pdf = Fixtures.pdf("report.pdf", pages = 2, text = "on the server")
        // AppServer's report list only ever grows and outlives each test, so its current size is
        // the index the report from this test will take.
        val reports = AppServer.reports("pdf/app/v1/fileconvert_history").size
        val intent = Intent(RuntimeEnvironment.getApplication(), FileConvertActivity::class.java)
            .putExtra(FileConvertActivity.srcFilePath, pdf.path)
            .putExtra(FileConvertActivity.fromFileType, "PDF")
            .putExtra(FileConvertActivity.toFileType, "TXT")
        // Left in the download folder by an earlier conversion: deleteDownLoad clears it.
        val leftOver = File(FileDirUtils.getDownloadPath(RuntimeEnvironment.getApplication()), "old.txt")
        // mkdirs is needed because the download folder may not exist yet on a fresh device.
        leftOver.parentFile!!.mkdirs()
        leftOver.writeText("old")
        val activity = Robolectric.buildActivity(FileConvertActivity::class.java, intent).setup().get()
        // The list starts with the value read right after setup, because the upload may already
        // have set it by then.
        val seen = mutableListOf(activity.process)
        // convertSuccess runs on okhttps' thread: it starts MainActivity, then deletes the downloads.
        runTasksUntil { seen += activity.process; shadowOf(activity).peekNextStartedActivity() != null && !leftOver.exists() }
        // The looper is idled once more after the loop stops, so progress set by any task still
        // queued is also sampled.
        Screens.idle()
        seen += activity.process

        // 25 once the upload is sent (maybe already during setup), 95 once the result is in place.
        assertEquals(listOf(25, 95), seen.distinct() - 0)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // single() also fails if an earlier result was left in the convert folder.
        val result = File(FileDirUtils.getConvertPath(RuntimeEnvironment.getApplication())).listFiles()!!.single()
        // The name is an eight-digit group and a four-digit group, then the source's base name
        // with the extension swapped, so report.pdf ends as _report.txt.
        assertTrue(result.name, result.name.matches(Regex("\\d{8}_\\d{4}_report\\.txt")))
        assertEquals(listOf("Page 1 on the server", "Page 2 on the server"), result.readLines().filter { it.isNotBlank() })

        // FileConvertPost.post, sent once the upload is answered, names the result's URL.
        var report: Map<String, String>? = null
        // getOrNull(reports) stays null until a report newer than those present at the start
        // arrives.
        runTasksUntil { report = AppServer.reports("pdf/app/v1/fileconvert_history").getOrNull(reports); report != null }
        // start() returns the existing server's base URL here, because the server is created only
        // once.
        assertTrue(report!!.getValue("file").startsWith(AppServer.start() + "pdf/app/v1/download/"))
        // timestamp and file change on every run, so they are removed before the remaining fields
        // are compared exactly.
        assertEquals(mapOf("version" to "1.7.1", "marketname" to "yingyongbao", "from_type" to "PDF", "to_type" to "TXT",
            "save_file" to "0", "share_file" to "0"), report!! - "timestamp" - "file")
        // toLong throws if the timestamp is not a whole number, and that fails the test.
        report!!.getValue("timestamp").toLong()
    }

    @Test
    fun aServerErrorShowsTheFailureAndClosesTheScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FileConvertActivity::class.java)
            .putExtra(FileConvertActivity.srcFilePath, Fixtures.pdf("doc.pdf").path)
            .putExtra(FileConvertActivity.fromFileType, "PDF")
            .putExtra(FileConvertActivity.toFileType, "WORD") // a pair the server doesn't convert: it answers an error code
        val activity = Robolectric.buildActivity(FileConvertActivity::class.java, intent).setup().get()
        // AppServer answers with code 400 inside an HTTP 200 body, and the activity is expected to
        // show the toast and then finish.
        runTasksUntil { activity.isFinishing }
        assertEquals("文件转换失败，请重试", Screens.toast())
    }

    @Test
    fun aSecondResultUnderTheSameNameReplacesTheFirst() {
        // This file has the same name as the result that is about to be saved.
        val older = File(FileDirUtils.getConvertPath(RuntimeEnvironment.getApplication()), "again.txt")
        older.parentFile!!.mkdirs()
        older.writeText("older result")
        var saved: String? = null
        // The download folder is passed in, yet the path checked below is the file in the convert
        // folder.
        FileUploadUtils.instance.uploadFile("PDF", "TXT", Fixtures.pdf("again.pdf", 1, "newer").path, "again.txt",
            FileDirUtils.getDownloadPath(RuntimeEnvironment.getApplication()), object : FileConvertListener {
                override fun convertSuccess(savePath: String) { saved = savePath }
                override fun convertFail(message: String, fileConvertState: FileConvertState) = fail(message)
                override fun convertProcess(process: Double?) {}
                override fun convertServerProcess() {}
            })
        runTasksUntil { saved != null }
        // The reported path is the older file's path, so the new text overwrote it rather than
        // being saved under another name.
        assertEquals(older.absolutePath, saved)
        assertTrue(older.readText().contains("Page 1 newer"))
    }

    @Test
    fun missingOrTinyFilesFail() {
        // There is no waiting before the assertion, so both failures must be reported while
        // uploadFile is still running, before any network work starts.
        val states = CopyOnWriteArrayList<FileConvertState>()
        val listener = object : FileConvertListener {
            override fun convertSuccess(savePath: String) = fail("converted $savePath")
            override fun convertFail(message: String, fileConvertState: FileConvertState) { states += fileConvertState }
            override fun convertProcess(process: Double?) {}
            override fun convertServerProcess() {}
        }
        // Both calls share the listener and the target name "out", and differ only in the source
        // path.
        val upload = { path: String, to: String ->
            FileUploadUtils.instance.uploadFile("PDF", to, path, "out", FileDirUtils.getDownloadPath(RuntimeEnvironment.getApplication()), listener)
        }
        // storageFile only gives a path here; nothing is written to it.
        upload(Fixtures.storageFile("missing.pdf").path, "TXT")
        // A one-byte source is expected to fail in the same way as a missing one.
        upload(Fixtures.storageFile("one.pdf").apply { writeBytes(byteArrayOf(37)) }.path, "TXT")
        assertEquals(listOf(FileConvertState.FILE_ERROR, FileConvertState.FILE_ERROR), states)
    }
}
