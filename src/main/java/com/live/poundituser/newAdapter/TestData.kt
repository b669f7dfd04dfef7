/*
 * Plain data holder pairing an integer user type with a chat type.
 */
package com.live.poundituser.newAdapter

data class TestData(var userType: Int, var chatType: Int)
