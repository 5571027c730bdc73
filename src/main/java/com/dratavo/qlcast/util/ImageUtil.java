/*
 * Static conversions between 4:2:0 YUV byte layouts for camera frames. Every layout here holds
 * width*height luma bytes followed by width*height/2 chroma bytes, so a 4x2 frame is 12 bytes.
 * Callers pass their own output arrays to yuvToNV12 and nv12_rotate_to_90, while nv21toNV12 and
 * nv12ToI420 return new arrays.
 */
package com.dratavo.qlcast.util;

public class ImageUtil {

    /**
     * u and v are read at every second byte, so their samples are expected two bytes apart with
     * rows stride bytes apart; when stride equals width, the luma is copied in one block.
     */
    public static void yuvToNV12(byte[] y, byte[] u, byte[] v, byte[] nv12, int stride, int width, int height) {
        if (width == stride) {//一次性拷贝y
            System.arraycopy(y, 0, nv12, 0, y.length);
            //将u、v交替
            int uvOffset = 0;
            int offset = width * height;
            int totalVBytes = u.length / 2 + v.length / 2;
            int endV = y.length + totalVBytes;
            while (offset < endV) {
                nv12[offset] = u[uvOffset];
                nv12[offset + 1] = v[uvOffset];
                offset += 2;
                uvOffset += 2;
            }
        } else {//除去多余空间
            int nv12Offset = 0;
            for (int row = 0; row < height; row++) {
                System.arraycopy(y, stride * row, nv12, nv12Offset, width);
                nv12Offset += width;
            }
            int uvOffset = 0;
            int yuvOffset = width * height;
            for (int row = 0; row < height / 2; row++) {
                for (int col = 0; col < width / 2; col++) {
                    nv12[yuvOffset++] = u[uvOffset];//先U数据
                    nv12[yuvOffset++] = v[uvOffset];//再V数据
                    uvOffset += 2;//u和v都有，跨2
                }
                uvOffset += stride - width;//去除y的outputCut，正好等于去除u、v的outputCut
            }
        }
    }

    /**
     * Rotates 90° clockwise: each source column, read bottom to top, becomes an output row, so 2x2
     * "a b / c d" gives "c a / d b" and the output is imageHeight wide.
     */
    public static void nv12_rotate_to_90(byte[] nv12, byte[] nv12_rotated, int imgWidth, int imageHeight) {
        int y_size = imgWidth * imageHeight;
        int buffer_size = y_size * 3 / 2;
        // Rotate the Y luma
        int i = 0;
        int startPos = (imageHeight - 1) * imgWidth;
        for (int x = 0; x < imgWidth; x++) {
            int offset = startPos;
            for (int y = imageHeight - 1; y >= 0; y--) {
                nv12_rotated[i] = nv12[offset + x];
                i++;
                offset -= imgWidth;
            }
        }
        // Rotate the U and V color components
        i = buffer_size - 1;
        for (int x = imgWidth - 1; x > 0; x = x - 2) {
            int offset = y_size;
            for (int y = 0; y < imageHeight / 2; y++) {
                nv12_rotated[i] = nv12[offset + x];
                i--;
                nv12_rotated[i] = nv12[offset + (x - 1)];
                i--;
                offset += (imgWidth);
            }
        }
    }

    /**
     * The first two thirds of the array are luma and copied unchanged; each following byte pair is
     * swapped, turning VU order into UV.
     */
    public static byte[] nv21toNV12(byte[] nv21,byte[] nv12){
        int size = nv21.length;
        byte[] nv12_ = new byte[size];
        int len = size * 2 / 3;
        System.arraycopy(nv21, 0, nv12_, 0, len);//y
        int i = len;
        while (i < size-1){
            nv12_[i] = nv21[i+1];
            nv12_[i+1] = nv21[i];
            i+=2;
        }
        return nv12_;
    }

    /**
     * Returns a new I420 (planar) frame built from an NV12 frame: the luma is copied, then all U
     * samples, then all V samples.
     */
    public static byte[] nv12ToI420(byte[] src, int width, int height) {
        byte[] dst = new byte[src.length];
        int ySize = width * height;
        // Each planar chroma plane is a quarter of the luma: a 4x2 frame has 8 luma bytes, then 2
        // U and 2 V.
        int quarter = ySize / 4;
        System.arraycopy(src, 0, dst, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            dst[ySize + i] = src[ySize + 2 * i];
            dst[ySize + quarter + i] = src[ySize + 2 * i + 1];
        }
        return dst;
    }
}
