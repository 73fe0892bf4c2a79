// Stands in for WorkManager's Operation.State.SUCCESS.
package operation;

import arch.StateValue;

public final class SuccessState extends StateValue {
}
