package app.base;

import androidx.fragment.app.Fragment;

/**
 * The app's base fragment: the host activity offers it the back key first.
 */
public abstract class LongClickOwner extends Fragment {
    /**
     * True when the fragment handled the back key itself.
     */
    public abstract boolean onBackPressed();
}
