// Stands in for WorkManager's Operation.State: the state an operation reports.
package arch;

public class StateValue {
}
