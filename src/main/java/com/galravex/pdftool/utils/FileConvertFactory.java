/*
 * Builds an output file name from the source path and the target type, picks a converter for the
 * source/target pair, and hands it the source path, the app cache's FILE folder and that name,
 * along with the listener and any extra params. The outcome reaches the caller only through the
 * listener; the method itself returns nothing.
 */
package com.galravex.pdftool.utils;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.util.Date;

/**
 * @Description 文件转换工厂
 */
public class FileConvertFactory {

    /**
     * 文件转换
     * @param sourceType  源文件类型
     * @param targetType  转换成的文件类型
     * @param sourcePath  源文件路径
     * @param context     用于获取缓存目录
     */
    public static void convertFile(FileMineType sourceType, FileMineType targetType, String sourcePath, Context context,
                                   ConvertListener listener,
                                   String... params) {

        // The last "/"-separated segment is taken as the file name, e.g.
        // "/sdcard/Download/report.v2.pdf" gives "report.v2.pdf".
        String[] pathSegments = sourcePath.split("/");

        String fileName = pathSegments[pathSegments.length - 1];

        String[] nameParts = fileName.split("\\.");

        String baseName = "default";

        // nameParts is empty only when the file name is all dots, such as "...". In that case the
        // name stays "default".
        if (nameParts.length > 0) {

            // Only the text before the first dot is kept, so "report.v2.pdf" becomes "report" and
            // ".hidden" becomes an empty base name.
            baseName = nameParts[0];

        }

        String cacheDir = context.getCacheDir().toString() + File.separator +"FILE/";

        // The converters write into this folder, so it must exist before the first conversion.
        new File(cacheDir).mkdirs();

        // Each name puts the current time, as formatted by TimeUtils, between the base name and
        // the extension; a target type not listed below leaves the name empty.
        String resultName = "";

        if (targetType == FileMineType.TXT) {

            resultName = baseName + TimeUtils.date2String(new Date()) + ".txt";

        } else if (targetType == FileMineType.WORD) {

            resultName = baseName + TimeUtils.date2String(new Date()) + ".docx";

        } else if (targetType == FileMineType.PIC) {

            resultName = baseName + TimeUtils.date2String(new Date()) + ".jpg";

        } else if (targetType == FileMineType.PDF) {

            resultName = baseName + TimeUtils.date2String(new Date()) + ".pdf";
        } else if (targetType == FileMineType.PDF_ENCRYPTION) {

            resultName = " 加密 " + baseName + TimeUtils.date2String(new Date()) + ".pdf";


        }

        FileConvert fileConvert = null;

        if (sourceType == FileMineType.PDF) {

            if (targetType == FileMineType.TXT) {

                fileConvert = new PdfToTxtFactory();

            } else if (targetType == FileMineType.WORD) {

                fileConvert = new PdfToWordFactory();

            } else if (targetType == FileMineType.PIC) {

                fileConvert = new PdfToPictureFactory();

            } else if (targetType == FileMineType.PDF) {

                fileConvert = new WordToPdfFactory();

            } else if (targetType == FileMineType.PDF_ENCRYPTION) {

                fileConvert = new PdfEncryptFactory();

            }
        } else if(sourceType == FileMineType.PIC) {

            if(targetType== FileMineType.PDF){

                fileConvert=new PictureToPdfFactory();

            }

        }

        // params are passed through unchanged; the encryption converter reads its first element as
        // the password.
        fileConvert.convert(sourcePath,cacheDir, resultName,listener, params);
    }
}
