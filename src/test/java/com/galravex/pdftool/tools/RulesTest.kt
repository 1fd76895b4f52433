package com.galravex.pdftool.tools

import com.android.providers.media.MediaProvider
import com.galravex.pdftool.Fixtures
import com.galravex.pdftool.utils.ConvertListener
import com.galravex.pdftool.utils.FileConvertFactory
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

/** The rules the tools rest on: conversion routing and names, the file scan, the size text. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachPairGoesToItsConverterAndNamesTheResultAfterTheSourcesFirstName() {
        val pdf = Fixtures.pdf("Download/my.report.v2.pdf", pages = 2).path
        val jpeg = Fixtures.jpeg("DCIM/shot.v1.jpg").path
        val stamp = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"
        val cases = listOf(
            Triple(FileMineType.TXT, pdf, "my$stamp\\.txt"),
            Triple(FileMineType.WORD, pdf, "my$stamp\\.docx"),
            Triple(FileMineType.PIC, pdf, "convert_[01]my$stamp\\.jpg"),
            Triple(FileMineType.PDF_ENCRYPTION, pdf, " 加密 my$stamp\\.pdf"),
            Triple(FileMineType.PDF, jpeg, "shot$stamp\\.pdf"))
        val out = File(app.cacheDir, "FILE")
        for ((target, source, name) in cases) {
            out.deleteRecursively()
            val from = if (source == jpeg) FileMineType.PIC else FileMineType.PDF
            val outcome = mutableListOf<Boolean>()
            FileConvertFactory.convertFile(from, target, source, app, object : ConvertListener {
                override fun convertSuccess() { outcome += true }
                override fun convertFail() { outcome += false }
            }, "pw")
            assertEquals(listOf(true), outcome)
            val made = out.list()!!.sorted()
            assertEquals(if (target == FileMineType.PIC) 2 else 1, made.size)
            made.forEach { assertEquals(target.name + ": " + it, true, it.matches(Regex(name))) }
        }
    }

    @Test
    fun theScanListsOnlyTheTypesExtensionNewestFirst() {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val names = listOf("a.pdf", "B.PDF", "c.jpg", "d.png", "e.jpeg", "f.docx", "g.txt", "h.xlsx", "i.pptx", "j.pdf.bak")
        names.forEachIndexed { i, name ->
            Fixtures.storageFile("Download/$name").apply { writeText(name) }.setLastModified(1_600_000_000_000 + i * 1000L)
        }
        fun scan(type: FileMineType) = FileScan.getAllFile(app, type).map { File(it).name }
        assertEquals(listOf("B.PDF", "a.pdf"), scan(FileMineType.PDF))
        assertEquals(listOf("c.jpg"), scan(FileMineType.PIC))
        assertEquals(listOf("f.docx"), scan(FileMineType.WORD))
        assertEquals(listOf("h.xlsx"), scan(FileMineType.EXCEL))
        assertEquals(listOf("i.pptx"), scan(FileMineType.PPT))
        assertEquals(listOf("g.txt"), scan(FileMineType.TXT))
        assertEquals(listOf("g.txt"), scan(FileMineType.UNKNOW))
    }

    @Test
    fun sizesUse1024StepsAndRoundUpToTwoDecimals() {
        val cases = mapOf(-5L to "0B", 0L to "0B", 1023L to "1023B", 1024L to "1.00KB", 1025L to "1.01KB",
            1536L to "1.50KB", 1048576L to "1.00MB", 5L * 1024 * 1024 + 1 to "5.01MB",
            3L * 1024 * 1024 * 1024 / 2 to "1.50GB", 1024L * 1024 * 1024 * 1024 to "size: error")
        cases.forEach { (bytes, text) -> assertEquals("$bytes", text, FileUtils.getDataSize(bytes)) }
    }
}
