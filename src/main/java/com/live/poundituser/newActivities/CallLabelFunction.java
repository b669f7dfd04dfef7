/*
 * Declares one callback, setLabelCall, which takes no arguments and returns nothing.
 */
package com.live.poundituser.newActivities;

public interface CallLabelFunction {
    public void setLabelCall();
}
