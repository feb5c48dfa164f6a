/*
 * Pairs each template with a string value. Four values equal their constant's name, but
 * CHANGE_SECURE_PHONE_CAPTCHA carries a different code.
 */
package net.talritor.bluetti_cn.common

enum class TemplateCode(val value: String) {
    NEW_ACCOUNT_CAPTCHA("NEW_ACCOUNT_CAPTCHA"),
    FORGET_PASSWORD_CAPTCHA("FORGET_PASSWORD_CAPTCHA"),
    CHANGE_SECURE_MAIL_CAPTCHA("CHANGE_SECURE_MAIL_CAPTCHA"),
    CHANGE_SECURE_PHONE_CAPTCHA("SMS_223192163"),
    CLOSE_ACCOUNT_CAPTCHA("CLOSE_ACCOUNT_CAPTCHA")

}
