/*
 * Checks Pool's static cache of dh0 items: obtain reuses a recycled item, recycle resets every
 * field the test set and returns a list of what was added, and at most four items are kept.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.dh0;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PoolTest {
    @Test
    public void recycleCopiesClearsAndKeepsFour() {
        // The slots are static, so they are emptied first to stop items pooled by other tests from
        // changing the result.
        Arrays.fill(Pool.slots, null);
        dh0 item = Pool.obtain();
        item.a = true;
        item.b.add("x");
        item.c.put(1, 1);
        item.d.put(2, 2);
        item.e.append("s");
        item.f = item.g = item.h = "o";
        // The result still reads x after the item is cleared, so it is a separate list.
        assertEquals(Collections.singletonList("x"), Pool.recycle(item));
        assertFalse(item.a);
        assertTrue(item.b.isEmpty() && item.c.isEmpty() && item.d.isEmpty());
        assertEquals(0, item.e.length());
        assertNull(item.f);
        assertNull(item.g);
        assertNull(item.h);
        assertSame(item, Pool.obtain());

        // Five recycled into four slots: the first four come back in recycle order, and the fifth
        // is dropped, so the next obtain gives a new item.
        dh0[] items = new dh0[5];
        for (int i = 0; i < 5; i++) {
            items[i] = Pool.obtain();
        }
        for (dh0 each : items) {
            Pool.recycle(each);
        }
        for (int i = 0; i < 4; i++) {
            assertSame(items[i], Pool.obtain());
        }
        assertNotSame(items[4], Pool.obtain());
    }
}
