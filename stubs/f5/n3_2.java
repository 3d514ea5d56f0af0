// Stand-in for the ads SDK's video options parcel (not served).
package f5;

import com.google.android.gms.ads.VideoOptions;

public final class n3_2 {
    public final boolean startMuted;

    public n3_2(VideoOptions videoOptions) {
        this.startMuted = videoOptions.startMuted;
    }
}
