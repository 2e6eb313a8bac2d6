package com.welrerio.iteacher.activityNew.question;

import android.app.Activity;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

/**
 * Frosted glass: the picture shrunk to a quarter, blurred with RenderScript and shown in the view
 * (stretched back to its size).
 */
public class RenderScriptGlassBlur {

    private static final int SCALE = 4;

    /**
     * @param radius blur radius in pixels of the shrunk picture, 1 to 25
     */
    public static void bitmapBlur(Activity activity, ImageView imageView, Bitmap bitmap, int radius) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / SCALE), Math.max(1, bitmap.getHeight() / SCALE), true);
        RenderScript renderScript = RenderScript.create(activity);
        Allocation input = Allocation.createFromBitmap(renderScript, small);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(output);
        output.copyTo(small);
        renderScript.destroy();
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(small);
    }
}
