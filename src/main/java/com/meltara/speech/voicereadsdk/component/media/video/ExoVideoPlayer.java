/*
 * Implements VideoPlayer on ExoPlayer. setVideoPath loads the source, resume plays and release
 * frees the player. A size listener keeps the attached frame's aspect ratio in step with the video
 * whenever a frame is set.
 */
package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/**
 * A video player over ExoPlayer; the video's aspect ratio goes to the attached frame.
 */
public class ExoVideoPlayer implements VideoPlayer {
    /**
     * Public so that callers can attach a surface and listeners directly, as the mall page does.
     */
    public final ExoPlayer player;
    public AspectRatioFrameLayout aspectRatioFrameLayout;

    public ExoVideoPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                if (aspectRatioFrameLayout != null && videoSize.height > 0) {
                    // Width times the pixel aspect ratio, divided by height: 1920×1080 with square
                    // pixels gives about 1.78. A height of 0 (size not yet known) is skipped.
                    aspectRatioFrameLayout.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
                }
            }
        });
    }

    @Override
    public void setVideoPath(String path) {
        player.setMediaItem(MediaItem.fromUri(path));
        // prepare() starts loading, but playback waits for play().
        player.prepare();
    }

    @Override
    public void resume() {
        player.play();
    }

    @Override
    public void release() {
        // A released player cannot be used again.
        player.release();
    }
}
