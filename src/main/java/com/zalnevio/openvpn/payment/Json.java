/*
 * Reads a JSON array from an app asset path or a raw resource id. Both entry points open a stream,
 * pass it to one shared parser and close it with try-with-resources.
 */
package com.zalnevio.openvpn.payment;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;

public class Json {
    public static JSONArray readFromFile(Context context, String filePath)
    {
        try (InputStream is = context.getAssets().open(filePath)) {
            return readFromInputStream(is);
        }
        catch (Exception e){
            // Any failure, such as a missing asset or malformed JSON, gives an empty array, so
            // callers cannot tell an error from an empty file.
            return  new JSONArray();
        }
    }

    public static JSONArray readFromResources(Context context, int resId)
    {
        try (InputStream is = context.getResources().openRawResource(resId)) {
            return readFromInputStream(is);
        }
        catch (Exception e){
            return  new JSONArray();
        }
    }

    private static JSONArray readFromInputStream(InputStream inputStream) throws JSONException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        // Lines are joined with no separator, which drops line breaks. This is harmless here
        // because JSON treats newlines between tokens as whitespace.
        String json = reader.lines().collect(Collectors.joining());
        return new JSONArray(json);
    }
}
