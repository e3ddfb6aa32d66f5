/*
 * Names the analytics screen for an annotated class; runtime retention lets
 * BaseActivity.trackScreenView read it by reflection on each onStart.
 */
package com.melsazo.hereone.infra;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AnalyticsScreenName {
    String value();
}
