/*
 * Holds a request's state and optional data plus a ResourceStatus code and message. NetworkCall
 * builds its LOADING, FAILED and SUCCESS values through these factories, since the constructor is
 * private.
 */
package com.ixnolio.oxymoney.network

class ResourceKt<T> private constructor(val status: Status, val data: T?, val resourceStatus: ResourceStatus) {

    enum class Status {
        SUCCESS,
        FAILED,
        LOADING
    }

    companion object {
        fun <T> success(data: T?, resourceStatus: ResourceStatus): ResourceKt<T> {
            return ResourceKt<T>(Status.SUCCESS, data, resourceStatus)
        }

        fun <T> failed(data: T?, resourceStatus: ResourceStatus): ResourceKt<T> {
            return ResourceKt<T>(Status.FAILED, data, resourceStatus)
        }

        fun <T> loading(data: T?, resourceStatus: ResourceStatus): ResourceKt<T> {
            return ResourceKt(Status.LOADING, data, resourceStatus)
        }
    }
}
