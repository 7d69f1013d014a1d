/*
 * Wraps each remote call the app makes in a small helper. Each helper gets a client from
 * ApiClient, calls the matching endpoint method, runs the request on a new background thread and
 * delivers results on the Android main thread. It then hands the Observable to the caller's
 * ApiObserver through execute. Most helpers use the no-argument client. The auth calls use a
 * client bound to URL_AUTH_SERVER_BS with their own header map, and the create-beneficiary and
 * send-money helpers add a bearer-token header map. The user's mobile number and access token are
 * read from OxyPref on every call, and an unset value falls back to an empty string.
 */
package com.ixnolio.oxymoney.retrofit

import android.text.TextUtils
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
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.google.gson.JsonObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Credentials
import okhttp3.MultipartBody
import org.apache.commons.codec.binary.Hex
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Holds no mutable state: apart from the time zone constant, every call builds its own header map,
 * JSON body and Observable. Calls share only the values they read from OxyPref.
 */
object ApiHelper {

    // The server reads the dates it is sent in its own time zone (India).
    private val SERVER_TIME_ZONE: TimeZone = TimeZone.getTimeZone("Asia/Kolkata")

    // SHA 256 Generate Checksum; returns an empty string on failure
    private fun SHA256(text: String): String {
        // Starts empty so that an exception from any step below leaves this initial value as the
        // result instead of reaching the caller.
        var generatedSHA256: String = ""
        try {
            // A new MessageDigest is obtained on every call, so no digest instance is shared
            // between concurrent callers.
            val algorithm = MessageDigest.getInstance("SHA-256")
            // Kotlin's toByteArray() encodes as UTF-8, so non-ASCII characters in the credentials
            // change the bytes that are hashed. A SHA-256 digest is always 32 bytes.
            val bytes = algorithm.digest(text.toByteArray())
            // Commons Codec writes each byte as two lowercase hex characters, so the result is 64
            // characters long; for example, a byte 0x0f becomes "0f".
            val hash = Hex.encodeHex(bytes)
            generatedSHA256 = String(hash)
        } catch (ex: Exception) {
        }
        return generatedSHA256
    }

    // API Call for Authenticate End Point
    fun callOauthToken(apiObserver: ApiObserver<GenericResponse<Boolean>>) {
        // The auth server gets an explicit header map: a JSON content type plus HTTP Basic client
        // credentials.
        val header = HashMap<String, String>()
        header[ApiConstants.HEADER_CONTENT_TYPE] = ApiConstants.CONTENT_TYPE_JSON
        // OkHttp's Credentials.basic builds "Basic " followed by the Base64 of id:secret.
        header[ApiConstants.HEADER_AUTHORIZATION] = Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
        // Uses the password grant with every argument fixed, so the token obtained here never
        // depends on who is signed in. callLoginOauthToken sends the same grant with credentials
        // built from the user's input.
        val observable = ApiClient.getClient(header, ApiConstants.URL_AUTH_SERVER_BS).callOauthToken("password", "YOUR_CLIENT_ID", "5555555555", "YOUR_PASSWORD")
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        // subscribeOn starts the HTTP call on a new thread for each subscription, and observeOn
        // moves the callbacks to the Android main thread so the observer may update views. Every
        // helper below repeats this chain and the execute call, passing the observer as both
        // receiver and argument.
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * URLEncoder.encode with a charset name declares the checked UnsupportedEncodingException, and
     * the annotation makes it visible to Java callers.
     */
    @Throws(UnsupportedEncodingException::class)
    fun callLoginOauthToken(jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<Boolean>>) {
        // The JSON must hold string values under username and mpin. Gson returns null for a
        // missing key and asString then throws, before any request is made. For example, username
        // "user1" becomes "user1@" followed by the fixed suffix.
        val loginName = "${jsonObject["username"].asString}@5555555555"
        // Only the part after @ is URL-encoded. The mpin is inserted as given, so characters such
        // as + or & in it are not escaped here.
        val password = "${jsonObject["mpin"].asString}@${URLEncoder.encode("YOUR_PASSWORD", Charsets.UTF_8.toString())}"
        val header = HashMap<String, String>()
        header[ApiConstants.HEADER_CONTENT_TYPE] = ApiConstants.CONTENT_TYPE_JSON
        header[ApiConstants.HEADER_AUTHORIZATION] = Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
        // Same client, URL and Basic header as callOauthToken; only the username and password
        // arguments differ.
        val observable = ApiClient.getClient(header, ApiConstants.URL_AUTH_SERVER_BS).callOauthToken("password", "YOUR_CLIENT_ID", loginName, password)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Both credentials default to empty and may also be null; in either case they are left out of
     * the JSON body.
     */
    fun callGetToken(apiObserver: ApiObserver<GenericResponse<Boolean>>, appName: String, username: String? = "", password: String? = "") {
        val jsonObject = JsonObject()
        // TextUtils.isEmpty treats null and "" alike, so only non-empty values are added. With the
        // default arguments the body is an empty JSON object.
        if (!TextUtils.isEmpty(username))
            jsonObject.addProperty("username", username)
        if (!TextUtils.isEmpty(password))
            jsonObject.addProperty("password", password)
        // The timestamp has minute resolution in the server's time zone, in ASCII digits: ten
        // digits, two each for day, month, two-digit year, hour and minute. A request built just
        // before a minute boundary carries the earlier minute.
        val date = SimpleDateFormat("ddMMyyHHmm", Locale.US).apply { timeZone = SERVER_TIME_ZONE }.format(Date())
        // Unlike the body, the checksum text always includes both fields. An empty value leaves
        // nothing between its colons, and a null is rendered by the string template as the text
        // null. Example: username u1 and password p1, built at 14:07 server time, give u1:p1:,
        // then the salt, a colon, and a ten-digit stamp ending in 1407.
        var checksum = "$username:$password:YOUR_CHECKSUM_SALT:$date"
        // The hex digest replaces the plain text, so the credentials and salt leave the device
        // only inside this hash in the CHECKSUM header.
        checksum = SHA256(checksum)
        val header = HashMap<String, String>()
        header[ApiConstants.HEADER_CONTENT_TYPE] = ApiConstants.CONTENT_TYPE_JSON
        // The header name is a literal here, while the other headers in this object use
        // ApiConstants names.
        header["CHECKSUM"] = checksum
        // appName is passed to the endpoint method but is not part of the checksum, so the same
        // credentials in the same minute produce the same header for any appName.
        val observable = ApiClient.getClient(header, ApiConstants.URL_AUTH_SERVER_BS).callGetToken(appName, jsonObject)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)

    }


    //============Sent Money ==============================

    // API Call for Beneficiary Security Scheme
    fun callBeneficiarySS(apiObserver: ApiObserver<GenericResponse<String>>) {
        // Reads the stored user number on every call; if none is stored, the default empty string
        // is sent. The same lookup appears in every helper below that uses PREF_USER_NUMBER.
        val observable = ApiClient.getClient().callBeneficiarySS(OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)

    }


    // API Call for Beneficiary Security OTP
    fun callBeneficiarySecurityOTP(apiObserver: ApiObserver<GenericResponse<String>>) {
        val json = JsonObject()
        // The number travels in a JSON body under the key "object" instead of as a separate
        // argument. This is the only helper here that wraps it this way.
        json.addProperty("object", OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""))
        val observable = ApiClient.getClient().callBeneficiarySecurityOTP(json)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)

    }

    // API Call for Beneficiary Status, delivered after a 2 second delay
    fun callBeneficiaryStatus(apiObserver: ApiObserver<GenericResponse<Beneficiary>>) {
        // delay comes before the thread operators, so the result reaches the observer at least two
        // seconds after the response arrives. RxJava 1 runs the delay on its computation
        // scheduler, and observeOn then moves delivery back to the main thread.
        val observable = ApiClient.getClient().callBeneficiaryStatus(OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""))
                .delay(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for get Bank List
    fun callGetBankName(apiObserver: ApiObserver<GenericResponse<Result>>) {
        // Passes no user number or other argument.
        val observable = ApiClient.getClient().callGetBankName()
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Send mobile number and get KYC types
    fun callKYCType(apiObserver: ApiObserver<GenericResponse<ArrayList<KYCResult>>>) {
        // Same stored-number lookup as callBeneficiarySS; the response is parsed as a list of
        // KYCResult.
        val observable = ApiClient.getClient().callKYCType(OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for get KYC result
    fun callKYCResult(kycID: String, apiObserver: ApiObserver<GenericResponse<KYCResult>>) {
        // kycID is forwarded unchanged, and no stored number is read.
        val observable = ApiClient.getClient().callKYCResult(kycID)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Send mobile number and get transfer status, delivered after a 2 second delay
    fun callTransferStatus(apiObserver: ApiObserver<GenericResponse<Result>>) {
        // Same two-second delay as callBeneficiaryStatus, keyed by the stored number.
        val observable = ApiClient.getClient().callTransferStatus(OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""))
                .delay(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for get Balance
    fun callCustomerBalance(apiObserver: ApiObserver<GenericResponse<UserWallet>>) {
        // Balance lookup keyed by the stored number, with no delay.
        val observable = ApiClient.getClient().callCustomerBalance(OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Create New Beneficiary
    fun callCreateBeneficiary(headerValue: String?, jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<Beneficiary>>) {
        val header = HashMap<String, String>()
        header[ApiConstants.HEADER_CONTENT_TYPE] = ApiConstants.CONTENT_TYPE_JSON
        // The bearer token comes from OxyPref at call time; if none is stored, the empty default
        // is placed after "Bearer ".
        header[ApiConstants.HEADER_AUTHORIZATION] = "Bearer ${OxyPref.get().getString(OxyPrefKeys.PREF_KEY_TOKEN, "")}"
        // HEADER_ENDUSER_AUTHORIZATION is added only when headerValue is non-null. An empty string is still sent.
        if (headerValue != null)
            // Inside the null check, headerValue is smart-cast to String, which HashMap<String,
            // String> requires.
            header[ApiConstants.HEADER_ENDUSER_AUTHORIZATION] = headerValue
        // Unlike most helpers, this one passes its own header map to getClient(header), with the
        // stored number as the first endpoint argument and the caller's JSON as the second.
        val observable = ApiClient.getClient(header).callCreateBeneficiary(OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""), jsonObject)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Confirm Beneficiary
    fun callConfirmBeneficiary(jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<Beneficiary>>) {
        // Uses the no-argument client, so no bearer or end-user header map is built here, unlike
        // in callCreateBeneficiary.
        val observable = ApiClient.getClient().callConfirmBeneficiary(jsonObject)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }


    // API Call for Transfer Verify
    fun callTransferVerify(jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<Beneficiary>>) {
        // The caller builds the whole body; it is forwarded unchanged.
        val observable = ApiClient.getClient().callTransferVerify(jsonObject)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Delete Beneficiary
    fun callDeleteBeneficiary(id: String, apiObserver: ApiObserver<GenericResponse<String>>) {
        // Sends only the beneficiary id; deletion does not pass the stored number.
        val observable = ApiClient.getClient().callDeleteBeneficiary(id)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Activate Beneficiary
    fun callActivateBeneficiary(id: String, apiObserver: ApiObserver<GenericResponse<String>>) {
        // Activation passes the stored number before the id, while callDeactivateBeneficiary
        // passes only the id, so the two argument lists differ.
        val observable = ApiClient.getClient().callActivateBeneficiary(OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""), id)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Deactivate Beneficiary
    fun callDeactivateBeneficiary(id: String, apiObserver: ApiObserver<GenericResponse<String>>) {
        // Sends the id only, like callDeleteBeneficiary.
        val observable = ApiClient.getClient().callDeactivateBeneficiary(id)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for send money OTP
    fun callSendMoneyOTP(apiObserver: ApiObserver<GenericResponse<String>>) {
        // Takes no arguments, so neither the stored number nor an amount is sent from here.
        val observable = ApiClient.getClient().callSendMoneyOTP()
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }


    // API Call for send money Security Scheme
    fun callSendMoneySecurityScheme(apiObserver: ApiObserver<GenericResponse<String>>) {
        // Takes no arguments, like callSendMoneyOTP.
        val observable = ApiClient.getClient().callSendMoneySecurityScheme()
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for send money
    fun callSendMoney(jsonObject: JsonObject, headerValue: String?, apiObserver: ApiObserver<GenericResponse<String>>) {
        val header = HashMap<String, String>()
        header[ApiConstants.HEADER_CONTENT_TYPE] = ApiConstants.CONTENT_TYPE_JSON
        // Same header rules as callCreateBeneficiary: bearer token from preferences, and
        // HEADER_ENDUSER_AUTHORIZATION only when headerValue is non-null.
        header[ApiConstants.HEADER_AUTHORIZATION] = "Bearer ${OxyPref.get().getString(OxyPrefKeys.PREF_KEY_TOKEN, "")}"
        if (headerValue != null)
            header[ApiConstants.HEADER_ENDUSER_AUTHORIZATION] = headerValue
        // jsonObject carries the whole transfer; unlike callCreateBeneficiary, no stored number is
        // passed separately.
        val observable = ApiClient.getClient(header).callSendMoney(jsonObject)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Unlike callSendMoney, this OTP request uses the no-argument client and builds no header map
     * of its own.
     */
    fun callMoneyTransferRequestOTP(jsonOtp: JsonObject, apiObserver: ApiObserver<GenericResponse<String>>) {
        // The caller's JSON is forwarded unchanged, and the response is a String.
        val observable = ApiClient.getClient().callMoneyTransferRequestOTP(jsonOtp).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }


    //==========================================================

    // API Call for IFSC Search, the map is sent as key=value pairs joined by &
    fun callSearchQueryIFSC(hashMap: HashMap<String, String>, apiObserver: ApiObserver<GenericResponse<BankResult>>) {
        // The builder also marks the first entry: it is empty only before the first pair, so &
        // goes between pairs and never in front.
        val stringBuilder = StringBuilder()
        // HashMap iteration order is unspecified, so with several entries the order of pairs in
        // the query can differ between runs.
        hashMap.entries.forEach { (key, value) ->
            if (stringBuilder.toString().isNotEmpty()) {
                stringBuilder.append("&")
            }
            // Keys and values are appended as given, without URL encoding. Example: {bank=X,
            // city=Y} yields bank=X&city=Y or city=Y&bank=X, and an empty map yields an empty
            // string.
            stringBuilder.append(key + "=" + value)
        }
        // The joined text goes to the endpoint as a single string argument.
        val observable: Observable<GenericResponse<BankResult>> = ApiClient.getClient().callSearchQueryIFSC(stringBuilder.toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Builds the query string the same way as callSearchQueryIFSC, but the response is a list of
     * BankResult instead of one.
     */
    fun callSearchIFSC(hashMap: HashMap<String, String>, apiObserver: ApiObserver<GenericResponse<ArrayList<BankResult>>>) {
        val stringBuilder = StringBuilder()
        hashMap.entries.forEach { (key, value) ->
                if (stringBuilder.toString().isNotEmpty()) {
                    stringBuilder.append("&")
                }
                // Same joining rule as above: & only after the first pair, and values are not
                // encoded.
                stringBuilder.append("$key=$value")
        }
        val observable: Observable<GenericResponse<ArrayList<BankResult>>> = ApiClient.getClient().callSearchIFSC(stringBuilder.toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for service fee plan
    fun callServiceFeePlan(amount: String, type: String, apiObserver: ApiObserver<GenericResponse<ServiceFee>>) {
        // amount and type are strings and are not parsed or checked here.
        val observable = ApiClient.getClient().callServiceFeePlan(amount, type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Send mobile number and get profile
    fun callCustomerProfile(apiObserver: ApiObserver<GenericResponse<UserResult>>) {
        // Profile lookup keyed by the stored number.
        val observable = ApiClient.getClient().callCustomerProfile(OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for biller providers
    fun callBillersProvider(type: String, apiObserver: ApiObserver<GenericResponse<ArrayList<BBPSResponse>>>) {
        // type is forwarded unchanged. callGetOperator takes the same argument and response type
        // but calls a different endpoint method.
        val observable = ApiClient.getClient().callBillersProvider(type)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)

    }

    // API Call for operators
    fun callGetOperator(type: String, apiObserver: ApiObserver<GenericResponse<ArrayList<BBPSResponse>>>) {
        // Parsed into the same BBPSResponse list type as callBillersProvider.
        val observable = ApiClient.getClient().callGetOperator(type)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)

    }

    // API Call for states of a bank
    fun callGetStates(bankId: String, apiObserver: ApiObserver<GenericResponse<ArrayList<String>>>) {
        // Takes bankId only; the result is a list of plain strings.
        val observable = ApiClient.getClient().callGetStates(bankId)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for cities of a bank in a state
    fun callGetCities(bankId: String, state: String, apiObserver: ApiObserver<GenericResponse<ArrayList<String>>>) {
        // Takes the same bankId as callGetStates plus a state, and the result is again a list of
        // plain strings.
        val observable = ApiClient.getClient().callGetCities(bankId, state)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)

    }

    // API Call for OTP Generate
    fun callOTPGenerate(jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<Boolean>>) {
        // The caller's JSON is the whole request, and the response is only a Boolean.
        val observable = ApiClient.getClient().callOTPGenerate(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for OTP Verify
    fun callOTPVerify(jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<Boolean>>) {
        // Same body and response types as callOTPGenerate.
        val observable = ApiClient.getClient().callOTPVerify(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for mobile recharge GET RECHARGE PLANS

    fun callRechargePlans(operatorId: Int, circleId: Int, apiObserver: ApiObserver<GenericResponse<List<RechargePlanRes>>>) {
        // Operator and circle go as Int ids, unlike most arguments in this object, which are
        // strings.
        val observable = ApiClient.getClient().callRechargePlans(operatorId, circleId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)

    }

    // API Call for mobile recharge
    fun callRechargeCircle(apiObserver: ApiObserver<GenericResponse<List<RechargeCircleResponse>>>) {
        // Takes no arguments and returns a list of RechargeCircleResponse.
        val observable = ApiClient.getClient().callRechargeCircle().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)

    }

    // API Call for Create User Prepaid card
    fun callCardCreateUser(apiObserver: ApiObserver<GenericResponse<Number>>, jsonObject: JsonObject) {
        // The response data is typed as Number. Gson may supply any Number subclass, so read it
        // with toLong() or toInt() rather than a cast.
        val observable = ApiClient.getClient().callCardCreateUser(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Create User Prepaid card Status
    fun callCardCreateUserStatus(apiObserver: ApiObserver<GenericResponse<Any>>, id: String) {
        // Status comes back as Any, so the caller has to inspect the parsed structure itself.
        val observable = ApiClient.getClient().callCardCreateUserStatus(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for prepaid card OTP generation
    fun callCardGenerateOtp(mobile: String, apiObserver: ApiObserver<GenericResponse<CardKYCGenerateOtp>>) {
        // mobile is an explicit argument here, not the stored number.
        val observable = ApiClient.getClient().callCardGenerateOtp(mobile).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)

    }

    /**
     * Verifies the card-creation OTP from a caller-built body; the response is parsed as
     * CardCreateRes.
     */
    fun callCardCreateVerifyOtp(apiObserver: ApiObserver<GenericResponse<CardCreateRes>>, jsonObject: JsonObject) {
        val observable = ApiClient.getClient().callCardCreateVerifyOtp(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * The response is parsed as PrepaidCardLimitsResult, while callGetLimits below takes the same
     * id argument and returns untyped Any.
     */
    fun callGetChannels(apiObserver: ApiObserver<GenericResponse<PrepaidCardLimitsResult>>, id: String) {
        val observable = ApiClient.getClient().callGetChannels(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Takes the same id as callGetChannels but returns untyped Any.
     */
    fun callGetLimits(apiObserver: ApiObserver<GenericResponse<Any>>, id: String) {
        val observable = ApiClient.getClient().callGetLimits(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * id selects the card and jsonObject is the body; the response is untyped.
     */
    fun callCardUpdateChannel(apiObserver: ApiObserver<GenericResponse<Any>>, id: String, jsonObject: JsonObject) {
        val observable = ApiClient.getClient().callCardUpdateChannel(id, jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Returns a Number like callCardCreateUser; the endpoint method it calls is spelled
     * callCardMinkyc.
     */
    fun callCardMinKyc(apiObserver: ApiObserver<GenericResponse<Number>>, jsonObject: JsonObject) {
        val observable = ApiClient.getClient().callCardMinkyc(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Status by id, untyped like callCardCreateUserStatus.
     */
    fun callCardMinKycStatus(apiObserver: ApiObserver<GenericResponse<Any>>, id: String) {
        val observable = ApiClient.getClient().callCardMinKycStatus(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)

    }

    // API Call for Create User Prepaid card Status
    fun callCardCreateUserStatusByMobile(apiObserver: ApiObserver<GenericResponse<CardUserResult>>, id: String) {
        // Takes the same id parameter as callCardCreateUserStatus, but the response is parsed as
        // CardUserResult instead of Any.
        val observable = ApiClient.getClient().callCardCreateUserStatusByMobile(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Card list for one mobile, parsed as a pageable result; no page argument is passed from here.
     */
    fun callCardList(mobile: String, apiObserver: ApiObserver<GenericResponse<PagableCardListResult>>) {
        val observable = ApiClient.getClient().callCardList(mobile).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * mobile is a Long here, unlike the String mobile parameters elsewhere, so it cannot carry
     * leading zeros or a + prefix.
     */
    fun calleVerifyPan(mobile: Long, panNumber: String, apiObserver: ApiObserver<GenericResponse<Long>>) {
        val observable = ApiClient.getClient().calleVerifyPan(mobile, panNumber).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // Prepaid Card Change Status API calls
    fun  callCardBlock (apiObserver: ApiObserver<GenericResponse<Long>>,id: String,reason: String) {
        // id and reason are strings forwarded unchanged, and the result is a Long.
        val observable = ApiClient.getClient().callCardBlock(id,reason).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * cardUsageStatus is a free string; its value is not checked here.
     */
    fun callCardEnableDisable (apiObserver: ApiObserver<GenericResponse<Long>>,id: String,cardUsageStatus: String) {
        val observable = ApiClient.getClient().callCardEnableDisable(id,cardUsageStatus).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * amount is a String and is not parsed or range-checked before sending.
     */
    fun callCardLoadMoney (apiObserver: ApiObserver<GenericResponse<Long>>,id: String,amount: String) {
        val observable = ApiClient.getClient().callCardLoadMoney(id,amount).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Sends the Aadhaar number and parses the response as an EkycCaptchModel.
     */
    fun callEkycKhoslaAadhaar(aadhaar: String, apiObserver: ApiObserver<GenericResponse<EkycCaptchModel>>) {
        val observable = ApiClient.getClient().callEkycKhoslaAadhaar(aadhaar).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * The caller builds the whole add-money body; the response is a String.
     */
    fun callAddMoney(jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<String>>) {
        val observable = ApiClient.getClient().callAddMoney(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Looks up a payment by transactionId; the result is parsed as PgResult.
     */
    fun callAddMoneyStatus(transactionId: String, apiObserver: ApiObserver<GenericResponse<PgResult>>) {
        val observable = ApiClient.getClient().callAddMoneyStatus(transactionId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }
    /**
     * Sends an amount and a caller-supplied clientRefId; callAddMoneyStatusVPA takes a clientRefId
     * to query status.
     */
    fun callAddMoneyUPI(amount: String, clientRefId: String, apiObserver: ApiObserver<GenericResponse<AddMoneyVpaRes>>) {
        val observable = ApiClient.getClient().callAddMoneyUPI(amount, clientRefId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Same response type as callAddMoneyUPI, but it sends a vpa instead of a reference id.
     */
    fun callAddMoneyVPA(amount: String, vpa: String, apiObserver: ApiObserver<GenericResponse<AddMoneyVpaRes>>) {
        val observable = ApiClient.getClient().callAddMoneyVPA(amount, vpa).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Status lookup by clientRefId, parsed as AddMoneyVpaStatusRes.
     */
    fun callAddMoneyStatusVPA(clientRefId: String, apiObserver: ApiObserver<GenericResponse<AddMoneyVpaStatusRes>>) {
        val observable = ApiClient.getClient().callAddMoneyStatusVPA(clientRefId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Takes the card id only; the response is parsed as CardUnmaskedInfo.
     */
    fun callCardUnmasked(apiObserver: ApiObserver<GenericResponse<CardUnmaskedInfo>>,id: String) {
        val observable = ApiClient.getClient().callCardUnmasked(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    //-==============================Enable / disable card status API ===============================//
    fun  callEnableDisableCardStatus(apiObserver: ApiObserver<GenericResponse<Any>>,id: String) {
        // Status by card id, untyped.
        val observable = ApiClient.getClient().callEnableDisableCardStatus(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    //-==============================Block card API ===============================//
    fun  callBlockCardStatus(apiObserver: ApiObserver<GenericResponse<Any>>, id: String) {
        // Status by card id, untyped, separate from callCardBlock, which sends the block request
        // with a reason.
        val observable = ApiClient.getClient().callBlockCardStatus(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * The response is parsed as callCardOTPRes; callCardSetPin below takes an otp and an otp_token
     * alongside the pin.
     */
    fun  callOTPCardSetPin(apiObserver: ApiObserver<GenericResponse<callCardOTPRes>>,id: String) {
        val observable = ApiClient.getClient().callOTPCardSetPin(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * All four values are strings forwarded in the order id, pin, otp, otp_token. Swapping two of
     * them would still compile, so keep this order.
     */
    fun  callCardSetPin(apiObserver: ApiObserver<GenericResponse<Any>>,id: String,pin: String,otp: String,otp_token: String) {
        val observable = ApiClient.getClient().callCardSetPin(id,pin,otp,otp_token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    //-==============================Load money card status API ===============================//
    fun  callLoadMoneyCardStatus(apiObserver: ApiObserver<GenericResponse<Any>>, id: String) {
        // Status by card id, untyped, separate from callCardLoadMoney.
        val observable = ApiClient.getClient().callLoadMoneyCardStatus(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * id and mobile are both strings and would compile if swapped.
     */
    fun  callCardUnmaskedCVV(apiObserver: ApiObserver<GenericResponse<Any>>,id: String,mobile: String) {
        val observable = ApiClient.getClient().callCardUnmaskedCVV(id,mobile).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Sends a body plus a type string. callCardCreateGiftCardStatus looks up status by id and
     * returns the same CardCreateRes type.
     */
    fun  callCardCreateGiftCard(apiObserver: ApiObserver<GenericResponse<CardCreateRes>>, jsonObject: JsonObject,type: String) {
        val observable = ApiClient.getClient().callCardCreateGiftCard(jsonObject,type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Status by id, parsed as CardCreateRes like creation.
     */
    fun  callCardCreateGiftCardStatus(apiObserver: ApiObserver<GenericResponse<CardCreateRes>>, id: String) {
        val observable = ApiClient.getClient().callCardCreateGiftCardStatus(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    fun callPrepaidCardTransactionHistory(cardId: String, start: String, apiObserver: ApiObserver<GenericResponse<PagableCardTransactionResult>>) {
        // The dates span the last twelve days up to today, in the server's time zone. The other
        // arguments are fixed literals: page size "50", "DEFAULT" and "0". Only start changes
        // between pages.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = SERVER_TIME_ZONE }
        // The calendar starts at the current instant in the server's zone, and format uses the
        // same zone, so the printed days follow the server's calendar.
        val day = Calendar.getInstance(SERVER_TIME_ZONE)
        // The end date is taken before the calendar is moved, so it is today.
        val endDate = format.format(day.time)
        // Calendar.add rolls back across month and year boundaries; for example, on the 5th of a
        // month the start date falls in the previous month.
        day.add(Calendar.DAY_OF_MONTH, -12)
        // Argument order: card id, start date, end date, page size 50, DEFAULT, 0, then the
        // caller's start.
        val observable = ApiClient.getClient().callPrepaidCardTransactionHistory(cardId, format.format(day.time), endDate, "50", "DEFAULT", "0", start).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for ekyc captcha validate
    fun callEkycEnterAadhaar(aadhaar: String, captcha: String, uuid: String, apiObserver: ApiObserver<GenericResponse<EkycCaptchModel>>) {
        // The three strings are forwarded in the order aadhaar, captcha, uuid, and swapping two
        // would still compile.
        val observable = ApiClient.getClient().callEkycEnterAadhaar(aadhaar, captcha, uuid).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Create Reports
    fun callReportExecute(report: String, jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<ArrayList<String>>>) {
        // report and jsonObject are forwarded unchanged; the result is a list of strings.
        val observable = ApiClient.getClient().callReportExecute(report, jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    fun callReportPage(id: String, start: String, query: String, apiObserver: ApiObserver<GenericResponse<ReportResult>>) {
        // Uses the same fixed page size 50, DEFAULT and 0 as the card history call; id, start and
        // query come from the caller.
        val observable = ApiClient.getClient().callReportPage(id,"50", "DEFAULT", "0", start, query).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Status by report id, parsed as the same ReportResult type as callReportPage.
     */
    fun callReportStatus(id: String, apiObserver: ApiObserver<GenericResponse<ReportResult>>) {
        val observable = ApiClient.getClient().callReportStatus(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Customer Create
    fun callCustomerCreate(jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<ArrayList<Any>>>) {
        // The response is a list of Any, so its elements are untyped.
        val observable = ApiClient.getClient().callCustomerCreate(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Customer Request OTP
    fun callCustomerRequestOTP(jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<Boolean>>) {
        // The caller's JSON is forwarded unchanged, and the response is a Boolean.
        val observable = ApiClient.getClient().callCustomerRequestOTP(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Takes no arguments and returns an EkycCaptchModel.
     */
    fun callEkycGetCaptcha(apiObserver: ApiObserver<GenericResponse<EkycCaptchModel>>) {
        val observable = ApiClient.getClient().callEkycGetCaptcha().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Sends a JSON body and gets a String back, unlike callEkycGetCaptcha, which returns a model;
     * the endpoint method is named callEkycRefGetCaptcha.
     */
    fun callEkycGetRefCaptcha(jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<String>>) {
        val observable = ApiClient.getClient().callEkycRefGetCaptcha(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * mobileNumber is passed explicitly, not read from OxyPref; the result is an Int.
     */
    fun callUpdateKyc(mobileNumber: String, jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<Int>>) {
        val observable = ApiClient.getClient().callUpdateKyc(mobileNumber,jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Sends a mobile plus a JSON body, while callRequestResetCredential sends only a body.
     */
    fun callConfirmResetCredential(mobile: String, jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<String>>) {
        val observable = ApiClient.getClient().callConfirmResetCredential(mobile,jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * The caller's JSON is forwarded unchanged, and the response is a String.
     */
    fun callRequestResetCredential(jsonObject: JsonObject, apiObserver: ApiObserver<GenericResponse<String>>) {
        val observable = ApiClient.getClient().callRequestResetCredential(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * The caller builds the MultipartBody.Part, including its form name and content, and it is
     * sent as is.
     */
    fun callUploadedDocument(body: MultipartBody.Part, apiObserver: ApiObserver<GenericResponse<String>>) {
        val observable = ApiClient.getClient().callUploadedDocument(body).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Takes no arguments; the subjects come back as a list of strings.
     */
    fun callComplaintSubjects(apiObserver: ApiObserver<GenericResponse<List<String>>>) {
        val observable = ApiClient.getClient().callComplaintSubjects().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * Four strings in the order aadhaar, otp, uuid, mobile; swapping two would still compile.
     * Returns a Long.
     */
    fun callEkycEnterAadhaarOtp(aadhaar: String, otp: String, uuid: String, mobile: String, apiObserver: ApiObserver<GenericResponse<Long>>) {
        val observable = ApiClient.getClient().callEkycEnterAadhaarOtp(aadhaar, otp, uuid, mobile).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    /**
     * id is a Long, the same type that callEkycEnterAadhaarOtp returns.
     */
    fun callEkycDoApprove(id: Long, apiObserver: ApiObserver<GenericResponse<Long>>) {
        val observable = ApiClient.getClient().callEkycDoApprove(id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }


    //-==========UPI Card APIS============-//

    // API Call for Send UPI Validate VPA
    fun callValidateVPAUPI(apiObserver: ApiObserver<GenericResponse<UPIValidateVPA>>, jsonObject: JsonObject) {
        // The caller builds the validation body; the response is parsed as UPIValidateVPA.
        val observable = ApiClient.getClient().callValidateVPAUPI(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }


    // API Call for Send UPI Transaction Pay
    fun callUPITransactionPay(apiObserver: ApiObserver<GenericResponse<UPITransactionPay>>, jsonObject: JsonObject) {
        // The caller builds the payment body; the response is parsed as UPITransactionPay.
        val observable = ApiClient.getClient().callUPITransactionPay(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Send mobile number and get UPI Status
    fun callStatusUPIRegistered(apiObserver: ApiObserver<GenericResponse<UPIRegestrationStatus>>,customerMobile: String) {
        // customerMobile is passed explicitly rather than read from OxyPref.
        val observable = ApiClient.getClient().callStatusUPIRegistered(customerMobile).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Device Binding UPI
    fun callUPIDeviceBinding(apiObserver: ApiObserver<GenericResponse<UPIDeviceBinding>>, jsonObject: JsonObject) {
        // The caller builds the binding body; the response is parsed as UPIDeviceBinding.
        val observable = ApiClient.getClient().callUPIDeviceBinding(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for  get UPI Transaction History
    fun callUPITransactionHistory(json: JsonObject, apiObserver: ApiObserver<GenericResponse<UPITransactionHistoryArray>>) {
        // Here the observer comes last, unlike most of the UPI helpers around it.
        val observable = ApiClient.getClient().callUPITransactionHistory(json).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for UPI Complaint Register
    fun callUPIComplaintRegister(apiObserver: ApiObserver<GenericResponse<UPIComplaintRegister>>, jsonObject: JsonObject) {
        // The caller builds the complaint body; the response is parsed as UPIComplaintRegister.
        val observable = ApiClient.getClient().callUPIComplaintRegister(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }
    // API Call for  get UPI Complaint History
    fun callUPIComplaintHistory(mobile: String, apiObserver: ApiObserver<GenericResponse<ArrayList<UPIComplaintList>>>) {
        // mobile is explicit; the result is a list of UPIComplaintList.
        val observable = ApiClient.getClient().callUPIComplaintHistory(mobile).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API call for status
    fun callUPITransactionStatus(apiObserver: ApiObserver<GenericResponse<UPITransactionStatus>>, txnId: String) {
        // Sends txnId only.
        val observable = ApiClient.getClient().callUPITransactionStatus(txnId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for UPI Registration
    fun callUPIRegistration(apiObserver: ApiObserver<GenericResponse<UPIRegestration>>, jsonObject: JsonObject) {
        // The caller builds the registration body; the response is parsed as UPIRegestration.
        val observable = ApiClient.getClient().callUPIRegistration(jsonObject).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

    // API Call for Log out
    fun callLogoutApi(apiObserver: ApiObserver<GenericResponse<Boolean>>) {
        // Logout goes to the auth server through getClient(url) with no header map, and passes the
        // stored access token as the endpoint argument; if none is stored, the empty default is
        // sent.
        val observable = ApiClient.getClient(ApiConstants.URL_AUTH_SERVER_BS).callLogoutApi(OxyPref.get().getString(OxyPrefKeys.PREF_KEY_TOKEN, ""))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
        apiObserver.execute(observable, apiObserver)
    }

}
