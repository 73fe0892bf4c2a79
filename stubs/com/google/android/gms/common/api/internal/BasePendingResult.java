// Stands in for Play services' BasePendingResult, over CompletableFuture: a result that a status can fail unless it is ready.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CompletableFuture;

public class BasePendingResult extends CompletableFuture<Status> {
    public void forceFailureUnlessReady(Status status) {
        complete(status);
    }
}
