// Stand-in for the task SDK's exception, thrown when it cannot start.
package com.fendasz.moku.planet.exception;

public class MokuException extends Exception {
    public MokuException(String message) {
        super(message);
    }
}
