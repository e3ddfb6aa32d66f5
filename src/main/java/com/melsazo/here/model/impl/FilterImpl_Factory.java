/*
 * Dagger factory that creates new FilterImpl instances through the no-argument constructor;
 * create() always returns the one shared INSTANCE.
 */
package com.melsazo.here.model.impl;

import dagger.internal.Factory;

public final class FilterImpl_Factory implements Factory<FilterImpl> {
  private static final FilterImpl_Factory INSTANCE = new FilterImpl_Factory();

  @Override
  public FilterImpl get() {
    return new FilterImpl();
  }

  public static Factory<FilterImpl> create() {
    return INSTANCE;
  }

  /** Proxies {@link FilterImpl#FilterImpl()}. */
  public static FilterImpl newFilterImpl() {
    return new FilterImpl();
  }
}
