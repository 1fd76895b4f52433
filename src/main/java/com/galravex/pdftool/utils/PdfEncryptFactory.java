/*
 * Writes a password-protected copy of a PDF into the target folder under the target name, using
 * PDFBox's standard security handler with every listed permission turned off. The first extra
 * param, if present, becomes the password. The listener gets convertSuccess after the save and
 * convertFail on any exception.
 */
package com.galravex.pdftool.utils;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.PDEncryption;
import com.tom_roush.pdfbox.pdmodel.encryption.SecurityHandler;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardSecurityHandler;

import java.io.File;

/**
 * @Description pdf添加打开密码
 */
public class PdfEncryptFactory implements FileConvert {
    @Override
    public void convert(String sourcePath,
                        String targetDir,
                        String targetName,
                        ConvertListener listener,
                        String... params) {

        try {

            String userpass = "";

            // When no params are given, the password stays empty.
            if (params != null && params.length > 0) {

                userpass = params[0];

            }

            // 实现对PDF加密，给文件设置密码
            String pdfPath = targetDir + File.separator + targetName;

            PDDocument doc = PDDocument.load(new File(sourcePath));

            AccessPermission ap = new AccessPermission();
            ap.setCanAssembleDocument(false);  //禁止文档装配，如插入，旋转或删除页面以及创建导航元素（如书签或链接）
            ap.setCanExtractContent(false);   //禁止复制/粘贴
            ap.setCanExtractForAccessibility(false);//禁止提取以辅助用途
            ap.setCanFillInForm(false);      //禁止填写PDF表单（如果存在）并填写包括签名在内的交互式表单字段。此标志的内部使用与可能绕过此安全设置无关
            ap.setCanModify(false);        //禁止修改PDF文档
            ap.setCanModifyAnnotations(false);  //禁止对PDF文档进行修改，包括创建或修改交互式表单字段（包括签名字段）
            ap.setCanPrint(false);
            ap.setCanPrintDegraded(false);

            // The same string serves as both owner and user password, so anyone who knows it also
            // has the owner's rights.
            StandardProtectionPolicy policy = new StandardProtectionPolicy(userpass, userpass, ap);
            SecurityHandler sh = new StandardSecurityHandler(policy);

            // The handler is prepared for this document and attached through the encryption
            // dictionary before save, because saving is the step that writes the content out
            // encrypted.
            sh.prepareDocumentForEncryption(doc);
            PDEncryption encryption = new PDEncryption();
            encryption.setSecurityHandler(sh);
            doc.setEncryptionDictionary(encryption);
            doc.save(pdfPath);
            doc.close();

            // Success is reported only after both save and close have returned.
            listener.convertSuccess();
        } catch (Exception e) {
            listener.convertFail();
            e.printStackTrace();
        }
    }
}
