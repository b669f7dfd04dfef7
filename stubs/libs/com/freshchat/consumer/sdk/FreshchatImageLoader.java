// Stand-in for the Freshchat SDK: the image loader type the chat screens would use (no chat screens here).
package com.freshchat.consumer.sdk;

/**
 * No methods here, unlike the SDK's loader interface.
 */
public interface FreshchatImageLoader {
}
