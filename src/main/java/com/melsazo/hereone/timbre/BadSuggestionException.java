/*
 * Checked exception that carries no fields or message of its own.
 */
package com.melsazo.hereone.timbre;

public class BadSuggestionException extends Exception {
}
