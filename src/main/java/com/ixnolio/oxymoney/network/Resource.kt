/*
 * Holds a request's state with optional data and an optional message string. The constructor is
 * private, so values come only from the three companion factories, one per Status.
 */
package com.ixnolio.oxymoney.network

class Resource<T> private constructor(val status: Status, val data: T?, val message: String?) {

    enum class Status {
        SUCCESS,
        FAILED,
        LOADING
    }

    companion object {
        fun <T> success(data: T?, message: String?): Resource<T> {
            return Resource<T>(Status.SUCCESS, data, message)
        }

        fun <T> failed(data: T?, message: String?): Resource<T> {
            return Resource<T>(Status.FAILED, data, message)
        }

        fun <T> loading(data: T?, message: String?): Resource<T> {
            return Resource(Status.LOADING, data, message)
        }
    }
}
