/*
 * Merges the PDFs named in the trailing arguments, in order, into one file through PDFBox's
 * PDFMergerUtility. It buffers through temporary files rather than main memory and reports success
 * or failure to the listener.
 */
package com.galravex.pdftool.utils;

import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility;

import java.io.File;

public class PdfMergeFactory implements FileConvert {


    @Override
    public void convert(String filePath, String outputPath, String fileName, ConvertListener convertListener, String... filePaths) {
        try {
            PDFMergerUtility merger = new PDFMergerUtility();
            for (int i = 0; i < filePaths.length; i++) {
                File inFile = new File(filePaths[i]);
                //不能传入无内容和目录
                if (inFile.length() <= 0L || !inFile.exists() || !inFile.isFile())
                    continue;
                merger.addSource(inFile);
            }
            // No separator is added here, so outputPath must end with one, as the FileDirUtils
            // paths do.
            merger.setDestinationFileName(outputPath + fileName);
            merger.setAcroFormMergeMode(PDFMergerUtility.AcroFormMergeMode.PDFBOX_LEGACY_MODE);
            MemoryUsageSetting memoryUsageSetting = MemoryUsageSetting.setupTempFileOnly();
            merger.mergeDocuments(memoryUsageSetting);
            convertListener.convertSuccess();
        } catch (Exception e) {
            convertListener.convertFail();
            e.printStackTrace();
        }
    }
}
