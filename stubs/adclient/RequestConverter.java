// Stand-in for the ads SDK's request converter (not served): the request goes on as it is.
package adclient;

import android.content.Context;

public final class RequestConverter {
    public static final RequestConverter instance = new RequestConverter();

    public RequestParcel convert(Context context, RequestParcel data) {
        return data;
    }
}
