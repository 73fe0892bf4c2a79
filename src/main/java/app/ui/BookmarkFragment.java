/*
 * Shows either the bookmark list or the browsing history in a RecyclerView, chosen by the "type"
 * argument, using rows read from LitePal newest first. Arguments are read in onCreate, the list is
 * built in onViewCreated and built again in onHiddenChanged whenever the page is shown. Each build
 * attaches a new BookmarkAdapter with fresh click and long-press callbacks. In history mode the
 * rows are interleaved with synthetic date-header entries. An empty list shows a placeholder
 * layout and hides the delete button.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BookmarkAdapter;

import browser.fast.light.models.Bookmark;

import app.listener.LongPressCallback;

import explore.web.browser.R;

import app.callback.ActionCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import app.util.ThemeUtils;

public class BookmarkFragment extends Fragment {
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Raw list of Bookmark rows, plus header entries in history mode; in bookmark mode it is
     * replaced by the query result.
     */
    public List bookmarks;
    public BookmarkAdapter adapter;
    /**
     * Either "history" or "bookmark" as set by the parent; it stays null when no arguments were
     * given, and then loadBookmarks does not change the list.
     */
    public String listType;
    public TextView emptyText;
    public RelativeLayout noItemLayout;
    public Button deleteButton;
    /**
     * Starts true, and is set back to true when the parent leaves choose mode.
     */
    public boolean editMode = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        if (getArguments() != null) {
            listType = getArguments().getString("type");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once detached.
        context = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("bookmark", "create view");
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.bookmark_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Must exist before loadBookmarks, because history mode appends to this list instead of
        // replacing it.
        bookmarks = new ArrayList();
        loadBookmarks();

        emptyText = (TextView) view.findViewById(R.id.bookmark_empty_txt);
        emptyText.setText(R.string.no_bookmark);
        deleteButton = (Button) view.findViewById(R.id.delete_bookmark);
        noItemLayout = (RelativeLayout) view.findViewById(R.id.no_item_layout);
        // Decided from the first load here, and again on each reload when shown.
        if (bookmarks.size() == 0) {
            noItemLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        } else {
            noItemLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        }
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        // Night mode only swaps backgrounds and the text colour; the day look comes from the
        // layout itself.
        if (ThemeUtils.isNightMode(context)) {
            deleteButton.setBackgroundResource(R.drawable.shape_primary_button_night);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.bookmark_layout);
            layout.setBackgroundResource(R.color.sub_page_main_bg_night);
            emptyText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        Log.i("bookmark", "hidden changed2 visible=" + visible);
    }

    @Override
    public void onHiddenChanged(boolean paramBoolean) {
        Log.i("bookmark", "hidden changed");
        // Reloads only when shown again, with the empty layout and the delete button to match;
        // history rows are appended to the existing list, so each reload adds them again.
        if (!paramBoolean) {
            loadBookmarks();
            noItemLayout.setVisibility(bookmarks.size() == 0 ? View.VISIBLE : View.GONE);
            deleteButton.setVisibility(bookmarks.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.i("bookmark", "on start");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("bookmark", "on resume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("bookmark", "on stop");
    }

    /**
     * Queries every Bookmark row ordered by createdat descending. In bookmark mode the result
     * becomes the list. In history mode each row is appended, preceded by a header entry whenever
     * its yyyy-MM-dd day differs from the previous row's. Example: rows A and B from one day and C
     * from an earlier day give header, A, B, header, C. A new adapter is attached on every call
     * rather than the old one being notified.
     */
    public void loadBookmarks() {
        if (listType != null) {
            List allData = LitePal.order("createdat desc").find(Bookmark.class);
            if (listType.equals("history")) {
                String theDate = "";
                for (int i = 0; i < allData.size(); i++) {
                    Bookmark the = (Bookmark) allData.get(i);
                    // Because the rows are sorted newest first, rows from the same day are
                    // adjacent, so comparing with only the last day seen yields one header per
                    // day.
                    if (!new SimpleDateFormat("yyyy-MM-dd").format(the.getCreatedAt()).equals(theDate)) {
                        // Date header entry placed before the item
                        Bookmark dt = new Bookmark();
                        dt.setCreatedAt(the.getCreatedAt());
                        dt.setItemTitle(true);
                        bookmarks.add(dt);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // Records the day just given a header, so the following rows of that day
                        // are added without one.
                        theDate = sdf.format(dt.getCreatedAt());
                        bookmarks.add(the);
                    } else {
                        bookmarks.add(the);
                    }
                }
            } else {
                Log.i("bookmark", "bookmark s=" + allData.size());
                bookmarks = allData;
            }
        }
        if (bookmarks != null) {
            adapter = new BookmarkAdapter(context, bookmarks);
            // Edit controls are shown for the bookmark list and hidden for history.
            adapter.showEdit = !listType.equals("history");
            recyclerView.setAdapter(adapter);
            // The callbacks belong to the adapter instance, so each new adapter needs them set
            // again.
            adapter.clickListener = new ActionCallback(this);
            adapter.longClickListener = new LongPressCallback(14, this);
        }
    }

}
