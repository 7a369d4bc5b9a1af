/* Stand-in for Play services' ConnectionResult: why a client connection failed (it never does here). */
package com.google.android.gms.common;

public class ConnectionResult {
    private ConnectionResult() {
    }
}
