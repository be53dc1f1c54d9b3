// Stand-in for a class of the marketing push SDK (com.nordalia.targetact.client) that its partial
// copy in the tree lacks: frames of an animated GIF for the push's animated notification. read
// parses the GIF's frame delays (Graphic Control Extensions); frames are rendered with the
// platform's GIF decoder (android.graphics.Movie) at each frame's start time.
package com.nordalia.targetact.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.util.ArrayList;
import java.util.List;

/**
 * read checks the GIF header, walks the blocks to store one delay per image (from the control
 * block before it, 100 ms when that is absent or under 20 ms), and decodes the file with Movie; it
 * gives STATUS_FORMAT_ERROR if either yields nothing. getNextFrame returns null until advance is
 * first called, then draws the Movie at the sum of the earlier delays.
 */
public class GifDecoder {
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;

    private final List<Integer> delays = new ArrayList<>();
    private Movie movie;
    private int frame = -1;
    private int status = STATUS_OK;

    @SuppressWarnings("deprecation")
    public int read(byte[] data) {
        delays.clear();
        frame = -1;
        if (data == null || data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') return status = STATUS_FORMAT_ERROR;
        try {
            parseDelays(data);
        } catch (ArrayIndexOutOfBoundsException e) {
            // truncated file: keep the frames found so far
        }
        movie = Movie.decodeByteArray(data, 0, data.length);
        if (delays.isEmpty() || movie == null) return status = STATUS_FORMAT_ERROR;
        return status = STATUS_OK;
    }

    private void parseDelays(byte[] d) {
        int i = 13;
        int flags = d[10] & 0xFF;
        if ((flags & 0x80) != 0) i += 3 * (1 << ((flags & 7) + 1));
        int pendingDelay = 100;
        while (i < d.length) {
            int blockType = d[i++] & 0xFF;
            if (blockType == 0x21) {
                int label = d[i++] & 0xFF;
                if (label == 0xF9 && (d[i] & 0xFF) >= 4) {
                    int delay = ((d[i + 3] & 0xFF) << 8 | (d[i + 2] & 0xFF)) * 10;
                    pendingDelay = delay < 20 ? 100 : delay;
                }
                i = skipSubBlocks(d, i);
            } else if (blockType == 0x2C) {
                int imageFlags = d[i + 8] & 0xFF;
                i += 9;
                if ((imageFlags & 0x80) != 0) i += 3 * (1 << ((imageFlags & 7) + 1));
                i++;
                i = skipSubBlocks(d, i);
                delays.add(pendingDelay);
                pendingDelay = 100;
            } else if (blockType == 0x3B) {
                break;
            } else {
                break;
            }
        }
    }

    private static int skipSubBlocks(byte[] d, int i) {
        int n;
        while ((n = d[i++] & 0xFF) != 0) i += n;
        return i;
    }

    public int getStatus() {
        return status;
    }

    public int getFrameCount() {
        return delays.size();
    }

    public int getDelay(int n) {
        return n >= 0 && n < delays.size() ? delays.get(n) : -1;
    }

    public void advance() {
        if (!delays.isEmpty()) frame = (frame + 1) % delays.size();
    }

    @SuppressWarnings("deprecation")
    public Bitmap getNextFrame() {
        if (movie == null || delays.isEmpty() || frame < 0) return null;
        int w = Math.max(1, movie.width()), h = Math.max(1, movie.height());
        int t = 0;
        for (int k = 0; k < frame; k++) t += delays.get(k);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        movie.setTime(t);
        movie.draw(new Canvas(bmp), 0, 0);
        return bmp;
    }
}
