/*
 * Decodes an ID-card reading from one NV21 camera frame, using only the frame's luma plane, which
 * it reads as a grid of 4x4-pixel cells. scan checks the frame size, then pulls bytes in order
 * from a Reader: two marker bytes, a two-byte big-endian length, then that many payload bytes,
 * which Gson turns into a Side. Reader keeps a single cell cursor, so these reads must stay in
 * this order. toBitmap separately turns the same luma bytes into a grey image.
 */
package com.talvenix.mobile.camera;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvenix.mobile.bean.IDCardResult;

import java.nio.charset.StandardCharsets;

/**
 * 身份证识别：读取预览帧（NV21）亮度平面上证件的机读区。机读区从画面左上角起按行排列 4x4 像素的方格，
 * 深色为 1、浅色为 0，每 8 格一个字节（高位在前）：'I' 'D'、两字节长度、UTF-8 的 JSON
 * （side 为 front 人像面或 back 国徽面，其余键同 IDCardResult）。
 */
public class IDCardScanner {

    /**
     * Cell edge in pixels, which also sets how many cells fit: a 640x480 frame gives 160x120 =
     * 19200 cells.
     */
    static final int CELL = 4;

    /**
     * 识别出的一面
     */
    public static class Side {
        public final boolean front;
        public final IDCardResult result;

        Side(boolean front, IDCardResult result) {
            this.front = front;
            this.result = result;
        }
    }

    /**
     * 识别一帧，认不出证件时返回 null
     */
    public static Side scan(byte[] nv21, int width, int height) {
        // Only width*height luma bytes are read, so the chroma part of the NV21 buffer is never
        // touched.
        if (nv21 == null || nv21.length < width * height) {
            return null;
        }
        Reader reader = new Reader(nv21, width, height);
        if (reader.next() != 'I' || reader.next() != 'D') {
            return null;
        }
        // If either byte came back as -1, the OR is negative, so the length check below also
        // rejects a frame that ran out of cells.
        int length = (reader.next() << 8) | reader.next();
        // capacity counts the bytes left after the 4 header bytes: for the 640x480 example that is
        // (19200-32)/8 = 2396.
        if (length <= 0 || length > reader.capacity()) {
            return null;
        }
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) reader.next();
        }
        // Any RuntimeException while parsing or mapping, such as from malformed JSON, yields null,
        // the same as any other unreadable frame.
        try {
            Gson gson = new Gson();
            JsonObject json = gson.fromJson(new String(data, StandardCharsets.UTF_8), JsonObject.class);
            String side = json.has("side") ? json.get("side").getAsString() : "";
            if (!side.equals("front") && !side.equals("back")) {
                return null;
            }
            return new Side(side.equals("front"), gson.fromJson(json, IDCardResult.class));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 帧的亮度平面做成的灰度照片
     */
    public static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = nv21[i] & 0xff;
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 按方格依次读出字节
     */
    private static class Reader {
        private final byte[] luma;
        private final int width;
        private final int columns;
        private final int cells;
        private int cell;

        Reader(byte[] luma, int width, int height) {
            this.luma = luma;
            this.width = width;
            columns = width / CELL;
            cells = columns * (height / CELL);
        }

        int capacity() {
            return (cells - cell) / 8;
        }

        /**
         * 下一个字节，画面读完时为 -1
         */
        int next() {
            if (cell + 8 > cells) {
                return -1;
            }
            int value = 0;
            for (int bit = 0; bit < 8; bit++, cell++) {
                value = (value << 1) | (dark(cell) ? 1 : 0);
            }
            return value;
        }

        /**
         * Averages the 16 luma values of one cell: a sum of 1600 gives 100, which is below 128, so
         * the cell reads as dark (bit 1).
         */
        private boolean dark(int index) {
            int x0 = (index % columns) * CELL;
            int y0 = (index / columns) * CELL;
            int sum = 0;
            for (int y = y0; y < y0 + CELL; y++) {
                for (int x = x0; x < x0 + CELL; x++) {
                    sum += luma[y * width + x] & 0xff;
                }
            }
            return sum / (CELL * CELL) < 128;
        }
    }
}
