/*
 * Hides the bottom-sheet menu when its down button is tapped, using the behavior that
 * BottomMenuDialogFragment stored in onCreateDialog.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomMenuDownClickListener implements View.OnClickListener {

    private final BottomMenuDialogFragment sheetFragment;

    public BottomMenuDownClickListener(BottomMenuDialogFragment sheetFragment) {
        this.sheetFragment = sheetFragment;
    }

    @Override
    public void onClick(View v) {
        // A BottomSheetDialog cancels itself once its sheet is hidden, so this also closes the
        // dialog.
        sheetFragment.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
