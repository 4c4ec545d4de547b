package net.quavaro.hosting.common.recorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The waveform strip of the recording area.
 */
public class WaveformView extends View {

    public WaveformView(Context context) {
        super(context);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
