/*
 * Lets Picasso load installed apps' icons. getUri builds an "app-icon" URI from a package name,
 * and canHandleRequest claims any URI with that scheme. load then looks the icon up through the
 * PackageManager, draws it into a bitmap, and reports it as loaded from disk.
 */
package com.elsavo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class AppIconRequestHandler extends RequestHandler {

    private PackageManager mPackageManager;

    public AppIconRequestHandler(Context context) {
        mPackageManager = context.getPackageManager();
    }

    @NonNull
    private Bitmap getBitmapFromDrawable(@NonNull Drawable drawable) {
        // The drawable must report positive intrinsic width and height, because createBitmap
        // rejects zero or negative sizes.
        Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Bounds must cover the whole canvas before drawing; otherwise the drawable draws into
        // whatever bounds it already had, possibly none.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    public static Uri getUri(String pkgName) {
        // For example, getUri("com.example.app") yields "app-icon:com.example.app", and load reads
        // the package name back as the scheme-specific part.
        return Uri.fromParts("app-icon", pkgName, null);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return "app-icon".equals(data.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        String pkgName = request.uri.getSchemeSpecificPart();
        final Drawable drawable;
        try {
            drawable = mPackageManager.getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown or uninstalled package yields null instead of an exception.
            return null;
        }
        Bitmap bitmap = getBitmapFromDrawable(drawable);
        return new RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK);
    }
}
