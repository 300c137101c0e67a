/*
 * Wraps one MediaPlayer for one Uri: play creates and prepares it on first use and reuses it
 * afterwards. release frees it and clears the field, so the next play builds a new one. An
 * IOException while setting up or starting is logged, and the player is released.
 */
package pl.milerio.view.component;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one audio source from its start each time; the player is made on the first play.
 */
public class PlayerManager {

    private final Context context;
    private final Uri source;
    private MediaPlayer mediaPlayer;

    public PlayerManager(Context context, Uri source) {
        this.context = context;
        this.source = source;
    }

    public void play() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, source);
                mediaPlayer.prepare();
            }
            // Rewinding first makes every play start from the beginning, even if an earlier play
            // is still sounding.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("PlayerManager", "Cannot play " + source, e);
            release();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
