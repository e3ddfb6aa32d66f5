/*
 * Wraps an informational message string that is passed to engine observers.
 */
package com.dalnelin.engine.api;

public class EngineInfo {

  private String info;

  public EngineInfo(String info) {
    this.info = info;
  }

  public String getInfo() {
    return this.info;
  }
}
