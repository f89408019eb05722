/*
 * Maps a bottom-bar item id to its page's pager position, which must match the order pages were
 * added to the adapter; any other id gives -1.
 */
package com.belnofen.parserobot.utils;

import com.belnofen.baseapp.R;

public final class NavigationUtils {
    private NavigationUtils() {
    }

    /** The page of a bottom bar item, in the menu's order; -1 for an item with no page. */
    public static int getPagePosition(int itemId) {
        if (itemId == R.id.navigation_robot) return 0;
        if (itemId == R.id.navigation_select_robot) return 1;
        if (itemId == R.id.navigation_download) return 2;
        if (itemId == R.id.navigation_parse_record) return 3;
        if (itemId == R.id.navigation_settings) return 4;
        return -1;
    }
}
