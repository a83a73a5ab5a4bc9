/*
 * Each createBitmap call picks four characters, stores them as the current code and returns a 240
 * by 90 picture of them crossed by noise lines. getCode returns that last code, or null before the
 * first picture. One shared instance holds the code, so each new picture replaces the previous
 * code.
 */
package com.cyrevo.kaoyan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/** Draws a random 4-character picture code and remembers it for checking. */
public class CodeUtils {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static CodeUtils instance;
    private final Random random = new Random();
    private String code;

    public static CodeUtils getInstance() {
        if (instance == null) instance = new CodeUtils();
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(CHARS[random.nextInt(CHARS.length)]);
        code = sb.toString();
        int w = 240, h = 90;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(56);
        paint.setFakeBoldText(true);
        for (int i = 0; i < code.length(); i++) {
            // Keeping each channel below 160 makes the text darker than the light grey background.
            paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            canvas.save();
            // Tilts each character by -15 to 14 degrees about a point near its own cell. Cells are
            // 52 px apart, starting at x 16.
            canvas.rotate(random.nextInt(30) - 15, 30 + i * 52, 60);
            canvas.drawText(String.valueOf(code.charAt(i)), 16 + i * 52, 66, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
