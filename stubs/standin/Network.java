package standin;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared by the ad network stand-ins in stubs/ (Google Mobile Ads, Audience Network, IronSource):
 * stands for the network, which answers a load or a show later on the main thread, and serves an
 * ad to any non-empty ad id.
 */
public final class Network {
    private static final long LATENCY_MS = 100;
    /**
     * While false, the network serves no ad.
     */
    public static boolean reachable = true;

    public static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, LATENCY_MS);
    }

    public static boolean serves(String adId) {
        return reachable && adId != null && !adId.isEmpty();
    }
}
