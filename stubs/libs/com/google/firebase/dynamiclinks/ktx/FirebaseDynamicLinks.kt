// Stand-in for firebase-dynamic-links-ktx, and for Google's link-shortening service behind it: Kotlin helpers over the served firebase-dynamic-links 18.0.0 (whose DynamicLink.Builder has setters but no getters); shortLinkAsync completes with the long link the builder makes (no shortening).
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/**
 * The block's receiver wraps the builder: `link = …` and `domainUriPrefix = …` inside it must resolve
 * without imports, and 18.0.0's builder has no getters to make them Kotlin properties.
 */
fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> {
    val builder = createDynamicLink()
    DynamicLinkBuilder(builder).init()
    // The served short-link call needs Google's link service through Play services; this host has neither.
    val longLink = builder.buildDynamicLink().uri
    // The task is already complete when returned and never fails, unlike the service call, which
    // completes later and can fail.
    return Tasks.forResult(object : ShortDynamicLink {
        override fun getShortLink(): Uri = longLink
        override fun getPreviewLink(): Uri? = null
        override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
    })
}

class DynamicLinkBuilder internal constructor(private val builder: DynamicLink.Builder) {
    private var linkValue: Uri? = null
    private var domainUriPrefixValue: String? = null

    var link: Uri
        get() = checkNotNull(linkValue) { "link is not set" }
        set(value) {
            linkValue = value
            builder.setLink(value)
        }

    var domainUriPrefix: String
        get() = checkNotNull(domainUriPrefixValue) { "domainUriPrefix is not set" }
        set(value) {
            domainUriPrefixValue = value
            builder.setDomainUriPrefix(value)
        }
}

operator fun ShortDynamicLink.component1(): Uri? = shortLink

operator fun ShortDynamicLink.component2(): Uri? = previewLink
