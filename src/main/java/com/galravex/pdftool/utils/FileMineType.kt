package com.galravex.pdftool.utils

/**
 * Codes run from 1 to 8 in declaration order; none uses zero.
 */
enum class FileMineType(val value:Int){
    PDF(1),
    WORD(2),
    EXCEL(3),
    PPT(4),
    TXT(5),
    PIC(6),
    PDF_ENCRYPTION(7),
    PDF_DECRYPTION(8)
}
