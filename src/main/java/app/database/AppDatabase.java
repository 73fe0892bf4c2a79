/*
 * Base for a database class: it holds the open helper, the query executor and an invalidation
 * tracker, and reaches the writable database only through thread and transaction checks.
 * Subclasses supply the tracker and the open helper. createInvalidationTracker is called from the
 * constructor, so it runs before any subclass field is set, and mOpenHelper must be set before any
 * method here touches the database. A transaction runs beginTransaction, then
 * setTransactionSuccessful, then endTransaction. The tracker's triggers are synced when it begins,
 * and a refresh is queued on mQueryExecutor once the outermost transaction ends.
 */
package app.database;

import android.database.Cursor;
import android.os.Looper;

import framework.FrameworkDatabase;

import sqlite.OpenHelper;
import sqlite.SupportDatabase;
import sqlite.SupportQuery;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AppDatabase
{
    public boolean closeBarrier;
    public final ReentrantReadWriteLock closeLock;
    public List callbacks;
    public volatile SupportDatabase database;
    public boolean mAllowMainThreadQueries;
    public final InvalidationTracker mInvalidationTracker;
    public OpenHelper mOpenHelper;
    public Executor mQueryExecutor;
    public final ThreadLocal suspendingTransactionId;

    public AppDatabase()
    {

        closeLock = new ReentrantReadWriteLock();
        suspendingTransactionId = new ThreadLocal();
        new ConcurrentHashMap();
        mInvalidationTracker = createInvalidationTracker();
    }

    /**
     * Throws when called on the main Looper's thread unless mAllowMainThreadQueries is set.
     * beginTransaction, query and SharedSqliteStatement's compile path call it first.
     */
    public final void assertNotMainThread()
    {
        if (mAllowMainThreadQueries)
        {
            return;
        }
        else
        {
            if (Looper.getMainLooper().getThread() == Thread.currentThread())
            {
                throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
            }
            return;
        }
    }

    public final void assertNotSuspendingTransaction()
    {
        // Passes when the writable database is in a transaction or when no suspending transaction
        // id is set on this thread. It throws only when this thread carries an id while no
        // transaction is open.
        if ((((FrameworkDatabase) mOpenHelper.getWritableDatabase())).delegate.inTransaction() || suspendingTransactionId.get() == null)
        {
            return;
        }
        else
        {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
    }

    public final void beginTransaction()
    {
        assertNotMainThread();
        SupportDatabase writable = mOpenHelper.getWritableDatabase();
        mInvalidationTracker.syncTriggers(writable);
        FrameworkDatabase frameworkDatabase = (FrameworkDatabase) writable;
        frameworkDatabase.beginTransaction();
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract OpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public final void endTransaction()
    {
        FrameworkDatabase frameworkDatabase = (FrameworkDatabase) mOpenHelper.getWritableDatabase();
        frameworkDatabase.endTransaction();
        // inTransaction stays true while an outer transaction is still open, so only the end of
        // the outermost one reaches the refresh.
        if (!(((FrameworkDatabase) mOpenHelper.getWritableDatabase())).delegate.inTransaction())
        {
            InvalidationTracker tracker = mInvalidationTracker;
            // compareAndSet lets only one refresh be queued at a time: another end while
            // pendingRefresh is still true posts nothing more.
            if (tracker.pendingRefresh.compareAndSet(false, true))
            {
                tracker.database.mQueryExecutor.execute(tracker.refreshRunnable);
                return;
            }
        }
    }

    public final Cursor query(SupportQuery supportQuery)
    {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        return (((FrameworkDatabase) mOpenHelper.getWritableDatabase())).query(supportQuery);
    }

    public final void setTransactionSuccessful()
    {
        FrameworkDatabase frameworkDatabase = (FrameworkDatabase) mOpenHelper.getWritableDatabase();
        frameworkDatabase.setTransactionSuccessful();
    }
}
