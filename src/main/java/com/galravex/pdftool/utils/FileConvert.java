package com.galravex.pdftool.utils;

/**
 * @Description 文件转换
 */
public interface FileConvert {

    /**
     * 文件转换
     *
     * @param sourcePath 转换的源文件路径
     * @param targetDir  转换后的目的存储文件夹
     * @param targetName 转换后的文件名
     */
    void convert(String sourcePath,
                 String targetDir,
                 String targetName,
                 ConvertListener listener,
                 String... params);
}
