/*
 * Places one JPEG image on a single A4 PDF page, scaled to fit the page while keeping its aspect
 * ratio. The image sits at the bottom edge and is centred horizontally when more than 20 points of
 * width are left over. The document is saved to the output path and the listener is told the
 * outcome. The input stream is closed in the finally block whether or not conversion succeeds.
 */
package com.galravex.pdftool.utils;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.FileInputStream;

public class PictureToPdfFactory implements FileConvert {
    @Override
    public void convert(String imgPath, String outPutPath, String outputFileNameWithExt, ConvertListener listener, String... params) {
        try {
            //新建PDF文档对象
            PDDocument doc = new PDDocument();
            //像doc文档中加入页
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            //创建一个内容流对象，用于写PDF文件
            PDPageContentStream contents = new PDPageContentStream(doc, page);
            //通过路径得到图片所存放的位置
            FileInputStream in = null;
            //将图片转换为PDImageXObject的对象，该对象是在PDF文档中写入图片时所需要用的
            try {
                in = new FileInputStream(imgPath);
                // JPEGFactory reads the stream as JPEG data, so other image formats fail here and
                // end in convertFail.
                PDImageXObject img = JPEGFactory.createFromStream(doc, in);
                //获取图像的宽/高
                float imgWidth = img.getWidth();
                float imgHeight = img.getHeight();
                //获取A4页面宽高
                float pageWidth = PDRectangle.A4.getWidth();
                float pageHeight = PDRectangle.A4.getHeight();
                float widthRatio = pageWidth / imgWidth;
                float heightRatio = pageHeight / imgHeight;
                // Taking the smaller ratio fits both sides; it also scales small images up to fill
                // the page.
                float ratio = Math.min(widthRatio, heightRatio);
                float imageWidth = imgWidth * ratio;
                float imageHeight = imgHeight * ratio;
                // A 500 by 1000 image gives ratio 0.842 and a 421 by 842 size, leaving gap 174, so
                // x = 87 centres it.
                if (pageWidth-imageWidth>20){
                    int gap=(int)(pageWidth - imageWidth);
                    // y 0 is the bottom in PDF coordinates, so the image rests on the page's lower
                    // edge.
                    contents.drawImage(img, gap/2, 0, imageWidth, imageHeight);
                }else {
                    // With 20 points or less spare width, the image is drawn flush left without
                    // centring.
                    contents.drawImage(img, 0, 0, imageWidth, imageHeight);
                }
                //关闭内容流对象。
                contents.close();
                //保存文档
                doc.save(outPutPath+File.separator+outputFileNameWithExt);
                //关闭文档
                doc.close();
                // Success follows the save, so the file exists when the listener runs.
                listener.convertSuccess();
            } catch (Exception e) {
                listener.convertFail();
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            listener.convertFail();
            e.printStackTrace();
        }

    }
}
