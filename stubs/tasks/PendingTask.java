// Stands in for Play services' Task, over CompletableFuture.
package tasks;

import java.util.concurrent.CompletableFuture;

public class PendingTask<T> extends CompletableFuture<T> {
}
