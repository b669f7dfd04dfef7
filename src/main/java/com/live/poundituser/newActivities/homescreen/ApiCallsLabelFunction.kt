/*
 * Singleton implementing CallLabelFunction; its setLabelCall performs no work when called.
 */
package com.live.poundituser.newActivities.homescreen

import com.live.poundituser.newActivities.CallLabelFunction

object ApiCallsLabelFunction : CallLabelFunction {
    override fun setLabelCall() {
    }
}
