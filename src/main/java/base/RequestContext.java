/*
 * Sends the back key to the topmost visible LongClickOwner first, and uses the activity's default
 * back only when that fragment does not handle it or none is visible.
 */
package base;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.base.LongClickOwner;

import appcompat.BaseActivity;

/**
 * MainActivity's base: the back key goes first to the topmost visible LongClickOwner fragment.
 */
public class RequestContext extends BaseActivity {
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Walks from the last-added fragment down, so the topmost one is asked first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof LongClickOwner && fragment.isVisible()) {
                if (((LongClickOwner) fragment).onBackPressed()) {
                    return;
                }
                // Only the first visible owner is asked; if it declines, lower owners are skipped.
                break;
            }
        }
        super.onBackPressed();
    }
}
