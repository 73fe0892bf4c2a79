// Stands in for WorkManager's Operation.State.FAILURE: the error that failed the operation.
package operation;

import arch.StateValue;

public final class FailureState extends StateValue {
    public final Throwable error;

    public FailureState(Throwable error) {
        this.error = error;
    }
}
