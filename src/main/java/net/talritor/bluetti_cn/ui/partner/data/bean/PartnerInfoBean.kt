/*
 * Holds one partner application record, with contact, business, bank, warehouse and approval
 * details, and turns it into an Android Parcel and back so it can be passed between components.
 * writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads them back
 * in that same order. Because a Parcel has no field names, the two sequences must change together
 * whenever a field is added, removed or moved. Each image list is written as a presence flag, then
 * a count, then each NerworkImageBean's own parcel data. The companion CREATOR is the entry point
 * the platform uses to rebuild instances.
 */
package net.talritor.bluetti_cn.ui.partner.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Because this is a data class, equals, hashCode, toString and copy cover every constructor
 * property. copy is shallow, so the image lists are shared between a copy and its source, and
 * changing one list shows through both.
 */
data class PartnerInfoBean(
    // 经销商基本信息
    var id: String? = null, // 当前用户id
    var merchantNo: String? = null, // 商户号
    var preUploadId: String? = null, // 预上传id

    var name: String? = null, // 联系人
    var middleName: String? = null,
    var surName: String? = null,
    var phone: String? = null, // 联系人手机号
    var email: String? = null, // 联系人邮箱
    var address: String? = null, // 住址
    var photoIdFront: String? = null, // 证件正面照片
    var photoIdFrontFiles: MutableList<NerworkImageBean>? = null, // 证件正面照片文件
    var photoIdBack: String? = null, // 证件反面照片
    var photoIdBackFiles: MutableList<NerworkImageBean>? = null, // 证件反面照片文件
    var professionalLicensePhoto: String = "", // 职业执照照片
    var professionalLicensePhotoFiles: MutableList<NerworkImageBean>? = null, // 职业执照照片文件

    // 商家信息
    var businessName: String? = null, // 公司名称
    var countryName: String? = null,
    var countryCode: String? = null,
    var city: String? = null, // 城市
    var businessAddress: String? = null, // 公司地址
    var businessPhone: String? = null, // 公司电话
    var registrationYear: String? = null, // 成立年份 YYYY
    var businessProfile: String? = null, // 公司简介
    var employeeNumber: Int = 0, // 公司人数
    var employeeNumberValue: String? = null, // 公司人数别称
    var lastYearRevenue: Int = 0, // 去年营收
    var lastYearRevenueValue: String? = null, // 去年营收别称
    var businessLogo: String? = null, // 公司logo
    var businessLogoFiles: MutableList<NerworkImageBean>? = null, // 公司logo文件
    var businessPhoto: String? = null, // 公司门头照
    var businessPhotoFiles: MutableList<NerworkImageBean>? = null, // 公司门头照文件
    var businessLicense: String? = null, // 营业执照或公司注册申请表单
    var businessLicensePhoto: String? = null, // 营业执照照片
    var businessLicensePhotoFiles: MutableList<NerworkImageBean>? = null, // 营业执照照片文件

    // 银行信息
    var bankName: String? = null, // 银行名称
    var bankAddress: String? = null, // 开户银行地址
    var accountNumber: String? = null, // 银行账号
    var tradeCode: String? = null, // 海关编码

    // 其他
    var wareHouse: Int = 1, // 是否需要仓库
    var wareHouseAddress: String? = null, // 仓库地址
    var wareHouseArea: String? = null, // 仓库面积
    var wareHouseContact: String? = null, // 仓库联系人
    var wareHouseTel: String? = null, // 仓库电话
    var maintenance: Int = 1, // 是否需要维护
    var salesManCode: String? = null, // 业务员推荐码

    var approveDesc: String? = null, // 审核结果
    var approveStatus: Int = 1, // 审核状态

) : Parcelable {
    // Returns 0 because nothing written here needs special marshalling flags, such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The flags argument is not used. Nested image beans are always written with flags 0, whatever
    // the caller passes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(merchantNo)
        dest.writeString(preUploadId)
        dest.writeString(name)
        dest.writeString(middleName)
        dest.writeString(surName)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(address)
        dest.writeString(photoIdFront)
        // Nullable list encoding. A null list writes only the int 0. A list of 2 images writes 1,
        // then 2, then two bean records. An empty list writes 1 and 0, so the reader gets back an
        // empty list rather than null.
        photoIdFrontFiles?.let { items ->
            dest.writeInt(1)
            dest.writeInt(items.size)
            // Each bean writes its own fields inline. The reader relies on
            // NerworkImageBean.CREATOR consuming exactly what this call produced.
            items.forEach { it.writeToParcel(dest, 0) }
        } ?: dest.writeInt(0)
        dest.writeString(photoIdBack)
        photoIdBackFiles?.let { items ->
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, 0) }
        } ?: dest.writeInt(0)
        // This is the only non-null String property, and it is always written. The reader unwraps
        // it with !!, so if the write and read orders fall out of step here, reading throws
        // instead of silently returning null.
        dest.writeString(professionalLicensePhoto)
        professionalLicensePhotoFiles?.let { items ->
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, 0) }
        } ?: dest.writeInt(0)
        dest.writeString(businessName)
        dest.writeString(countryName)
        dest.writeString(countryCode)
        dest.writeString(city)
        dest.writeString(businessAddress)
        dest.writeString(businessPhone)
        dest.writeString(registrationYear)
        dest.writeString(businessProfile)
        // Int properties are written directly with no null marker because they cannot be null.
        // employeeNumber and its display string travel as two separate values.
        dest.writeInt(employeeNumber)
        dest.writeString(employeeNumberValue)
        dest.writeInt(lastYearRevenue)
        dest.writeString(lastYearRevenueValue)
        dest.writeString(businessLogo)
        businessLogoFiles?.let { items ->
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, 0) }
        } ?: dest.writeInt(0)
        dest.writeString(businessPhoto)
        businessPhotoFiles?.let { items ->
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, 0) }
        } ?: dest.writeInt(0)
        dest.writeString(businessLicense)
        dest.writeString(businessLicensePhoto)
        businessLicensePhotoFiles?.let { items ->
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, 0) }
        } ?: dest.writeInt(0)
        dest.writeString(bankName)
        dest.writeString(bankAddress)
        dest.writeString(accountNumber)
        dest.writeString(tradeCode)
        // wareHouse and maintenance default to 1 in the constructor, but the parcel carries
        // whatever value is currently set, and that value is restored unchanged.
        dest.writeInt(wareHouse)
        dest.writeString(wareHouseAddress)
        dest.writeString(wareHouseArea)
        dest.writeString(wareHouseContact)
        dest.writeString(wareHouseTel)
        dest.writeInt(maintenance)
        dest.writeString(salesManCode)
        dest.writeString(approveDesc)
        // approveStatus is the last value written. Anything appended after it must also be read
        // after approveStatus in createFromParcel.
        dest.writeInt(approveStatus)
    }

    // Rebuilds a PartnerInfoBean by reading the parcel strictly front to back. It holds no state,
    // so the single companion instance can be reused.
    class Creator : Parcelable.Creator<PartnerInfoBean> {
        /**
         * Kotlin evaluates named arguments in the order they appear here, not in constructor
         * order. Reordering these lines therefore changes the read sequence, even though the
         * constructor call would still compile.
         */
        override fun createFromParcel(parcel: Parcel): PartnerInfoBean = PartnerInfoBean(
            id = parcel.readString(),
            merchantNo = parcel.readString(),
            preUploadId = parcel.readString(),
            name = parcel.readString(),
            middleName = parcel.readString(),
            surName = parcel.readString(),
            phone = parcel.readString(),
            email = parcel.readString(),
            address = parcel.readString(),
            photoIdFront = parcel.readString(),
            photoIdFrontFiles = if (parcel.readInt() != 0) {
                // The count is read only after a non-zero flag, which mirrors the writer. The
                // ArrayList is presized to that count.
                val size = parcel.readInt()
                val items = ArrayList<NerworkImageBean>(size)
                // Each call advances the parcel past one bean. For a count of 3, the three records
                // are read in the order they were written.
                repeat(size) { items.add(NerworkImageBean.CREATOR.createFromParcel(parcel)) }
                items
            } else {
                // A zero flag means the writer had a null list. No count follows it, so the next
                // read belongs to the next field.
                null
            },
            photoIdBack = parcel.readString(),
            photoIdBackFiles = if (parcel.readInt() != 0) {
                // This block uses the same flag, count, items layout as photoIdFrontFiles, applied
                // to the back-of-ID images.
                val size = parcel.readInt()
                val items = ArrayList<NerworkImageBean>(size)
                repeat(size) { items.add(NerworkImageBean.CREATOR.createFromParcel(parcel)) }
                items
            } else {
                null
            },
            professionalLicensePhoto = parcel.readString()!!,
            professionalLicensePhotoFiles = if (parcel.readInt() != 0) {
                // professionalLicensePhotoFiles follows the non-null string read just above and
                // uses the same flag and count layout.
                val size = parcel.readInt()
                val items = ArrayList<NerworkImageBean>(size)
                repeat(size) { items.add(NerworkImageBean.CREATOR.createFromParcel(parcel)) }
                items
            } else {
                null
            },
            businessName = parcel.readString(),
            countryName = parcel.readString(),
            countryCode = parcel.readString(),
            city = parcel.readString(),
            businessAddress = parcel.readString(),
            businessPhone = parcel.readString(),
            registrationYear = parcel.readString(),
            businessProfile = parcel.readString(),
            employeeNumber = parcel.readInt(),
            employeeNumberValue = parcel.readString(),
            lastYearRevenue = parcel.readInt(),
            lastYearRevenueValue = parcel.readString(),
            businessLogo = parcel.readString(),
            businessLogoFiles = if (parcel.readInt() != 0) {
                // This and the next two lists mirror the writer's order: logo, then shop photo,
                // then license photo, each preceded by its own string field.
                val size = parcel.readInt()
                val items = ArrayList<NerworkImageBean>(size)
                repeat(size) { items.add(NerworkImageBean.CREATOR.createFromParcel(parcel)) }
                items
            } else {
                null
            },
            businessPhoto = parcel.readString(),
            businessPhotoFiles = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val items = ArrayList<NerworkImageBean>(size)
                repeat(size) { items.add(NerworkImageBean.CREATOR.createFromParcel(parcel)) }
                items
            } else {
                null
            },
            businessLicense = parcel.readString(),
            businessLicensePhoto = parcel.readString(),
            businessLicensePhotoFiles = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val items = ArrayList<NerworkImageBean>(size)
                repeat(size) { items.add(NerworkImageBean.CREATOR.createFromParcel(parcel)) }
                items
            } else {
                null
            },
            bankName = parcel.readString(),
            bankAddress = parcel.readString(),
            accountNumber = parcel.readString(),
            tradeCode = parcel.readString(),
            wareHouse = parcel.readInt(),
            wareHouseAddress = parcel.readString(),
            wareHouseArea = parcel.readString(),
            wareHouseContact = parcel.readString(),
            wareHouseTel = parcel.readString(),
            maintenance = parcel.readInt(),
            salesManCode = parcel.readString(),
            approveDesc = parcel.readString(),
            approveStatus = parcel.readInt(),
        )

        /**
         * Returns an array of nulls of the requested size for the platform to fill. It creates no
         * beans.
         */
        override fun newArray(size: Int): Array<PartnerInfoBean?> = arrayOfNulls(size)
    }

    // Parcelable requires a static field named CREATOR on the class. @JvmField exposes this
    // property as that plain static field rather than as a getter on the companion.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerInfoBean> = Creator()
    }
}
