/*
 * Two Gson-mapped flags that decide whether the calibration toast and the high-SPL toast are
 * shown, serialized under the names in @SerializedName.
 */
package com.melsazo.here.model.impl.AppModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ToastConfig {

    @SerializedName("shouldShowCalibrationToast")
    @Expose
    boolean mShouldShowCalibrationToast;

    @SerializedName("shouldShowHiSPLToast")
    @Expose
    boolean mShouldShowHiSPLToast;

    /**
     * Copy constructor. The source's fields are read directly, so it must not be null.
     */
    public ToastConfig( ToastConfig toastConfig ){
        mShouldShowCalibrationToast = toastConfig.mShouldShowCalibrationToast;
        mShouldShowHiSPLToast = toastConfig.mShouldShowHiSPLToast;
    }

    public boolean shouldShowCalibrationToast(){
        return mShouldShowCalibrationToast;
    }

    public boolean shouldShowHiSPLToast(){
        return mShouldShowHiSPLToast;
    }
}
