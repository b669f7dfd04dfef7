/*
 * Declares an empty public class with no fields or methods.
 */
package com.live.poundituser;

public class DataBindingInfo {
}
