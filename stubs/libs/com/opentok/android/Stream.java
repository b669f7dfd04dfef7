// Stand-in for the OpenTok SDK: an audio/video stream in a session (carries no media here).
package com.opentok.android;

public class Stream {

    Stream() {
    }
}
