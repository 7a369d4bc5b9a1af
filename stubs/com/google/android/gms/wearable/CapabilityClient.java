/* Stand-in for Play services' CapabilityClient: the capabilities each node announces. */
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;

public class CapabilityClient {
    public static final int FILTER_ALL = 0;
    public static final int FILTER_REACHABLE = 1;

    private final Context context;

    CapabilityClient(Context context) {
        this.context = context;
    }

    public Task<Void> addLocalCapability(String capability) {
        DataLayer.addCapability(context, capability);
        return Tasks.forResult(null);
    }

    /**
     * The filter is ignored, so reachable and all give the same nodes.
     */
    public Task<CapabilityInfo> getCapability(final String capability, int filter) {
        final Set<Node> nodes = DataLayer.nodesWith(context, capability);
        return Tasks.forResult(new CapabilityInfo() {
            @Override public String getName() { return capability; }
            @Override public Set<Node> getNodes() { return nodes; }
        });
    }
}
