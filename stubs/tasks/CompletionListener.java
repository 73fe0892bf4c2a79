// Stands in for Play services' OnCompleteListener: told when a task completes.
package tasks;

public interface CompletionListener {
    void unregister(PendingTask task);
}
