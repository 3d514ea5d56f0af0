// Stand-in for the ads SDK's reward listener (not served).
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
}
