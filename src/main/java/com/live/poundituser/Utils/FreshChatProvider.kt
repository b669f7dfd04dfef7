/*
 * Adds no behaviour to FileProvider; only gives it a separate class name.
 */
package com.live.poundituser.Utils

import androidx.core.content.FileProvider

class FreshChatProvider : FileProvider()
