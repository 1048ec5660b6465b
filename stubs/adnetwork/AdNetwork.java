/*
 * Stand-in for the ad network, which is not rebuilt here: showing an interstitial only logs that
 * there is no ad network and returns.
 */
package adnetwork;

import android.util.Log;

public class AdNetwork {

    public static void showInterstitial() {
        Log.i("AdNetwork", "no ad network: interstitial not shown");
    }
}
