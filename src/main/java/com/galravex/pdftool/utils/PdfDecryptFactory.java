/*
 * Writes a copy of a PDF with its password protection removed and reports the result through the
 * listener. Only the first extra argument is used, as the password.
 */
package com.galravex.pdftool.utils;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;

public class PdfDecryptFactory implements FileConvert {
    @Override
    public void convert(String filePath, String outputPath, String fileName, ConvertListener convertListener, String... pwds) {
        try {
            String pwd = "";
            if (pwds != null && pwds.length > 0) {
                pwd = pwds[0];
            }
            String destPath = outputPath + File.separator + fileName;
            File file = new File(filePath);
            PDDocument document = null;
            try {
                // Loading without a password first means an unprotected file is saved as a plain
                // copy; only a password error triggers the retry with pwd.
                document = PDDocument.load(file);
            } catch (InvalidPasswordException e) {
                try {
                    document = PDDocument.load(file, pwd);
                    // Marks the document so that save writes it without encryption.
                    document.setAllSecurityToBeRemoved(true);
                } catch (InvalidPasswordException ex) {
                    convertListener.convertFail();
                    ex.printStackTrace();
                    return;
                }
            }
            document.save(destPath);
            document.close();
            convertListener.convertSuccess();
        } catch (Exception e) {
            convertListener.convertFail();
            e.printStackTrace();
        }
    }
}
