/* Stand-in for Play services' DataItem: a path-addressed payload owned by one node. */
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();

    byte[] getData();
}
