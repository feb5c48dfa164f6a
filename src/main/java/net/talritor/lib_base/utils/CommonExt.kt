package net.talritor.lib_base.utils

import com.google.gson.Gson

import java.security.MessageDigest

/** This object as JSON (Gson). */
fun Any?.toJson(): String = Gson().toJson(this)

/** MD5 of bytes as 32 lowercase hex digits. */
fun md5(bytes: ByteArray): String = MessageDigest.getInstance("MD5").digest(bytes).toHex()

internal fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
