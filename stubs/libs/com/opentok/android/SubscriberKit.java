// Stand-in for the OpenTok SDK: a subscriber to a remote stream; its view is a plain black View.
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class SubscriberKit {

    private final View view;
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();

    SubscriberKit(Context context, Stream stream) {
        view = new View(context);
        view.setBackgroundColor(Color.BLACK);
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public View getView() {
        return view;
    }

    public void destroy() {
    }
}
