package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the bookmark and history screen: its fragments under its tab titles, in the same order.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final BookmarkHistoryFragment owner;

    public TabPagerAdapter(BookmarkHistoryFragment owner, FragmentManager fragmentManager) {
        // With this behavior, pages learn they are shown through setUserVisibleHint rather than by
        // being resumed.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        // fragments and tabTitles must hold the same count in the same order; getCount reads only
        // fragments.
        return (Fragment) owner.fragments.get(position);
    }

    @Override
    public int getCount() {
        return owner.fragments.size();
    }

    /**
     * The pages live in the activity's fragment manager, so ids are per screen: a reopened screen
     * gets its own new pages instead of the closed one's.
     */
    @Override
    public long getItemId(int position) {
        // E.g. identity hash 7 gives ids 70 and 71; positions 0 to 9 stay distinct within one
        // screen.
        return System.identityHashCode(owner) * 10L + position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) owner.tabTitles.get(position);
    }
}
