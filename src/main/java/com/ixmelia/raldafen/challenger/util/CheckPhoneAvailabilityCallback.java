package com.ixmelia.raldafen.challenger.util;

import com.google.android.gms.wearable.Node;

import java.util.Set;

/**
 * Receives the connected Wearable nodes found by a phone availability check.
 */
public interface CheckPhoneAvailabilityCallback {
    /**
     * Called when the retrieval task is complete.
     *
     * @param nodes the system's list of connected nodes at the time the task ran.
     */
    void onRetrieveNodes(Set<Node> nodes);
}
