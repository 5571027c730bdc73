// Stand-in replacement for the MagicIndicator library (net.lucode.hackware.magicindicator), written from the app's calls (not the library's code).
package net.lucode.hackware.magicindicator.abs;

/** The content of a MagicIndicator: receives the pager's page events. */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** The navigator's data (page count, titles) changed: rebuild. */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
