/*
 * Hosts a payment page in a WebView and reports back through an activity result once the page
 * navigates to a recognised return address. The caller passes the starting URL as the "result"
 * extra; onCreate sets up the layout and toolbar before init configures the WebView and loads that
 * URL. Two callbacks can finish the activity with RESULT_OK. onPageStarted returns the whole new
 * URL under "url", and shouldOverrideUrlLoading returns only the refId query parameter under
 * "refId" for redirects carrying one vendor marker.
 */
package com.ixnolio.oxymoney.view.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.retrofit.ApiConstants
import kotlinx.android.synthetic.main.activity_pg.*

class PGActivity : AppCompatActivity() {
    // Starting address from the intent; when null, init loads nothing.
    private var pgUrl: String? = null
    private lateinit var mContext: Context

    // Clearing cache, form data and history first keeps an earlier session's page state out of
    // this load. Any exception during setup is only printed, which leaves the screen without a
    // loaded page.
    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        try {
            webStatic.clearCache(true)
            webStatic.clearFormData()
            webStatic.clearHistory()
            webStatic.settings.javaScriptEnabled = true
            webStatic.webViewClient = object : WebViewClient() {
                // The start URL itself is excluded by a case-insensitive comparison, so loading
                // the payment page does not finish at once; any other URL beginning with either
                // prefix ends the flow. Every other page start shows the progress bar until
                // onPageFinished hides it.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // a redirect to a return URL ends the payment page and hands the URL back
                    if (!pgUrl.equals(url, true) && (url?.startsWith("https://checkout.example", true) == true
                                || url?.startsWith(ApiConstants.URL_AUTH_SERVER_BS, true) == true)
                    ) {
                        val returnIntent = Intent()
                        returnIntent.putExtra("url", url)
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    } else {
                        progress_bar.visibility = View.VISIBLE
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (progress_bar.visibility == View.VISIBLE) progress_bar.visibility =
                        View.GONE
                }

                // Applies to requests under URL_AUTH_SERVER_BS whose query contains the vendor
                // marker, ignoring case. Such a request finishes the activity with the refId
                // parameter, which is null when the parameter is absent. All other requests fall
                // through to default handling.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    request?.let {
                        if (it.url.toString().startsWith(ApiConstants.URL_AUTH_SERVER_BS, true)) {
                            val query = request.url.query
                            if (query != null && query.contains("vendor=cashFree", true)) {
                                val returnIntent = Intent()
                                returnIntent.putExtra("refId", request.url.getQueryParameter("refId"))
                                setResult(Activity.RESULT_OK, returnIntent)
                                finish()
                                return false
                            }
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }

            }
            pgUrl?.let {
                webStatic.loadUrl(it)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pg)
        mContext = this
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Add Money"
        // Read before init, which loads it.
        pgUrl = intent.getStringExtra("result")
        init()
    }

    // The toolbar's up arrow acts like the back button, so leaving this way finishes without this
    // code setting a result.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
