// Stand-in for the nend SDK's JSON request task
// (net.nend.android.ad.nativevideo.request.JsonResponseTask): only the parse step that
// subclasses give.
package net.nend.android.ad.nativevideo.request;

import org.json.JSONObject;

public abstract class JsonResponseTask<T> {
    protected abstract T parse(JSONObject object);
}
