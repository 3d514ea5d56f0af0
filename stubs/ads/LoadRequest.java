// Stand-in for the ads SDK's app-open ad request and its builder (not served).
package ads;

import adclient.RequestParcel;

public class LoadRequest {
    public final RequestParcel data;

    public LoadRequest(Builder builder) {
        this.data = new RequestParcel();
    }

    public static class Builder {
        public Builder() {
        }
    }
}
