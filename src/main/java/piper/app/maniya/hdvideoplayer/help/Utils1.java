package piper.app.maniya.hdvideoplayer.help;

import android.content.Context;

/**
 * Helpers bound to a context.
 */
public class Utils1 {

    Context mContext;

    public Utils1(Context context) {
        mContext = context;
    }
}
