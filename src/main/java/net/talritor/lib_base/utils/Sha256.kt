package net.talritor.lib_base.utils

import java.security.MessageDigest

object Sha256 {

    /** SHA-256 of the UTF-8 bytes of str, as 64 lowercase hex digits. */
    fun getSHA256(str: String): String =
        MessageDigest.getInstance("SHA-256").digest(str.toByteArray(Charsets.UTF_8)).toHex()
}
