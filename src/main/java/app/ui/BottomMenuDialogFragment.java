/*
 * Builds the bottom-sheet menu: a grid of eight titled icons whose artwork follows the saved
 * night-mode and incognito preferences, plus a down button that hides the sheet. onAttach must run
 * first, because onCreateDialog reads the prefs and context it stores. onCreateDialog keeps the
 * sheet behavior in a field. onResume uses that field to open the sheet fully, and
 * BottomMenuDownClickListener uses it to hide the sheet. Grid taps go to an ItemClickListener that
 * holds this fragment.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import explore.web.browser.R;

import app.ui.adapter.MenuListAdapter;

import app.listener.ActionListener;
import app.model.MenuItem;
import app.util.ThemeUtils;

import java.util.ArrayList;

public class BottomMenuDialogFragment extends BottomSheetDialogFragment {

    public ActionListener listener;

    /**
     * Rebuilt on every onCreateDialog call, with one MenuItem per icon in grid order.
     */
    public ArrayList menuItems;

    public BottomSheetBehavior sheetBehavior;

    public GridView gridView;
    public Context context;

    public SharedPreferences prefs;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement ActionListener; any other context fails attachment with a
        // RuntimeException.
        if (context instanceof ActionListener) {
            listener = (ActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        prefs = context.getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared on detach, so any code that reads listener or context after the fragment leaves
        // its host gets null.
        listener = null;
        context = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Expands the sheet each time the fragment resumes, so it does not stay at its collapsed
        // peek height.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_bottom_sheet, null);
        dialog.setContentView(contentView);

        // The behavior belongs to the sheet container that wraps the inflated view, so it is
        // looked up on the parent after setContentView.
        sheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        LinearLayout btGridWrap = contentView.findViewById(R.id.bt_grid_wrap);
        btGridWrap.setBackgroundResource(prefs.getBoolean(context.getString(R.string.pref_key_night_mode), false) ? R.color.bottom_bar_bg_night : R.color.bottom_bar_bg);

        gridView = contentView.findViewById(R.id.bt_menu_grid);

        menuItems = new ArrayList<>();

        // The two icon arrays and the title array are matched by index and must keep the same
        // length and order. Index 5 is the incognito entry in each.
        int[] normalMenuItems = new int[] { R.drawable.bt_bookmark, R.drawable.ic_bt_history, R.drawable.ic_bt_download, R.drawable.ic_bt_settings, R.drawable.ic_bt_night, R.drawable.ic_bt_incognito, R.drawable.ic_bt_share, R.drawable.bt_quit };
        int[] nightMenuItems = new int[] { R.drawable.bt_bookmark_white, R.drawable.ic_bt_history_white, R.drawable.ic_bt_download_white, R.drawable.ic_bt_settings_white, R.drawable.ic_bt_night_on, R.drawable.ic_bt_incognito_white, R.drawable.ic_bt_share_white, R.drawable.ic_bt_quit_white };

        String[] menuTitles = new String[] {
                getString(R.string.add_to),
                getString(R.string.bm_history),
                getString(R.string.download),
                getString(R.string.settings),
                getString(R.string.night),
                getString(R.string.incognito),
                getString(R.string.share),
                getString(R.string.quit) };

        int[] icons = prefs.getBoolean(getString(R.string.pref_key_night_mode), false) ? nightMenuItems : normalMenuItems;

        for (int i=0; i<icons.length; i++) {
            int iconResId = icons[i];
            // Only the incognito entry switches to its on icon, in either theme, and only when
            // incognito mode is saved as on.
            if (i == 5 && prefs.getBoolean(getString(R.string.pref_key_incognito_mode), false)) {
                iconResId = R.drawable.ic_bt_incognito_on;
            }
            menuItems.add(new MenuItem(
                    menuTitles[i],
                    iconResId
            ));
        }

        // The adapter receives the context saved in onAttach, so the dialog must be built while
        // the fragment is attached.
        MenuListAdapter adapter = new MenuListAdapter(context, menuItems);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(
                new ItemClickListener(1, this));

        RelativeLayout downBt = contentView.findViewById(R.id.bt_menu_down);
        downBt.setOnClickListener(new BottomMenuDownClickListener(this));

        ImageView downImg = contentView.findViewById(R.id.img_menu_down);
        int resId = ThemeUtils.isNightMode(context) ? R.drawable.bt_down_white : R.drawable.bt_down;
        downImg.setImageResource(resId);

        return dialog;

    }

}
