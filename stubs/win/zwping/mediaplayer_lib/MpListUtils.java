// Stand-in for the mediaplayer_lib library: keeps the one player that is playing across screens; starting another stops it.
package win.zwping.mediaplayer_lib;

public class MpListUtils {

    private static MpListUtils instance;

    private MediaPlayerUtils mediaPlayerUtils;

    public static synchronized MpListUtils getInstance() {
        if (instance == null) {
            instance = new MpListUtils();
        }
        return instance;
    }

    /** The player last started, or null. */
    public MediaPlayerUtils getMediaPlayerUtilds() {
        return mediaPlayerUtils;
    }

    public void start(MediaPlayerUtils player) {
        if (mediaPlayerUtils != null && mediaPlayerUtils != player) {
            mediaPlayerUtils.stop();
        }
        mediaPlayerUtils = player;
        player.start();
    }
}
