/*
 * Stand-in server (see StandInServer): the user centre (basic info, avatar, addresses, districts), contact us, FAQ and closing an account.
 * Also the password change of the security centre and the country list. Addresses, avatars and
 * messages are kept per user; the district tree, the FAQ and the countries are the host's catalogue.
 */
package net.talritor.standin

import java.util.UUID

/** A shipping address; the field names are the app's (UserAddressBean). */
class Address(
    val id: String, val provinceCode: String, val provinceName: String, val cityCode: String,
    val cityName: String, val districtCode: String, val districtName: String, val address: String,
    val consignee: String, val email: String?, val phone: String, val zip: String?, var defaultFlag: Int,
)

/** A node of the administrative district tree; leaves have no children. */
class District(
    val code: String, val name: String, val level: Int, val parentCode: String?, val codePath: String,
    val namePath: String, val children: List<District>,
) {
    val id: String = code
}

class FaqQuestion(val id: String, val ask: String, val answer: String)

class FaqCategory(val id: String, val name: String, val types: List<Pair<String, String>> = emptyList())

/** What contact us received: the form and the pictures as uploaded (file name to bytes). */
class ContactMessage(
    val uid: String, val name: String, val phone: String?, val email: String, val content: String,
    val afterSaleOrderId: String?, val files: List<Pair<String, ByteArray>>,
)

class UploadedFile(val bytes: ByteArray, val contentType: String)

class SettingsState {
    /** uid to the user's addresses, in the order they were saved */
    val addresses = hashMapOf<String, MutableList<Address>>()
    /** file id to the avatar uploaded under it */
    val avatars = hashMapOf<String, UploadedFile>()
    val messages = mutableListOf<ContactMessage>()
    val districts: District = districtTree()
    val faqCategories: List<FaqCategory> = listOf(
        FaqCategory("c1", "账号与App"),
        FaqCategory("c2", "产品使用", listOf("t1" to "PS500", "t2" to "PS1500")),
    )
    /** category or device type id to its questions */
    val faq: Map<String, List<FaqQuestion>> = faqCatalogue()

    fun addressesOf(uid: String): MutableList<Address> = addresses.getOrPut(uid) { mutableListOf() }

    fun findDistrict(code: String?): District? {
        fun find(node: District): District? =
            if (node.code == code) node else node.children.firstNotNullOfOrNull { find(it) }
        return code?.let { find(districts) }
    }
}

val ServerState.settings: SettingsState get() = part("settings") { SettingsState() }

/** An address of the user by id (the shop's orders ship to it), or null. */
fun ServerState.userAddress(user: Account, id: String?): Address? = settings.addressesOf(user.uid).firstOrNull { it.id == id }

/** A small part of the national district tree (GB/T 2260 codes): provinces, their cities, their districts. */
private fun districtTree(): District {
    val provinces = listOf(
        "110000" to "北京市" to listOf(
            "110100" to "北京市" to listOf("110101" to "东城区", "110102" to "西城区", "110105" to "朝阳区", "110108" to "海淀区")),
        "330000" to "浙江省" to listOf(
            "330100" to "杭州市" to listOf("330102" to "上城区", "330106" to "西湖区"),
            "330200" to "宁波市" to listOf("330203" to "海曙区", "330212" to "鄞州区")),
        "440000" to "广东省" to listOf(
            "440100" to "广州市" to listOf("440104" to "越秀区", "440106" to "天河区"),
            "440300" to "深圳市" to listOf("440304" to "福田区", "440305" to "南山区")),
        "510000" to "四川省" to listOf(
            "510100" to "成都市" to listOf("510104" to "锦江区", "510107" to "武侯区")),
    )
    return District("100000", "中国", 0, null, "100000", "中国", provinces.map { (p, cities) ->
        District(p.first, p.second, 1, "100000", p.first, p.second, cities.map { (c, districts) ->
            District(c.first, c.second, 2, p.first, "${p.first},${c.first}", "${p.second}/${c.second}",
                districts.map { (code, name) ->
                    District(code, name, 3, c.first, "${p.first},${c.first},$code",
                        "${p.second}/${c.second}/$name", emptyList())
                })
        })
    })
}

private fun faqCatalogue(): Map<String, List<FaqQuestion>> {
    val account = listOf(
        "如何修改登录密码？" to "在“我的-账号信息-安全中心-修改密码”中输入旧密码和新密码即可。",
        "忘记密码怎么办？" to "在登录页点击“忘记密码”，通过手机或邮箱验证码重设密码。",
        "如何更换绑定的手机号？" to "在“安全中心”点击手机号，验证当前手机号后绑定新手机号。",
        "如何注销账号？" to "在“安全中心-注销账号”中获取验证码并同意注销协议后提交，注销后无法再登录。",
    ) + (1..9).map { "App使用常见问题$it" to "第${it}个问题的解答。" }
    val ps500 = listOf(
        "PS500 如何通过蓝牙连接？" to "打开手机蓝牙，在设备页点击“添加设备”，靠近电源后选择设备即可。",
        "PS500 充满电需要多久？" to "使用原装适配器约需 5 小时。",
    )
    val ps1500 = listOf(
        "PS1500 可以连接扩展电池吗？" to "可以，通过扩展端口连接一块扩展电池。",
    )
    var n = 0
    fun questions(list: List<Pair<String, String>>) = list.map { (ask, answer) -> FaqQuestion("q${++n}", ask, answer) }
    return mapOf("c1" to questions(account), "t1" to questions(ps500), "t2" to questions(ps1500))
}

private fun Address.checked(): Address = apply {
    if (consignee.isBlank() || phone.isBlank() || address.isBlank()) refuse(20010001, "Consignee, phone and address are required")
}

/** Reads an address the app sent, its district names taken from the tree by code. */
private fun StandInServer.addressFrom(call: StandInServer.Call, id: String): Address {
    val districts = state.settings
    val district = districts.findDistrict(call.str("districtCode"))?.takeIf { it.children.isEmpty() }
        ?: refuse(20010002, "Unknown district")
    val city = districts.findDistrict(district.parentCode)!!
    val province = districts.findDistrict(city.parentCode)!!
    if (call.str("cityCode") != city.code || call.str("provinceCode") != province.code) refuse(20010002, "Unknown district")
    return Address(
        id, province.code, province.name, city.code, city.name, district.code, district.name,
        call.str("address").orEmpty(), call.str("consignee").orEmpty(), call.str("email"),
        call.str("phone").orEmpty(), call.str("zip"), call.json.get("defaultFlag")?.asInt ?: 0,
    ).checked()
}

/** One default address at most: a new default clears the others. */
private fun MutableList<Address>.keepOneDefault(address: Address) {
    if (address.defaultFlag == 1) forEach { if (it !== address) it.defaultFlag = 0 }
}

fun StandInServer.settingsRoutes() {
    // --- basic info and avatar ---
    put("/api/bluuc/uc/v1/basic/update/{userId}") { call ->
        val user = call.requireUser()
        if (call.params["userId"] != user.uid) refuse(20002001, "No such user")
        // the app sends the whole user; only the nickname and gender are changed here
        call.json.get("nickName")?.takeIf { !it.isJsonNull }?.asString?.let {
            if (it.isBlank()) refuse(20002002, "Nickname cannot be empty")
            user.nickName = it
        }
        call.json.get("sex")?.takeIf { !it.isJsonNull }?.asInt?.let {
            if (it != 1 && it != 2) refuse(20002003, "Unknown gender")
            user.sex = it
        }
        "success"
    }

    post("/api/bluuc/uc/v1/basic/update/avatar/{userId}") { call ->
        val user = call.requireUser()
        if (call.params["userId"] != user.uid) refuse(20002001, "No such user")
        val file = call.parts.firstOrNull { it.name == "file" && it.bytes.isNotEmpty() } ?: refuse(20002004, "No picture")
        val fileId = UUID.randomUUID().toString().replace("-", "")
        // the app names its parts image/*; the type served is read from the picture itself
        val png = file.bytes.size > 4 && String(file.bytes, 1, 3, Charsets.ISO_8859_1) == "PNG"
        state.settings.avatars[fileId] = UploadedFile(file.bytes, if (png) "image/png" else "image/jpeg")
        // the avatar is served from this host, at the address the app reached it under
        user.avatar = call.request.requestUrl!!.newBuilder()
            .encodedPath("/api/bluuc/uc/v1/basic/avatar/$fileId").query(null).build().toString()
        user.avatar
    }

    get("/api/bluuc/uc/v1/basic/avatar/{fileId}") { call ->
        val file = state.settings.avatars[call.params["fileId"]] ?: refuse(20002005, "No such file")
        StandInServer.Raw(file.bytes, file.contentType)
    }

    // closing: the captcha went to the bound phone, or to the mail when no phone is bound
    delete("/api/bluuc/uc/v1/basic/closing") { call ->
        val user = call.requireUser()
        state.checkCaptcha(user.phone?.takeIf { it.isNotEmpty() } ?: user.email, call.query("captcha"))
        user.closed = true
        state.sessions.values.removeAll { it == user.uid }
        "success"
    }

    // --- password (the phone, mail and captcha checks are the account routes') ---
    // the old password comes as the app hashes it at login, the new one plain
    put("/api/midpauthc/user/update/password/v1") { call ->
        val user = call.requireUser()
        if (call.str("passwordOld") != user.passwordHash) refuse(20001004, "Wrong old password")
        val new = call.str("passwordNew").orEmpty()
        if (new.length < 6) refuse(20001005, "The password needs at least 6 characters")
        if (new != call.str("passwordConfirm")) refuse(20001006, "The two passwords differ")
        user.passwordHash = sha256(new)
        // every session of the user ends: the new password is needed to log in again
        state.sessions.values.removeAll { it == user.uid }
        "success"
    }

    // --- addresses ---
    get("/api/bluuc/uc/china/v1/address/list") { call -> state.settings.addressesOf(call.requireUser().uid) }

    get("/api/bluuc/uc/china/v1/address/getDefaultAddress") { call ->
        state.settings.addressesOf(call.requireUser().uid).firstOrNull { it.defaultFlag == 1 }
    }

    post("/api/bluuc/uc/china/v1/address/save") { call ->
        val list = state.settings.addressesOf(call.requireUser().uid)
        val address = addressFrom(call, state.newId())
        list += address
        list.keepOneDefault(address)
        address.id
    }

    post("/api/bluuc/uc/china/v1/address/update") { call ->
        val list = state.settings.addressesOf(call.requireUser().uid)
        val index = list.indexOfFirst { it.id == call.str("id") }
        if (index < 0) refuse(20010003, "Address does not exist")
        val address = addressFrom(call, list[index].id)
        list[index] = address
        list.keepOneDefault(address)
        "success"
    }

    get("/api/bluuc/uc/china/v1/address/remove/{id}") { call ->
        val list = state.settings.addressesOf(call.requireUser().uid)
        if (!list.removeAll { it.id == call.params["id"] }) refuse(20010003, "Address does not exist")
        "success"
    }

    post("/api/bluuc/uc/china/v1/districtList") { _ -> state.settings.districts }

    // --- contact us: the form in the query, the pictures as parts named "file" ---
    post("/api/bluas/contactUs/v1/add") { call ->
        val user = call.requireUser()
        val name = call.query("name").orEmpty()
        val email = call.query("email").orEmpty()
        val content = call.query("content").orEmpty()
        if (name.isBlank() || email.isBlank() || content.isBlank()) refuse(20020001, "Name, mail and content are required")
        val files = call.parts.filter { it.name == "file" }.map { (it.fileName ?: "") to it.bytes }
        if (files.size > 3) refuse(20020002, "At most 3 pictures")
        state.settings.messages += ContactMessage(user.uid, name, call.query("phone"), email, content,
            call.query("afterSaleOrderId")?.takeIf { it.isNotEmpty() }, files)
        "success"
    }

    // --- FAQ ---
    post("/api/bluas/faq/v1/faqCategoryList") { _ ->
        state.settings.faqCategories.map { c ->
            mapOf("id" to c.id, "name" to c.name, "children" to c.types.map { (id, name) ->
                mapOf("id" to id, "name" to name, "businessType" to 1, "pid" to c.id, "locale" to "zh-CN")
            })
        }
    }

    post("/api/bluas/faq/v1/findByCategoryId") { call ->
        val all = state.settings.faq[call.str("categoryId")] ?: emptyList()
        val size = (call.json.get("pageSize")?.asInt ?: 10).coerceAtLeast(1)
        val page = (call.json.get("pageNo")?.asInt ?: 1).coerceAtLeast(1)
        val content = all.drop((page - 1) * size).take(size).map { mapOf("id" to it.id, "ask" to it.ask) }
        mapOf("content" to content, "totalElements" to all.size, "totalPages" to (all.size + size - 1) / size,
            "number" to page, "size" to size)
    }

    // the page a question opens in the app's web view
    get("/api/bluas/faq/v1/detail/{id}") { call ->
        val q = state.settings.faq.values.flatten().firstOrNull { it.id == call.params["id"] } ?: refuse(20030001, "No such question")
        StandInServer.Raw("<html><body><h3>${q.ask}</h3><p>${q.answer}</p></body></html>".toByteArray(), "text/html; charset=utf-8")
    }

    // --- countries, named in the language the app asks for ---
    get("/api/midpmdata/dic/country/list") { call ->
        val zh = call.request.getHeader("Accept-Language")?.startsWith("zh") == true
        listOf(
            Triple(86, "CN", "China" to "中国"), Triple(1, "US", "United States" to "美国"),
            Triple(81, "JP", "Japan" to "日本"), Triple(49, "DE", "Germany" to "德国"),
            Triple(44, "GB", "United Kingdom" to "英国"), Triple(61, "AU", "Australia" to "澳大利亚"),
        ).map { (code, abbr, names) ->
            mapOf("countryPhoneCode" to code, "nameAbbr" to abbr, "nameEn" to names.first, "nameZh" to names.second,
                "nameI18n" to if (zh) names.second else names.first)
        }
    }
}
