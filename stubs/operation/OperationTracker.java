// Stands in for WorkManager's Operation: its in-progress state.
package operation;

import arch.StateValue;

public interface OperationTracker {
    StateValue IN_PROGRESS = new StateValue();
}
