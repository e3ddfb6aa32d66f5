/*
 * Holds a circumstance's id, expression, initiator and action id, each set once in a constructor
 * and never changed, since there are no setters.
 */
package com.dalnelin.engine.api;

public class FactualCircumstance {

  private String circumstanceId;
  private CircumstanceInitiator initiator;
  private String expression;
  private String actionId;

  /**
   * Takes the expression before the initiator, which differs from the order of the fields.
   */
  public FactualCircumstance(String circumstanceId, String expression,
                             CircumstanceInitiator initiator, String actionId) {
    this.circumstanceId = circumstanceId;
    this.initiator = initiator;
    this.expression = expression;
    this.actionId = actionId;
  }

  /**
   * Used for on-demand circumstances; the initiator is left null, so getInitiator returns null.
   */
  public FactualCircumstance(String circumstanceId, String expression, String actionId) {
    this(circumstanceId, expression, null, actionId);
  }

  public String getActionId() {
    return actionId;
  }

  public String getCircumstanceId() {
    return circumstanceId;
  }

  public String getExpression() {
    return expression;
  }

  public CircumstanceInitiator getInitiator() {
    return this.initiator;
  }

}
