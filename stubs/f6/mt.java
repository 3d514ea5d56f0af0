// Stand-in for the ads SDK's native ad options parcel (not served).
package f6;

import f5.n3_2;

/**
 * Only stores the values it is given; unlike the SDK's native ad options parcel, it cannot be
 * written to a Parcel.
 */
public final class mt {
    public final int versionCode;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final n3_2 videoOptions;
    public final boolean customMuteThisAd;
    public final int mediaAspectRatio;

    public mt(int versionCode, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, n3_2 videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
        this.versionCode = versionCode;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.customMuteThisAd = customMuteThisAd;
        this.mediaAspectRatio = mediaAspectRatio;
    }
}
