/*
 * Opens a popup that lists the selectable search engines. A tap builds a new popup unless one is
 * already showing and stores it in the fragment's enginePopup. It fills the popup's list with six
 * engine entries and hands row taps to a ListItemClickListener that receives the same item list.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.ui.adapter.MenuListAdapter;

import app.model.SearchEngineItem;

import explore.web.browser.R;

import java.util.ArrayList;

import display.DisplayUtils;

import support.ListItemClickListener;

public final class SearchEnginePopupClickListener implements View.OnClickListener {

    public final InputUrlFragment fragment;

    public SearchEnginePopupClickListener(InputUrlFragment inputUrlFragment) {
        this.fragment = inputUrlFragment;
    }

    @Override
    public void onClick(View view) {
        InputUrlFragment inputUrlFragment = this.fragment;
        // Both offsets are given in dp and converted to pixels for the current screen density
        // before being passed to showAtLocation.
        int offsetX = DisplayUtils.dpToPx(inputUrlFragment.context, 15.0f);
        int offsetY = DisplayUtils.dpToPx(inputUrlFragment.context, 70.0f);
        PopupWindow popupWindow = inputUrlFragment.enginePopup;
        // A tap while the popup is showing leaves it as it is, so repeated taps do not stack
        // popups.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View inflate = ((LayoutInflater) inputUrlFragment.context.getSystemService("layout_inflater")).inflate(R.layout.search_engines_popup_window, null, false);
            // This inflated browser layout is used only as the parent view passed to
            // showAtLocation.
            View inflate2 = LayoutInflater.from(inputUrlFragment.context).inflate(R.layout.fragment_browser, null);
            // The width is fixed at 150 dp, converted to pixels.
            inputUrlFragment.enginePopup = new PopupWindow(inflate, DisplayUtils.dpToPx(inputUrlFragment.context, 150.0f), -2);
            inputUrlFragment.enginePopup.setBackgroundDrawable(new BitmapDrawable());
            inputUrlFragment.enginePopup.setOutsideTouchable(true);
            inputUrlFragment.enginePopup.setFocusable(true);
            inputUrlFragment.enginePopup.showAtLocation(inflate2, 8388659, offsetX, offsetY);
            ListView listView = (ListView) inflate.findViewById(R.id.search_engine_list);
            // The listener receives this same list, so row positions map to these entries in this
            // order.
            ArrayList arrayList = new ArrayList();
            arrayList.add(new SearchEngineItem("Google", R.drawable.google));
            arrayList.add(new SearchEngineItem("Bing", R.drawable.bing));
            arrayList.add(new SearchEngineItem("Yahoo", R.drawable.yahoo));
            arrayList.add(new SearchEngineItem("DuckDuckGo", R.drawable.duckduckgo));
            arrayList.add(new SearchEngineItem("Baidu", R.drawable.baidu));
            arrayList.add(new SearchEngineItem("Yandex", R.drawable.yandex));
            listView.setAdapter(new MenuListAdapter(inputUrlFragment.context, arrayList, 1));
            listView.setOnItemClickListener(new ListItemClickListener(3, inputUrlFragment, arrayList));
        }
    }
}
