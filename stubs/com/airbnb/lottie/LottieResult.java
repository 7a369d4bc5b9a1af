/* Stand-in for Lottie's LottieResult: a loaded value or the error that stopped it. */
package com.airbnb.lottie;

public final class LottieResult<V> {
    private final V value;
    private final Throwable exception;

    LottieResult(V value, Throwable exception) {
        this.value = value;
        this.exception = exception;
    }

    public V getValue() {
        return value;
    }

    public Throwable getException() {
        return exception;
    }
}
