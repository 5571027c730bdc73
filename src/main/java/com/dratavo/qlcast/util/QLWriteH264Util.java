/*
 * Debug helpers that append data to files under QLCast.h264FileTempPath. Each call opens the file
 * in append mode, writes one record ended by a newline, and closes it. IOExceptions are only
 * printed, so a failed write never reaches the caller.
 */
package com.dratavo.qlcast.util;

import android.util.Log;

import com.dratavo.qlcast.QLCast;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class QLWriteH264Util {

    public static void writeBytesH264(byte[] bytes) {
        writeBytes(bytes, "/codec.h264");
    }

    public static void writeBytes(byte[] bytes, String fileName) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(QLCast.h264FileTempPath + fileName, true);
            fos.write(bytes);
            // A newline byte follows every record, including raw H.264 data.
            fos.write('\n');
            Log.i("TAG", "path: " + QLCast.h264FileTempPath + fileName);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Encodes each byte as two uppercase hex digits, high nibble first; masking avoids sign
     * extension, so byte -1 becomes "FF".
     */
    public static String writeHEX(byte[] data) {
        final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder r = new StringBuilder();
        for (byte b : data) {
            r.append(DIGITS[(b & 0xf0) >> 4]);
            r.append(DIGITS[b & 0x0f]);
        }
        FileWriter fos = null;
        try {
            fos = new FileWriter(QLCast.h264FileTempPath + "codec.txt", true);
            fos.write(r.toString());
            fos.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The hex string is returned even if writing the file failed.
        return r.toString();
    }
}
