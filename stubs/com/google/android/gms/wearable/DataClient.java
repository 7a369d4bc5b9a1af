/* Stand-in for Play services' DataClient. */
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * removeListener here always reports true, even for a listener never added, while in Play services
 * false means nothing was removed.
 */
public class DataClient implements com.google.android.gms.common.api.HasApiKey<Object> {

    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    private final Context context;

    DataClient(Context context) {
        this.context = context;
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        return Tasks.forResult(DataLayer.put(context, request));
    }

    public Task<DataItemBuffer> getDataItems(Uri uri) {
        return Tasks.forResult(new DataItemBuffer(DataLayer.find(context, uri)));
    }

    public Task<Void> addListener(OnDataChangedListener listener) {
        DataLayer.addDataListener(context, listener, listener::onDataChanged);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        DataLayer.removeDataListener(listener);
        return Tasks.forResult(true);
    }
}
