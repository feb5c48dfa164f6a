/*
 * The host's part in the partner screens under Robolectric: the reviewers' back office, where an
 * account's application is taken into review and passed or rejected (see PartnerRoutes).
 */
package net.talritor.standin

/**
 * A reviewer's step on the account's application: [outcome] is IN_REVIEW (taken up), PASS or
 * REJECT (with the reason shown to the applicant). Only a waiting application can be taken up, and
 * only one waiting or in review can be decided.
 */
fun StandInServer.reviewPartner(phone: String, outcome: Int, desc: String? = null) = synchronized(state) {
    val account = state.findAccount(phone) ?: error("no account $phone")
    val app = state.partner.applications[account.uid] ?: error("$phone has not applied")
    val open = if (outcome == PartnerApplication.IN_REVIEW) listOf(PartnerApplication.WAITING)
    else listOf(PartnerApplication.WAITING, PartnerApplication.IN_REVIEW)
    check(outcome in listOf(PartnerApplication.IN_REVIEW, PartnerApplication.PASS, PartnerApplication.REJECT)) { "not a review step: $outcome" }
    check(app.approveStatus in open) { "the application is in status ${app.approveStatus}" }
    app.approveStatus = outcome
    app.approveDesc = desc
}

/**
 * After-sale repairs another customer applied for earlier (AfterSaleHost), each for a power station
 * of theirs, to their address. They wait for a partner to take them.
 */
fun ServerState.customersApplied(count: Int): List<AfterSaleOrder> {
    val customer = addAccount("13900000009", null, "secret123", "Carla")
    val address = Address(newId(), "11", "Berlin", "1101", "Berlin", "110101", "Mitte", "Solarweg 9", "Carla Kunde",
        "carla@example.com", "+49 30 9999", null, 1)
    settings.addressesOf(customer.uid) += address
    return (1..count).map { n ->
        val sn = "22370009%05d".format(n)
        devices.make(sn, "AC300")
        devices.bind(this, customer.uid, sn, null)
        afterSaleApplied(customer.uid, sn, 2, address.id, "Does not charge from the wall", "F02")
    }
}
