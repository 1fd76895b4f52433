/*
 * Makes real input files for the tests with the same libraries the app reads them with: Android's
 * bitmap encoder for JPEG and PdfBox for PDF. Every file lands in external storage through
 * storageFile, and tests copy them to where the app looks.
 */
package com.galravex.pdftool

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import java.io.File

/** Input files the tests make themselves, on the emulated external storage. */
object Fixtures {

    /**
     * Only the parent folder is made; the file itself appears when something writes to it.
     */
    fun storageFile(name: String) = File(Environment.getExternalStorageDirectory(), name).apply { parentFile.mkdirs() }

    /** A bitmap of two colour blocks, so its pixels can be told apart after a round trip. */
    fun bitmap(): Bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply {
        // The whole bitmap is filled red, then the clip limits the blue fill to x 60 to 119,
        // leaving the left half red.
        Canvas(this).apply { drawColor(Color.RED); clipRect(60, 0, 120, 80); drawColor(Color.BLUE) }
    }

    fun jpeg(name: String = "photo.jpg"): File = storageFile(name).apply {
        outputStream().use { bitmap().compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** A file named like a PDF that holds no readable document. */
    fun damagedPdf(name: String): File = storageFile(name).apply { writeText("%PDF-1.4 damaged") }

    /** A PDF whose page i (from 1) says "Page i <text>" and holds the bitmap; encrypted when password is given. */
    fun pdf(name: String, pages: Int = 3, text: String = "Hello PDF", password: String? = null): File {
        val file = storageFile(name)
        PDDocument().use { doc ->
            for (i in 1..pages) {
                val page = PDPage().also { doc.addPage(it) }
                PDPageContentStream(doc, page).use {
                    it.beginText()
                    it.setFont(PDType1Font.HELVETICA, 18f)
                    // Text starts 72 points from the left and 700 up from the bottom of PDPage's
                    // default page.
                    it.newLineAtOffset(72f, 700f)
                    it.showText("Page $i $text")
                    it.endText()
                    // The image is drawn at its pixel size in points, 120 by 80, with its lower
                    // left corner at 72, 500, below the text.
                    it.drawImage(JPEGFactory.createFromImage(doc, bitmap()), 72f, 500f)
                }
            }
            // The same password opens and owns the file; protection is set before save so the
            // saved file is encrypted.
            if (password != null) doc.protect(StandardProtectionPolicy(password, password, AccessPermission()))
            doc.save(file)
        }
        return file
    }
}
