/*
 * Shows the clear-data screen: a top bar with a back button, three checkboxes for history, cookies
 * and cache, and a clear button. onAttach stores the host as an ActionListener and keeps the
 * context. onViewCreated then wires the back button to a ClearDataCloseListener and the clear
 * button to a ClearHistoryListener, each holding this fragment, and recolors the page for night
 * mode. onBackPressed closes the screen by sending an action bundle to the host MainActivity.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import browser.fast.light.MainActivity;

import explore.web.browser.R;

import app.base.LongClickOwner;
import app.listener.ActionListener;
import app.util.ThemeUtils;
import app.common.BundleUtils;

public class ClearDataFragment extends LongClickOwner {

    public static final int DEFAULT_MODE = 0;

    public Context context;

    public CheckBox clearHistoryCheck;
    public CheckBox clearCookiesCheck;
    public CheckBox clearCacheCheck;

    public LinearLayout topBarLayout;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ActionListener listener;

    public ClearDataFragment() {
        // Required empty public constructor
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Attachment fails with a RuntimeException unless the host implements ActionListener.
        if (context instanceof ActionListener) {
            listener = (ActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_clear_data,
                container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared on detach. onBackPressed and the night-mode check both need these fields set.
        listener = null;
        context = null;
    }


    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {

        RelativeLayout backBt = rootView.findViewById(R.id.common_topbar_back);
        backBt.setOnClickListener(new ClearDataCloseListener(this));

        TextView titleText = rootView.findViewById(R.id.common_toolbar_title);
        titleText.setText(getString(R.string.clear_data));

        // These are stored in public fields rather than locals, so objects that hold this
        // fragment, such as the clear button's listener, can reach them.
        clearHistoryCheck = rootView.findViewById(R.id.checkbox_clear_history);
        clearCookiesCheck = rootView.findViewById(R.id.checkbox_clear_cookies);
        clearCacheCheck = rootView.findViewById(R.id.checkbox_clear_cache);

        Button clearHistoryBt = rootView.findViewById(R.id.clear_history);
        clearHistoryBt.setOnClickListener(new ClearHistoryListener(this));

        // night mode
        topBarLayout = rootView.findViewById(R.id.common_top_bar_layout);
        LinearLayout clearDataLayout = rootView.findViewById(R.id.clear_data_layout);

        RelativeLayout historyLayout = rootView.findViewById(R.id.history_layout);
        RelativeLayout cacheLayout = rootView.findViewById(R.id.cache_layout);
        RelativeLayout cookiesLayout = rootView.findViewById(R.id.cookies_layout);

        // The night-mode check uses the context saved in onAttach, so this must run while the
        // fragment is attached.
        if (ThemeUtils.isNightMode(context)) {
            topBarLayout.setBackgroundResource(R.color.common_top_bar_bg_night);
            clearDataLayout.setBackgroundResource(R.color.sub_page_main_bg_night);

            // The first child of each option row must be its label TextView; if the layout order
            // changes, the cast fails.
            TextView historyText = (TextView)historyLayout.getChildAt(0);
            historyText.setTextColor(getResources().getColor(R.color.white));

            TextView cacheText = (TextView)cacheLayout.getChildAt(0);
            cacheText.setTextColor(getResources().getColor(R.color.white));

            TextView cookieText = (TextView)cookiesLayout.getChildAt(0);
            cookieText.setTextColor(getResources().getColor(R.color.white));

            clearHistoryBt.setBackgroundResource(R.drawable.shape_primary_button_night);
        }

    }


    /**
     * Reports the back press as a request to close the clear-data screen and returns true to mark
     * the press as handled.
     */
    @Override
    public final boolean onBackPressed() {
        // The source reads settings_fragment, the same source that ClearDataClickListener uses
        // when it opens this screen.
        Bundle action = BundleUtils.bundleOf("from", "settings_fragment", "action", "close_clear_data_fragment");
        ((MainActivity) listener).handleAction(action);
        return true;
    }

}
