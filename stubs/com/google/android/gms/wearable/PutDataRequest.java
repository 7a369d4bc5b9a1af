/* Stand-in for Play services' PutDataRequest: the path and bytes of a data item to put. */
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {
    private final String path;
    private byte[] data = new byte[0];

    private PutDataRequest(String path) {
        this.path = path;
    }

    public static PutDataRequest create(String path) {
        return new PutDataRequest(path);
    }

    public Uri getUri() {
        return new Uri.Builder().scheme("wear").path(path).build();
    }

    public byte[] getData() {
        return data;
    }

    public PutDataRequest setData(byte[] data) {
        this.data = data;
        return this;
    }

    public PutDataRequest setUrgent() {
        return this;
    }
}
