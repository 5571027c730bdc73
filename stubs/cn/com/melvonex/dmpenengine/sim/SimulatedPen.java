// Plain stand-in for the smart dot pen DEVICE (a BLE pen, a host that can't be had here).
// Switched on, it is "in range" of the pen engine (AvaBleManager): it shows up in scans, accepts a connection,
// reports its state, battery and free space, and plays the pen points of a small data file (pen_points.txt
// beside this file) through the engine's callbacks, a few points per batch like live writing.
package cn.com.melvonex.dmpenengine.sim;

import android.os.Handler;
import android.os.Looper;

import cn.com.melvonex.dmpenengine.AvaBleManager;
import cn.com.melvonex.dmpenengine.utils.AvaPageUtil;
import cn.com.melvonex.dmpenserversdk.info.PointInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class SimulatedPen implements AvaBleManager.AvaPenDevice {

    /** The data file shipped with the stand-in, relative to the project directory. */
    public static final String DEFAULT_POINTS_FILE = "stubs/cn/com/melvonex/dmpenengine/sim/pen_points.txt";
    private static final int BATCH_SIZE = 5;
    private static final long BATCH_INTERVAL_MILLIS = 20L;

    private final String mac;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int battery;
    private int remainSpace;
    private boolean connected;

    public SimulatedPen(String mac, int battery, int remainSpace) {
        this.mac = mac;
        this.battery = battery;
        this.remainSpace = remainSpace;
    }

    @Override
    public String getMac() {
        return mac;
    }

    /** Switches the pen on: it is in range of the engine from now on. */
    public SimulatedPen powerOn() {
        AvaBleManager.addDevice(this);
        return this;
    }

    /** Switches the pen off (drops any connection). */
    public void powerOff() {
        connected = false;
        handler.removeCallbacksAndMessages(null);
        AvaBleManager.removeDevice(this);
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public void connect() {
        handler.post(() -> {
            connected = true;
            AvaBleManager.onDeviceState(this, AvaBleManager.STATE_CONNECTED);
            AvaBleManager.onDeviceBattery(this, battery, remainSpace);
        });
    }

    @Override
    public void disconnect() {
        connected = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Changes the battery level and reports it while connected. */
    public void setBattery(int battery) {
        this.battery = battery;
        if (connected) AvaBleManager.onDeviceBattery(this, battery, remainSpace);
    }

    /** Plays the shipped data file. */
    public void playDefault() throws IOException {
        play(new File(System.getProperty("user.dir"), DEFAULT_POINTS_FILE));
    }

    public void play(File file) throws IOException {
        try (Reader reader = new FileReader(file)) {
            play(parse(reader));
        }
    }

    /** Sends the points in batches of a few points while connected. */
    public void play(List<PointInfo> points) {
        long delay = 0;
        for (int i = 0; i < points.size(); i += BATCH_SIZE) {
            ArrayList<PointInfo> batch = new ArrayList<>(points.subList(i, Math.min(points.size(), i + BATCH_SIZE)));
            handler.postDelayed(() -> {
                if (connected) AvaBleManager.onDevicePoints(this, batch);
            }, delay);
            delay += BATCH_INTERVAL_MILLIS;
        }
    }

    /**
     * Reads the data file: one command a line, "#" starts a comment.
     * "page type.shelf.book.page" (cmd 4, page code in x), "down x y" (cmd 2), "move x y" (cmd 1), "up x y" (cmd 3).
     */
    public static List<PointInfo> parse(Reader reader) throws IOException {
        List<PointInfo> points = new ArrayList<>();
        BufferedReader in = new BufferedReader(reader);
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\s+");
            PointInfo point = new PointInfo();
            switch (parts[0]) {
                case "page":
                    String[] page = parts[1].split("\\.");
                    point.setCmd(4);
                    point.setX(AvaPageUtil.encodePageInfo(Integer.parseInt(page[0]), Integer.parseInt(page[1]),
                            Integer.parseInt(page[2]), Integer.parseInt(page[3])));
                    break;
                case "down":
                    point.setCmd(2);
                    break;
                case "move":
                    point.setCmd(1);
                    break;
                case "up":
                    point.setCmd(3);
                    break;
                default:
                    throw new IOException("unknown pen command: " + line);
            }
            if (point.getCmd() != 4) {
                point.setX(Integer.parseInt(parts[1]));
                point.setY(Integer.parseInt(parts[2]));
            }
            points.add(point);
        }
        return points;
    }
}
