package net.talritor.bluetti_cn.ui.service.data.entity

/**
 * 授权商
 * The merchant a user applied to become (uc merchant/get/userId). The fields mirror what
 * applyMerchant sends; id is what the withdraw request takes. Every property has a default, so
 * fields the server leaves out stay null.
 */
data class MerchantEntity(
    var id: String? = null,
    var userId: String? = null,
    var userName: String? = null,
    /**
     * 商家名称.
     */
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var countryCode: String? = null,
    var countryName: String? = null,
    var provinceCode: String? = null,
    var provinceName: String? = null,
    var cityCode: String? = null,
    var cityName: String? = null,
    var districtCode: String? = null,
    var districtName: String? = null,
    var address: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    /**
     * 个人填身份证号，企业填营业执照号.
     */
    var licenseCode: String? = null,
    var introduction: String? = null,
    var applyRemark: String? = null,
    /**
     * 审核状态.
     */
    var approveStatus: Int? = null,
    var approveDesc: String? = null,
    var creTime: String? = null
)
