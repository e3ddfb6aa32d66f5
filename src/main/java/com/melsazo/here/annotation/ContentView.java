/*
 * Runtime-retained annotation that holds a layout resource id, defaulting to -1 when none is
 * given.
 */
package com.melsazo.here.annotation;

import android.support.annotation.LayoutRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {
    @LayoutRes int value() default -1;
}
