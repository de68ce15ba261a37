// Stand-in for the scanner's BeepManager (com.journeyapps.barcodescanner): plays a short beep.
package com.journeyapps.barcodescanner;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

public class BeepManager {
    /** Whether a beep is played on a scan. */
    public boolean enabled = true;

    public void playBeep() {
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        // The generator holds native audio resources, so it is released once the tone is over.
        new Handler(Looper.getMainLooper()).postDelayed(tone::release, 300);
    }
}
