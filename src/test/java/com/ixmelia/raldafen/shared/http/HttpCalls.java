package com.ixmelia.raldafen.shared.http;

/**
 * Test code only: waits for the app's server calls in flight, so that their answers have been
 * posted to the main thread.
 */
public final class HttpCalls {
    private HttpCalls() {
    }

    /** True if there were calls to wait for. */
    public static boolean await() {
        if (RetrofitHttpUtil.client == null || inFlight() == 0) {
            return false;
        }
        while (inFlight() > 0) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    private static int inFlight() {
        return RetrofitHttpUtil.client.dispatcher().runningCallsCount() + RetrofitHttpUtil.client.dispatcher().queuedCallsCount();
    }
}
