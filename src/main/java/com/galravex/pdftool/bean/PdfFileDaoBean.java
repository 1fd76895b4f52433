/*
 * A plain mutable row. The four-argument constructor builds it whole, while the empty one leaves
 * id, filePath and fileName null and position 0 until the setters fill them; nothing checks the
 * values.
 */
package com.galravex.pdftool.bean;

/**
 * Saved reading position of a PDF, one row per id (the file's MD5), stored by PdfFileDaoBeanDao.
 */
public class PdfFileDaoBean {

    private String id;
    private String filePath;
    private String fileName;
    /**
     * Kept as an int, so an unset position reads as 0, the same as a real 0.
     */
    private int position;

    public PdfFileDaoBean(String id, String filePath, String fileName, int position) {
        this.id = id;
        this.filePath = filePath;
        this.fileName = fileName;
        this.position = position;
    }

    public PdfFileDaoBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
