// Stand-in for the nend SDK's resource finder
// (net.nend.android.internal.utilities.resource.StringSplitter): lists the URLs that a page's
// src and href attributes load.
package net.nend.android.internal.utilities.resource;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringSplitter {
    private static final Pattern RESOURCE = Pattern.compile("(?:src|href)\\s*=\\s*[\"']([^\"']+)[\"']");

    private StringSplitter() {
    }

    public static String[] split(String html) {
        List<String> urls = new ArrayList<>();
        Matcher m = RESOURCE.matcher(html);
        while (m.find()) {
            urls.add(m.group(1));
        }
        return urls.toArray(new String[0]);
    }
}
