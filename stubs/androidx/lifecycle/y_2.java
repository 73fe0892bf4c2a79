// Stands in for lifecycle's MutableLiveData internals (data lock, pending value, NOT_SET, post-value task) that
// WorkManager's operation writes directly; the posted value reaches observers through the served LiveData.
package androidx.lifecycle;

public final class y_2 extends MutableLiveData<Object> {
    public static final Object k_3 = new Object();
    public final Object a = new Object();
    public volatile Object f = k_3;
    public final Runnable j_3 = () -> {
        Object value;
        synchronized (a) {
            value = f;
            f = k_3;
        }
        setValue(value);
    };
}
