/* Stand-in for Play services' CapabilityInfo: the nodes that announce one capability. */
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {
    String getName();

    Set<Node> getNodes();
}
