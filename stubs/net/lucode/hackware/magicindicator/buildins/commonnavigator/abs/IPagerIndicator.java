// Stand-in replacement for the MagicIndicator library (net.lucode.hackware.magicindicator), written from the app's calls (not the library's code).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** The marker of a CommonNavigator (e.g. a line under the selected title). */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of every title, given after each layout of the navigator. */
    void onPositionDataProvide(List<PositionData> dataList);
}
