package agent;

/**
 * Joins a path or address from its parts in the caller's builder, which keeps what it held before.
 */
public final class PathUtils {

    /** Appends name to dir, e.g. "/sdcard/" and "ScreenRecorder/" give "/sdcard/ScreenRecorder/". */
    public static String appendPath(StringBuilder sb, String dir, String name) {
        return sb.append(dir).append(name).toString();
    }

    /** Appends path to host, e.g. "https://a.example" and "/p/vpn" give "https://a.example/p/vpn". */
    public static String buildUrl(StringBuilder sb, String host, String path) {
        return sb.append(host).append(path).toString();
    }
}
