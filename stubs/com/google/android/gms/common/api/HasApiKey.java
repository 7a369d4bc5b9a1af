/* Stand-in for Play services' HasApiKey: a client of one Play services API. */
package com.google.android.gms.common.api;

public interface HasApiKey<O> {
}
