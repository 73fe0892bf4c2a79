/*
 * Shows a view-image / save-image popup when a long press in the browser's WebView lands on an
 * image or on an image inside a link. It reads the image URL from the WebView hit test, places the
 * popup by the raw coordinates of the fragment's last recorded touch, and binds ViewImageListener
 * and SaveImageListener to that URL. Those listeners later close the popup through
 * fragment.longClickPopup.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import display.DisplayUtils;

import explore.web.browser.R;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final BrowserFragment fragment;

    public ImageLongClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final boolean onLongClick(View v) {
        WebView.HitTestResult click = fragment.tabEngine.webCreator.webView.getHitTestResult();
        // Any other hit type falls through to return false, so the press is not consumed and the
        // WebView's default long-press handling runs.
        if (click.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                click.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String url = click.getExtra();
            // An already showing popup, or no recorded touch to position against, still consumes
            // the press but opens nothing.
            if (fragment.longClickPopup != null && fragment.longClickPopup.isShowing())
                return true;
            if (fragment.lastTouchEvent == null) return true;

            LayoutInflater inflater = (LayoutInflater) fragment.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View popupView = inflater.inflate(R.layout.long_click_popup_window, null, false);
            View pv = LayoutInflater.from(fragment.context)
                    .inflate(R.layout.fragment_browser, null);

            fragment.longClickPopup = new PopupWindow(
                    popupView,
                    DisplayUtils.dpToPx(fragment.context, 120),
                    DisplayUtils.dpToPx(fragment.context, 110)
            );
            fragment.longClickPopup.setBackgroundDrawable(new BitmapDrawable());
            fragment.longClickPopup.setOutsideTouchable(true);
            fragment.longClickPopup.setFocusable(true);
            // x is moved left by 60dp, half the 120dp popup width, so the popup is centred
            // horizontally on the touch point.
            fragment.longClickPopup.showAtLocation(pv, Gravity.TOP | Gravity.START,
                    (int) fragment.lastTouchEvent.getRawX() - DisplayUtils.dpToPx(fragment.context, 60),
                    (int) fragment.lastTouchEvent.getRawY() - popupView.getMeasuredHeight());

            TextView viewImageBtn = popupView.findViewById(R.id.popup_view_img);
            TextView saveImgBtn = popupView.findViewById(R.id.popup_save_img);
            viewImageBtn.setOnClickListener(new ViewImageListener(fragment, url));
            saveImgBtn.setOnClickListener(new SaveImageListener(fragment, url));
            return true;
        }
        return false;
    }
}
