/*
 * Bundles a base URL, a display name and its environment type.
 */
package net.talritor.bluetti_cn.http.env

data class EnvInfoBean(var baseUrl : String, var name : String, var type : EnvManager.EnvType)
