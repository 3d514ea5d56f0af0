// Stand-in for the ads SDK's rewarded ad (not served); only an ad a caller hands in exists.
package p5;

import android.app.Activity;

import androidx.activity.result.c_2;

import adcore.RewardListener;

public abstract class a_2 {
    public abstract void show(Activity activity, RewardListener listener);

    public abstract void setContentCallback(c_2 callback);
}
