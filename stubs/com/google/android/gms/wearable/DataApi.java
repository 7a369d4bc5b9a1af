/* Stand-in for Play services' DataApi, the data items of the older GoogleApiClient entry. */
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Declares fewer calls than Play services' DataApi, which also has deleteDataItems and
 * getFdForAsset, among others.
 */
public interface DataApi {

    interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    interface DataItemResult extends Result {
        DataItem getDataItem();
    }

    PendingResult<Status> addListener(GoogleApiClient client, DataListener listener);

    PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener);

    PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request);

    PendingResult<DataItemResult> getDataItem(GoogleApiClient client, Uri uri);

    PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client, Uri uri);
}
