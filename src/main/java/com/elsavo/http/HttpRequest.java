/*
 * Reads an HTTP response body into a String as UTF-8 and returns an empty string instead of
 * throwing when reading fails, the entity is missing or memory runs out.
 */
package com.elsavo.http;

import cz.msebera.android.httpclient.HttpResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;

public class HttpRequest {

    public static String stringFromResponse(HttpResponse response) {
        String result = "";
        Reader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
            StringBuilder builder = new StringBuilder();
            // Each read appends only as many chars as were read, so a 45-char body arrives as 20,
            // 20 and 5.
            char[] buf = new char[20];
            int read = 0;
            while ((read = reader.read(buf)) != -1) {
                builder.append(buf, 0, read);
            }
            result = builder.toString();

        } catch (Exception ex) {
            result = "";
        } catch (OutOfMemoryError e) {
            result = "";
        } finally {
            // reader stays null if the stream could not be opened, so it is closed only when it
            // was built.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }

        return result;
    }
}
