/*
 * Stand-in for the pager-bottom-tab-strip library (not served by any registry here):
 * the listener that PagerBottomTabLayout calls when a tab is tapped.
 */
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectListener {

    void onSelected(int index, Object tag);

    void onRepeatClick(int index, Object tag);
}
