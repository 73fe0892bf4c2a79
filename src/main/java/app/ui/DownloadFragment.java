/*
 * Shows the downloads stored with LitePal, newest first, and keeps them current from DownloadEvent
 * messages received over EventBus while the fragment is resumed. A selection mode swaps the back
 * button for a close-choose bar and shows a selected count in the title. selectMode, normalMode
 * and selectAll are shared with the delete listeners, which read and reset them. The host must
 * implement ActionListener, and the fragment closes itself by sending an action bundle to
 * MainActivity.handleAction.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.DownloadAdapter;
import app.base.LongClickOwner;
import browser.fast.light.MainActivity;
import browser.fast.light.models.DownloadFile;

import app.listener.LongPressCallback;
import events.DownloadEvent;
import explore.web.browser.R;
import app.common.BundleUtils;
import app.listener.ActionListener;
import app.callback.DownloadHandler;
import app.util.ThemeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class DownloadFragment extends LongClickOwner {

    public static final int DEFAULT_INDEX;

    public Context context;
    public ActionListener listener;
    public RelativeLayout noItemLayout, closeChooseLayout;
    public RelativeLayout topBarBackLayout;
    public LinearLayout topBarLayout;
    public TextView titleView;
    /**
     * selectMode tracks whether the choose bar is shown; normalMode decides whether a delete
     * clears everything or only the checked entries; selectAll holds the delete dialog's checkbox.
     */
    public boolean selectMode = false, normalMode = true,selectAll = false;
    public Button clearButton;
    public RecyclerView recyclerView;
    /**
     * A raw list of DownloadFile elements, cast at each use; it stays null until onViewCreated has
     * run.
     */
    public List downloadFiles;
    public DownloadAdapter adapter;

    public final DownloadHandler itemListener;

    static {
        DEFAULT_INDEX = 0;
    }

    {
        itemListener = new DownloadHandler(3, this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once with a RuntimeException when the host does not implement ActionListener;
        // later code also casts listener to MainActivity.
        if (!(context instanceof ActionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        this.listener = (ActionListener) context;
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_download, container, false);
        return v;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters here and registers again in onResume, so events arrive only while the
        // fragment is in the foreground.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Both are nulled on detach, so code that runs afterwards must check for null, as the
        // delete toast does with context.
        listener = null;
        context = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        closeChooseLayout = (RelativeLayout) view.findViewById(R.id.common_close_choose);
        closeChooseLayout.setOnClickListener(new StopLoadClickListener(this));
        clearButton = (Button) view.findViewById(R.id.dl_clear);
        titleView = (TextView) view.findViewById(R.id.common_toolbar_title);
        titleView.setText(R.string.dl_title);

        topBarBackLayout = (RelativeLayout) view.findViewById(R.id.common_topbar_back);
        topBarBackLayout.setOnClickListener(new CloseDownloadClickListener(this));
        noItemLayout = (RelativeLayout) view.findViewById(R.id.no_item_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.dl_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Loads every saved download sorted by downloaddate in descending order, so the newest
        // comes first.
        List find  = LitePal.order("downloaddate desc").find(DownloadFile.class);

        this.downloadFiles = find;

        // With no downloads, no adapter is created, so adapter stays null and each later use
        // checks for that.
        if (find.isEmpty()) {

            clearButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noItemLayout.setVisibility(View.VISIBLE);

        } else {
            this.adapter = new DownloadAdapter(this.downloadFiles, this.context, this.itemListener);
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.listener = new LongPressCallback(15, this);
            noItemLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The clear button gets its listener in both branches, even though it is hidden when the
        // list is empty.
        clearButton.setOnClickListener(new DeleteAllClickListener(this));

        final TextView textView = (TextView) view.findViewById(R.id.download_empty_txt);
        topBarLayout = (LinearLayout) view.findViewById(R.id.common_top_bar_layout);
        final LinearLayout downloadLayout = (LinearLayout) view.findViewById(R.id.dl_layout);
        // Night mode only recolors these views; the day colors come from the layout itself.
        if (ThemeUtils.isNightMode(context)) {
            textView.setTextColor(getResources().getColor(R.color.download_text_night));
            topBarLayout.setBackgroundResource(R.color.common_top_bar_bg_night);
            clearButton.setBackgroundResource(R.drawable.shape_long_button_night);
            downloadLayout.setBackgroundResource(R.color.sub_page_main_bg_night);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // In select mode, back only leaves selection, resetting the same state a delete does;
        // otherwise it asks MainActivity to close this fragment. It returns true in both cases.
        if (selectMode) {
            if (adapter != null) {
                adapter.selectionMode = false;
                adapter.notifyDataSetChanged();
            }
            normalMode = true;
            setSelectMode(false);
        } else {
            Bundle b = BundleUtils.bundleOf("from", "download_fragment", "action", "close_download_fragment");
            ((MainActivity) listener).handleAction(b);
        }
        return true;
    }

    public final void setSelectMode(boolean select) {
        selectMode = select;
        // Leaving select mode restores the title and clears every item's checked flag, so the next
        // selection starts empty; the adapter is not notified here, so callers refresh it first.
        if(selectMode) {
            closeChooseLayout.setVisibility(View.VISIBLE);
            topBarBackLayout.setVisibility(View.GONE);
        }else{
            closeChooseLayout.setVisibility(View.GONE);
            topBarBackLayout.setVisibility(View.VISIBLE);
            titleView.setText(R.string.dl_title);
            for(DownloadFile file : (List<DownloadFile>) downloadFiles){
                file.setChecked(false);
            }
        }
    }

    public final void updateSelectedCount(int num) {
        // For example, num 3 shows the selected_num string formatted with 3, while 0 or a negative
        // number shows selected_none.
        if (num > 0) {
            titleView.setText(getResources().getString(R.string.selected_num, num));
        }else {
            titleView.setText(getString(R.string.selected_none));
        }
    }

    /**
     * Delivered on the main thread, so the list and adapter are changed only from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {

        DownloadFile f = event.file;

        // Matches by task id: the first match takes the event's saved size and status, and takes
        // its file size only while its own is still 0 and the event's is positive. For example, 0
        // becomes 2048, but a known 1000 is kept.
        for(int i=0; i<downloadFiles.size(); i++){
            if(f.getTaskId()== ((DownloadFile)downloadFiles.get(i)).getTaskId()){
                DownloadFile dlFile = (DownloadFile) downloadFiles.get(i);
                dlFile.setSavedSize(f.getSavedSize());
                dlFile.setStatus(f.getStatus());
                if(dlFile.getFileSize() == 0 && f.getFileSize() > 0){
                    dlFile.setFileSize(f.getFileSize());
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
        // An event for an unknown task id appends the event's file object itself at the end, even
        // though the list is otherwise sorted newest first.
        downloadFiles.add(event.file);
        // the adapter only exists when the list was not empty at creation
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
