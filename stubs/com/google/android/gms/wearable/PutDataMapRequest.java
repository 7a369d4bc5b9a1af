/* Stand-in for Play services' PutDataMapRequest: builds a PutDataRequest from a DataMap. */
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataMapRequest {
    private final PutDataRequest request;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) {
        request = PutDataRequest.create(path);
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public Uri getUri() {
        return request.getUri();
    }

    /**
     * Urgency is ignored here; the real request syncs urgent items sooner.
     */
    public PutDataMapRequest setUrgent() {
        request.setUrgent();
        return this;
    }

    public PutDataRequest asPutDataRequest() {
        return request.setData(dataMap.toByteArray());
    }
}
