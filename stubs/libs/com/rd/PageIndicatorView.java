// Stand-in for PageIndicatorView: keeps the page count and the selected page, following a ViewPager; draws nothing.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {

    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setViewPager(ViewPager pager) {
        if (pager == null) {
            return;
        }
        // Only the selection follows the pager; the count is not taken from its adapter as the
        // library does.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
    }
}
