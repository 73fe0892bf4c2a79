/*
 * Shows browsing history or bookmarks, chosen by the "type" argument, as a RecyclerView of History
 * rows. loadBookmark reads all History rows from LitePal, newest first. For "history" it inserts a
 * header row before the first entry of each day. It then builds a fresh HistoryAdapter and
 * reattaches the row and list callbacks. The delete button opens a ConfirmDeleteClickListener
 * dialog, whose HistoryDeleteListener edits items, adapter and the empty layout held here. The
 * list is reloaded whenever the fragment is shown again.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.HistoryAdapter;
import browser.fast.light.models.History;
import app.util.ThemeUtils;

import explore.web.browser.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class HistoryFragment extends androidx.fragment.app.Fragment {
    public RecyclerView list;

    public RelativeLayout emptyLayout;

    public TextView emptyText;

    public Context context;

    /**
     * "history" gives the dated list without edit buttons. Any other value gives the plain list
     * with edit buttons.
     */
    public String type;

    public HistoryAdapter adapter;

    /**
     * Holds History objects only, mixing real rows and header rows marked with setItemTitle(true).
     */
    public List items;

    public Button deleteButton;

    /**
     * Read by HistoryDeleteListener: when set, OK deletes every History row instead of only the
     * checked ones.
     */
    public boolean selectAll = true;

    public HistoryFragment() {

        // Required empty public constructor
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("bookmark", "create view");
        return inflater.inflate(R.layout.fragment_bookmark, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        context = null;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        deleteButton = view.findViewById(R.id.delete_bookmark);
        list = view.findViewById(R.id.bookmark_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The list must exist and the RecyclerView must have its layout manager before
        // loadBookmark, which fills the list and sets the adapter.
        items = new ArrayList();

        loadBookmark();

        emptyText = view.findViewById(R.id.bookmark_empty_txt);
        emptyText.setText(R.string.no_browsing_history);
        emptyLayout = view.findViewById(R.id.no_item_layout);
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            // The delete button is hidden when there is nothing to delete.
            deleteButton.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        deleteButton.setOnClickListener(new ConfirmDeleteClickListener(this));
        // Night mode swaps the button shape, page background and empty-text colour.
        if (ThemeUtils.isNightMode(context)) {
            deleteButton.setBackgroundResource(R.drawable.shape_primary_button_night);
            LinearLayout layout = view.findViewById(R.id.bookmark_layout);
            layout.setBackgroundResource(R.color.sub_page_main_bg_night);
            emptyText.setTextColor(getResources().getColor(R.color.white));
        }


    }


    @Override
    public final void onHiddenChanged(boolean hidden) {
        Log.i("bookmark", "hidden changed");
        // The list reloads each time the fragment is shown again, with the empty layout and the
        // delete button to match.
        if (!hidden) {
            loadBookmark();
            emptyLayout.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
            deleteButton.setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("bookmark", "hidden changed2 visible=" + isVisibleToUser);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.i("bookmark", "on stop");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("bookmark", "on resume");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.i("bookmark", "on start");
    }


    public final void loadBookmark() {
        if (type != null) {
            // "createdat desc" orders newest first, so rows from the same day sit next to each
            // other, which the header logic needs.
            List<History> bookmarks = LitePal.order("createdat desc").find(History.class);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (type.equals("history")) {
                items.clear();
                String lastDate = "";
                for (History history : bookmarks) {
                    // Insert a date header before the first entry of each day.
                    if (history.getCreatedAt() != null &&
                            !sdf.format(history.getCreatedAt()).equals(lastDate)) {
                        // The header is an unsaved History whose title is the yyyy-MM-dd date.
                        History fakeHistory = new History();
                        fakeHistory.setCreatedAt(history.getCreatedAt());
                        fakeHistory.setItemTitle(true);
                        lastDate = sdf.format(history.getCreatedAt());
                        fakeHistory.setTitle(lastDate);
                        items.add(fakeHistory);
                    }
                    items.add(history);
                }
            } else {
                Log.i("bookmark", "bookmark s=" + bookmarks.size());
                // Other types use the query result itself as the list, with no headers.
                items = bookmarks;
            }
        }
        for (Iterator iter = items.iterator(); iter.hasNext(); ) {
            History item = (History) iter.next();
            Log.d("history", "url=" + item.getUrl());
        }

        if (items != null) {
            // A new adapter is created on every load, so both listeners must be attached again
            // each time.
            adapter = new HistoryAdapter(context, items);

            adapter.showEdit = !type.equals("history");

            list.setAdapter(adapter);

            // 10 selects the callback's behaviour for this list.
            adapter.listener = new ListCallback(10, this);
            adapter.clickListener = new RowClickCallback(this);
        }
    }
}
