/*
 * Pairs a numeric result code with its message.
 */
package com.ixnolio.oxymoney.network

data class ResourceStatus(val code: Int, val message: String)
