package net.talritor.lib_base.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Typed access to the app's SharedPreferences file. The type read is the type of the default:
 * String, Boolean, Int, Long and Float are stored as such; any other Serializable (data objects,
 * enums) is stored as its Java serialization in Base64. Reading an object whose class changed
 * incompatibly throws java.io.InvalidClassException.
 */
private const val SP_NAME = "lib_base_sp"

private fun sp(context: Context): SharedPreferences =
    context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

fun <T> Context.getSpValue(key: String, default: T): T = getSpValue(this, key, default)

// JVM names differ from the extension forms, which compile to the same signature.
@Suppress("UNCHECKED_CAST")
@JvmName("spValueOf")
fun <T> getSpValue(context: Context, key: String, default: T): T {
    val sp = sp(context)
    return when (default) {
        is String -> sp.getString(key, default)
        is Boolean -> sp.getBoolean(key, default)
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        is Serializable -> sp.getString(key, null)?.let { deserialize(it) } ?: default
        else -> throw IllegalArgumentException("SharedPreferences cannot hold ${default?.javaClass}")
    } as T
}

fun <T> Context.putSpValue(key: String, value: T) = putSpValue(this, key, value)

/** Stores value under key; null removes the key. */
@JvmName("putSpValueOf")
fun <T> putSpValue(context: Context, key: String, value: T) {
    val editor = sp(context).edit()
    when (value) {
        null -> editor.remove(key)
        is String -> editor.putString(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is Serializable -> editor.putString(key, serialize(value))
        else -> throw IllegalArgumentException("SharedPreferences cannot hold ${value.javaClass}")
    }
    editor.apply()
}

private fun serialize(value: Serializable): String {
    val bytes = ByteArrayOutputStream()
    ObjectOutputStream(bytes).use { it.writeObject(value) }
    return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
}

private fun deserialize(text: String): Any? =
    ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
