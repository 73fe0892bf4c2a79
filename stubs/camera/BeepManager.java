// Stands in for zxing-lite 1.x's BeepManager: beeps when a code was read.
package camera;

import android.media.AudioManager;
import android.media.ToneGenerator;

public final class BeepManager {
    // beep on a result
    public boolean playBeep;
    private ToneGenerator tone;

    void playBeep() {
        if (playBeep) {
            if (tone == null) {
                tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }
}
