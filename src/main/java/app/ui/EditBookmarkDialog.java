/*
 * Dialog for editing a bookmark's name and URL. The title and the bookmark come from the fragment
 * arguments in onCreate, and onViewCreated fills the two inputs from that bookmark. On confirm,
 * both fields are checked. A URL-like entry is turned into a URL, and anything else becomes a
 * search URL for the saved search engine. The result is saved to the bookmark, and choose mode is
 * ended on the fragment tagged "history_bookmark".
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

import browser.fast.light.models.Bookmark;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import explore.web.browser.R;

import app.util.UrlUtils;

public class EditBookmarkDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    public TextInputEditText nameInput;
    public TextInputEditText urlInput;
    public TextInputLayout nameLayout;
    public TextInputLayout urlLayout;
    public TextView closeButton;
    public TextView confirmButton;
    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the dialog is attached.
     */
    public Context context;

    /**
     * Read from the "data" argument. When it is null the inputs start empty and confirm saves
     * nothing.
     */
    public Bookmark bookmark;

    public String dialogTitle;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dialogTitle = getArguments().getString("dialog_title");
            bookmark = (Bookmark) getArguments().getSerializable("data");
        }
        // The framework title bar is turned off because the title is shown in edit_bookmark_title
        // instead.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_bookmark, container, false);
    }



    @Override
    public final void onDetach() {
        super.onDetach();
        context = null;
    }



    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView bookmarkTitle = view.findViewById(R.id.edit_bookmark_title);
        bookmarkTitle.setText(dialogTitle);

        closeButton = view.findViewById(R.id.close_dialog);
        confirmButton = view.findViewById(R.id.confirm);

        nameInput = view.findViewById(R.id.edt_site_name);
        urlInput = view.findViewById(R.id.edt_site_url);
        nameLayout = view.findViewById(R.id.edt_name_layout);
        urlLayout = view.findViewById(R.id.edt_url_layout);

        // Prefills the inputs so the user edits the current values rather than retyping them.
        if (bookmark != null) {
            nameInput.setText(bookmark.getTitle());
            urlInput.setText(bookmark.getUrl());
        }

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Close falls through to dismiss without touching the bookmark.
            case R.id.close_dialog:
                break;
            case R.id.confirm:
                // Each field is checked on its own so that both error messages can show at once.
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    nameLayout.setError(getString(R.string.name_required));
                    nameLayout.setErrorEnabled(true);
                } else {
                    nameLayout.setErrorEnabled(false);
                }

                if (TextUtils.isEmpty(urlInput.getText().toString())) {
                    urlLayout.setError(getString(R.string.url_required));
                    urlLayout.setErrorEnabled(true);
                } else {
                    urlLayout.setErrorEnabled(false);
                }

                // Only when both fields are filled does the URL get normalised and saved.
                if (!TextUtils.isEmpty(nameInput.getText().toString()) && !TextUtils.isEmpty(urlInput.getText().toString())) {
                    String url = (urlInput.getText().toString());
                    // Text such as "cats" is not a URL, so it becomes the engine's search URL
                    // followed by Uri.encode("cats").
                    if (UrlUtils.isUrl(url)) {
                        url = UrlUtils.toUrl(url);
                    } else { //if is not domain name
                        SharedPreferences sp = context.getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);
                        // Falls back to "google" when no engine has been chosen in the preferences
                        // file.
                        String searchEngine = sp.getString(getString(R.string.pref_key_search_engine), "google");
                        String apiUrl = UrlUtils.getSearchUrl(searchEngine) + Uri.encode(url);
                        url = apiUrl;
                    }

                    // Only an existing bookmark is updated. With no bookmark argument the dialog
                    // validates, then simply dismisses.
                    if (bookmark != null) {
                        bookmark.setTitle(nameInput.getText().toString());
                        bookmark.setUrl(url);
                        bookmark.save();
                        // Leaves selection mode in the list that opened the dialog, if that
                        // fragment is still registered under its tag.
                        BookmarkHistoryFragment bookmarkHistoryFragment = (BookmarkHistoryFragment) getParentFragmentManager().findFragmentByTag("history_bookmark");
                        if (bookmarkHistoryFragment != null) {
                            bookmarkHistoryFragment.exitChooseMode();
                        }
                    }
                } else {
                    Toast.makeText(context, "Name and Url is required", Toast.LENGTH_SHORT).show();
                    // Returns before dismiss, so the dialog stays open while either field is empty.
                    return;
                }
                break;
            default:
                // Clicks from any other view neither save nor dismiss.
                return;
        }

        dismiss();
    }

}
