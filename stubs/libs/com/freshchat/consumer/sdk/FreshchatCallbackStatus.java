// Stand-in for the Freshchat SDK: result status passed to callbacks.
package com.freshchat.consumer.sdk;

public enum FreshchatCallbackStatus {
    STATUS_SUCCESS
}
