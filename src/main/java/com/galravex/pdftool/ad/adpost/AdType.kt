/*
 * Ad categories, each paired with the lowercase string value used as its label.
 */
package com.galravex.pdftool.ad.adpost

enum class AdType(val value: String) {
   SPLASh_AD("splash_ad"),
   EXCITATION_AD("excitation_ad"),
   INSERT_AD("insert_ad")
}
