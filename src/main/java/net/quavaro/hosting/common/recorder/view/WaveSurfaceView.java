package net.quavaro.hosting.common.recorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface the recorder screens keep beside the waveform.
 */
public class WaveSurfaceView extends SurfaceView {

    public WaveSurfaceView(Context context) {
        super(context);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
