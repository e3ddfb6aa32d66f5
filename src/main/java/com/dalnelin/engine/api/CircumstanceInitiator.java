/*
 * Whether a circumstance fires on arriving or on departing.
 */
package com.dalnelin.engine.api;

public enum CircumstanceInitiator {

  ARRIVING,

  DEPARTING;

}
