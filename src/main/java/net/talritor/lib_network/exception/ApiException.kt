/*
 * Exception with a nullable numeric code; msg also becomes the Exception message.
 */
package net.talritor.lib_network.exception

class ApiException(var errCode: Int?, var msg: String?) : Exception(msg)
