/*
 * Lists the reasons pairing can fail; each carries a heading string and an instruction string that
 * showPairError puts on screen.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.StringRes;

import com.melsazo.hereone.R;

public enum PairError {
    /**
     * All five constants point at the same two strings, so on screen they differ in nothing.
     */
    NoDevicesDetected(R.string.pair_error_generic, R.string.pair_buds_retry_instructions),
    NoLeftDeviceDetected(R.string.pair_error_generic, R.string.pair_buds_retry_instructions),
    NoRightDeviceDetected(R.string.pair_error_generic, R.string.pair_buds_retry_instructions),
    DeviceAlreadyKnown(R.string.pair_error_generic, R.string.pair_buds_retry_instructions),
    UnknownConnectionError(R.string.pair_error_generic, R.string.pair_buds_retry_instructions);

    /**
     * Shown as the heading; errorInstructions fills the message below it.
     */
    public final
    @StringRes
    int errorStrId;

    public final
    @StringRes
    int errorInstructions;

    PairError(@StringRes int errorStrId, @StringRes int errorInstructions) {
        this.errorStrId = errorStrId;
        this.errorInstructions = errorInstructions;
    }
}
