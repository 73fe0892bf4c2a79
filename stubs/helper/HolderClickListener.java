// Stand-in for BaseRecyclerViewAdapterHelper's item click binding (BaseQuickAdapter.bindViewClickListener).
package helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TabManageAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class HolderClickListener implements View.OnClickListener {
    private final TabManageAdapter adapter;
    private final BaseViewHolder holder;

    public HolderClickListener(TabManageAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Position is passed raw, without the header count the library subtracts.
        if (position != RecyclerView.NO_POSITION) {
            adapter.getItemClickListener().onItemAction(0, position);
        }
    }
}
