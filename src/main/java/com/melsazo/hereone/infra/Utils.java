/*
 * Declares an empty Utils class with no members.
 */
package com.melsazo.hereone.infra;

public class Utils {
}
