/*
 * Declares fixed integer ids for named properties, each a distinct value from 0 to 8, which other
 * code refers to by constant name.
 */
package com.live.poundituser;

public class BR {
  public static final int _all = 0;
  public static final int isEng = 4;
  public static final int isHighlightedMsg = 6;
  public static final int mChatWindowEventHandler = 2;
  public static final int mGalleryEventHandler = 5;
  public static final int mLabels = 1;
  public static final int mVendorProfileEstimatesEventHandler = 7;
  public static final int shouldShowDate = 8;
  public static final int vm = 3;
}
