// Stands in for lifecycle's MutableLiveData internals (data lock, pending value, NOT_SET, post-value task) that
// WorkManager's operation writes directly; the posted value reaches observers through the served LiveData.
package androidx.lifecycle;

public final class OperationLiveData extends MutableLiveData<Object> {
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public final Runnable postValueRunnable = () -> {
        Object value;
        synchronized (dataLock) {
            value = pendingData;
            pendingData = NOT_SET;
        }
        setValue(value);
    };
}
