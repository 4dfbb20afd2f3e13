/*
 * Posts a JSON report of a connection problem with device, account and the failing address, and
 * retries once against a fallback address if the first attempt throws. The request runs
 * synchronously on the caller's thread.
 */
package org.welnovel.tgnet

import android.os.Build
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.okhttp.HttpParams
import org.welnovel.messenger.okhttp.HttpRequestMethod
import org.welnovel.messenger.okhttp.OkHttpUtils
import org.welnovel.messenger.okhttp.builder.HttpRequestBuilder
import org.welnovel.ui.moment.ApiConfig

fun reportConnectError(first: Boolean, addr: String, err: String, currentAccount: Int) {
    val builder = HttpRequestBuilder()
    builder.setRequestMethod(HttpRequestMethod.POSTJSON)
    // The configured report URL is used only on the first attempt; the retry, or a missing
    // configured URL, goes to the address from Utilities.decodeString.
    if (ApiConfig.getInstance().getReportUrl() != null && first) {
        builder.setRequestUrl(ApiConfig.getInstance().getReportUrl())
    } else {
        builder.setRequestUrl(Utilities.decodeString("16A21CF3F8E65001E8EA9A1CEE1968BE35EC12DEFD1194D56E26989E61F0842E1C3F370622F8B0E6B5B9694B65DBC05F"))
    }
    val fp = HttpParams()
    fp.put("appType", 1)
    fp.put("appDevice", "${Build.BRAND} ${Build.MODEL}")
    fp.put("appVersion", "2.47.204306")
    fp.put("problemIpAddr", addr)
    fp.put("problemDesc", err)
    val u = UserConfig.getInstance(currentAccount)
    // userId and phone are sent only when a user is present, email only when accountStatus exists;
    // a null phone or email goes out as an empty string.
    u.currentUser?.let {
        fp.put("userId", it.id)
        fp.put("phone", it.phone ?: "")
    }
    u.accountStatus?.let {
        fp.put("email", it.email ?: "")
    }
    builder.setRequestParams(fp)

    try {
        val call = OkHttpUtils.getInstance().okHttpClient.newCall(OkHttpUtils.post(builder).build())
        // Only a thrown exception counts as failure; an HTTP error response is closed unchecked
        // and does not trigger the retry.
        call.execute().close()
    } catch (e: Exception) {
        e.printStackTrace()
        // The retry passes first as false, so at most two requests are made.
        if (first) {
            reportConnectError(false, addr, err, currentAccount)
        }
    }
}
