// Stand-in for com.google.android.exoplayer2.Player (ExoPlayer, not served here).
package com.google.android.exoplayer2;

public interface Player {

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void release();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** Told when the player's media changes, so a view can show it. */
    interface Listener {
        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }
    }
}
