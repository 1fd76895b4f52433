/*
 * Builds the output file name for a conversion: the current time as yyyyMMdd_HHmm, an underscore,
 * the source's base name, and the extension for the target type.
 */
package com.galravex.pdftool.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

public class FileNameUtils {
    public static String getConvertFileName(String fromType, String type, String filePath) {
        String[] pathSegments = filePath.split("/");
        String saveName = "";
        String fileName = pathSegments[pathSegments.length - 1];
        // The base name is the last path segment up to its first dot, so
        // "/sdcard/docs/report.final.pdf" with type WORD gives "<time>_report.docx".
        String[] nameParts = fileName.split("\\.");
        // Length 0 occurs only for names made entirely of dots, because split drops trailing empty
        // strings; ".pdf" yields an empty base name, not "default".
        if (nameParts.length > 0) {
            saveName = nameParts[0];
        } else {
            saveName = "default";
        }
        // type is compared with FileMineType constant names; all PDF variants get .pdf, and any
        // other type, such as EXCEL, returns an empty string.
        if (type.equals(FileMineType.TXT.name())) {
            return TimeUtils.date2String(new Date(), "yyyyMMdd_HHmm") + "_" + saveName + ".txt";
        } else if (type.equals(FileMineType.WORD.name())) {
            return TimeUtils.date2String(new Date(), "yyyyMMdd_HHmm") + "_" + saveName + ".docx";
        } else if (type.equals(FileMineType.PIC.name())) {
            return TimeUtils.date2String(new Date(), "yyyyMMdd_HHmm") + "_" + saveName + ".jpg";
        } else if (type.equals(FileMineType.PDF.name())) {
            return TimeUtils.date2String(new Date(), "yyyyMMdd_HHmm") + "_" + saveName + ".pdf";
        } else if (type.equals(FileMineType.PDF_ENCRYPTION.name())) {
            return TimeUtils.date2String(new Date(), "yyyyMMdd_HHmm") + "_" + saveName + ".pdf";
        } else if (type.equals(FileMineType.PDF_MERGE.name())) {
            return TimeUtils.date2String(new Date(), "yyyyMMdd_HHmm") + "_" + saveName + ".pdf";
        } else if (type.equals(FileMineType.PDF_SPLIT.name())) {
            return TimeUtils.date2String(new Date(), "yyyyMMdd_HHmm") + "_" + saveName + ".pdf";
        } else if (type.equals(FileMineType.PDF_DECRYPTION.name())) {
            return TimeUtils.date2String(new Date(), "yyyyMMdd_HHmm") + "_" + saveName + ".pdf";
        }
        return "";
    }
}
