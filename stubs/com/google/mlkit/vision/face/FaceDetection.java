// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, served by no registry here;
// there is no model). The stand-in detector does not recognise faces: it reports one face, the
// centre half of the frame, when that region holds a subject (its luminance is neither flat nor
// black nor blown out), and none for a blank, black or white frame. Luminance comes from a bitmap,
// the Y plane of a YUV/NV21 buffer or of a media image.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient() {
        return getClient(new FaceDetectorOptions.Builder().build());
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new CentreSubjectDetector(options);
    }

    private static final class CentreSubjectDetector implements FaceDetector {
        private final FaceDetectorOptions options;
        private boolean closed;
        private int nextTrackingId;

        CentreSubjectDetector(FaceDetectorOptions options) {
            this.options = options;
        }

        @Override
        public Task<List<Face>> process(InputImage image) {
            if (closed) return Tasks.forException(new IllegalStateException("detector is closed"));
            try {
                int w = image.getWidth(), h = image.getHeight();
                Rect centre = new Rect(w / 4, h / 4, w - w / 4, h - h / 4);
                double[] stats = centreLuma(image, centre);
                if (stats == null || stats[1] < 12 || stats[0] < 30 || stats[0] > 225) return Tasks.forResult(Collections.emptyList());
                List<Face> faces = new ArrayList<>();
                faces.add(new Face(centre, options.isTrackingEnabled() ? nextTrackingId++ : null));
                return Tasks.forResult(faces);
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
        }

        /** Mean and standard deviation of the luminance in r, sampled on a grid; null if unreadable. */
        private static double[] centreLuma(InputImage image, Rect r) {
            Bitmap bitmap = image.getBitmapInternal();
            ByteBuffer y = null;
            int rowStride = image.getWidth(), pixelStride = 1;
            if (bitmap == null) {
                if (image.getByteBuffer() != null) {
                    y = image.getByteBuffer().duplicate();
                } else if (image.getPlanes() != null && image.getPlanes().length > 0) {
                    Image.Plane p = image.getPlanes()[0];
                    y = p.getBuffer().duplicate();
                    rowStride = p.getRowStride();
                    pixelStride = p.getPixelStride();
                } else if (image.getMediaImage() != null) {
                    Image.Plane p = image.getMediaImage().getPlanes()[0];
                    y = p.getBuffer().duplicate();
                    rowStride = p.getRowStride();
                    pixelStride = p.getPixelStride();
                } else {
                    return null;
                }
            }
            int stepX = Math.max(1, r.width() / 32), stepY = Math.max(1, r.height() / 32);
            double sum = 0, sumSq = 0;
            int n = 0;
            for (int yy = r.top; yy < r.bottom; yy += stepY) {
                for (int xx = r.left; xx < r.right; xx += stepX) {
                    int luma;
                    if (bitmap != null) {
                        int c = bitmap.getPixel(xx, yy);
                        luma = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    } else {
                        int idx = yy * rowStride + xx * pixelStride;
                        if (idx >= y.limit()) continue;
                        luma = y.get(idx) & 0xFF;
                    }
                    sum += luma;
                    sumSq += (double) luma * luma;
                    n++;
                }
            }
            if (n == 0) return null;
            double mean = sum / n;
            return new double[]{mean, Math.sqrt(Math.max(0, sumSq / n - mean * mean))};
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
