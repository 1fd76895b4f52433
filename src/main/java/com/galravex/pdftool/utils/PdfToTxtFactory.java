/*
 * Extracts a PDF's text with a layout-preserving stripper and writes it as one string to a file in
 * the output directory. Any existing file with that name is replaced first. The listener gets
 * convertSuccess after the write, and convertFail for any exception.
 */
package com.galravex.pdftool.utils;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class PdfToTxtFactory implements FileConvert {
    @Override
    public void convert(String input, String outPutPath, String outputFileNameWithExt, ConvertListener listener, String... params) {
        try {
            //加载 PDF 文档
            PDDocument document = PDDocument.load(new File(input));
            //获取 PDF 文档的文本信息
            PDFLayoutTextStripper stripper = new PDFLayoutTextStripper();
            // Sorting by position orders text by its place on the page, not by its order in the
            // content stream.
            stripper.setSortByPosition(true);
            String text = stripper.getText(document);
            //把文档内容写入文本文档中
            File file = new File(outPutPath, File.separator + outputFileNameWithExt);
            // An existing file is deleted and recreated, so the text never appends to old content.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileWriter fw = null;
            BufferedWriter bw = null;
            try {
                fw = new FileWriter(file);
                bw = new BufferedWriter(fw);
                bw.write(text);
                bw.close();
                fw.close();
            } catch (IOException e) {
                // A failed write is reported by the catch below.
                throw e;
            }
            document.close();
            // Success is signalled only after the text is written and the document closed.
            listener.convertSuccess();
        } catch (Exception e) {
            listener.convertFail();
            e.printStackTrace();
        }


    }
}
