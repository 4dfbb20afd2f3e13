package server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's chat wallpapers (part of MessengerServer, which registers them): the
 * wallpapers it offers every user, plain colours and pictures, in the order added, sent whole to
 * the wallpaper screen's request.
 */
public class WallpaperHandlers {

    private final List<TLRPC.TLWallpaper> wallpapers = new CopyOnWriteArrayList<>();

    WallpaperHandlers(MessengerServer server) {
        server.on(TLRPC.TLGetWallpapers.constructor, this::getWallpapers);
    }

    /** Offers the wallpaper (a TLWallpaperColor or a TLWallpaperPhoto, whose sizes' files the file answers keep). */
    public void add(TLRPC.TLWallpaper wallpaper) {
        wallpapers.add(wallpaper);
    }

    /** account.getWallPapers: a vector of the wallpapers offered. */
    private TLObject getWallpapers(MessengerServer.Session session, TlStream params) {
        TLRPC.VectorMagic reply = new TLRPC.VectorMagic();
        reply.objects.addAll(wallpapers);
        return reply;
    }
}
