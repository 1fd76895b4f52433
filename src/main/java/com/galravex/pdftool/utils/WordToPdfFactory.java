/*
 * Copies the paragraph text of a Word document onto a single A4 PDF page. Each paragraph becomes
 * one line drawn with a TrueType font loaded from app assets. The listener gets convertSuccess
 * after the save and convertFail for any exception. Both file streams are closed in the finally
 * block.
 */
package com.galravex.pdftool.utils;

import com.galravex.pdftool.base.IApplication;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

public class WordToPdfFactory implements FileConvert {
    @Override
    public void convert(String input, String outPutPath, String outputFileNameWithExt, ConvertListener listener, String... params) {
        FileInputStream docStream = null;
        FileOutputStream pdfStream = null;
        try {
            docStream = new FileInputStream(input);
            // The output file is opened before the Word file is parsed, so a parse failure can
            // leave an empty PDF behind.
            pdfStream = new FileOutputStream(outPutPath+File.separator+outputFileNameWithExt);
            XWPFDocument document = new XWPFDocument(docStream);
            PDDocument doc = new PDDocument();
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            // showText can only draw characters that this font has glyphs for, so the font choice
            // decides which text converts.
            PDType0Font font = PDType0Font.load(doc, IApplication.getApplication().getResources().getAssets().open("font/STSong.ttf"));
            PDPageContentStream contentStream = new PDPageContentStream(doc, page);
            contentStream.beginText();
            contentStream.setFont(font, 12);
            // newLine moves down by the leading, 1.2 times the font size.
            contentStream.setLeading(14.4f);
            // Text starts 100 points from the left edge and 700 points up from the bottom.
            contentStream.newLineAtOffset(100, 700);
            for (int i = 0; i < document.getParagraphs().size(); i++) {
                XWPFParagraph paragraph = document.getParagraphs().get(i);
                // Paragraphs are not wrapped or split across pages; with 14.4 leading the 49th
                // line lands at y = 700 - 48 × 14.4 = 8.8.
                contentStream.showText(paragraph.getText());
                contentStream.newLine();
            }
            contentStream.endText();
            contentStream.close();
            // The PDF is saved into the already open stream, which the finally block closes.
            doc.save(pdfStream);
            doc.close();
            listener.convertSuccess();
        } catch (Exception e) {
            listener.convertFail();
            e.printStackTrace();
        } finally {
            try {
                // Each stream is closed only if it was opened, since either constructor may have
                // thrown.
                if (docStream != null) docStream.close();
                if (pdfStream != null) pdfStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
