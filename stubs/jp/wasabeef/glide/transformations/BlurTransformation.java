// Stand-in for the glide-transformations library (Glide 3): blurs a bitmap (scaled down by the sampling factor, then three box-blur passes of the given radius).
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Three box-blur passes per axis, which come close to a Gaussian, replace the library's
 * RenderScript or stack blur, so results differ slightly. The bitmap pool goes unused, and each
 * call allocates new bitmaps.
 */
public class BlurTransformation extends BitmapTransformation {

    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        mRadius = radius;
        mSampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = Math.max(1, source.getWidth() / mSampling);
        int height = Math.max(1, source.getHeight() / mSampling);
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            blurRowsAndTranspose(pixels, buffer, width, height, mRadius);
            blurRowsAndTranspose(buffer, pixels, height, width, mRadius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Running-sum box blur along each row of in (w x h), written transposed into out (h x w). */
    private static void blurRowsAndTranspose(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                int pin = in[row + Math.min(x + r + 1, w - 1)];
                int pout = in[row + Math.max(x - r, 0)];
                a += (pin >>> 24) - (pout >>> 24);
                red += ((pin >> 16) & 0xff) - ((pout >> 16) & 0xff);
                green += ((pin >> 8) & 0xff) - ((pout >> 8) & 0xff);
                blue += (pin & 0xff) - (pout & 0xff);
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}
