package app.model;

/**
 * Posted on the EventBus with the number of rows now checked in a list's choose mode.
 */
public final class SelectionChangedEvent {
    public final int count;

    /**
     * Zero when choose mode has just started, as LongPressCallback posts it.
     */
    public SelectionChangedEvent(int count) {
        this.count = count;
    }
}
