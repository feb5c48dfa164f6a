/*
 * Maps each account-flow scene to a PascalCase string, kept in its value property.
 */
package net.talritor.bluetti_cn.common

enum class Scene(val value: String) {
    ACCOUNT_REGISTRY("AccountRegistry"),
    ACCOUNT_CLOSE("AccountClose"),
    ACCOUNT_RESET_PASSWORD("AccountResetPassword"),
    ACCOUNT_OWNER_VALIDATE("AccountOwnerValidate"),
    ACCOUNT_RECIPIENT_CHG("AccountRecipientChg"),
}
