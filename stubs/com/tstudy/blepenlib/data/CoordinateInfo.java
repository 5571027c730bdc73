// Stand-in for the TSD pen SDK's point bean (com.tstudy.blepenlib, an outside vendor SDK that is not served), written from the app's calls.
package com.tstudy.blepenlib.data;

/**
 * TSD pen point: state 0 down, 1 move, 2 up; time in ms; pageAddress "type.shelf.book.page".
 */
public class CoordinateInfo {
    public int state;
    public long time;
    public String pageAddress;
    public int coordX;
    public int coordY;
    public boolean offline;

    public CoordinateInfo() {
    }

    public CoordinateInfo(int state, long time, String pageAddress, int coordX, int coordY, boolean offline) {
        this.state = state;
        this.time = time;
        this.pageAddress = pageAddress;
        this.coordX = coordX;
        this.coordY = coordY;
        this.offline = offline;
    }
}
