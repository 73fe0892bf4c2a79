/*
 * Keeps up to four spare dh0 instances for reuse, with every slot access locked on the slots
 * array. obtain hands out the first filled slot, or a new instance if all four are empty. recycle
 * copies out the item's b list, clears the item's fields and parks it in the first empty slot.
 */
package app.core;

import com.google.android.gms.internal.ads.dh0;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class Pool {

    public static final ConcurrentHashMap objects = new ConcurrentHashMap();
    // Holds up to four cleared instances for reuse.
    public static final dh0[] slots = new dh0[4];

    public static dh0 obtain() {
        synchronized (slots) {
            for (int i = 0; i < 4; i++) {
                dh0 item = slots[i];
                if (item != null) {
                    slots[i] = null;
                    return item;
                }
            }
            return new dh0();
        }
    }

    /**
     * The copy is taken before b is cleared, so the caller keeps the old contents. If all four
     * slots are already filled, the cleared item is not kept anywhere.
     */
    public static ArrayList recycle(dh0 item) {
        ArrayList arrayList = new ArrayList(item.b);
        item.b.clear();
        item.c.clear();
        item.d.clear();
        item.e.setLength(0);
        item.f = null;
        item.g = null;
        item.a = false;
        item.h = null;
        synchronized (slots) {
            for (int i = 0; i < 4; i++) {
                if (slots[i] == null) {
                    slots[i] = item;
                    break;
                }
            }
        }
        return arrayList;
    }
}
