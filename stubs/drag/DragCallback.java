// Stand-in for BaseRecyclerViewAdapterHelper's draggable module (BaseDraggableModule with its DragAndSwipeCallback).
package drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.LongPressCallback;
import app.ui.adapter.TabManageAdapter;

import java.util.Collections;
import java.util.List;

public final class DragCallback extends ItemTouchHelper.Callback {
    public final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);
    private final TabManageAdapter adapter;
    private boolean dragEnabled;
    private LongPressCallback listener;
    private RecyclerView.ViewHolder dragging;

    public DragCallback(TabManageAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setOnItemDragListener(LongPressCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    /**
     * Swipe is always off here, while the library's module can turn it on.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Every holder may drag in all four directions, with no swipe flags; the library gives its
        // header, footer, empty and load-more views no movement at all.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return source.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<?> tabs = adapter.getTabs();
        if (from >= 0 && from < tabs.size() && to >= 0 && to < tabs.size()) {
            // The card moves to the target's place; the cards between shift by one.
            Collections.rotate(tabs.subList(Math.min(from, to), Math.max(from, to) + 1), from < to ? -1 : 1);
            adapter.notifyItemMoved(from, to);
        }
        if (listener != null) {
            listener.onItemDragMoving(source, from, target, to);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        super.onSelectedChanged(holder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            dragging = holder;
            if (listener != null) {
                listener.onItemDragStart(holder, holder.getAdapterPosition());
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);
        if (holder == dragging) {
            dragging = null;
            if (listener != null) {
                listener.onItemDragEnd(holder, holder.getAdapterPosition());
            }
        }
    }
}
