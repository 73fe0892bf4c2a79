/*
 * Shows a titled dialog with a single list of options built from its arguments. newInstance stores
 * the title, the option list and a preference key in arguments, and onCreate copies them to
 * fields. onViewCreated binds the list through a MenuListAdapter and routes taps to an
 * ItemClickListener that holds this fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import explore.web.browser.R;

import app.ui.adapter.MenuListAdapter;

import java.util.ArrayList;

public class ListDialogFragment extends DialogFragment {

    private static final String ARG_PARAM1 = "title";
    private static final String ARG_PARAM2 = "data";
    private static final String ARG_PARAM3 = "sp_key";

    public String title;
    /**
     * Items pass through putParcelableArrayList, so every element must be Parcelable for the
     * arguments to be saved.
     */
    public ArrayList items;

    /**
     * Preference key supplied by the caller; for example, UserAgentClickListener passes the
     * user-agent key.
     */
    public String spKey;

    public ListView listView;

    public MenuListAdapter listAdapter;


    public Context context;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Saved for the adapter built in onViewCreated and cleared again in onDetach.
        this.context = context;
    }



    public static ListDialogFragment newInstance(String title, ArrayList items, String spKey) {

        ListDialogFragment fragment = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putParcelableArrayList(ARG_PARAM2, items);
        args.putString(ARG_PARAM3, spKey);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
            items = getArguments().getParcelableArrayList(ARG_PARAM2);
            spKey = getArguments().getString(ARG_PARAM3);
        }
        // No title bar is used, because the layout's own TextView shows the title.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dialog_list, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {

        TextView titleView = rootView.findViewById(R.id.check_list_title);
        titleView.setText(title);

        listView = rootView.findViewById(R.id.check_list);
        // The extra 0 selects a different MenuListAdapter constructor from the two-argument one
        // the bottom menu uses.
        listAdapter = new MenuListAdapter(context, items, 0);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new ItemClickListener(3, this));

    }

}
