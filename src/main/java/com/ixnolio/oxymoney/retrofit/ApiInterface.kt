package com.ixnolio.oxymoney.retrofit

import com.ixnolio.oxymoney.model.PgResult
import com.ixnolio.oxymoney.model.ServiceFee
import com.ixnolio.oxymoney.model.responseModel.AddMoneyVpaRes
import com.ixnolio.oxymoney.model.responseModel.AddMoneyVpaStatusRes
import com.ixnolio.oxymoney.model.responseModel.BBPSResponse
import com.ixnolio.oxymoney.model.responseModel.BankResult
import com.ixnolio.oxymoney.model.responseModel.Beneficiary
import com.ixnolio.oxymoney.model.responseModel.CardCreateRes
import com.ixnolio.oxymoney.model.responseModel.CardKYCGenerateOtp
import com.ixnolio.oxymoney.model.responseModel.CardUnmaskedInfo
import com.ixnolio.oxymoney.model.responseModel.CardUserResult
import com.ixnolio.oxymoney.model.responseModel.EkycCaptchModel
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.KYCResult
import com.ixnolio.oxymoney.model.responseModel.PagableCardListResult
import com.ixnolio.oxymoney.model.responseModel.PagableCardTransactionResult
import com.ixnolio.oxymoney.model.responseModel.PrepaidCardLimitsResult
import com.ixnolio.oxymoney.model.responseModel.RechargeCircleResponse
import com.ixnolio.oxymoney.model.responseModel.ReportResult
import com.ixnolio.oxymoney.model.responseModel.Result
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.model.responseModel.UserWallet
import com.ixnolio.oxymoney.model.responseModel.callCardOTPRes
import com.ixnolio.oxymoney.model.upi.UPIComplaintList
import com.ixnolio.oxymoney.model.upi.UPIComplaintRegister
import com.ixnolio.oxymoney.model.upi.UPIDeviceBinding
import com.ixnolio.oxymoney.model.upi.UPIRegestration
import com.ixnolio.oxymoney.model.upi.UPIRegestrationStatus
import com.ixnolio.oxymoney.model.upi.UPITransactionHistoryArray
import com.ixnolio.oxymoney.model.upi.UPITransactionPay
import com.ixnolio.oxymoney.model.upi.UPITransactionStatus
import com.ixnolio.oxymoney.model.upi.UPIValidateVPA
import com.ixnolio.oxymoney.retrofit.response.RechargePlanRes
import com.google.gson.JsonObject

import java.util.ArrayList

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

/**
 * ApiInterface Class :
 *
 * This class contains all api endpoints
 */
interface ApiInterface {

    /**
     * Method : For get oauth token
     *
     * @param grant_type : grant type
     * @param client_id : client id
     * @param username : username
     * @param password : password
     *
     * @return [GenericResponse] result or error
     */
    @FormUrlEncoded
    @POST("authserver/oauth/token")
    fun callOauthToken(@Field("grant_type") grant_type: String,
                       @Field("client_id") client_id: String,
                       @Field("username") username: String,
                       @Field("password") password: String
    ): Observable<GenericResponse<Boolean>>



    @Multipart
    @POST("uiObjects/api/v1/uploadedDocument")
    fun callUploadedDocument(@Part doc : MultipartBody.Part): Observable<GenericResponse<String>>


    /**
     * Login with a JSON body. Unlike callOauthToken above, which posts form fields, this one sends
     * the JsonObject as the request body, so the keys must match what the login endpoint reads.
     * appName fills one path segment and Retrofit URL-encodes it, so a "/" inside the value
     * becomes "%2F" and cannot add a segment. Both login calls return GenericResponse<Boolean>, so
     * callers handle their results the same way. Each subscription to the Observable sends a new
     * login request.
     */
    @POST("authserver/api/v1/token/{appName}/login")
    fun callGetToken(@Path("appName") appName: String,
                     @Body jsonObject: JsonObject
    ): Observable<GenericResponse<Boolean>>

    /**
     * Method : Logout api
     *
     * @param token : for verify token
     *
     * @return [GenericResponse] result or error
     */
    @POST("authserver/oauth/token/revokeById/{tokenId}")
    fun callLogoutApi(@Path("tokenId") token: String): Observable<GenericResponse<Boolean>>


    /**
     * Method : For get customer profile wallet details
     *
     * @param mobile : user mobile number
     * @return [GenericResponse] result or error
     */
    @GET("uiObjects/api/v1/customer/wallet/{mobile}")
    fun callCustomerProfile(@Path("mobile") mobile: String):
            Observable<GenericResponse<UserResult>>

    /**
     * Method : For get customer balance details
     *
     * @param mobile : user mobile number
     * @return [GenericResponse] result or error
     */
    @GET("wallet/api/v1/balance/customer/wallet/{mobile}")
    fun callCustomerBalance(@Path("mobile") mobile: String):
            Observable<GenericResponse<UserWallet>>


    /**
     * Method : For create customer api
     *
     * @param jsonObject : NA
     * @return [GenericResponse] result or error
     */

    @POST("uiObjects/api/v1/customer")
    fun callCustomerCreate(@Body jsonObject: JsonObject):
            Observable<GenericResponse<ArrayList<Any>>>

    /**
     * Method : Customer request for otp
     *
     * @param jsonObject : NA
     * @return [GenericResponse] result or error
     */
    @POST("uiObjects/api/v1/customer/requestOtp")
    fun callCustomerRequestOTP(@Body jsonObject: JsonObject):
            Observable<GenericResponse<Boolean>>

    /**
     * Method : kyc type client ref id wise
     *
     * @param kycID
     * @return [GenericResponse] result or error
     */
    @GET("uiObjects/api/v1/kycType/{kycID}")
    fun callKYCResult(
         @Path("kycID") kycID: String):
            Observable<GenericResponse<KYCResult>>

    /**
     * For Update Kyc Type
     */
    @PUT("uiObjects/api/v1/customer/updateKyc/{mobile}")
    fun callUpdateKyc(@Path("mobile") mobile: String,
                      @Body jsonObject: JsonObject): Observable<GenericResponse<Int>>


    /**
     * For Getting Kyc Type
     */
    @GET("uiObjects/api/v1/kycType/customer/{mobile}")
    fun callKYCType(
        @Path("mobile")  mobile : String ):
            Observable<GenericResponse<ArrayList<KYCResult>>>

    /**
     * Method : Send Money Request OTP
     *
     * @return [GenericResponse] result or error
     */
    @GET("wallet/api/v2/sendMoney/otp")
    fun callSendMoneyOTP():
            Observable<GenericResponse<String>>

    /**
     * Method : Send Money Request for Security Scheme
     *
     * @return [GenericResponse] result or error
     */
    @GET("wallet/api/v2/sendMoney/securityScheme")
    fun callSendMoneySecurityScheme():
            Observable<GenericResponse<String>>

    /**
     * Method : Send Money Request
     *
     * @return [GenericResponse] result or error
     */
    @POST("wallet/api/v3/sendMoney")
    fun callSendMoney(@Body jsonObject: JsonObject):
            Observable<GenericResponse<String>>


    /**
     * Request for OTP against sender
     *
     * @param jsonObject : request body
     * @return [GenericResponse] result or error
     */
    @POST("wallet/api/v1/moneyTransfer/requestOtp")
    fun callMoneyTransferRequestOTP(@Body jsonObject: JsonObject):
            Observable<GenericResponse<String>>

    /**
     * Method : For Verify account and create beneficiary
     *
     * @param jsonObject : request body
     *
     * @return [GenericResponse] result or error
     */
    @POST("wallet/api/v1/moneyTransfer/verify")
    fun callTransferVerify(@Body jsonObject: JsonObject):
            Observable<GenericResponse<Beneficiary>>


    /**
     * Method : For confirm beneficiary
     *
     * @param jsonObject : request body
     * @return [GenericResponse] result or error
     */
    @POST("wallet/api/v1/moneyTransfer/confirmBeneficiary")
    fun callConfirmBeneficiary(@Body jsonObject: JsonObject):
            Observable<GenericResponse<Beneficiary>>


    /**
     * Method : For money transfer request
     *
     * @param verify : verify flag
     * @param jsonObject : request body
     * @return [GenericResponse] result or error
     */
    @POST("wallet/api/v1/moneyTransfer/request")
    fun callTransferRequest(@Query("verify") verify: Boolean,
                            @Body jsonObject: JsonObject):
            Observable<GenericResponse<Result>>


    /**
     * Method : For money transfer confirm
     *
     * @param jsonObject : request body
     * @return [GenericResponse] result or error
     */
    @POST("wallet/api/v1/moneyTransfer/confirm")
    fun callTransferConfirm(@Body jsonObject: JsonObject):
            Observable<GenericResponse<Result>>


    /**
     * Method : For money transfer status
     *
     * @param mobile : mobile number
     * @return [GenericResponse] result or error
     */
    @GET("wallet/api/v1/moneyTransfer/status/{mobile}")
    fun callTransferStatus(@Path("mobile") mobile: String):
            Observable<GenericResponse<Result>>


    /**
     * Method : For Create a customer beneficiary
     *
     * @param mobile : mobile number
     * @param jsonObject : request body
     *
     * @return [GenericResponse] result or error
     */
    @POST("uiObjects/api/v1/customer/beneficiary/{mobile}")
    fun callCreateBeneficiary(@Path("mobile") mobile: String,
                              @Body jsonObject: JsonObject):
            Observable<GenericResponse<Beneficiary>>


    /**
     * API: Deactivate Beneficiary with id
     *
     * @param id : beneficiary id
     * @return GenericResponse
     */
    @PUT("uiObjects/api/v1/beneficiary/deactive/{id}")
    fun callDeactivateBeneficiary(@Path("id") id: String):
            Observable<GenericResponse<String>>


    /**
     * API: Get a customer beneficiary details
     *
     * @param mobile : mobile number
     * @return [GenericResponse] result or error
     */
    @GET("wallet/api/v1/moneyTransfer/status/{mobile}")
    fun callBeneficiaryStatus(@Path("mobile") mobile: String):
            Observable<GenericResponse<Beneficiary>>


    /**
     * API: Get beneficiary security scheme
     *
     * @param mobile : Sender Mobile
     * @return GenericResponse
     */
    @GET("uiObjects/api/v1/customer/beneficiary/{mobile}/securityScheme")
    fun callBeneficiarySS(@Path("mobile") mobile: String):
            Observable<GenericResponse<String>>


    /**
     * API: For verify Beneficiary OTP
     *
     * @param jsonObject : for verify beneficiary OTP
     * @return GenericResponse
     */
    @POST("uiObjects/api/v1/customer/beneficiary/security/otp")
    fun callBeneficiarySecurityOTP(@Body jsonObject: JsonObject):
            Observable<GenericResponse<String>>


    /**
     * API: Activate Beneficiary with id
     *
     * @param mobile : Sender Mobile
     * @param id : beneficiary id
     * @return GenericResponse
     */
    @PUT("uiObjects/api/v1/customer/beneficiary/active/{mobile}/{id}")
    fun callActivateBeneficiary(@Path("mobile") mobile: String,
                                @Path("id") id: String):
            Observable<GenericResponse<String>>


    /**
     * API: Delete Beneficiary with Id
     *
     * @param id : beneficiary id
     * @return GenericResponse
     */
    @DELETE("uiObjects/api/v1/beneficiary/{id}")
    fun callDeleteBeneficiary(@Path("id") id: String):
            Observable<GenericResponse<String>>


    /**
     * Method : For get bank list
     *
     * @return [GenericResponse] result or error
     */
    @GET("uiObjects/api/v2/bank?limit=1000000&start=0")
    fun callGetBankName():
            Observable<GenericResponse<Result>>

    /**
     * Method : For get city names by bank and state
     *
     * @param bankId : bank id
     * @param state : state name
     * @return [GenericResponse] result or error
     */
    @GET("uiObjects/api/v2/{bankId}/{state}/cityList")
    fun callGetCities(@Path("bankId") bankId: String,
                      @Path("state") state: String):
            Observable<GenericResponse<ArrayList<String>>>


    /**
     * Method : For get state name
     *
     * @param bankId : bank id
     * @return [GenericResponse] result or error
     */
    @GET("uiObjects/api/v2/{bankId}/stateList")
    fun callGetStates(@Path("bankId") bankId: String):
            Observable<GenericResponse<ArrayList<String>>>


    /**
     * API: Search IFSC
     *
     * @param filter : search filters
     * @return GenericResponse
     */
    @GET("uiObjects/api/v2/bank/search")
    fun callSearchIFSC(@Query("filters") filter: String):
            Observable<GenericResponse<ArrayList<BankResult>>>


    /**
     * Search QueryIFSC
     */
    @GET("uiObjects/api/v2/bank/searchQuery")
    fun callSearchQueryIFSC(@Query("query") query: String):
            Observable<GenericResponse<BankResult>>


    /**
     * Method : For get addmoney status with transaction id
     *
     * @param transactionId : for transaction id
     * @return [GenericResponse] result or error
     */
    @GET("uiObjects/api/v1/invoice/loadMoney/{transactionId}")
    fun callAddMoneyStatus(@Path("transactionId") transactionId: String):
            Observable<GenericResponse<PgResult>>

    /**
     * Method : For get addmoney Request by cashfree
     *
     * @param jsonObject : request body
     * @return [GenericResponse] result or error
     */
    @POST("payment/api/v1/loadMoney/request/cashFree")
    fun callAddMoney(@Body jsonObject: JsonObject):
            Observable<GenericResponse<String>>

    /**
     * Method : For get addmoney Validate request by UPI
     *
     * @param amount : amount
     * @param customerVpa : customer UPI id
     * @return [GenericResponse] result or error
     */
    @POST("payment/api/v2/upi/b2c/collect/validate")
    fun callAddMoneyVPA(@Query("amount") amount: String,
                        @Query("customerVpa") customerVpa: String):
            Observable<GenericResponse<AddMoneyVpaRes>>

    /**
     * Method : For generate addmoney UPI QR
     *
     * @param amount : amount
     * @param clientRefId : client reference id
     * @return [GenericResponse] result or error
     */
    @POST("payment/endpoint/v1/upi/merchant/generateQr")
    fun callAddMoneyUPI(@Query("amount") amount: String,
                        @Query("clientRefId") clientRefId: String):
            Observable<GenericResponse<AddMoneyVpaRes>>


    /**
     * Method : For get addmoney Validate request status by UPI
     *
     * @param clientRefId : for UPI id status Request
     * @return [GenericResponse] result or error
     */
    @GET("payment/api/v2/upi/b2c/fetch/status")
    fun callAddMoneyStatusVPA(@Query("clientRefId") clientRefId: String):
            Observable<GenericResponse<AddMoneyVpaStatusRes>>

    /**
     * Method : For get billPayment Request
     *
     * @param jsonObject : request body
     * @return [GenericResponse] result or error
     */
    @POST("wallet/api/v1/billPayment/request")
    fun callBillPaymentRequest(@Body jsonObject: JsonObject):
            Observable<GenericResponse<BBPSResponse>>


    /**
     * Method : For get billPayment Confirm
     *
     * @param jsonObject : request body
     * @return [GenericResponse] result or error
     */
    @POST("wallet/api/v1/billPayment/confirm")
    fun callBillPaymentConfirm(@Body jsonObject: JsonObject):
            Observable<GenericResponse<BBPSResponse>>


    /**
     * Method : For get billPayment Status
     *
     * @param requestId : request id
     * @return [GenericResponse] result or error
     */
    @GET("wallet/api/v1/billPayment/status/{requestId}")
    fun callBillPaymentStatus(@Path("requestId") requestId: String):
            Observable<GenericResponse<BBPSResponse>>

    /**
     * For Bill Payment List
     * @return [GenericResponse] result or error
     */
    @GET("retube/api/v1/billPayment/billersProvider")
    fun callBillersProvider(@Query("type") type: String):
            Observable<GenericResponse<ArrayList<BBPSResponse>>>

    /**
     * Method : For get Bill Details
     *
     * @param jsonObject : request body
     * @return [GenericResponse] result or error
     */
    @POST("retube/api/v1/billPayment/getBillDetails")
    fun callGetBillDetails(@Body jsonObject: JsonObject):
            Observable<GenericResponse<BBPSResponse>>


    /**
     * For KYC Approve
     */
    @POST("uiObjects/api/v1/customer/ekyc/doApprove")
    fun callEkycDoApprove(@Query("id") id:Long):
            Observable<GenericResponse<Long>>


    /**
     * For Enter Aadhaar OTP
     */
    @POST("uiObjects/api/v2/customer/ekyc/verifyAadharOtp")
    fun callEkycEnterAadhaarOtp(@Query("aadhar") aadhaar: String,
                                @Query("otp") otp: String,
                                @Query("uuid") uuid: String,
                                @Query("mobile") mobile: String):
            Observable<GenericResponse<Long>>


    /**
     * For Enter Aadhaar
     */
    @POST("uiObjects/api/v1/customer/ekyc/enterAadhar")
    fun callEkycEnterAadhaar(@Query("aadhar") aadhaar: String,
                             @Query("captcha") captcha: String,
                             @Query("uuid") uuid: String):
            Observable<GenericResponse<EkycCaptchModel>>

    /**
     * For Khosla Aadhaar
     */
    @POST("uiObjects/api/v2/customer/ekyc/enterAadhar")
    fun callEkycKhoslaAadhaar(@Query("aadhar") aadhaar: String):
            Observable<GenericResponse<EkycCaptchModel>>



    /**
     * For Get New Captcha
     */
    @POST("uiObjects/api/v1/customer/ekyc/getNewCaptcha")
    fun callEkycRefGetCaptcha(@Body jsonObject: JsonObject):
            Observable<GenericResponse<String>>


    /**
     * For Get Captcha
     */
    @POST("uiObjects/api/v1/customer/ekyc/getCaptcha")
    fun callEkycGetCaptcha():
            Observable<GenericResponse<EkycCaptchModel>>

    /**
     * For Pan Verify
     */
    @POST("uiObjects/api/v1/customer/ekyc/eVerifyPan")
    fun calleVerifyPan(@Query("mobile") mobile: Long,
                       @Query("panNumber") panNumber: String):
            Observable<GenericResponse<Long>>


    /**
     * For Load Money Card Status
     */
    @GET("uiObjects/api/v1/card/check/status/loadMoney/{id}")
    fun callLoadMoneyCardStatus(@Path("id") id: String):
            Observable<GenericResponse<Any>>




    /**
     * For Block Card Status
     */
    @GET("uiObjects/api/v1/card/check/status/cardLock/{id}")
    fun callBlockCardStatus(@Path("id") id: String):
            Observable<GenericResponse<Any>>


    /**
     * For Enable Disable Card Status
     */
    @GET("uiObjects/api/v1/card/check/status/cardStatus/{id}")
    fun callEnableDisableCardStatus(@Path("id") id: String):
            Observable<GenericResponse<Any>>


    /**
     * For Debit Card Create Verify Otp
     */
    @POST("uiObjects/api/v1/card/verify-otp-and-create/Falcon")
    fun callCardCreateVerifyOtp(
        @Body jsonObject: JsonObject
    ): Observable<GenericResponse<CardCreateRes>>

    /**
     * For Debit Card Create User Min Kyc
     */
    @POST("uiObjects/api/v1/card/user/minKyc/Falcon")
    fun callCardMinkyc(
        @Body jsonObject: JsonObject
    ): Observable<GenericResponse<Number>>

    /**
     * For Debit Card Create User
     */
    @POST("uiObjects/api/v1/card/user/Falcon")
    fun callCardCreateUser(
        @Body jsonObject: JsonObject
    ): Observable<GenericResponse<Number>>


    /**
     * For Card Create User status by Id
     */
    @GET("uiObjects/api/v1/check/status/user/{id}")
    fun callCardCreateUserStatus(
        @Path("id") id: String
    ): Observable<GenericResponse<Any>>


    /**
     * For Card Min Kyc status by Id
     */
    @GET("uiObjects/api/v1/check/status/minKyc/{id}")
    fun callCardMinKycStatus(
        @Path("id") id: String
    ): Observable<GenericResponse<Any>>


    /**
     * For Card Create User Status
     */
    @GET("uiObjects/api/v1/card/customer")
    fun callCardCreateUserStatusByMobile(@Query("mobile") mobile: String):
            Observable<GenericResponse<CardUserResult>>

    /**
     * For Card Create User Gift Card
     */
    @POST("uiObjects/api/v1/card/create/VIRTUAL/{type}/Falcon")
    fun callCardCreateGiftCard(
        @Body jsonObject: JsonObject,
        @Path("type") type: String
    ): Observable<GenericResponse<CardCreateRes>>


    /**
     * For Card Create Gift Card Status
     */
    @GET("uiObjects/api/v1/card/check/cardStatus/{id}")
    fun callCardCreateGiftCardStatus(
        @Path("id") id: String
    ): Observable<GenericResponse<CardCreateRes>>

    /**
     * For Card Create List
     */
    @GET("uiObjects/api/v1/card/customer/list/{mobile}?start=0&limit=50000")
    fun callCardList(@Path("mobile") mobile: String):
            Observable<GenericResponse<PagableCardListResult>>


    /**
     * For Card Enable Disable
     */
    @PUT("retube/api/v1/card/management/set/card/status/{cardId}")
    fun callCardEnableDisable(@Path("cardId") cardId: String,
                              @Query("cardUsageStatus") cardUsageStatus: String):
            Observable<GenericResponse<Long>>


    /**
     * For Card Block
     */
    @PUT("retube/api/v1/card/management/block/card/{cardId}/{reason}")
    fun callCardBlock(@Path("cardId") cardId: String,
                      @Path("reason") reason: String):
            Observable<GenericResponse<Long>>


    /**
     * For Card LoadMoney to wallet
     */
    @POST("wallet/api/v1/card/txn/loadMoney/{cardId}")
    fun callCardLoadMoney(@Path("cardId") cardId: String,
                          @Query("amount") amount: String):
            Observable<GenericResponse<Long>>


    /**
     * For Card Unmasked Details
     */
    @GET("uiObjects/api/v1/card/unmasked/{cardId}")
    fun callCardUnmasked(@Path("cardId") cardId: String):
            Observable<GenericResponse<CardUnmaskedInfo>>



    /**
     * For Card Unmasked CVV Details
     */
    @GET("retube/api/v1/falcon/card/management/fetch/cvv/{cardId}")
    fun callCardUnmaskedCVV(@Path("cardId") cardId: String,
                            @Query("mobile") mobile: String):
            Observable<GenericResponse<Any>>



    /**
     * For Card KYC Generate OTP
     */
    @POST("retube/api/v1/falcon/minKyc/generateOtp")
    fun callCardGenerateOtp(@Query("mobile") mobile: String):
            Observable<GenericResponse<CardKYCGenerateOtp>>


    /**
     * For Card OTP Verify Set PIN
     */
    @FormUrlEncoded
    @POST("retube/api/v1/card/management/set/pin/{cardId}")
    fun callCardSetPin(@Path("cardId") cardId: String,
                       @Field("pin") pin: String,
                       @Field("otp") otp: String,
                       @Field("state") otp_token: String):
            Observable<GenericResponse<Any>>


    /**
     * For Card Set PIN OTP Request
     */
    @POST("retube/api/v1/card/management/security/otp/{cardId}")
    fun callOTPCardSetPin(@Path("cardId") cardId: String):
            Observable<GenericResponse<callCardOTPRes>>


    /**
     * Get Card Channels
     */
    @GET("retube/api/v1/card/management/get/card/channel/{cardId}")
    fun callGetChannels(
        @Path("cardId") cardId: String
    ): Observable<GenericResponse<PrepaidCardLimitsResult>>


    /**
     * Update Card Channels
     */
    @PUT("retube/api/v1/card/management/update/card/channel/{cardId}")
    fun callCardUpdateChannel(
        @Path("cardId") cardId: String,
        @Body jsonObject: JsonObject
    ): Observable<GenericResponse<Any>>


    /**
     * Get Complaints Subjects
     */
    @GET("uiObjects/api/v1/upi/customer/getUdirMessage")
    fun callComplaintSubjects(): Observable<GenericResponse<List<String>>>


    /**
     * Get Card Limits
     */
    @GET("retube/api/v1/card/management/get/card/limit/{cardId}")
    fun callGetLimits(@Path("cardId") cardId: String):
            Observable<GenericResponse<Any>>


    /**
     * Get Card Transaction History
     */
    @GET("uiObjects/api/v1/card/transaction/{cardId}")
    fun callPrepaidCardTransactionHistory(
        @Path("cardId") cardId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("limit") limit: String,
        @Query("order") order: String,
        @Query("sortBy") sortBy: String,
        @Query("start") start: String
    ): Observable<GenericResponse<PagableCardTransactionResult>>



    /**
     * Service Fee Plan for moneyTransfer Wallet
     */
    @GET("wallet/api/v1/serviceFeePlan/wallet/breakup")
    fun callServiceFeePlan(@Query("amount") amount: String, @Query("type") type: String):
            Observable<GenericResponse<ServiceFee>>


    /**
     * UPI Complaint History
     */
    @GET("uiObjects/api/v1/upi/customer/getComplaints")
    fun callUPIComplaintHistory(@Query("mobile") mobile: String):
            Observable<GenericResponse<ArrayList<UPIComplaintList>>>


    /**
     * UPI Complaint Register
     */
    @POST("uiObjects/api/v1/upi/customer/udir/complaint")
    fun callUPIComplaintRegister(@Body jsonObject: JsonObject):
            Observable<GenericResponse<UPIComplaintRegister>>



    /**
     * UPI Transaction Status
     */
    @GET("uiObjects/api/v1/upi/customer/getStatus")
    fun callUPITransactionStatus(@Query("txnId") txnId: String):
            Observable<GenericResponse<UPITransactionStatus>>

    /**
     * UPI Registration Status
     */
    @POST("uiObjects/api/v1/upi/customer/registration/status")
    fun callStatusUPIRegistered(@Query("customerMobile") customerMobile: String):
            Observable<GenericResponse<UPIRegestrationStatus>>



    /**
     * UPI Transaction History
     */
    @POST("uiObjects/api/v1/upi/customer/fetchTxn")
    fun callUPITransactionHistory(
        @Body jsonObject: JsonObject
    ): Observable<GenericResponse<UPITransactionHistoryArray>>

    /**
     * UPI Transaction Pay
     */
    @POST("wallet/api/v1/upi/customer/pay")
    fun callUPITransactionPay(
        @Body jsonObject: JsonObject
    ): Observable<GenericResponse<UPITransactionPay>>


    /**
     * UPI Device Binding
     */
    @POST("uiObjects/api/v1/upi/customer/deviceBinding")
    fun callUPIDeviceBinding(
        @Body jsonObject: JsonObject
    ): Observable<GenericResponse<UPIDeviceBinding>>

    /**
     * UPI Registration
     */
    @POST("uiObjects/api/v1/upi/customer/registration")
    fun callUPIRegistration(
        @Body jsonObject: JsonObject
    ): Observable<GenericResponse<UPIRegestration>>


    /**
     * Validate VPA UPI
     */
    @POST("uiObjects/api/v1/upi/customer/validate")
    fun callValidateVPAUPI(@Body jsonObject: JsonObject):
            Observable<GenericResponse<UPIValidateVPA>>


    /**
     * OTP
     */
    @POST("uiObjects/api/v1/security/opt/verify")
    fun callOTPVerify(
        @Body jsonObject: JsonObject
    ): Observable<GenericResponse<Boolean>>


    /**
     * Asks the server to generate an OTP. It is the counterpart of callOTPVerify above: same
     * "security/opt" path prefix, a JsonObject body, and a Boolean result. Keep the path spelled
     * exactly as written, since the two calls share that prefix. The Observable is cold, so
     * subscribing twice, for example on a retry or resubscription, sends two generate requests.
     */
    @POST("uiObjects/api/v1/security/opt/generate")
    fun callOTPGenerate(
        @Body jsonObject: JsonObject
    ): Observable<GenericResponse<Boolean>>


    /**
     * Bill Payment Recharge Circle
     */
    @GET("retube/api/v1/recharge/circle")
    fun callRechargeCircle(): Observable<GenericResponse<List<RechargeCircleResponse>>>


    /**
     * Bill Payment Recharge Plans
     */
    @GET("retube/api/v1/recharge/tariffPlan/{operatorId}/{circleId}")
    fun callRechargePlans(
        @Path("operatorId") operatorId: Int,
        @Path("circleId") circleId: Int,
    ): Observable<GenericResponse<List<RechargePlanRes>>>

    /**
     * Bill Payment Recharge Operator
     */
    @GET("retube/api/v1/recharge/operator")
    fun callGetOperator(
        @Query("type") type: String
    ): Observable<GenericResponse<ArrayList<BBPSResponse>>>

    /**
     *  Report EXECUTE
     */
    @POST("report/api/v1/report/execute/{report}/CACHED")
    fun callReportExecute(
        @Path("report") report: String, @Body jsonObject: JsonObject
    ): Observable<GenericResponse<ArrayList<String>>>


    /**
     * For Report Status
     */
    @GET("report/api/v1/report/status/{id}")
    fun callReportStatus(@Path("id") id: String):
            Observable<GenericResponse<ReportResult>>


    /**
     * For Report Page
     */
    @GET("report/api/v1/report/page/{id}")
    fun callReportPage(
        @Path("id") id: String,
        @Query("limit") limit: String,
        @Query("order") order: String,
        @Query("sortBy") sortBy: String,
        @Query("start") start: String,
        @Query("q") q: String,
    ): Observable<GenericResponse<ReportResult>>


    /**
     * Bill Payment Recharge Request
     */
    @POST("wallet/api/v1/recharge/request")
    fun callRechargeRequest(@Body jsonObject: JsonObject):
            Observable<GenericResponse<BBPSResponse>>

    /**
     * Bill Payment Recharge Request Status
     */
    @GET("wallet/api/v1/recharge/status/{requestId}")
    fun callRechargeStatus(@Path("requestId") requestId: String):
            Observable<GenericResponse<BBPSResponse>>

    /**
     * Bill Payment Recharge Confirm
     */
    @POST("wallet/api/v1/recharge/confirm")
    fun callRechargeConfirm(@Body jsonObject: JsonObject):
            Observable<GenericResponse<BBPSResponse>>



    /**
     * Request for Reset Credential for push OTP
     *
     * @param jsonObject : request body
     * @return [GenericResponse] result or error
     */
    @POST("uiObjects/api/v1/customer/requestResetCredential")
    fun callRequestResetCredential(
        @Body jsonObject: JsonObject
    ): Observable<GenericResponse<String>>


    /**
     * Confirm Reset Credential for MPIN
     *
     * @param mobile : mobile number
     * @param jsonObject : request body
     * @return [GenericResponse] result or error
     */
    @PUT("uiObjects/api/v1/customer/confirmResetCredential/{mobile}")
    fun callConfirmResetCredential(@Path("mobile") mobile: String,
                                   @Body jsonObject: JsonObject):
            Observable<GenericResponse<String>>


}
