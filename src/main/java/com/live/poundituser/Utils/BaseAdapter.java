package com.live.poundituser.Utils;

/**
 * Base of the list adapters used in the question screens' ListViews.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
}
