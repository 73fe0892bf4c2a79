/*
 * Shows a dialog where the user enters a name and an address for a new shortcut. On confirm, both
 * fields are checked, and valid input becomes either a normalised URL or a search URL built from
 * the saved search-engine preference. The result is stored with LitePal unless a shortcut with
 * that URL already exists, and it is inserted into the host MainActivity's shortcut list. For a
 * URL, the page is also loaded in a TabEngine parented to the activity's hiddenWebView, which is
 * created the first time. The host context is held only between onAttach and onDetach, so onClick
 * relies on the dialog being attached.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import browser.fast.light.MainActivity;
import browser.fast.light.models.Shortcut;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import explore.web.browser.R;
import app.ui2.MainDispatcher;
import app.util.UrlUtils;
import web.TabEngine;
import web.TabEngineBuilder;
import web.TabEngineStarter;

import java.util.Date;

import org.litepal.LitePal;

public class AddShortcutDialog extends DialogFragment implements View.OnClickListener {

    public Context context;
    public TextView confirmButton, closeButton;
    public TextInputEditText nameEdit,urlEdit;
    public TextInputLayout nameLayout,urlInputLayout;

    public AddShortcutDialog() {
        new MainDispatcher(2, this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept so onClick can reach the host MainActivity; cleared again in onDetach.
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar, and theme 0 keeps the default theme for
        // that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shortcut, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        closeButton = view.findViewById(R.id.close_dialog);
        confirmButton = view.findViewById(R.id.confirm);
        nameEdit = view.findViewById(R.id.edt_site_name);
        urlEdit = view.findViewById(R.id.edt_site_url);
        // The scheme is prefilled, so a URL field the user never touches is not empty and passes
        // the required-field check below.
        urlEdit.setText("https://");
        nameLayout = view.findViewById(R.id.edt_name_layout);
        urlInputLayout = view.findViewById(R.id.edt_url_layout);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Each field's error is set or cleared on its own, so both errors can show at
                // once; whether to save is decided again further down.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    nameLayout.setError(getString(R.string.name_required));
                    nameLayout.setErrorEnabled(true);
                } else {
                    nameLayout.setErrorEnabled(false);
                }
                if (TextUtils.isEmpty(urlEdit.getText().toString())) {
                    urlInputLayout.setError(getString(R.string.url_required));
                    urlInputLayout.setErrorEnabled(true);
                } else {
                    urlInputLayout.setErrorEnabled(false);
                }

                // Saves only when both fields have text; otherwise it shows a toast and returns
                // before dismiss, so the dialog stays open for correction.
                if (!TextUtils.isEmpty(nameEdit.getText().toString()) && !TextUtils.isEmpty(urlEdit.getText().toString())) {

                    String url = urlEdit.getText().toString();

                    // Text that UrlUtils accepts as a URL is normalised by toUrl; anything else is
                    // treated as a search query, URI-encoded and appended to the search URL of the
                    // engine saved in preferences, with the literal default used when none is
                    // saved.
                    if(UrlUtils.isUrl(url)){
                        url = UrlUtils.toUrl(url);
                    }else{
                        SharedPreferences pref = context.getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);
                        String searchEngine = pref.getString(getString(R.string.pref_key_search_engine), "google");
                        url = UrlUtils.getSearchUrl(searchEngine) + Uri.encode(url);
                    }

                    Shortcut site = new Shortcut();
                    site.setTitle(nameEdit.getText().toString());
                    site.setIconId(R.drawable.defualt_site);
                    site.setUrl(url);

                    MainActivity activity = (MainActivity)context;
                    // Duplicates are found by an exact match on the final URL string; a match only
                    // shows a toast, and the dialog is still dismissed.
                    Shortcut shortcut = LitePal.where("url=?", site.getUrl()).findFirst(Shortcut.class);
                    if(shortcut == null){
                        site.setCreatedAt(new Date());
                        site.save();
                        // With more than one entry, the new shortcut goes just before the last
                        // one, which stays at the end; for example, with 3 items it is inserted at
                        // index 2. With 0 or 1 items it goes to the front.
                        if(activity.shortcuts.size() >1){
                            activity.shortcuts.add(activity.shortcuts.size()-1,site);
                        }else{
                            activity.shortcuts.add(0,site);
                        }

                        // isUrl is checked again on the final stored URL, not on the typed text.
                        if(UrlUtils.isUrl(site.getUrl())){
                            TabEngine webHolder = activity.webHolder;
                            // When no TabEngine exists yet, one is built to fill
                            // activity.hiddenWebView with activity.dispatcher as its callback and
                            // is kept on the activity. Later shortcuts reuse it through loadUrl.
                            if(webHolder == null){
                                TabEngineBuilder builder = new TabEngineBuilder(activity);
                                builder.parent = activity.hiddenWebView;
                                builder.layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
                                builder.index = -1;
                                builder.defaultIndicator = true;
                                builder.callback = activity.dispatcher;
                                if (builder.mode == 1 && builder.parent == null) {
                                    throw new NullPointerException("ViewGroup is null,Please check your parameters .");
                                }
                                TabEngineStarter webHolderManager = new TabEngineStarter(new TabEngine(builder));
                                // ready() must run on the starter before go(), which loads the URL
                                // and returns the engine that is stored on the activity.
                                webHolderManager.ready();
                                activity.webHolder = webHolderManager.go(site.getUrl());
                            }else{
                                webHolder.webCreator.webView.loadUrl(site.getUrl());
                            }
                        }
                        // The shared shortcut list was changed in place, so the current tab's
                        // adapter is told to redraw.
                        activity.getCurrentTab().shortcutAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(activity, activity.getString(R.string.shortcut_added), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(context, "Name and Url is required", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.close_dialog:
                break;
            default:
                return;
        }
        // This is reached after a save, after a duplicate toast, or after a close tap; unknown
        // view ids and the missing-input branch return before it.
        dismiss();
    }

}
