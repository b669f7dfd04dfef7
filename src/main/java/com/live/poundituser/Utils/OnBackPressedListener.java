/*
 * Callback contract with one method, doBack, for handling back actions.
 */
package com.live.poundituser.Utils;

public interface OnBackPressedListener {
    void doBack();
}
