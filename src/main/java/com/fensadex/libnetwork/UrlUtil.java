/*
 * Appends params to a URL as key=value pairs, encoding only values, joined with & when a ? appears
 * past the first character. The trailing separator is cut, so an empty map returns the URL
 * unchanged: "h/a" becomes "h/a?" then "h/a".
 */
package com.fensadex.libnetwork;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlUtil {
    public static String generateUrl(String url, Map<String, Object> maps) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);
        if (url.indexOf("?") > 0) buffer.append("&");
        else buffer.append("?");

        for (String key : maps.keySet()) {
            String utf = null;
            try {
                utf = URLEncoder.encode(String.valueOf(maps.get(key)), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            buffer.append(key + "=" + utf + "&");
        }


        return buffer.deleteCharAt(buffer.length() - 1).toString();
    }
}
