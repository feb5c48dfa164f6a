/*
 * Stand-in server (see StandInServer): devices, groups, binding and unbinding.
 * The host's catalogue holds the power stations made (SN, model); an account binds one by its SN
 * into one of its groups. Every account has a default group, made the first time it is needed.
 */
package net.talritor.standin

/** A power station the factory made, and the account it is bound to (null: unbound). */
class Device(val id: String, val sn: String, val model: String, val mac: String) {
    var ownerUid: String? = null
    var groupId: String? = null
    var name: String? = null
    var bindTime: Long = 0
}

/** A model of the catalogue; networked models can go online (WiFi/IoT). */
class DeviceModel(val code: String, val name: String, val networked: Boolean) {
    val imgUrl: String get() = "http://dev.gw.internal.example:18888/img/model/$code.png"
}

class DeviceGroup(val id: String, val ownerUid: String, var name: String, val isDefault: Boolean) {
    val members = mutableListOf<GroupMember>()
}

/** An account in a group (the user-group row); the remark is the name the group shows for it. */
class GroupMember(val id: String, val groupId: String, val uid: String, val isAdmin: Boolean, var remarkName: String?)

class DeviceState {
    val models = listOf(
        DeviceModel("AC300", "AC300", true), DeviceModel("EP500", "EP500", true),
        DeviceModel("EP600", "EP600", true), DeviceModel("AC200MAX", "AC200MAX", false),
        DeviceModel("EB3A", "EB3A", false),
    ).associateBy { it.code }
    /** SN to device: the factory's catalogue. */
    val devices = linkedMapOf<String, Device>()
    val groups = linkedMapOf<String, DeviceGroup>()
    private var clock = 0L

    init {
        make("2237000100011", "AC300")
        make("2237000100012", "AC300")
        make("2137000200021", "EP500")
        make("2337000300031", "EP600")
        make("2237000400041", "AC200MAX")
        make("2237000500051", "EB3A")
    }

    fun make(sn: String, model: String): Device {
        val mac = sn.takeLast(12).padStart(12, '0').chunked(2).joinToString(":")
        return Device((devices.size + 1).toString(), sn, model, mac).also { devices[sn] = it }
    }

    /** The account's groups; its default group is made when it has none. */
    fun groupsOf(state: ServerState, uid: String): List<DeviceGroup> {
        if (groups.values.none { g -> g.members.any { it.uid == uid } }) addGroup(state, uid, "My devices", true)
        return groups.values.filter { g -> g.members.any { it.uid == uid } }
    }

    /** A group the account makes; it is the group's admin, its remark its nickname. */
    fun addGroup(state: ServerState, uid: String, name: String, isDefault: Boolean = false): DeviceGroup {
        val group = DeviceGroup(state.newId(), uid, name, isDefault)
        group.members += GroupMember(state.newId(), group.id, uid, true, state.accounts[uid]?.nickName)
        groups[group.id] = group
        return group
    }

    /** A group the account belongs to, or a refusal. */
    fun groupOf(state: ServerState, uid: String, groupId: String?): DeviceGroup =
        groupsOf(state, uid).firstOrNull { it.id == groupId } ?: refuse(20100010, "Group does not exist")

    /**
     * Binds the device into the account's group (one it belongs to, else its default group), named
     * after its model until renamed.
     */
    fun bind(state: ServerState, uid: String, sn: String, groupId: String?): Device {
        val device = devices[sn.trim()] ?: refuse(20100003, "Device does not exist")
        val owner = device.ownerUid
        if (owner == uid) refuse(20100005, "Device already bound")
        if (owner != null) refuse(20100004, "Bound to account ${masked(state.accounts[owner])}")
        val groups = groupsOf(state, uid)
        val group = groups.firstOrNull { it.id == groupId } ?: groups.first { it.isDefault }
        device.ownerUid = uid
        device.groupId = group.id
        device.name = device.model
        device.bindTime = ++clock
        return device
    }

    fun devicesIn(group: DeviceGroup) = devices.values.filter { it.groupId == group.id }.sortedBy { it.bindTime }

    /** A device the account has bound, by id. */
    fun ownDevice(uid: String, id: String?): Device =
        devices.values.firstOrNull { it.id == id && it.ownerUid == uid } ?: refuse(20100003, "Device does not exist")

    /** The app's DeviceBean. */
    fun bean(d: Device) = mapOf(
        "id" to d.id, "sn" to d.sn, "name" to d.name, "model" to d.model, "imgUrl" to models[d.model]?.imgUrl,
        "mac" to d.mac, "ipAddr" to null, "supportNetworkingComm" to if (models[d.model]?.networked == true) 1 else 0
    )

    /** The app's DeviceListData. */
    fun listItem(d: Device) = mapOf(
        "id" to d.id.toInt(), "sn" to d.sn, "name" to d.name, "model" to d.model, "netStatus" to "Offline",
        "groupId" to d.groupId, "modTime" to null, "bindTime" to d.bindTime.toString(), "hasSolar" to false
    )

    fun member(state: ServerState, m: GroupMember): Map<String, Any?> {
        val a = state.accounts[m.uid]
        return mapOf(
            "id" to m.id.toInt(), "groupId" to m.groupId.toInt(), "userId" to m.uid, "isAdmin" to if (m.isAdmin) 1 else 0,
            "remarkName" to m.remarkName, "nickName" to a?.nickName, "realName" to a?.nickName, "avatar" to a?.avatar
        )
    }

    private fun masked(a: Account?): String {
        val name = a?.phone ?: a?.email ?: return "another account"
        return if (name.length > 7) name.take(3) + "****" + name.takeLast(4) else name
    }
}

val ServerState.devices: DeviceState get() = part("device") { DeviceState() }

private fun StandInServer.Call.sameUser(): Account {
    val user = requireUser()
    // the app names the signed-in user; another user's id is refused as the gateway does
    val named = query("userId") ?: str("userId")
    if (named != null && named != user.uid) refuse(403, "Forbidden")
    return user
}

fun StandInServer.deviceRoutes() {
    val prefix = "/api/blusmartprod/device"

    post("$prefix/basic/v1/bind") { call ->
        val user = call.requireUser()
        val sn = call.str("sn")?.takeIf { it.isNotBlank() } ?: refuse(20100003, "Device does not exist")
        state.devices.bean(state.devices.bind(state, user.uid, sn, call.str("groupId")))
    }

    post("$prefix/basic/v2/unbind") { call ->
        val user = call.requireUser()
        val device = state.devices.ownDevice(user.uid, call.str("deviceId"))
        device.ownerUid = null
        device.groupId = null
        device.name = null
        "success"
    }

    // rename: the app sends its whole DeviceBean
    put("$prefix/basic/v1/update") { call ->
        val user = call.requireUser()
        val device = state.devices.ownDevice(user.uid, call.str("id"))
        val name = call.str("name")?.trim()
        if (name.isNullOrEmpty()) refuse(20100006, "Device name is required")
        device.name = name
        "success"
    }

    post("$prefix/model/v1/get/{model}") { call ->
        val model = state.devices.models[call.params["model"]] ?: refuse(20100007, "Model does not exist")
        mapOf("id" to model.code, "code" to model.code, "name" to model.name, "imgUrl" to model.imgUrl)
    }

    get("$prefix/group/v1/page") { call ->
        val user = call.sameUser()
        val pageSize = call.query("pageSize")?.toIntOrNull() ?: 100
        val groups = state.devices.groupsOf(state, user.uid)
        val content = groups.take(pageSize).map { g ->
            val devices = state.devices.devicesIn(g)
            mapOf(
                "id" to g.id, "groupName" to g.name, "isDefault" to if (g.isDefault) 1 else 0, "isSelected" to false,
                "deviceNum" to devices.size, "userNum" to g.members.size,
                "deviceList" to devices.map { state.devices.listItem(it) },
                "memberList" to g.members.map { state.devices.member(state, it) }
            )
        }
        mapOf("content" to content, "totalElements" to groups.size.toString(), "size" to pageSize, "number" to 0,
            "empty" to content.isEmpty())
    }

    get("$prefix/group/v1/findDevicePage") { call ->
        val user = call.sameUser()
        val group = state.devices.groupOf(state, user.uid, call.query("groupId"))
        val pageSize = call.query("pageSize")?.toIntOrNull()?.takeIf { it > 0 } ?: refuse(400, "pageSize is required")
        val pageNo = call.query("pageNo")?.toIntOrNull()?.takeIf { it > 0 } ?: refuse(400, "pageNo is required")
        val all = state.devices.devicesIn(group)
        val page = all.drop((pageNo - 1) * pageSize).take(pageSize)
        val totalPages = (all.size + pageSize - 1) / pageSize
        mapOf(
            "content" to page.map { state.devices.bean(it) }, "totalElements" to all.size, "totalPages" to totalPages,
            "first" to (pageNo == 1), "last" to (pageNo >= totalPages), "size" to pageSize, "number" to pageNo
        )
    }

    get("$prefix/group/v1/find") { call ->
        val user = call.sameUser()
        val g = state.devices.groupOf(state, user.uid, call.query("groupId"))
        mapOf(
            "id" to g.id, "groupName" to g.name, "isDefault" to if (g.isDefault) 1 else 0,
            "deviceList" to state.devices.devicesIn(g).map { state.devices.listItem(it) },
            "memberlist" to g.members.map { state.devices.member(state, it) }
        )
    }

    post("$prefix/group/v1/add") { call ->
        val user = call.sameUser()
        val name = call.str("groupName")?.trim()
        if (name.isNullOrEmpty()) refuse(20100008, "Group name is required")
        state.devices.groupsOf(state, user.uid)
        state.devices.addGroup(state, user.uid, name).id
    }

    put("$prefix/group/v1/update") { call ->
        val user = call.requireUser()
        val group = state.devices.groupOf(state, user.uid, call.str("groupId"))
        val name = call.str("groupName")?.trim()
        if (name.isNullOrEmpty()) refuse(20100008, "Group name is required")
        if (group.ownerUid != user.uid) refuse(20100009, "Only the group's owner may change it")
        group.name = name
        "success"
    }

    // the default group stays; the devices of a deleted group go back to the default group
    get("$prefix/group/v1/delete/{groupId}") { call ->
        val user = call.requireUser()
        val group = state.devices.groupOf(state, user.uid, call.params["groupId"])
        if (group.ownerUid != user.uid) refuse(20100009, "Only the group's owner may change it")
        if (group.isDefault) refuse(20100011, "The default group cannot be deleted")
        val default = state.devices.groupsOf(state, user.uid).first { it.isDefault && it.ownerUid == user.uid }
        state.devices.devicesIn(group).forEach { it.groupId = default.id }
        state.devices.groups.remove(group.id)
        "success"
    }

    // userGroupId names the member (the user-group row) whose remark changes
    put("$prefix/group/v1/updateRemarkName") { call ->
        val user = call.requireUser()
        val id = call.json.get("userGroupId")?.takeIf { !it.isJsonNull }?.asString
        val member = state.devices.groups.values.flatMap { it.members }.firstOrNull { it.id == id }
            ?.takeIf { m -> state.devices.groupsOf(state, user.uid).any { it.id == m.groupId } }
            ?: refuse(20100012, "Member does not exist")
        member.remarkName = call.str("remarkName")?.trim()
        "success"
    }
}
