/*
 * Dagger-style factory sharing one instance; get() and newEffectImpl() each build a new EffectImpl
 * through its injectable no-arg constructor.
 */
package com.melsazo.here.model.impl;

import dagger.internal.Factory;

public final class EffectImpl_Factory implements Factory<EffectImpl> {
  private static final EffectImpl_Factory INSTANCE = new EffectImpl_Factory();

  @Override
  public EffectImpl get() {
    return new EffectImpl();
  }

  public static Factory<EffectImpl> create() {
    return INSTANCE;
  }

  public static EffectImpl newEffectImpl() {
    return new EffectImpl();
  }
}
