/*
 * Screen where the user types a URL or search text. onAttach stores the host as both context and
 * ActionListener and opens the preferences. onViewCreated fills the edit box, loads input history
 * newest first from LitePal into the list, applies the theme and wires the click, key and text
 * listeners. Results go back to the host as Bundles with from and action keys through
 * MainActivity.handleAction: close_input_url to leave, or go_url with a url to load.
 * onHiddenChanged clears the text on hide and reloads history on show.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.ui.adapter.InputHistoryAdapter;

import browser.fast.light.MainActivity;
import browser.fast.light.models.InputHistory;

import app.listener.ActionListener;

import explore.web.browser.R;

import app.common.BundleUtils;

import java.util.List;

import app.base.LongClickOwner;

import app.util.ThemeUtils;

import org.litepal.LitePal;

import app.util.UrlUtils;

public class InputUrlFragment extends LongClickOwner {
    public ImageView clearButton;
    public LinearLayout backLayout;
    public Context context;
    public LinearLayout searchLayout;
    /**
     * Host activity, set in onAttach and null after onDetach; the code below casts it to
     * MainActivity.
     */
    public ActionListener listener;
    public EditText urlEdit;
    public LinearLayout topBar;
    public ImageView lineView;
    public ListView historyList;
    public RelativeLayout clearLayout;
    public ImageView clearHistoryButton;
    /**
     * Starts as the url argument; submitUrl reads this field as the text to submit.
     */
    public String url;
    public SharedPreferences prefs;

    /**
     * Refilled in place by onHiddenChanged and emptied by ClearHistoryClickListener, each time
     * followed by a notify on historyAdapter.
     */
    public List historyItems;

    public InputHistoryAdapter historyAdapter;
    public ImageView searchIcon;
    /**
     * Engine chooser popup; SearchEnginePopupClickListener creates it and checks isShowing on it
     * to avoid opening a second one.
     */
    public PopupWindow enginePopup;
    public PopupWindow popupWindow;
    public PopupWindow suggestionPopup;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ActionListener; otherwise attach fails with a RuntimeException.
        if (context instanceof ActionListener) {
            this.listener = (ActionListener) context;
            this.context = context;
            // Preferences are read from the file named by the string resource.
            this.prefs = context.getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Arguments are optional; without them url stays null.
        if (arguments != null) {
            this.url = arguments.getString("url");
            arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_input_url, viewGroup, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
        this.context = null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding clears the typed text so the next show starts empty. Showing refocuses the field,
        // opens the keyboard and reloads history.
        if (hidden) {
            this.urlEdit.setText("");
            return;
        }
        this.urlEdit.setFocusable(true);
        this.urlEdit.setFocusableInTouchMode(true);
        this.urlEdit.requestFocus();
        ((InputMethodManager) this.context.getSystemService("input_method")).showSoftInput(this.urlEdit, 0);
        Log.i("history", "show hidden");
        // Reloads from the database so entries added since the last show appear, newest first by
        // createdat.
        this.historyItems.clear();
        this.historyItems.addAll(LitePal.order("createdat desc").find(InputHistory.class));
        this.historyAdapter.notifyDataSetChanged();
        // This only shows the clear bar; it is hidden elsewhere, for example by
        // ClearHistoryClickListener.
        if (this.historyItems.size() > 0) {
            this.clearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.backLayout = (LinearLayout) view.findViewById(R.id.ll_back);
        this.searchLayout = (LinearLayout) view.findViewById(R.id.ll_search);
        this.urlEdit = (EditText) view.findViewById(R.id.edt_url);
        this.clearButton = (ImageView) view.findViewById(R.id.img_clear);
        this.lineView = (ImageView) view.findViewById(R.id.img_line);
        this.clearLayout = (RelativeLayout) view.findViewById(R.id.input_url_clear_layout);
        this.searchIcon = (ImageView) view.findViewById(R.id.input_search_icon);
        this.backLayout.setOnClickListener(new ActionClickListener(this));
        this.clearButton.setOnClickListener(new ClearUrlListener(this));
        this.searchLayout.setOnClickListener(new SubmitUrlListener(this));
        this.urlEdit.setOnKeyListener(new EnterKeyListener(this));
        this.urlEdit.addTextChangedListener(new UrlTextWatcher(this));
        // Requires MainActivity to have a current tab; a null URL and about:blank both give an
        // empty field.
        String str = ((MainActivity) this.context).getCurrentTab().getCurrentUrl();
        if (str == null || str.equals("about:blank")) {
            this.urlEdit.setText("");
        } else {
            this.urlEdit.setText(str);
        }
        // A non-empty current URL is selected so that typing replaces it.
        if (!TextUtils.isEmpty(str)) {
            this.urlEdit.selectAll();
            ((InputMethodManager) this.context.getSystemService("input_method")).showSoftInput(this.urlEdit, 0);
        }
        // The url argument is then set over the text taken from the tab, and is selected when
        // non-empty.
        this.urlEdit.setText(this.url);
        if (!TextUtils.isEmpty(this.url)) {
            this.urlEdit.selectAll();
        }
        this.urlEdit.setFocusable(true);
        this.urlEdit.setFocusableInTouchMode(true);
        this.urlEdit.requestFocus();
        ((InputMethodManager) this.context.getSystemService("input_method")).showSoftInput(this.urlEdit, 0);
        // The list returned by LitePal becomes historyItems and is handed to the adapter.
        this.historyItems = LitePal.order("createdat desc").find(InputHistory.class);
        for (InputHistory inputHistory : (List<InputHistory>) this.historyItems) {
            Log.i("input url", inputHistory.getCreatedAt() + "||" + inputHistory.getTitle());
        }
        this.historyAdapter = new InputHistoryAdapter(this.context, this.historyItems);
        ListView listView = (ListView) view.findViewById(R.id.input_url_history);
        this.historyList = listView;
        listView.setAdapter(this.historyAdapter);
        if (this.historyItems.size() > 0) {
            this.clearLayout.setVisibility(View.VISIBLE);
        }
        this.historyList.setOnItemClickListener(new ItemClickListener(4, this));
        this.historyList.setOnItemLongClickListener(new HistoryItemLongClickListener(this, 1));
        this.topBar = (LinearLayout) view.findViewById(R.id.input_top_bar_layout);
        this.clearHistoryButton = (ImageView) view.findViewById(R.id.input_url_clear_history);
        this.clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));
        // Night mode changes the backgrounds of the top bar, list, clear bar and delete icon. Day
        // mode sets only the delete icon and leaves the layout defaults for the rest.
        if (ThemeUtils.isNightMode(this.context)) {
            this.topBar.setBackgroundResource(R.color.common_top_bar_bg_night);
            this.historyList.setBackgroundResource(R.color.bottom_bar_bg_night);
            this.clearLayout.setBackgroundResource(R.color.bottom_bar_bg_night);
            this.clearHistoryButton.setBackgroundResource(R.drawable.delete_night);
        } else {
            this.clearHistoryButton.setBackgroundResource(R.drawable.delete);
        }
        // The engine name defaults to google and, lowercased, names a drawable: Google gives
        // google, which gives R.drawable.google. getIdentifier returns 0 when no drawable has that
        // name.
        String string = this.prefs.getString(getString(R.string.pref_key_search_engine), "google");
        this.searchIcon.setImageResource(this.context.getResources().getIdentifier(string.toLowerCase(), "drawable", this.context.getPackageName()));
        this.searchIcon.setOnClickListener(new SearchEnginePopupClickListener(this));
    }

    /**
     * Hides the keyboard when the input service is available, then tells the host to close this
     * screen with action close_input_url.
     */
    public final void closeInputUrl() {
        Bundle bundle = BundleUtils.bundleOf("from", "input_url_fragment", "action", "close_input_url");
        InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.urlEdit.getWindowToken(), 0);
        }
        ((MainActivity) this.listener).handleAction(bundle);
    }

    /**
     * Returning true reports the back press as consumed once input is closed.
     */
    @Override
    public final boolean onBackPressed() {
        closeInputUrl();
        return true;
    }

    /**
     * Static so that listeners can call it with the fragment. It hides the keyboard using the
     * activity window's token, then sends a go_url bundle with the final URL to the host.
     */
    public static void submitUrl(InputUrlFragment inputUrlFragment) {
        ((InputMethodManager) inputUrlFragment.context.getSystemService("input_method")).hideSoftInputFromWindow(((MainActivity) inputUrlFragment.context).getWindow().getDecorView().getWindowToken(), 0);
        Bundle bundle = new Bundle();
        bundle.putString("from", "input_url_fragment");
        bundle.putString("action", "go_url");
        String str;
        // Input that is a URL is normalised. Anything else is encoded and appended to the chosen
        // engine's search URL, e.g. "cats" after the Google prefix.
        if (UrlUtils.isUrl(inputUrlFragment.url)) {
            str = UrlUtils.toUrl(inputUrlFragment.url);
        } else {
            String engine = inputUrlFragment.prefs.getString("search_engine", "google");
            Log.i("search", engine + "||" + UrlUtils.getSearchUrl(engine));
            // Uri.encode escapes spaces and reserved characters, so "a b" becomes "a%20b".
            str = UrlUtils.getSearchUrl(engine) + Uri.encode(inputUrlFragment.url);
        }
        bundle.putString("url", str);
        ((MainActivity) inputUrlFragment.listener).handleAction(bundle);
    }
}
