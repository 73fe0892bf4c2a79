// Stands in for the Mobile Ads SDK's internal settable future, over CompletableFuture.
package adutil;

import java.util.concurrent.CompletableFuture;

public final class PendingResult<V> extends CompletableFuture<V> {
    public boolean set(V value) {
        return complete(value);
    }
}
