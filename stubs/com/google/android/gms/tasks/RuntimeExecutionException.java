/* Stand-in for Play services' RuntimeExecutionException: a failed task's result was read. */
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
