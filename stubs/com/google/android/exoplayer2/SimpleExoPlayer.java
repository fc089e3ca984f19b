// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer, not served here): holds the media
// source and the play/prepare state it is given; it decodes and plays nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {

    private MediaSource mediaSource;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean released;
    private final List<Listener> listeners = new ArrayList<>();

    SimpleExoPlayer(Context context) {
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        prepared = false;
        MediaItem item = mediaSource == null ? null : mediaSource.getMediaItem();
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onMediaItemTransition(item, 0);
        }
    }

    @Override
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public void prepare() {
        if (!released && mediaSource != null) {
            prepared = true;
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady && prepared;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void release() {
        listeners.clear();
        released = true;
        prepared = false;
        playWhenReady = false;
    }
}
