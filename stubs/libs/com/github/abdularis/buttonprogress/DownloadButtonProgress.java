// Stand-in for AndroidButtonProgress: a plain clickable view (no progress states); its look comes from the layout.
package com.github.abdularis.buttonprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DownloadButtonProgress extends View {

    public DownloadButtonProgress(Context context) {
        super(context);
    }

    public DownloadButtonProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
