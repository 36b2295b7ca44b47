/*
 * Small working replacement for jp.wasabeef.glide.transformations.BlurTransformation (the Glide 3
 * line of glide-transformations, not served here): a Glide 3.7 Transformation<Bitmap> that blurs
 * an image. It scales a copy down by SAMPLING, runs a horizontal and a vertical box blur of
 * radius / SAMPLING pixels over it (each channel, edges clamped) and hands back the small blurred
 * copy, which the view scales up again.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {

    static final int SAMPLING = 4;

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        if (small != toTransform) {
            small.recycle();
        }
        int r = Math.max(1, radius / SAMPLING);
        int[] across = new int[pixels.length];
        boxBlur(pixels, across, h, w, w, 1, r);
        boxBlur(across, pixels, w, h, 1, w, r);
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with the r pixels on either side along its line, channel by channel.
     * Line k starts at k * lineStep; the pixels of a line are step apart.
     */
    private static void boxBlur(int[] in, int[] out, int lines, int length, int lineStep, int step,
                                int r) {
        int window = 2 * r + 1;
        for (int k = 0; k < lines; k++) {
            int base = k * lineStep;
            long[] sum = new long[4];
            for (int i = -r; i <= r; i++) {
                add(sum, in[base + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (int) (sum[0] / window) << 24 | (int) (sum[1] / window) << 16
                        | (int) (sum[2] / window) << 8 | (int) (sum[3] / window);
                add(sum, in[base + clamp(i + r + 1, length) * step], 1);
                add(sum, in[base + clamp(i - r, length) * step], -1);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }

    private static void add(long[] sum, int argb, int sign) {
        sum[0] += sign * (argb >>> 24);
        sum[1] += sign * (argb >> 16 & 0xff);
        sum[2] += sign * (argb >> 8 & 0xff);
        sum[3] += sign * (argb & 0xff);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + SAMPLING + ")";
    }
}
