// Stand-in for the ads SDK's video options parcel (not served).
package f5;

import com.google.android.gms.ads.VideoOptions;

public final class n3_2 {
    public final boolean a;

    public n3_2(VideoOptions videoOptions) {
        this.a = videoOptions.startMuted;
    }
}
