/*
 * Opens the URL passed as the "url" extra in an in-app WebView with zoom and JavaScript turned on.
 * Links tapped in the page load in the same WebView through MyWebViewClient. The progress bar is
 * hidden once a page finishes or a link is followed.
 */
package com.live.poundituser.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.smartlook.sdk.smartlook.Smartlook

class BrowerActivity : BaseActivity() {
    var url:String?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brower)
        // url is null if the extra is missing, and the `!!` on extras throws when there are none
        // at all.
        url = intent.extras!!.getString("url")
        // This client is replaced a few lines later by MyWebViewClient, which is the one in effect
        // when the page loads.
        findViewById<WebView>(R.id.webview)!!.setWebViewClient(WebViewClient())

        findViewById<WebView>(R.id.webview)!!.settings.setSupportZoom(true)
        // this will enable the javascript.
        findViewById<WebView>(R.id.webview)!!.settings.javaScriptEnabled = true
        val whitelistedViews: MutableList<View> = ArrayList()
        whitelistedViews.add(findViewById<WebView>(R.id.webview))
        Smartlook.registerWhitelistedViews(whitelistedViews)

        //not allowing other browers to open links
        findViewById<WebView>(R.id.webview)!!.webViewClient = MyWebViewClient()
        openURL()



    }
    private fun openURL() {
        findViewById<WebView>(R.id.webview)!!.loadUrl(url)
        findViewById<WebView>(R.id.webview)!!.requestFocus()
    }




    //not allowing other browers to open links
    private inner class MyWebViewClient : WebViewClient() {

        /**
         * Returning true after loadUrl keeps the navigation inside this WebView instead of handing
         * it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            findViewById<ProgressBar>(R.id.progress_bar)!!.visibility = View.GONE
            view.loadUrl(url)
            return true
        }

        /**
         * Runs after every page load, including the first one opened by openURL. Any exception
         * from hiding the bar is only printed.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            try {
                findViewById<ProgressBar>(R.id.progress_bar)!!.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
