/*
 * Shows the settings screen and keeps its displayed values in step with the saved preferences.
 * onAttach stores the host, which must implement ActionListener, along with the context and the
 * preferences file. onViewCreated then calls loadOptionLists, shows the current search engine,
 * user agent and text size, sets the two switches, and wires each row to a listener that holds
 * this fragment. Row listeners such as UserAgentClickListener and FeedbackClickListener read this
 * fragment's public fields. onBackPressed and the clear-data row both pass action bundles to the
 * host MainActivity.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import browser.fast.light.MainActivity;

import explore.web.browser.R;

import app.base.LongClickOwner;
import app.listener.ActionListener;
import app.model.CheckItem;
import app.util.ThemeUtils;
import app.common.BundleUtils;

import java.util.ArrayList;

public class SettingsFragment extends LongClickOwner {

    public static final int DEFAULT_MODE = 0;

    /**
     * Each list holds CheckItem entries, each with a title, a value and a checked flag.
     * loadOptionLists replaces the lists on every call rather than updating them.
     */
    public ArrayList userAgentOptions;
    public ArrayList searchEngineOptions;
    public ArrayList textSizeOptions;
    public Context context;
    /**
     * Opened in onAttach; onViewCreated and loadOptionLists read it, so they must run after
     * attachment.
     */
    public SharedPreferences prefs;

    public TextView userAgentText;
    public TextView searchEngineText;
    public TextView textSizeText;
    public TextView titleText;

    public RelativeLayout userAgentLayout;
    public RelativeLayout searchEngineLayout;
    public RelativeLayout textSizeLayout;
    public RelativeLayout clearDataLayout;
    public RelativeLayout noPictureLayout;
    public RelativeLayout feedbackLayout;
    public RelativeLayout adBlockLayout;

    public Switch noPictureSwitch;
    public Switch adBlockSwitch;

    public FrameLayout adHolder;

    public LinearLayout topBarLayout;
    public LinearLayout settingsLayout;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ActionListener listener;

    public SettingsFragment() {
        // Required empty public constructor
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActionListener) {
            listener = (ActionListener) context;
        } else {
            // Attachment fails with a RuntimeException unless the host implements ActionListener.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        this.prefs = context.getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);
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
        return inflater.inflate(R.layout.fragment_settings,
                container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared on detach. saveBooleanPref, onBackPressed and the feedback listener all need
        // these fields set.
        listener = null;
        context = null;
    }


    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {

        RelativeLayout backBt = rootView.findViewById(R.id.common_topbar_back);
        backBt.setOnClickListener(new SettingsCloseListener(this));

        // Must run before the text-size lookup below, which walks textSizeOptions.
        loadOptionLists();

        searchEngineText = rootView.findViewById(R.id.cur_search_engine);
        // The saved text is shown as it is. When nothing is saved, this display and
        // loadOptionLists fall back to the same default engine.
        String engine = prefs.getString(getString(R.string.pref_key_search_engine), "Google");
        searchEngineText.setText(engine);

        userAgentText = rootView.findViewById(R.id.cur_user_agent);
        String ua = prefs.getString(getString(R.string.pref_key_user_agent), "Android");
        userAgentText.setText(ua);


        noPictureLayout = rootView.findViewById(R.id.no_picture_layout);
        noPictureSwitch = rootView.findViewById(R.id.no_picture_switch);
        // When nothing is saved, no-picture shows as off and ad block shows as on.
        noPictureSwitch.setChecked(prefs.getBoolean(getString(R.string.pref_key_no_picture), false));
        // Each switch gets its own SettingSwitchListener, and the two differ only in the second
        // argument.
        noPictureSwitch.setOnCheckedChangeListener(new SettingSwitchListener(this, 0));

        adBlockLayout = rootView.findViewById(R.id.ad_block_layout);
        adBlockSwitch = rootView.findViewById(R.id.ad_block_switch);
        adBlockSwitch.setChecked(prefs.getBoolean(getString(R.string.pref_key_ad_block), true));
        adBlockSwitch.setOnCheckedChangeListener(new SettingSwitchListener(this, 1));

        titleText = rootView.findViewById(R.id.common_toolbar_title);
        titleText.setText(getString(R.string.settings_title));
        titleText.setTextColor(getResources().getColor(R.color.white));
        textSizeLayout = rootView.findViewById(R.id.text_size_layout);
        textSizeText = rootView.findViewById(R.id.cur_text_size);
        String zoomSize = prefs.getString(getString(R.string.pref_key_text_zoom_size), "100");
        // Shows the title of the option whose value matches the saved zoom exactly. For example, a
        // saved 150 shows Large, while a value outside the list, such as 125, keeps Normal.
        String zoomTitle = "Normal";
        for (CheckItem option: (ArrayList<CheckItem>) textSizeOptions) {
            if (option.value.equals(zoomSize)) {
                zoomTitle = option.name;
            }
        }
        textSizeText.setText(zoomTitle);
        textSizeLayout.setOnClickListener(new TextSizeClickListener(this));

        searchEngineLayout = rootView.findViewById(R.id.search_engine_layout);
        searchEngineLayout.setOnClickListener(new SearchEngineClickListener(this));
        userAgentLayout = rootView.findViewById(R.id.user_agent_layout);
        userAgentLayout.setOnClickListener(new UserAgentClickListener(this));
        clearDataLayout = rootView.findViewById(R.id.clear_data_layout);
        clearDataLayout.setOnClickListener(new ClearDataClickListener(this));

        feedbackLayout = rootView.findViewById(R.id.feedback_layout);
        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));

        adHolder = rootView.findViewById(R.id.fl_ad_placeholder);

        // night mode
        settingsLayout = rootView.findViewById(R.id.settings_layout);
        topBarLayout = rootView.findViewById(R.id.common_top_bar_layout);
        if (ThemeUtils.isNightMode(context)) {
            topBarLayout.setBackgroundResource(R.color.common_top_bar_bg_night);
            settingsLayout.setBackgroundResource(R.color.sub_page_main_bg_night);
            titleText.setTextColor(getResources().getColor(R.color.white));

            // In these rows the title TextView is child 1 and, where a row shows a current value,
            // that value is child 2. A different child order makes these casts throw.
            TextView searchEngineTitleText = (TextView)searchEngineLayout.getChildAt(1);
            searchEngineTitleText.setTextColor(getResources().getColor(R.color.white));
            TextView searchEngineCurText = (TextView)searchEngineLayout.getChildAt(2);
            searchEngineCurText.setTextColor(getResources().getColor(R.color.white));
            TextView uaTitleTxt = (TextView)userAgentLayout.getChildAt(1);
            uaTitleTxt.setTextColor(getResources().getColor(R.color.white));
            TextView uaCurTxt = (TextView)userAgentLayout.getChildAt(2);
            uaCurTxt.setTextColor(getResources().getColor(R.color.white));
            TextView textSizeTitleText = (TextView)textSizeLayout.getChildAt(1);
            textSizeTitleText.setTextColor(getResources().getColor(R.color.white));
            TextView textSizeCurText = (TextView)textSizeLayout.getChildAt(2);
            textSizeCurText.setTextColor(getResources().getColor(R.color.white));
            TextView clearTxt = (TextView)clearDataLayout.getChildAt(1);
            clearTxt.setTextColor(getResources().getColor(R.color.white));
            TextView noPicTxt = (TextView)noPictureLayout.getChildAt(1);
            noPicTxt.setTextColor(getResources().getColor(R.color.white));
            TextView adBlockTxt = (TextView)adBlockLayout.getChildAt(1);
            adBlockTxt.setTextColor(getResources().getColor(R.color.white));
            TextView feedbackText = (TextView)feedbackLayout.getChildAt(1);
            feedbackText.setTextColor(getResources().getColor(R.color.white));
        }

    }

    @Override
    public final boolean onBackPressed() {
        // Asks the host MainActivity to close settings and returns true to report the press as
        // handled.
        Bundle action = BundleUtils.bundleOf("from", "settings_fragment", "action", "close_settings_fragment");
        ((MainActivity) listener).handleAction(action);
        return true;
    }

    /**
     * Static helper that writes one boolean to the same preferences file. apply updates the
     * in-memory values at once and writes to disk in the background. It needs f attached, because
     * it goes through f.context.
     */
    public static void saveBooleanPref(SettingsFragment f, String key, Boolean val) {
        SharedPreferences.Editor editor = f.context.getSharedPreferences(f.getString(R.string.pref_file_name), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    /**
     * Rebuilds all three option lists from the saved preferences and marks the saved choice in
     * each as checked. Text size compares values exactly, while engine and user agent compare
     * without regard to case, so a saved iphone still checks the iPhone entry.
     */
    public final void loadOptionLists() {
        searchEngineOptions = new ArrayList<>();
        userAgentOptions = new ArrayList<>();
        textSizeOptions = new ArrayList<>();

        String curZoomSize = prefs.getString(getString(R.string.pref_key_text_zoom_size), "100");
        String[] allZoomSizeTitles = new String[] {
                "Largest",
                "Large",
                "Normal",
                "Small",
                "Smallest"};

        // Titles and values are paired by index, so a saved 150 becomes the checked Large entry; a
        // value not in this list leaves every entry unchecked.
        String[] allZoomSizeValues = new String[] {
                "200",
                "150",
                "100",
                "75",
                "50"};

        // The fixed counts 5, 6 and 4 in these loops equal the array lengths, so adding or
        // removing an option means changing its count too.
        for (int i=0; i<5; i++) {
            boolean isChecked = curZoomSize.equals(allZoomSizeValues[i]);
            textSizeOptions.add(new CheckItem(allZoomSizeTitles[i], allZoomSizeValues[i], isChecked));
        }

        String curSearchEngine = prefs.getString(getString(R.string.pref_key_search_engine), "Google");
        String curUA = prefs.getString(getString(R.string.pref_key_user_agent), "Android");

        String[] allSearchEngines = new String[] {
                "Google",
                "Bing",
                "Yahoo",
                "DuckDuckGo",
                "Baidu",
                "Yandex" };

        String[] allUAs = new String[] {
                "Android",
                "iPhone",
                "iPad",
                "PC" };

        for (int i=0; i<6; i++) {
            String engine = allSearchEngines[i];
            boolean isChecked = engine.toLowerCase().equals(curSearchEngine.toLowerCase());
            // Engines and user agents use the same string as both name and value.
            searchEngineOptions.add(new CheckItem(engine, engine, isChecked));
        }

        for (int i=0; i<4; i++) {
            String ua = allUAs[i];
            boolean isChecked = ua.toLowerCase().equals(curUA.toLowerCase());
            userAgentOptions.add(new CheckItem(ua, ua, isChecked));
        }
    }


}
