/* Stand-in for Play services' GoogleApiAvailability: a phone that has Play services, so every API is available. */
package com.google.android.gms.common;

import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public Task<Void> checkApiAvailability(HasApiKey<?> first, HasApiKey<?>... rest) {
        return Tasks.forResult(null);
    }
}
