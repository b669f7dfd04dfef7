/*
 * Declares a no-argument callback for signalling that a delete action should run.
 */
package com.live.poundituser.adapter;

public interface CallFragmentFunction {
    void onDeleteFunctionCall();
}
