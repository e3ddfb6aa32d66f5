/*
 * Three constants naming a target: both, left or right.
 */
package com.melsazo.here.model.impl;

public enum TargetIdentifier {
    both,
    left,
    right,
}
