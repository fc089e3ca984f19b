// Stand-in for com.google.android.exoplayer2.ui.PlayerView (ExoPlayer, not served here): a plain view that
// holds the player it is given and shows the uri of the player's media.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;

public class PlayerView extends FrameLayout {

    private final TextView label;
    private Player player;
    private final Player.Listener mediaListener = new Player.Listener() {
        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            showMedia();
        }
    };
    private boolean controllerHideOnTouch = true;
    private boolean controllerAutoShow = true;
    private int controllerShowTimeoutMs = 5000;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(mediaListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(mediaListener);
        }
        showMedia();
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    private void showMedia() {
        MediaSource source = player instanceof ExoPlayer ? ((ExoPlayer) player).getMediaSource() : null;
        if (source != null && source.getMediaItem() != null && source.getMediaItem().getUri() != null) {
            label.setText(source.getMediaItem().getUri().toString());
        } else {
            label.setText("");
        }
    }
}
