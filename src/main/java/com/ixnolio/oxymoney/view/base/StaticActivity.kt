/*
 * Shows one web page, chosen by the "type" extra, in a WebView under a toolbar with a progress
 * bar. The companion's startActivity puts that extra on the intent. onCreate reads it to set the
 * toolbar title and the url, then init configures and loads the WebView. A type other than "tnc",
 * "pp" or "faq" keeps the default title and leaves url null, so nothing loads.
 */
package com.ixnolio.oxymoney.view.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.ixnolio.oxymoney.R

class StaticActivity : AppCompatActivity() {
    private var mContext: Context? = null
    private var type: String? = null
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pg)
        mContext = this
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // A missing extra leaves type null, and Kotlin's nullable equals returns false for each
        // comparison below, so that case matches no branch.
        type = intent.getStringExtra("type")

        if (type.equals("tnc")) {
            if (supportActionBar != null) {
                supportActionBar!!.title = "Terms & Conditions"
            }
        } else if (type.equals("pp")) {
            if (supportActionBar != null) {
                supportActionBar!!.title = "Privacy Policy"
            }
        } else if (type.equals("faq")) {
            if (supportActionBar != null) {
                supportActionBar!!.title = "FAQ"
            }
        }

        if("oxymoney" == "oxymoney") {
            if (type.equals("tnc")) {
                url = "https://website.payapp.example/terms-amp-conditions-and-privacy-policy/"
            } else if (type.equals("pp")) {
                // The privacy policy is published with the terms, on one page.
                url = "https://website.payapp.example/terms-amp-conditions-and-privacy-policy/"
            }else if (type.equals("faq")) {
                url = "https://website.payapp.example/faq/"
            }
        } else if("oxymoney" == "go2pay") {
            if (type.equals("tnc")) {
                url = "https://docs.partner.example/e/en/document/policy/walletapp-terms-and-condition"
            } else if (type.equals("pp")) {
                url = "https://docs.partner.example/e/en/document/policy/walletapp-privacy-data-policy"
            }
        }
            init()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init(){
        // Any exception from view lookup or WebView setup is only printed, so the activity stays
        // open with an empty page.
        try {
            // Clearing cache, form data and history first makes each opening fetch the page again
            // with no back history left over.
            findViewById<WebView>(R.id.webStatic).clearCache(true)
            findViewById<WebView>(R.id.webStatic).clearFormData()
            findViewById<WebView>(R.id.webStatic).clearHistory()
            // JavaScript is turned on for the loaded pages, which is why the lint warning is
            // suppressed above.
            findViewById<WebView>(R.id.webStatic).settings.javaScriptEnabled = true
            findViewById<WebView>(R.id.webStatic).webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // onPageStarted shows the bar and this hides it again, so during redirects the
                    // bar appears and disappears once per page.
                    if (findViewById<ProgressBar>(R.id.progress_bar).visibility == View.VISIBLE) {
                        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                }
            }
            // url stays null for unknown types, and then the WebView is left blank.
            if (url != null) {
                findViewById<WebView>(R.id.webStatic).loadUrl(url!!)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }


    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar's up arrow acts like the back button and closes this screen.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Only the "type" extra is passed, and onCreate matches its value against "tnc", "pp" and
         * "faq".
         */
        fun startActivity(mContext: Context, type: String){
            val intent = Intent(mContext,StaticActivity::class.java)
            intent.putExtra("type", type)
            mContext.startActivity(intent)
        }

    }
}
