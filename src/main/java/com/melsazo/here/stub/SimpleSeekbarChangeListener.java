package com.melsazo.here.stub;

import android.widget.SeekBar;

/**
 * A seek bar listener that ignores every callback, for subclasses that need only some of them.
 */
public class SimpleSeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
