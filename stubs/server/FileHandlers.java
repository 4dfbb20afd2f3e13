package server;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's file answers (part of MessengerServer, which registers them): the parts of
 * the files a user uploads (upload.saveFilePart), joined when a request names the file; the files
 * the server keeps, by their location, sent back in the parts asked for (upload.getFile); and the
 * profile photo made from an uploaded picture (photos.uploadProfilePhoto), which becomes the
 * user's photo: the picture as uploaded and a small copy scaled with the JDK's image codec.
 */
public class FileHandlers {

    private static final int SMALL_SIDE = 100;
    private static final int DC_ID = 1;

    /** The uploads under way, by uploader and file id: their parts, by part number. */
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    /** The files kept, by "volume_id local_id" of their location. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    /** The volume this server keeps its files on: another server's (an earlier run's) files are never taken for its own. */
    private final long volumeId = random.nextLong() & Long.MAX_VALUE;

    FileHandlers(MessengerServer server) {
        server.on(TLRPC.TL_upload_saveFilePart.constructor, this::saveFilePart);
        server.on(TLRPC.TL_upload_getFile.constructor, this::getFile);
        server.on(TLRPC.TL_photos_uploadProfilePhoto.constructor, this::uploadProfilePhoto);
    }

    private static String uploadKey(MessengerServer.Session session, long fileId) {
        return session.user.id + ":" + fileId;
    }

    /** upload.saveFilePart: keeps the part; true. */
    private TLObject saveFilePart(MessengerServer.Session session, TlStream params) {
        TLRPC.TL_upload_saveFilePart request = new TLRPC.TL_upload_saveFilePart();
        request.readParams(params, true);
        uploads.computeIfAbsent(uploadKey(session, request.file_id), key -> new TreeMap<>()).put(request.file_part, request.bytes);
        return new TLRPC.TL_boolTrue();
    }

    /** The whole of a file the session uploaded, its parts joined; an error unless it came whole. */
    public byte[] uploaded(MessengerServer.Session session, TLRPC.InputFile file) throws MessengerServer.RpcException {
        TreeMap<Integer, byte[]> parts = file instanceof TLRPC.TL_inputFile ? uploads.remove(uploadKey(session, ((TLRPC.TL_inputFile) file).id)) : null;
        if (parts == null || parts.size() != ((TLRPC.TL_inputFile) file).parts || parts.lastKey() != parts.size() - 1) {
            throw new MessengerServer.RpcException(400, "FILE_PARTS_INVALID");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts.values()) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** Keeps data as a file of this server: its new location. */
    public TLRPC.FileLocation keep(byte[] data) {
        TLRPC.TL_fileLocation location = new TLRPC.TL_fileLocation();
        location.dc_id = DC_ID;
        location.volume_id = volumeId;
        location.local_id = lastId.incrementAndGet();
        location.secret = random.nextLong();
        files.put(location.volume_id + " " + location.local_id, data);
        return location;
    }

    /** upload.getFile: limit bytes of the kept file from offset (fewer at its end). */
    private TLObject getFile(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_upload_getFile request = new TLRPC.TL_upload_getFile();
        request.readParams(params, true);
        TLRPC.InputFileLocation location = request.location instanceof TLRPC.InputFileLocation ? (TLRPC.InputFileLocation) request.location : null;
        byte[] data = location == null ? null : files.get(location.volume_id + " " + location.local_id);
        if (data == null || request.offset < 0 || request.limit <= 0) {
            throw new MessengerServer.RpcException(400, "LOCATION_INVALID");
        }
        TLRPC.TL_upload_file result = new TLRPC.TL_upload_file();
        result.mtime = (int) (System.currentTimeMillis() / 1000);
        result.bytes = Arrays.copyOfRange(data, Math.min(request.offset, data.length), (int) Math.min((long) request.offset + request.limit, data.length));
        return result;
    }

    /** A size of a photo: the picture kept as a file. */
    private TLRPC.PhotoSize photoSize(BufferedImage image, byte[] data) {
        TLRPC.PhotoSize size = new TLRPC.PhotoSize();
        size.location = keep(data);
        size.w = image.getWidth();
        size.h = image.getHeight();
        size.size = data.length;
        return size;
    }

    /**
     * photos.uploadProfilePhoto: the uploaded picture becomes the user's photo, in its own size and
     * scaled to fit 100 px; the photo with both sizes.
     */
    private TLObject uploadProfilePhoto(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_photos_uploadProfilePhoto request = new TLRPC.TL_photos_uploadProfilePhoto();
        request.readParams(params, true);
        byte[] data = uploaded(session, request.file);
        TLRPC.Photo photo = new TLRPC.Photo();
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image == null) {
                throw new MessengerServer.RpcException(400, "PHOTO_INVALID");
            }
            float scale = Math.min(1f, SMALL_SIDE / (float) Math.max(image.getWidth(), image.getHeight()));
            BufferedImage small = new BufferedImage(Math.max(1, Math.round(image.getWidth() * scale)), Math.max(1, Math.round(image.getHeight() * scale)), BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = small.createGraphics();
            graphics.drawImage(image, 0, 0, small.getWidth(), small.getHeight(), null);
            graphics.dispose();
            ByteArrayOutputStream smallData = new ByteArrayOutputStream();
            ImageIO.write(small, "jpg", smallData);
            photo.sizes.add(photoSize(small, smallData.toByteArray()));
            photo.sizes.add(photoSize(image, data));
        } catch (IOException e) {
            throw new MessengerServer.RpcException(400, "PHOTO_INVALID");
        }
        photo.id = lastId.incrementAndGet();
        photo.dc_id = DC_ID;
        photo.photo_small = photo.sizes.get(0).location;
        photo.photo_big = photo.sizes.get(1).location;
        TLRPC.UserProfilePhoto userPhoto = new TLRPC.UserProfilePhoto();
        userPhoto.photo_id = photo.id;
        userPhoto.photo_small = photo.photo_small;
        userPhoto.photo_big = photo.photo_big;
        synchronized (session.user) {
            session.user.photo = userPhoto;
        }
        TLRPC.PhotoResponse result = new TLRPC.PhotoResponse();
        result.photo = photo;
        return result;
    }
}

