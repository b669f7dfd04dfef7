/*
 * Opens the "url" extra either as a document in a WebView or as an image, choosing the view by
 * substrings of the URL. A URL containing "pdf" is URL-encoded into a Google Docs viewer link and
 * shown with zoom and JavaScript enabled. Otherwise a URL containing "jpeg", "jpg" or "png" is
 * loaded into the ImageView by Picasso.
 */
package com.live.poundituser.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.live.poundituser.R
import com.squareup.picasso.Picasso

class WebviewActivity : AppCompatActivity() {
    var url: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val intent = this.intent
        val bundle = intent.extras
        // Needs extras on the intent; a bundle without "url" leaves url null and loads nothing.
        url = bundle!!.getString("url")
        (findViewById<View>(R.id.img_back_btn) as ImageView).setOnClickListener { v: View? -> onBackPressed() }
        if (url != null) {
            // Matching is by substring anywhere, so "pdf" wins: ".../pdf/photo.png" goes to the
            // WebView. A URL with none of these keywords leaves both views as the layout set them.
            if (url!!.contains("pdf")) {
                (findViewById<View>(R.id.imageView) as ImageView).visibility = View.GONE
                (findViewById<View>(R.id.webView) as WebView).visibility = View.VISIBLE
                (findViewById<View>(R.id.webView) as WebView).settings.setSupportZoom(true)
                (findViewById<View>(R.id.webView) as WebView).settings.javaScriptEnabled = true
                (findViewById<View>(R.id.webView) as WebView).loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url))
            } else if (url!!.contains("jpeg") || url!!.contains("jpg") || url!!.contains("png")) {
                (findViewById<View>(R.id.imageView) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.webView) as WebView).visibility = View.GONE
                Picasso.get().load(url).into((findViewById<View>(R.id.imageView) as ImageView))
            }
        }
    }
}
