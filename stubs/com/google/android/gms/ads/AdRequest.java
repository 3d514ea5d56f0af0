// Stand-in for the ads SDK's ad request and its builder (not served).
package com.google.android.gms.ads;

public class AdRequest {
    /** The request data the loaders are given. */
    public final Builder a;

    public AdRequest(Builder builder) {
        this.a = builder;
    }

    public static class Builder {
        public Builder() {
        }
    }
}
