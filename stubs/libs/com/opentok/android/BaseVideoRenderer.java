// Stand-in for the OpenTok SDK: the video renderer of a publisher or subscriber; styles are accepted and ignored.
package com.opentok.android;

public class BaseVideoRenderer {

    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";

    BaseVideoRenderer() {
    }

    public void setStyle(String key, String value) {
    }
}
