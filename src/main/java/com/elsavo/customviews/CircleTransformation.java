/*
 * Picasso transformation that crops a bitmap to its centred square and paints that square as an
 * anti-aliased circle onto a new bitmap of the same side.
 */
package com.elsavo.customviews;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
    @Override
    public String key() {
        // Picasso uses this key to tell transformed results apart in its cache, so it must change
        // if the output changes.
        return "circle";
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The crop is centred on the longer side; for example a 300x200 image gives size 200 and
        // an origin of (50, 0).
        Bitmap squaredBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // createBitmap can return the input itself when the crop covers the whole image, so the
        // input is recycled only when a new bitmap was made.
        if (squaredBitmap != bitmap) {
            bitmap.recycle();
        }
        Bitmap output = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // For a 200-pixel square the circle is centred at (100, 100) with radius 100, touching all
        // four edges.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        squaredBitmap.recycle();
        return output;
    }
}
