package com.galravex.pdftool.utils

/**
 * Codes run from 1 to 11 in declaration order; none uses zero.
 */
enum class FileMineType(val value:Int){
    PDF(1),
    WORD(2),
    EXCEL(3),
    PPT(4),
    TXT(5),
    PIC(6),
    PDF_ENCRYPTION(7),
    PDF_DECRYPTION(8),
    UNKNOW(9),
    PDF_MERGE(10),
    PDF_SPLIT(11)
}
