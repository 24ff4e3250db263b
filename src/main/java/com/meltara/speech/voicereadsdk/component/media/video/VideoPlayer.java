/*
 * Minimal player contract: set a source, resume playback and release.
 */
package com.meltara.speech.voicereadsdk.component.media.video;

public interface VideoPlayer {
    void setVideoPath(String path);

    void resume();

    void release();
}
