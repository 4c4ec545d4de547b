/*
 * Draws a SoundFile's frame gains as vertical lines spread evenly across the view's width, each
 * scaled against the loudest frame. It also converts between pixels and milliseconds, counting one
 * frame as one pixel. While playFinish is 0, lines before the playback index use the played colour
 * and a cursor marks that index. Only setSoundFile and recomputeHeights call invalidate, so a
 * redraw after the other setters is left to the caller.
 */
package net.quavaro.hosting.common.recorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.quavaro.hosting.common.recorder.utils.SoundFile;

/**
 * Draws a sound file's waveform, one line per frame of samples, and the play position. Pixels
 * and milliseconds convert through the file's sample rate.
 */
public class WaveformView extends View {
    private final Paint wave = new Paint();
    private final Paint played = new Paint();
    private final Paint cursor = new Paint();
    private SoundFile soundFile;
    private float density = 1f;
    private int lineOffset;
    /**
     * -1 means no play position: no line counts as played and no cursor is drawn.
     */
    private int playback = -1;
    /**
     * Any non-zero value draws the whole waveform in the plain colour with no cursor.
     */
    private int playFinish;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wave.setColor(Color.parseColor("#90A4AE"));
        played.setColor(Color.parseColor("#099FDE"));
        cursor.setColor(Color.parseColor("#E53935"));
    }

    public void setLine_offset(int offset) {
        lineOffset = offset;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    public void recomputeHeights(float density) {
        this.density = density;
        invalidate();
    }

    public void setPlayback(int pos) {
        playback = pos;
    }

    public void setPlayFinish(int finish) {
        playFinish = finish;
    }

    private int frames() {
        return soundFile == null ? 0 : soundFile.getNumFrames();
    }

    /** Milliseconds at pixel x, one frame a pixel. */
    public int pixelsToMillisecs(int x) {
        if (soundFile == null) {
            return 0;
        }
        // At 44100 Hz, x = 100 gives 100 * 1000 * 1024 / 44100 + 0.5 ≈ 2322.49, which truncates to
        // 2322 ms.
        return (int) (x * 1000.0 * soundFile.getSamplesPerFrame() / soundFile.getSampleRate() + 0.5);
    }

    public int pixelsToMillisecsTotal() {
        return pixelsToMillisecs(frames());
    }

    public int millisecsToPixels(int ms) {
        if (soundFile == null) {
            return 0;
        }
        // Inverse of pixelsToMillisecs: at 44100 Hz, 2322 ms gives 2322 * 44100 / 1024000 + 0.5 ≈
        // 100.5, which truncates to 100.
        return (int) (ms * 1.0 * soundFile.getSampleRate() / (1000.0 * soundFile.getSamplesPerFrame()) + 0.5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = frames();
        if (n == 0) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        // Starting at 1 keeps the divisor positive when every gain is 0, so silence draws as
        // zero-length lines.
        int max = 1;
        for (int g : gains) {
            max = Math.max(max, g);
        }
        float mid = getHeight() / 2f;
        // The half height shrinks by lineOffset * density / 4 but never drops below 1 pixel.
        float half = Math.max(1f, mid - lineOffset * density / 4f);
        // The cursor uses the same step, so playback is a frame index here, not a pixel.
        float step = getWidth() / (float) n;
        for (int i = 0; i < n; i++) {
            float h = half * gains[i] / max;
            float x = i * step;
            canvas.drawLine(x, mid - h, x, mid + h, playFinish == 0 && i < playback ? played : wave);
        }
        if (playback >= 0 && playFinish == 0) {
            canvas.drawLine(playback * step, 0, playback * step, getHeight(), cursor);
        }
    }
}
