// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer, not served here).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {

    MediaItem getMediaItem();
}
