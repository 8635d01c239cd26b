/*
 * Carries no message or cause, so catch sites tell its cases apart only by where it was thrown.
 */
package com.ixlemex.merchant.exception;

/**
 * Thrown when a coupon code has no control code in brackets, and by the stores when a single-object
 * load finds nothing. Unchecked, so a Realm query that declares no exception can throw it.
 */
public class ControlCodeException extends RuntimeException {
    public ControlCodeException() {
    }
}
