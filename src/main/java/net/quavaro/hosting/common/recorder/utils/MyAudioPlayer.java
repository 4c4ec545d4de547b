/*
 * Wraps one MediaPlayer that the constructor loads from a path and prepares synchronously; the
 * other methods pass straight through to it. Once release has run, the player must not be used
 * again.
 */
package net.quavaro.hosting.common.recorder.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio file through MediaPlayer and reports when it has played to its end.
 */
public class MyAudioPlayer {
    public interface OnPlayerCompletionListener {
        void onCompletion();
    }

    private final MediaPlayer player = new MediaPlayer();

    public MyAudioPlayer(String path) throws IOException {
        // On any failure the player is released before rethrowing, since the caller never gets an
        // object to release it through.
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            throw e;
        }
    }

    /**
     * Each call replaces the previous completion listener.
     */
    public void setOnCompletion(final OnPlayerCompletionListener listener) {
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        // Pauses only while playing, so a call when stopped or finished does nothing.
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(int ms) {
        player.seekTo(ms);
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void release() {
        player.release();
    }
}
