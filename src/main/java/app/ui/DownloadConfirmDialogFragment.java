/*
 * Asks the user to confirm a download in a dialog that shows an editable file name and the
 * formatted size. newInstance packs the file name, URL, size and MIME type into arguments.
 * onCreate copies them into fields, and onViewCreated fills the views from those fields. Tapping
 * close dismisses the dialog. Tapping confirm requests the storage read and write permissions and
 * passes the result to a PermissionCallback that holds this fragment.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import explore.web.browser.R;

import app.permission.PermissionRequest;
import app.callback.PermissionCallback;
import app.util.ThemeUtils;
import app.common.BundleUtils;

public class DownloadConfirmDialogFragment extends DialogFragment implements View.OnClickListener  {

    public static final int DEFAULT_MODE = 0;

    public EditText fileNameEdit;

    public String fileName;
    public String url;
    public long fileSize;
    public String mimeType;

    public Context context;

    /**
     * The data goes into arguments rather than fields so that it survives re-creation of the
     * fragment; onCreate reads it back from there.
     */
    public static DownloadConfirmDialogFragment newInstance(long fileSize, String fileName, String url, String mimeType) {
        DownloadConfirmDialogFragment fragment = new DownloadConfirmDialogFragment();
        Bundle args = BundleUtils.bundleOf("file_name", fileName, "url", url);
        args.putLong("file_size", fileSize);
        args.putString("mime_type", mimeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            fileName = args.getString("file_name");
            url = args.getString("url");
            // getLong returns 0 for a missing key. With no arguments at all, every field stays
            // null or 0.
            fileSize = args.getLong("file_size");
            mimeType = args.getString("mime_type");
        }

        // STYLE_NO_TITLE removes the dialog's title bar, and theme 0 keeps the default dialog
        // theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_download_confirm_dialog, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {

        fileNameEdit = rootView.findViewById(R.id.dl_file_name);
        // The name is editable, so after the user types, the text in fileNameEdit can differ from
        // the fileName field.
        fileNameEdit.setText(fileName);

        TextView fileSizeText = rootView.findViewById(R.id.dl_file_size);
        fileSizeText.setText(ThemeUtils.formatFileSize(fileSize));

        TextView closeText = rootView.findViewById(R.id.close_dialog);
        TextView confirmText = rootView.findViewById(R.id.confirm);
        closeText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.close_dialog:
                dismiss();
                break;
            case R.id.confirm:
                // The permission request starts only while the fragment is attached; after
                // onDetach clears context, confirm does nothing.
                if (context != null) {
                    new PermissionRequest(this)
                            .permission(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            .request(new PermissionCallback(
                                    4, this));
                }
                break;
        }
    }

}
