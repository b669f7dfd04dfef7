/*
 * Runs a checkout page in a WebView and checks every URL it loads for a result page.
 * handleResultUrl is called from both shouldOverrideUrlLoading variants and from onPageStarted,
 * and mIsResultHandled makes only the first result count. The progress dialog is shown at each
 * page start and hidden when a page finishes, when a result is caught, and in onDestroy.
 */
package com.live.poundituser.newActivities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity

/**
 * Hosted card/KNET checkout. PaymentActivity opens it with PAYMENT_URL (the payment page),
 * MILESTORE_DATA (CheckOutData) and FROM_PROPOSAL_SCREEN. The page ends by navigating to a result
 * URL whose last path segment names the outcome: "...success" or "...fail"/"...error"/"...cancel",
 * carrying transactionId and orderId as query parameters. Success sends the local "PaymentComplete"
 * broadcast and opens the invoice; failure shows a message. Either way this screen closes.
 */
class PaymentWebViewActivity : BaseActivity() {

    /**
     * Set by the first result URL seen. Later hits, such as onPageStarted firing for a URL already
     * caught by shouldOverrideUrlLoading, return true without acting again, so the broadcast and
     * invoice happen only once.
     */
    private var mIsResultHandled = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        findViewById<ImageView>(R.id.imageView).visibility = View.GONE
        findViewById<ImageView>(R.id.img_back_btn).setOnClickListener { onBackPressed() }

        val webView = findViewById<WebView>(R.id.webView)
        // Script is enabled for the hosted page, which is why onCreate suppresses the
        // SetJavaScriptEnabled lint.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true stops the WebView from loading a result URL, so the result page
                // itself is never shown.
                return handleResultUrl(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return handleResultUrl(request?.url?.toString())
            }

            /**
             * Redirects that answer a form post can skip shouldOverrideUrlLoading, so the start of
             * every page is checked too.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // On a result, the load already under way is stopped; any other page shows the
                // progress dialog until onPageFinished.
                if (handleResultUrl(url)) {
                    view?.stopLoading()
                } else {
                    showDialog()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                hideDialog()
            }
        }

        val paymentUrl = intent.getStringExtra("PAYMENT_URL")
        // A missing or empty URL closes the screen at once with a message instead of leaving a
        // blank page.
        if (paymentUrl.isNullOrEmpty()) {
            Toast.makeText(this, labelListResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        webView.loadUrl(paymentUrl)
    }

    /**
     * Returns true when the url is a result page; the outcome is then handled once.
     */
    private fun handleResultUrl(url: String?): Boolean {
        if (url == null) return false
        val uri = Uri.parse(url)
        // Only the last segment is tested, in lowercase, so /pay/Success matches while
        // /success/page does not. A URL with no path returns false.
        val lastSegment = uri.lastPathSegment?.lowercase() ?: return false
        val isSuccess = lastSegment.contains("success")
        // These are substring tests, so a segment such as paymentfailed counts as a failure. A
        // segment holding both a success word and a failure word is handled as success, because
        // isSuccess is checked first.
        val isFailure = lastSegment.contains("fail") || lastSegment.contains("error") || lastSegment.contains("cancel")
        if (!isSuccess && !isFailure) return false
        // A repeat still returns true, so the WebView keeps refusing the result URL.
        if (mIsResultHandled) return true
        mIsResultHandled = true
        hideDialog()
        if (isSuccess) {
            onPaymentSuccess(uri)
        } else {
            Toast.makeText(
                this,
                labelListResponse.paymentFailed + " " + labelListResponse.pleaseCheckYourPaymentDetailAndTryAgain,
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
        return true
    }

    private fun onPaymentSuccess(resultUri: Uri) {
        // Receivers registered for PaymentComplete are told first. The invoice screen then gets
        // the transactionId and orderId query values, each null if its parameter is absent, plus
        // the extras this screen was started with.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("PaymentComplete"))
        val invoiceIntent = Intent(this, InvoiceActivity::class.java)
            .putExtra("TRANSJECTION_Id", resultUri.getQueryParameter("transactionId"))
            .putExtra("REF_ID", resultUri.getQueryParameter("orderId"))
            .putExtra("MILESTORE_DATA", intent.getParcelableExtra<Parcelable>("MILESTORE_DATA"))
            .putExtra("FROM_PROPOSAL_SCREEN", intent.getBooleanExtra("FROM_PROPOSAL_SCREEN", false))
        startActivity(invoiceIntent)
        finish()
    }

    override fun onDestroy() {
        // Hides a dialog still showing if the screen closes in the middle of a load, for example
        // through the back button.
        hideDialog()
        super.onDestroy()
    }
}
