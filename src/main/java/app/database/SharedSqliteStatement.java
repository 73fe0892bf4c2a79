/*
 * Shares one compiled statement for createQuery's SQL among callers. acquire hands out the cached
 * statement while it is free and compiles a one-off statement when another caller holds it. The
 * inUse flag marks the cached one as taken until release is given that same object.
 */
package app.database;

import framework.FrameworkDatabase;
import framework.FrameworkStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSqliteStatement {
  public final AppDatabase database;
  public final AtomicBoolean inUse;
  public volatile FrameworkStatement statement;

  public SharedSqliteStatement(AppDatabase database) {
    super();
    this.database = database;
    this.inUse = new AtomicBoolean(false);
  }

  public abstract String createQuery();

  public final FrameworkStatement acquire() {
    FrameworkStatement statement;
    this.database.assertNotMainThread();
    AtomicBoolean useCachedStatement = this.inUse;
    // Winning the flag claims the cached statement; it is compiled on the first claim and kept for
    // later reuse.
    if (useCachedStatement.compareAndSet(false, true)) {
      if (this.statement == null) {
        String query = createQuery();
        AppDatabase database = this.database;
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        FrameworkDatabase db = (FrameworkDatabase) database.mOpenHelper.getWritableDatabase();
        statement = new FrameworkStatement(db.delegate.compileStatement(query));
        this.statement = statement;
        return statement;
      }
      return this.statement;
    } else {
      // The cached statement is busy, so a fresh one is compiled and not stored; releasing it
      // later leaves inUse untouched.
      String query = createQuery();
      AppDatabase database = this.database;
      database.assertNotMainThread();
      database.assertNotSuspendingTransaction();
      FrameworkDatabase db = (FrameworkDatabase) database.mOpenHelper.getWritableDatabase();
      statement = new FrameworkStatement(db.delegate.compileStatement(query));
    }
    return statement;
  }

  public final void release(FrameworkStatement statement) {
    // Only the cached instance clears inUse; passing any other statement does nothing.
    if (statement == this.statement) {
      this.inUse.set(false);
    }
  }
}
