// Stand-in for BaseRecyclerViewAdapterHelper's child view click binding (BaseQuickAdapter.bindViewClickListener).
package helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TabManageAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ChildClickListener implements View.OnClickListener {
    private final TabManageAdapter adapter;
    private final BaseViewHolder holder;

    public ChildClickListener(TabManageAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // The raw adapter position goes on; the library subtracts its header count first.
        if (position != RecyclerView.NO_POSITION) {
            adapter.getChildClickListener().onItemClick(position);
        }
    }
}
