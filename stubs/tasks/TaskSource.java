// Stands in for Play services' TaskCompletionSource: completes its task.
package tasks;

public final class TaskSource<T> {
    public final PendingTask<T> task = new PendingTask<>();

    public void setFailure(Exception error) {
        task.completeExceptionally(error);
    }
}
