/*
 * Holds a message, an integer code and a data string, all fixed at construction.
 */
package com.galravex.pdftool.bean

class FileConvertBean(val msg: String, val code: Int, val data: String) {}
