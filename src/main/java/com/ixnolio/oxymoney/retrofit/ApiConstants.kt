/*
 * Holds the app's network constants: result codes and messages, service base URLs, header names
 * and one tag per API call. NetworkCall reads the loading, connection-error, server-error and
 * success values from here to build each ResourceStatus.
 */
package com.ixnolio.oxymoney.retrofit

object ApiConstants {

    val SUCCESS = 2000
    val NO_CONTENT = 204
    val NO_CONTENT_MESSAGE = "Content not available. Please try after sometime."
    val SERVER_ERROR = 500
    val SERVER_ERROR_MESSAGE = "Server error. Please try after sometime."
    val ERROR = 4000
    val NOT_FOUND_ERROR = 4040
    val ERROR_MESSAGE = "The request could not be processed by the server."

    // strips the trailing /ag path segment
    val URL_AUTH_SERVER_BS = "https://partners.wallet-api.example/ag/".replace("/ag", "")
    /**
     * The %d is filled with an integer through String.format.
     */
    val URL_UPLOADED_DOCUMENT =
        "https://partners.wallet-api.example/ag/uiObjects/api/v1/uploadedDocument/view/%d"

    // online KYC
    val URL_CAPTCHA_IMAGE = "https://partners.wallet-api.example/ag/wallet/api/v2/sendMoney/captcha?fontSize=14&random=${System.currentTimeMillis()}"

    val BASE_AEPS_URL = "https://aeps.service-one.example/megatron/"
    val BASE_NEXUS_URL = "https://gateway.service-two.example/nexus/"
    val BASE_REXUS_URL = "https://ci.service-two.example/"

    val HEADER_CONTENT_TYPE = "Content-Type"
    val CONTENT_TYPE_JSON = "application/json"

    val HEADER_AUTHORIZATION = "Authorization"
    val HEADER_ENDUSER_AUTHORIZATION = "EnduserAuthorization"

    val CONN_ERROR_MESSAGE = "Check your internet connection and try again!"
    val CONN_ERROR_CODE = 501
    /**
     * Same value as SERVER_ERROR; NetworkCall uses this one for failed requests.
     */
    val SERVER_ERROR_CODE = 500
    val RES_LOADING_CODE = 0
    val RES_LOADING_MESSAGE = "Please wait!"

    enum class ApiTags {
        CALL_OTP_GENERATE,
        CALL_OTP_VERIFY,
        CALL_RECHARGE_REQUEST,
        CALL_RECHARGE_CONFIRM,
        CALL_RECHARGE_STATUS,
        CALL_BILL_PAYMENT_REQUEST,
        CALL_BILL_PAYMENT_CONFIRM,
        CALL_BILL_PAYMENT_STATUS,
        CALL_GET_BILL_DETAILS,
        CALL_TRANSFER_REQUEST,
        CALL_TRANSFER_CONFIRM,
        CALL_TRANSFER_STATUS,
        CALL_CREATE_BENEFICIARY,
        CALL_BENEFICIARY_VERIFY,
        CALL_BENEFICIARY_STATUS,
        CALL_BENEFICIARY_CONFIRM,
        CALL_GET_STATES,
        CALL_GET_CITIES,
        CALL_DEACTIVE_BENEFICIARY,
        CALL_ACTIVE_BENEFICIARY,
        CALL_DELETE_BENEFICIARY,
        CALL_ONLINE_KYC_CAPTCHA,
        NO_TAGS
    }
}
