/*
 * Tab switcher shown as a two-column grid of tab cards. refreshTabs rebuilds the tabs list from
 * MainActivity.tabs, taking a 400x600 snapshot of each tab's WebView. The adapter shares that same
 * list object, so the list is refilled in place and notifyDataSetChanged is enough. The back, add
 * and trash buttons, item clicks, child clicks on the remove button and drag all route to listener
 * objects built around this fragment. Closing goes through MainActivity.handleAction.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.adapter.TabManageAdapter;
import app.base.LongClickOwner;
import browser.fast.light.MainActivity;
import browser.fast.light.models.Tab;
import app.listener.LongPressCallback;
import app.common.BundleUtils;
import app.listener.ActionListener;

import explore.web.browser.R;

import java.util.ArrayList;

public class TabManageFragment extends LongClickOwner {
    public final int maxTabs = 10;

    public RecyclerView tabList;

    public ActionListener listener;

    public Context context;

    public TabManageAdapter adapter;

    public TabManageFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ActionListener, and the fragment refuses to attach otherwise.
        if (context instanceof ActionListener) {
            listener = (ActionListener) context;
            this.context = context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_manage, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
        this.context = null;
    }

    /**
     * On showing, the highlighted card is synced to MainActivity.currentTabIndex before the cards
     * are rebuilt.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.i("visible", "no");
        } else {
            if (context != null) {
                adapter.setSelectedPosition(((MainActivity) context).currentTabIndex);
            }
            refreshTabs();
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Asks the activity to close this screen instead of running the default back action.
        Bundle bundle = BundleUtils.bundleOf("from", "tab_manage_fragment", "action", "close_tab_manage_fragment");
        ((MainActivity) listener).handleAction(bundle);
        // true tells the caller the back press was consumed.
        return true;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshTabs();
            adapter.notifyDataSetChanged();
            // Refresh tab content.
        }
    }

    /**
     * Passed to TabManageAdapter by reference, which is why refreshTabs clears and refills it
     * instead of replacing it.
     */
    public final ArrayList<Tab> tabs = new ArrayList<>();

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        ImageView tabsBack = view.findViewById(R.id.tabs_back);
        tabsBack.setOnClickListener(new CloseTabManageListener(this));

        ImageView addTab = view.findViewById(R.id.tabs_add);
        addTab.setOnClickListener(new AddTabListener(this));

        ImageView cleanBrowser = view.findViewById(R.id.tabs_trash);
        cleanBrowser.setOnClickListener(new ClearBrowserListener(this));

        // Runs before the adapter exists, so this first pass fills tabs without notifying
        // anything.
        refreshTabs();

        tabList = view.findViewById(R.id.tab_list);


        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        tabList.setLayoutManager(staggeredGridLayoutManager);


        adapter = new TabManageAdapter(tabs);
        if (context != null) {
            adapter.setSelectedPosition(((MainActivity) context).currentTabIndex);
        }
        // The drag callback is given 16 and this fragment.
        LongPressCallback dragListener = new LongPressCallback(16, this);
        // The adapter has to provide a draggable module.
        drag.DragCallback draggableModule = adapter.getDragCallback();
        if (draggableModule == null) {
            throw new IllegalStateException("Please first implements DraggableModule");
        }
        draggableModule.setDragEnabled(true);
        if (draggableModule == null) {
            throw new IllegalStateException("Please first implements DraggableModule");
        }
        draggableModule.setOnItemDragListener(dragListener);

        int[] ids = {R.id.tab_item_remove};
        // Registers the remove button so taps on it arrive through the child click listener, not
        // the item click listener.
        adapter.getChildClickIds().add(ids[0]);

        // 11 selects the callback's behaviour for child clicks in this grid.
        adapter.setChildClickListener(new ListCallback(11, this));

        adapter.setItemClickListener(new RowClickCallback(this));


        tabList.setAdapter(adapter);

    }


    /**
     * Needs context to be the attached MainActivity. Card positions follow MainActivity.tabs
     * order, so card index equals tab index.
     */
    public final void refreshTabs() {
        ArrayList fragments = ((MainActivity) context).tabs;

        tabs.clear();

        Log.i("visible", fragments.size() + "");
        for (int i = 0; i < fragments.size(); i++) {
            BrowserFragment fragment = (BrowserFragment) fragments.get(i);
            Log.i("visible title", fragment.title + " || " + fragment.getCurrentUrl());
            String title = fragment.title;
            String url = fragment.getCurrentUrl();
            // Take a thumbnail of the page for the tab card.
            Context fragmentContext = fragment.context;
            if (fragmentContext != null) {
                // The home drawable is the default thumbnail, kept for blank tabs.
                fragment.snapshot = BitmapFactory.decodeResource(fragmentContext.getResources(), R.drawable.home);
            }
            // Only a real page gets a live snapshot. An empty URL or about:blank keeps the
            // previous thumbnail.
            if (!TextUtils.isEmpty(fragment.url) && !fragment.url.equals("about:blank")) {
                fragment.tabEngine.webCreator.webView.setDrawingCacheEnabled(true);
                fragment.tabEngine.webCreator.webView.buildDrawingCache();
                Bitmap drawingCache = fragment.tabEngine.webCreator.webView.getDrawingCache();
                if (drawingCache != null) {
                    double width = drawingCache.getWidth();
                    if ((int) (width * 1.5) > drawingCache.getHeight()) {
                        drawingCache.getHeight();
                    }
                    // Scaled to exactly 400x600 whatever the page's shape, so every card has the
                    // same size.
                    fragment.snapshot = Bitmap.createScaledBitmap(drawingCache, 400, 600, false);
                    drawingCache.recycle();
                } else {
                    // A white thumbnail when the WebView returns no drawing cache.
                    fragment.snapshot = BitmapFactory.decodeResource(fragment.context.getResources(), R.drawable.white_bg);
                }
                // Turns the drawing cache off again so it is not kept after the snapshot.
                fragment.tabEngine.webCreator.webView.setDrawingCacheEnabled(false);
            }
            // The Tab holds whatever snapshot is currently stored on the fragment.
            Tab tab = new Tab(title, url, fragment.snapshot);
            tabs.add(tab);
        }
        // The adapter is still null during the first call from onViewCreated, because
        // onViewCreated refreshes before it creates the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
