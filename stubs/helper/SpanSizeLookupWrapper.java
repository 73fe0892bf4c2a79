// Stand-in for BaseRecyclerViewAdapterHelper's grid span lookup: header/footer/empty/load-more rows span the grid.
package helper;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.adapter.TabManageAdapter;

public final class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup {
    private final TabManageAdapter adapter;
    private final GridLayoutManager manager;
    private final GridLayoutManager.SpanSizeLookup lookup;

    public SpanSizeLookupWrapper(TabManageAdapter adapter, GridLayoutManager manager, GridLayoutManager.SpanSizeLookup lookup) {
        this.adapter = adapter;
        this.manager = manager;
        this.lookup = lookup;
    }

    @Override
    public int getSpanSize(int position) {
        // Each listed type always spans the grid; the library can let header and footer rows flow
        // as single cells.
        switch (adapter.getItemViewType(position)) {
            case 268435729:
            case 268436821:
            case 268436275:
            case 268436002:
                return manager.getSpanCount();
            default:
                return lookup.getSpanSize(position);
        }
    }
}
