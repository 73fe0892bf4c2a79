// Stands in for WorkManager's SettableFuture, over CompletableFuture.
package futures;

import java.util.concurrent.CompletableFuture;

public final class SettableResult<V> extends CompletableFuture<V> {
    public boolean set(V value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
