/*
 * Renders every page of a PDF to its own JPEG file in the target folder, then tells the listener
 * whether the whole run succeeded. PDFBox's renderer draws each page into an Android Bitmap, which
 * is compressed into memory and then written out in one piece. The document stays open until all
 * pages are done.
 */
package com.galravex.pdftool.utils;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * @Description PDF->图片转换
 */
public class PdfToPictureFactory implements FileConvert {

    @Override
    public void convert(String sourcePath,
                        String targetDir,
                        String targetName,
                        ConvertListener listener,
                        String... params) {

        String imagePrefix = "convert_";

        try {

            String out_folder = targetDir + "/";//要保存生成的图像文件的文件夹
            File input_file = new File(sourcePath);//PDF文件

            File out_folder_file = new File(out_folder);

            // mkdir creates only the last folder, so this step needs targetDir's parent to exist
            // already.
            if (!out_folder_file.exists()) {

                out_folder_file.mkdir();//建立输出图片的文件夹
            }

            // A missing source file is reported through convertFail without throwing.
            if (input_file.exists()) { //检查输入文件是否存在

                PDDocument pdfDocument = PDDocument.load(input_file); //加载PDF文档
                PDPageTree allPages = pdfDocument.getPages(); //获取所有页
                PDFRenderer pdfRenderer = new PDFRenderer(pdfDocument);
                //遍历所有页面
                for (int i = 0; i < allPages.getCount(); i++) {

                    //设置图片的缩放比例，越大图片像素越高
                    Bitmap bm = pdfRenderer.renderImage(i, 1, ImageType.RGB);
                    // The page index and the target name are joined as given, e.g. page 2 with
                    // "report.jpg" gives "convert_2report.jpg", so the pages of one run differ
                    // only by index.
                    File imageFile = new File(out_folder + File.separator + imagePrefix + i + targetName);
                    if (!new File(out_folder + File.separator).exists()) {

                        new File(out_folder + File.separator).mkdirs();

                    }
                    // An existing file with the same name is replaced, not appended to.
                    if (imageFile.exists()) {

                        imageFile.delete();

                    }
                    imageFile.createNewFile();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Each page is compressed at JPEG quality 85 of 100 and held fully in memory
                    // before the write.
                    bm.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                    byte[] bytes = byteArrayOutputStream.toByteArray();
                    FileOutputStream outputStream = new FileOutputStream(imageFile);

                    outputStream.write(bytes);
                    outputStream.close();

                }

                pdfDocument.close();
                listener.convertSuccess();
                System.out.println("Converted Images are saved at -> " + out_folder_file.getAbsolutePath());

            } else {

                listener.convertFail();
                System.err.println(input_file.getName() + " File not exists");

            }

        } catch (Exception e) {
            // An error on any page ends the loop and the listener is told of the failure, while
            // the images written before it stay on disk.
            listener.convertFail();
            e.printStackTrace();
        }

    }
}
