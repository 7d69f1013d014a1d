/*
 * Immutable record of one SIM slot: index, serial, name, number and subscription id.
 */
package com.ixnolio.oxymoney.model.upi

data class SIMInfo(
    val simSlotIndex: Int,
    val simSerialNumber: String?,
    val simName: String?,
    val mobile: String?,
    val subscriptionId: Int
)
