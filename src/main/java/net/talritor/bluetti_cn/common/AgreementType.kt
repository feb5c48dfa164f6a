package net.talritor.bluetti_cn.common

/**
 * The comments number the values from 1, while ordinal() starts at 0.
 */
enum class AgreementType {
    USER_AGREEMENT,// 1.用户服务协议
    PRIVACY_POLICY,//2.隐私政策
    CLOSE_ACCOUNT,// 3.注销账号人证
    PARTNER_AGREEMENT,//4.合作伙伴协议
    AFTER_SALE_AGREEMENT,//5.售后协议
    ABOUT_US//6.关于我们
}
