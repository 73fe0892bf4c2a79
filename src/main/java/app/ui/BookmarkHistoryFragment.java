/*
 * Hosts the history and bookmark lists as two tabs of a ViewPager under one toolbar, and forwards
 * close and open-URL requests to the activity through handleAction bundles. The host must
 * implement OnFragmentInteractionListener and is also cast to MainActivity. Both child fragments
 * are created in onViewCreated and kept in fields, so that choose mode can be reset on both at
 * once. Selection counts arrive as EventBus events while the fragment is started and are shown in
 * the title. The back key leaves choose mode first, and closes the screen only when not choosing.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.BookmarkAdapter;
import app.ui.adapter.HistoryAdapter;

import app.base.LongClickOwner;

import browser.fast.light.MainActivity;

import com.google.android.material.tabs.TabLayout;

import app.model.SelectionChangedEvent;

import explore.web.browser.R;

import java.util.ArrayList;

import listener.OnFragmentInteractionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ThemeUtils;

import app.common.BundleUtils;

public class BookmarkHistoryFragment extends LongClickOwner {
    public Context context;
    public RelativeLayout backLayout;
    /**
     * The attached host, set in onAttach and cleared in onDetach; the actions cast it to
     * MainActivity.
     */
    public OnFragmentInteractionListener listener;

    public BookmarkFragment bookmarkFragment;
    public HistoryFragment historyFragment;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Titles in tab order, history at index 0 and bookmark at index 1, matching the order of
     * fragments.
     */
    public ArrayList tabTitles;

    public ArrayList fragments;
    public TabPagerAdapter pagerAdapter;

    public RelativeLayout closeChooseLayout;
    public TextView titleText;
    public LinearLayout bottomLayout;
    public LinearLayout topBarLayout;
    public LinearLayout topLayout;

    /**
     * True while items are being selected; it decides whether the toolbar shows the back control
     * or the close-choose control.
     */
    public boolean chooseMode = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            // A host without the interface makes attaching fail at once, instead of failing at the
            // first action.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("bookmark", "bookmarkhistory destroy");
        // fragments is created only in onViewCreated, so destroying before the view was created
        // would throw here.
        fragments.clear();
        // Drops the child references so the destroyed screen stops holding them.
        historyFragment = null;
        bookmarkFragment = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        context = null;
        historyFragment = null;
        bookmarkFragment = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark_history, container, false);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("bookmark", "hidden=" + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        Log.i("bookmark", "setUserVisibleHint" + this.toString() + ";   isVisibleToUser:" + visible);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tabLayout = (TabLayout) view.findViewById(R.id.bookmark_tab);
        viewPager = (ViewPager) view.findViewById(R.id.bookmark_viewpager);
        titleText = (TextView) view.findViewById(R.id.common_toolbar_title);
        closeChooseLayout = (RelativeLayout) view.findViewById(R.id.common_close_choose);
        titleText.setText(getString(R.string.bookmark_title));

        Log.i("bookmark", "init content");
        tabTitles = new ArrayList();
        tabTitles.add(context.getString(R.string.history));
        tabTitles.add(context.getString(R.string.bookmark));
        fragments = new ArrayList();
        // The history tab is created first and the bookmark tab second, so the pager positions
        // line up with tabTitles.
        HistoryFragment fragmenta = new HistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "history");
        fragmenta.setArguments(bundle);
        historyFragment = fragmenta;
        fragments.add(fragmenta);

        BookmarkFragment fragmentb = new BookmarkFragment();
        bundle = new Bundle();
        // With "bookmark", BookmarkFragment uses the query result as its list and shows edit
        // controls.
        bundle.putString("type", "bookmark");
        fragmentb.setArguments(bundle);
        bookmarkFragment = fragmentb;

        fragments.add(fragmentb);
        // Uses the activity's fragment manager, so the context must be a MainActivity.
        pagerAdapter = new TabPagerAdapter(this, ((MainActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.white));
        ViewCompat.setElevation(tabLayout, 10);
        // Linking after setAdapter lets the tab layout build its tabs from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
        backLayout = (RelativeLayout) view.findViewById(R.id.common_topbar_back);
        // The back control sends the close action, while the close-choose control leaves choose
        // mode.
        backLayout.setOnClickListener(new BookmarkCloseListener(this));
        closeChooseLayout.setOnClickListener(new DeleteModeListener(this));
        bottomLayout = (LinearLayout) view.findViewById(R.id.bookmark_bottom_layout);
        topBarLayout = (LinearLayout) view.findViewById(R.id.common_top_bar_layout);
        topLayout = (LinearLayout) view.findViewById(R.id.bookmark_top_layout);
        if (ThemeUtils.isNightMode(context)) {
            bottomLayout.setBackgroundResource(R.color.common_top_bar_bg_night);
            topBarLayout.setBackgroundResource(R.color.common_top_bar_bg_night);
            topLayout.setBackgroundResource(R.color.common_top_bar_bg_night);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so selection events arrive only while the
        // fragment is started; the register and unregister calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("bookmark", "bookmarkhistory resume");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i("bookmark", "bookmarkhistory paused");
    }

    /**
     * Only switches the toolbar controls; resetting the lists is done in exitChooseMode.
     */
    public void setChooseMode(boolean mode) {
        chooseMode = mode;
        if (mode) {
            closeChooseLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
        } else {
            closeChooseLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true on both paths, so the back key is always consumed here.
        if (chooseMode) {
            exitChooseMode();
        } else {
            Bundle data = BundleUtils.bundleOf("from", "bookmark_history_fragment", "action", "close_bookmark");
            ((MainActivity) listener).handleAction(data);
        }
        return true;
    }

    /**
     * Sends the close action with the URL added, so the activity receives the address together
     * with the close request.
     */
    public void openBookmarkUrl(String url) {
        Bundle data = BundleUtils.bundleOf("from", "bookmark_history_fragment", "action", "close_bookmark");
        data.putString("url", url);
        ((MainActivity) listener).handleAction(data);
    }

    /**
     * Resets both tabs: their adapters leave selection mode and redraw, their delete buttons go
     * back to "delete all", history's selectAll and bookmark's editMode return to true, and the
     * toolbar gets back its back control and default title. Both child views must already exist,
     * since adapter and deleteButton are set when those views are created.
     */
    public void exitChooseMode() {
        HistoryFragment historyFragment = this.historyFragment;
        HistoryAdapter adapter = historyFragment.adapter;
        adapter.selectionMode = false;
        adapter.notifyDataSetChanged();
        historyFragment.deleteButton.setText(R.string.delete_all);
        historyFragment.selectAll = true;
        BookmarkFragment fragment = this.bookmarkFragment;
        BookmarkAdapter adapter2 = fragment.adapter;
        adapter2.selectionMode = false;
        adapter2.notifyDataSetChanged();
        fragment.deleteButton.setText(R.string.delete_all);
        fragment.editMode = true;
        setChooseMode(false);
        titleText.setText(getString(R.string.bookmark_title));
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the title update needs.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(SelectionChangedEvent event) {
        int count = event.count;
        // Example: a count of 3 shows the selected_num text formatted with 3, while zero or less
        // shows selected_none.
        if (count > 0) {
            titleText.setText(getResources().getString(R.string.selected_num, count));
        } else {
            titleText.setText(getString(R.string.selected_none));
        }

    }
}
