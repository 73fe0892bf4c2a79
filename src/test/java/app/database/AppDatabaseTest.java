/*
 * Tests AppDatabase against a real SQLite file under Robolectric. setUp swaps the query executor
 * for a list, so refreshes queued after transactions can be counted and run by hand.
 */
package app.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import framework.FrameworkDatabase;
import framework.FrameworkStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sqlite.OpenHelper;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    static class TestDatabase extends AppDatabase {
        @Override
        public InvalidationTracker createInvalidationTracker() {
            return new InvalidationTracker(this);
        }

        @Override
        public OpenHelper createOpenHelper(DatabaseConfiguration configuration) {
            // Opens the named file once; the helper hands back that same wrapped database on every
            // call.
            FrameworkDatabase database = new FrameworkDatabase(
                    configuration.context.openOrCreateDatabase(configuration.name, 0, null));
            return () -> database;
        }
    }

    final List<Runnable> queued = new ArrayList<>();
    TestDatabase db;

    @Before
    public void setUp() {
        // queryPool is static, so leftovers from earlier tests would change which instance obtain
        // returns.
        SqliteQuery.queryPool.clear();
        db = new TestDatabase();
        db.mOpenHelper = db.createOpenHelper(new DatabaseConfiguration(RuntimeEnvironment.getApplication(), "t.db"));
        db.mQueryExecutor = queued::add;
    }

    @After
    public void tearDown() {
        ((FrameworkDatabase) db.mOpenHelper.getWritableDatabase()).delegate.close();
    }

    @Test
    public void queryPoolReusesByCapacityAndTrims() {
        SqliteQuery three = SqliteQuery.obtain(3, "a");
        three.release();
        SqliteQuery one = SqliteQuery.obtain(1, "b");
        // A released query serves any smaller request: the capacity-3 query comes back for 1, with
        // argCount 1 and the new SQL.
        assertSame(three, one);
        assertEquals(1, one.argCount);
        assertEquals("b", one.getQuery());
        one.release();
        // No released query has capacity 5, so a new one is made; the 3, released again, then
        // serves 2.
        assertEquals(5, SqliteQuery.obtain(5, "c").capacity);
        assertSame(three, SqliteQuery.obtain(2, "d"));

        // Fifteen released queries fit; the sixteenth trims the pool to the ten smallest
        // capacities, 1 to 10.
        for (int i = 1; i <= 15; i++) {
            new SqliteQuery(i).release();
        }
        assertEquals(15, SqliteQuery.queryPool.size());
        new SqliteQuery(16).release();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), new ArrayList<>(SqliteQuery.queryPool.keySet()));
    }

    @Test
    public void queryBindsEachTypeCode() {
        SqliteQuery query = SqliteQuery.obtain(6, "SELECT ?, ?, ?, ?, ?, ?");
        query.bindNull(1);
        query.bindLong(2, 7);
        // Bind indices are 1-based, matching the ? positions; code 3 binds a double and 5 a blob,
        // both filled in directly.
        query.bindTypes[3] = 3;
        query.doubleArgs[3] = 1.5;
        query.bindString(4, "x");
        query.bindTypes[5] = 5;
        query.blobArgs[5] = new byte[] {1, 2};
        // The sixth ? gets code 9, and the test expects NULL back for it.
        query.bindTypes[6] = 9;
        db.mAllowMainThreadQueries = true;
        try (Cursor cursor = db.query(query)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(Cursor.FIELD_TYPE_NULL, cursor.getType(0));
            assertEquals(7, cursor.getLong(1));
            assertEquals(1.5, cursor.getDouble(2), 0);
            assertEquals("x", cursor.getString(3));
            assertArrayEquals(new byte[] {1, 2}, cursor.getBlob(4));
            assertEquals(Cursor.FIELD_TYPE_NULL, cursor.getType(5));
        }
    }

    @Test
    public void sharedStatementIsFreshWhileHeld() {
        db.mAllowMainThreadQueries = true;
        SharedSqliteStatement shared = new SharedSqliteStatement(db) {
            @Override
            public String createQuery() {
                return "SELECT 1";
            }
        };
        // The first acquire takes the cached statement. While it is held each acquire compiles a
        // new one, and releasing one of those does not replace the cache; only releasing the
        // cached one lets acquire return it again.
        FrameworkStatement cached = shared.acquire();
        FrameworkStatement fresh = shared.acquire();
        assertNotSame(cached, fresh);
        shared.release(fresh);
        assertNotSame(cached, shared.acquire());
        shared.release(cached);
        assertSame(cached, shared.acquire());
    }

    @Test
    public void transactionsCheckThreadAndQueueOneRefresh() throws Exception {
        // On the main thread beginTransaction throws until main-thread queries are allowed; on a
        // worker thread the check passes.
        assertThrows(IllegalStateException.class, db::beginTransaction);
        FutureTask<Object> background = new FutureTask<>(db::assertNotMainThread, null);
        new Thread(background).start();
        background.get();
        db.mAllowMainThreadQueries = true;

        // With a suspending transaction id set, a query outside a transaction throws but one
        // inside runs.
        db.suspendingTransactionId.set(1);
        assertThrows(IllegalStateException.class, () -> db.query(SqliteQuery.obtain(0, "SELECT 1")));
        db.beginTransaction();
        db.beginTransaction();
        db.query(SqliteQuery.obtain(0, "SELECT 1")).close();
        db.setTransactionSuccessful();
        // Ending the inner of two nested transactions queues nothing; the outer end queues one
        // refresh.
        db.endTransaction();
        assertEquals(0, queued.size());
        db.setTransactionSuccessful();
        db.endTransaction();
        assertEquals(1, queued.size());
        // While that refresh is still queued, another transaction adds none; once it has run, the
        // next one queues again.
        db.beginTransaction();
        db.endTransaction();
        assertEquals(1, queued.size());
        queued.get(0).run();
        db.beginTransaction();
        db.endTransaction();
        assertEquals(2, queued.size());
    }
}
