/*
 * Converts a PDF to a Word document page by page. For each page it adds the page's text as one
 * left-aligned paragraph, then adds every image XObject from the page's resources in its own
 * paragraph. Images pass through a single temp file in the output directory, which is reused and
 * deleted for each image. They are re-encoded as JPEG and shrunk to at most 432 points wide. The
 * document is written only after all pages are done, and the listener then gets convertSuccess;
 * any exception leads to convertFail.
 */
package com.galravex.pdftool.utils;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

public class PdfToWordFactory implements FileConvert {

    @Override
    public void convert(String inputFileName, String outPutPath, String outputFileNameWithExt, ConvertListener listener, String... params) {
        try {
            PDDocument pdfDocument = PDDocument.load(new File(inputFileName));
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSortByPosition(true);
            // 创建一个 Word 文档
            int pageNum = pdfDocument.getNumberOfPages();
            XWPFDocument wordDocument = new XWPFDocument();
            for (int numPage = 0; numPage < pageNum; numPage++) {
                // Start and end page are one-based and equal, so numPage 0 limits extraction to
                // page 1 alone.
                stripper.setStartPage(numPage + 1);
                stripper.setEndPage(numPage + 1);
                // 获取每页
                PDPage page = pdfDocument.getPages().get(numPage);

                // 获取PDF的归属资源，XObject也属于其中一部分
                PDResources pdResources = page.getResources();

                // 获取文本片段
                String pdfFileInText = stripper.getText(pdfDocument).trim();
                // 检查文本行是否为空行
                if (!pdfFileInText.isEmpty()) {
                    //解析内容
                    XWPFParagraph firstParagraph = wordDocument.createParagraph();
                    // A single run holds the whole page's text, so each page with text yields
                    // exactly one paragraph.
                    XWPFRun run = firstParagraph.createRun();
                    firstParagraph.setAlignment(ParagraphAlignment.LEFT);
                    // After trim, a newline can't be at index 0, so any text spanning several
                    // lines is split here.
                    if (pdfFileInText.indexOf("\n") > 0) {
                        String[] lines = pdfFileInText.split("\n");
                        // Lines are separated by carriage returns inside the same run; for "a\nb"
                        // the run holds "a", a break, then "b".
                        for (int i = 0; i < lines.length; i++) {
                            if (i != 0) {
                                run.addCarriageReturn();
                            }
                            run.setText(lines[i]);
                        }
                    } else {
                        run.setText(pdfFileInText);
                    }

                }
                // 遍历资源，提取图片
                for (COSName xObjectName : pdResources.getXObjectNames()) {
                    // Only image XObjects are taken; other kinds of XObject in the resources are
                    // skipped.
                    PDXObject xObject = pdResources.getXObject(xObjectName);
                    if (xObject instanceof PDImageXObject) {
                        PDImageXObject imageObject = (PDImageXObject) xObject;

                        Bitmap bitmap = imageObject.getImage();
                        // Every image reuses this one file name, which works because each image is
                        // written, read and deleted before the next.
                        File file = new File(outPutPath + "/convert_temp_image.png");
                        if (file.exists())
                            file.delete();
                        file.createNewFile();
                        //将bitmap转为Byte
                        ByteArrayOutputStream outputByteArrayStream = new ByteArrayOutputStream();
                        // The bytes are JPEG at quality 75, matching PICTURE_TYPE_JPEG used when
                        // inserting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG,75,outputByteArrayStream);
                        byte[] imageInByte = outputByteArrayStream.toByteArray();
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            fos.write(imageInByte);
                        }
                        try (InputStream imageStream = new FileInputStream(file)) {
                            int imageType = XWPFDocument.PICTURE_TYPE_JPEG;
                            String image_name = file.getName();
                            // 向WORD插入图片
                            XWPFRun imageRun = wordDocument.createParagraph().createRun();
                            // The image's pixel width and height are used directly as point sizes.
                            float imgWidth = imageObject.getWidth();
                            float imgHeight = imageObject.getHeight();
                            float ratio = 1;
                            // 表格宽度
                            float cellWidth = 432;

                            // 设置图片最大不超过表格宽度
                            if (imgWidth > cellWidth) {
                                // A 864 by 600 pixel image gives ratio 432/864 = 0.5, so it is
                                // inserted at 432 by 300 points; narrower images keep ratio 1.
                                ratio = cellWidth / imgWidth;
                            }
                            // Units.toEMU converts points to the EMU units Word uses for picture
                            // sizes.
                            imageRun.addPicture(imageStream, imageType, image_name, Units.toEMU(imgWidth * ratio), Units.toEMU(imgHeight * ratio));
                        }
                        // The temp image is removed once its bytes are inside the document.
                        if (file.exists())
                            file.delete();
                    }
                }

            }

            // try-with-resources closes the output stream even if the write throws.
            try (FileOutputStream outputStream = new FileOutputStream(outPutPath + File.separator + outputFileNameWithExt)) {
                wordDocument.write(outputStream);
            }
            pdfDocument.close();
            // The listener is told only after the Word file has been fully written.
            listener.convertSuccess();
            System.out.println("PDF内容已成功写入Word文件！");
        } catch (Exception e) {
            listener.convertFail();
            e.printStackTrace();
        }


    }
}
