/*
 * Carries one flag saying whether the user still has to bind a phone number.
 */
package net.talritor.bluetti_cn.data.model

class Additional(val requireBindPhone: Boolean)
