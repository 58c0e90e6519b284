/*
 * Unchecked exception type with no fields or constructors of its own.
 */
package com.torvavan.waveview.library.animatedcircleloadingview.exception;

public class NullStateListenerException extends RuntimeException {
}
