// Stand-in replacement for the MagicIndicator library (net.lucode.hackware.magicindicator), written from the app's calls (not the library's code).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title of a CommonNavigator; told about selection and about swipes entering/leaving it. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs 0..1 while the page of this title is swiped away. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs 0..1 while the page of this title is swiped in. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
