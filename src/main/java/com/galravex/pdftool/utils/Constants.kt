/*
 * Holds one string constant whose value equals its own name.
 */
package com.galravex.pdftool.utils

object Constants {
    const val user_private_type = "user_private_type"
}
