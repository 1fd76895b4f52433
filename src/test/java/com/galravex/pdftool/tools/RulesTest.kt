/*
 * Checks the rules the tools rest on: which files FileScan.getAllFile lists for each FileMineType
 * and in what order, and the size text FileUtils.getDataSize builds from a byte count.
 */
package com.galravex.pdftool.tools

import com.android.providers.media.MediaProvider
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.utils.FileMineType
import com.galravex.pdftool.utils.FileScan
import com.galravex.pdftool.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The rules the tools rest on: the file scan, the size text. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theScanListsOnlyTheTypesExtensionNewestFirst() {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val names = listOf("a.pdf", "B.PDF", "c.jpg", "d.png", "e.jpeg", "f.docx", "g.txt", "h.xlsx", "i.pptx", "j.pdf.bak")
        names.forEachIndexed { i, name ->
            Fixtures.storageFile("Download/$name").apply { writeText(name) }.setLastModified(1_600_000_000_000 + i * 1000L)
        }
        fun scan(type: FileMineType) = FileScan.getAllFile(app, type).map { File(it).name }
        assertEquals(listOf("B.PDF", "a.pdf"), scan(FileMineType.PDF))
        // d.png and e.jpeg are absent from the picture list; only c.jpg is expected.
        assertEquals(listOf("c.jpg"), scan(FileMineType.PIC))
        assertEquals(listOf("f.docx"), scan(FileMineType.WORD))
        assertEquals(listOf("h.xlsx"), scan(FileMineType.EXCEL))
        assertEquals(listOf("i.pptx"), scan(FileMineType.PPT))
        assertEquals(listOf("g.txt"), scan(FileMineType.TXT))
    }

    @Test
    fun sizesUse1024StepsAndRoundUpToTwoDecimals() {
        // 1025 / 1024 is 1.00098, which rounds up to 1.01KB; 1.5 GiB is exact, giving 1.50GB; a
        // negative count gives 0B and 1 TiB gives the error text.
        val cases = mapOf(-5L to "0B", 1023L to "1023B", 1025L to "1.01KB", 5L * 1024 * 1024 + 1 to "5.01MB",
            3L * 1024 * 1024 * 1024 / 2 to "1.50GB", 1024L * 1024 * 1024 * 1024 to "size: error")
        cases.forEach { (bytes, text) -> assertEquals("$bytes", text, FileUtils.getDataSize(bytes)) }
    }
}
