// Stand-in for Room's InvalidationTracker (androidx.room): queues a refresh on the query executor after writes.
package app.database;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SupportDatabase;

public class InvalidationTracker {
    public final AppDatabase database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    // No table is observed, so a refresh has no observer to notify: it only lets the next one be queued.
    public final Runnable refreshRunnable = () -> pendingRefresh.set(false);

    public InvalidationTracker(AppDatabase database) {
        this.database = database;
    }

    /** Room installs triggers for observed tables here; with none observed there is nothing to install. */
    public void syncTriggers(SupportDatabase database) {
    }
}
