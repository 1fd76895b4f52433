package com.galravex.pdftool.utils;

/**
 * @Description 文件转换结果监听
 */
public interface ConvertListener {

    /**
     * 转换成功
     */
    void convertSuccess();

    /**
     * 转换失败
     */
    void convertFail();


}
