/*
 * Turns a PDF into a slide deck with one picture slide per page, in page order. Each page is
 * rendered to an RGB bitmap, written as a JPEG into a temp subfolder of the output directory, and
 * then placed on a new slide. The deck is written to the output directory only after every page is
 * done. The listener gets convertSuccess after that write, or convertFail when the input is
 * missing or anything throws.
 */
package com.galravex.pdftool.utils;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFSlide;

public class PdfToPptFactory implements FileConvert {
    @Override
    public void convert(String inputPath, String outputPath, String outputFileName, ConvertListener listener, String... params) {
        try {
            XMLSlideShow ppt = new XMLSlideShow();
            String directory = outputPath + "/";
            File file = new File(inputPath);
            File convertedFolder = new File(directory);
            // mkdir creates only the last directory level, so the parent of outputPath must
            // already exist.
            if (!convertedFolder.exists()) {
                convertedFolder.mkdir();
                System.out.println("Folder Created -> " + convertedFolder.getAbsolutePath());
            }
            // When the input is missing, an error is printed and the failure is reported.
            if (file.exists()) {
                System.out.println("Images copied to Folder: " + convertedFolder.getName());
                PDDocument document = PDDocument.load(file);
                PDPageTree pages = document.getPages();
                System.out.println("Total files to be converted -> " + pages.getCount());

                PDFRenderer pdfRenderer = new PDFRenderer(document);
                int pageNumber = 0;
                for (PDPage page : pages) {
                    // The page index is zero-based here, and a scale of 1 renders one pixel per
                    // PDF point.
                    Bitmap bitmap = pdfRenderer.renderImage(pageNumber, 1, ImageType.RGB);
                    // Incrementing after rendering makes the file names one-based, so the first
                    // page becomes name_1.jpg.
                    ++pageNumber ;
                    File convertImageFile = new File(directory + File.separator + "temp/" + outputFileName + "_" + pageNumber+".jpg");
                    // The temp folder sits inside the output directory, and mkdirs also creates
                    // any missing parents.
                    if (!new File(directory + File.separator + "temp/").exists()) {
                        new File(directory + File.separator + "temp/").mkdirs();
                    }
                    // A JPEG left over from an earlier run with the same name is replaced rather
                    // than reused.
                    if (convertImageFile.exists())
                        convertImageFile.delete();
                    convertImageFile.createNewFile();
                    //将bitmap转为Byte
                    ByteArrayOutputStream outputByteArrayStream = new ByteArrayOutputStream();
                    // The bitmap is encoded as JPEG at quality 75 in memory, then written to the
                    // temp file because addPicture reads the image from a file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG,75,outputByteArrayStream);
                    byte[] imageInByte = outputByteArrayStream.toByteArray();
                    FileOutputStream fos = new FileOutputStream(convertImageFile);
                    fos.write(imageInByte);
                    fos.close();

                    // Slides are created in loop order, so slide n shows page n.
                    XSLFSlide slide = ppt.createSlide();
                    // 把生成的PDF图片贴到幻灯片上
                    XSLFPictureData pd = ppt.addPicture(convertImageFile, PictureData.PictureType.JPEG);
                    slide.createPicture(pd);
                }
                document.close();
                System.out.println("Converted Images are saved at -> " + convertedFolder.getAbsolutePath());
            } else {
                System.err.println(file.getName() + " File not exists");
                listener.convertFail();
                return;
            }
            // The deck is written under the exact name given, so outputFileName must already carry
            // its extension.
            FileOutputStream out = new FileOutputStream(outputPath + "/" + outputFileName);
            ppt.write(out);
            out.close();
            ppt.close();
            // Success is reported only after the deck has been written and closed.
            listener.convertSuccess();
        } catch (Exception e) {
            // Every failure ends here and is reported.
            listener.convertFail();
            e.printStackTrace();
        }
    }

}
