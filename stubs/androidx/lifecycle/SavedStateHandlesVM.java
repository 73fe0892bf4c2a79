// Stands in for lifecycle's internal SavedStateHandlesVM; g0_2 only makes and fetches it.
package androidx.lifecycle;

public final class SavedStateHandlesVM extends ViewModel {
}
