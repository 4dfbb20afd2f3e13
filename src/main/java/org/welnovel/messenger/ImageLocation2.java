/*
 * Describes where an image's bytes come from: a document, a photo size tied to a chat photo or
 * document, a passport file, a web file, or a local path. From whichever of these is set, it
 * derives a cache key and a byte size. Photo-size factories go through createLocation, which
 * normalizes any file location into a FileLocationLocal and copies the reference, access hash and
 * id from the owning object. getKey and getSize check the sources in a fixed priority, so when
 * several are set the first one found wins.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

public class ImageLocation2 {

    public static final int TYPE_NONE  = 0;
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_PHOTO = 2;

    public static final int TYPE_DOCUMENT = 3;
    public static final int TYPE_WEB = 4;


    public TLRPC.Document document;
    public TLRPC.PhotoSize photoSize;
    public TLRPC.ChatPhoto chatPhoto;
    public WebFile webFile;
    public byte[] iv;
    public byte[] key;
    public long size;
    public String path;
    public int photoPeerType;
    public long documentId;
    public long photoId;
    public int imageType;
    public TLRPC.PeerRef2 photoPeer;
    public TLRPC.FileLocationLocal location;
    public TLRPC.StickerSet stickerSet;
    public int dcId;
    public long accessHash;
    public long localId;
    public byte[] fileReference;
    public PassportFile passportFile;
    public String thumbSize;
    public int flags;

    /**
     * A null document gives null; otherwise the key, iv and size are copied from it.
     */
    public static ImageLocation2 fromDocument(TLRPC.Document document) {
        if (document == null) {
            return null;
        }

        ImageLocation2 imageLocation = new ImageLocation2();
        imageLocation.document = document;
        imageLocation.key = document.key;
        imageLocation.iv = document.iv;
        imageLocation.size = document.size;
        return imageLocation;
    }

    public static ImageLocation2 fromPhotoSizeAndDocument(TLRPC.PhotoSize photoSize, TLRPC.Document document) {
        // A stripped size holds its pixels inline, so it is returned with only photoSize set, even
        // when document is null.
        if (photoSize instanceof TLRPC.PhotoStrippedSize) {
            ImageLocation2 imageLocation = new ImageLocation2();
            imageLocation.photoSize = photoSize;
            return imageLocation;
        }

        if (photoSize == null || document == null) {
            return null;
        }

        // The photo size's type string becomes thumbSize, and the dc comes from the document.
        return createLocation(photoSize.location, photoSize.size, null, document, null, 1, document.dc_id, null, photoSize.type);
    }

    public static ImageLocation2 fromPhotoSizeAndMessage(TLRPC.PhotoSize photoSize, TLRPC.Message message) {
        // Only inline sizes (stripped or cached) produce a location here; every other size returns
        // null.
        if (photoSize instanceof TLRPC.PhotoStrippedSize || photoSize instanceof TLRPC.PhotoCachedSize) {
            ImageLocation2 imageLocation = new ImageLocation2();
            imageLocation.photoSize = photoSize;
            return imageLocation;
        }

        return null;
    }

    /**
     * Dispatches on the parent's runtime type; any other type, null included, gives null.
     */
    public static ImageLocation2 fromObject(TLRPC.PhotoSize photoSize, TLObject parentObject) {
        if (parentObject instanceof TLRPC.ChatPhoto) {
            return fromPhotoSizeAndChatPhoto(photoSize, (TLRPC.ChatPhoto) parentObject);
        } else if (parentObject instanceof TLRPC.Document) {
            return fromPhotoSizeAndDocument(photoSize, (TLRPC.Document) parentObject);
        } else if (parentObject instanceof TLRPC.Message) {
            return fromPhotoSizeAndMessage(photoSize, (TLRPC.Message) parentObject);
        }

        return null;
    }

    public static ImageLocation2 fromPath(String path) {
        if (path == null) {
            return null;
        }

        ImageLocation2 imageLocation = new ImageLocation2();
        imageLocation.path = path;
        return imageLocation;
    }

    private static ImageLocation2 createLocation(TLRPC.FileLocation fileLocation, int size, TLRPC.ChatPhoto chatPhoto, TLRPC.Document document, TLRPC.PeerRef2 photoPeer, int photoPeerType, int dcId, TLRPC.StickerSet stickerSet, String thumbSize) {
        // A location needs both a file location and at least one owner.
        if (fileLocation == null || (chatPhoto == null && photoPeer == null && stickerSet == null && document == null)) {
            return null;
        }

        ImageLocation2 imageLocation = new ImageLocation2();
        imageLocation.dcId = dcId;
        imageLocation.chatPhoto = chatPhoto;
        imageLocation.size = size;
        imageLocation.photoPeer = photoPeer;
        imageLocation.photoPeerType = photoPeerType;
        imageLocation.stickerSet = stickerSet;

        // A FileLocationLocal is kept as is, and the reference, hash and id come from chatPhoto if
        // it is present, otherwise from document.
        if (fileLocation instanceof TLRPC.FileLocationLocal) {
            imageLocation.location = (TLRPC.FileLocationLocal) fileLocation;
            if (chatPhoto != null) {
                imageLocation.fileReference = chatPhoto.file_reference;
                imageLocation.accessHash = chatPhoto.access_hash;
                imageLocation.photoId = chatPhoto.id;
                imageLocation.thumbSize = thumbSize;
            } else if (document != null) {
                imageLocation.fileReference = document.file_reference;
                imageLocation.accessHash = document.access_hash;
                imageLocation.documentId = document.id;
                imageLocation.thumbSize = thumbSize;
            }
        } else {
            // Any other location is copied field by field into a new FileLocationLocal. Its own
            // dc_id replaces the dcId argument, and its secret doubles as the access hash.
            imageLocation.location = new TLRPC.FileLocationLocal();
            imageLocation.location.local_id = fileLocation.local_id;
            imageLocation.location.volume_id = fileLocation.volume_id;
            imageLocation.location.secret = fileLocation.secret;
            imageLocation.dcId = fileLocation.dc_id;
            imageLocation.fileReference = fileLocation.file_reference;
            imageLocation.key = fileLocation.key;
            imageLocation.iv = fileLocation.iv;
            imageLocation.accessHash = fileLocation.secret;
        }

        return imageLocation;
    }

    public static ImageLocation2 fromPhotoSizeAndChatPhoto(TLRPC.PhotoSize photoSize, TLRPC.ChatPhoto photo) {
        if (photoSize instanceof TLRPC.PhotoStrippedSize) {
            ImageLocation2 imageLocation = new ImageLocation2();
            imageLocation.photoSize = photoSize;
            return imageLocation;
        } else if (photoSize == null || photo == null) {
            return null;
        } else {
            // Example: a photo with dc_id 0 falls back to the dc of the size's location.
            int dcId = photo.dc_id != 0 ? photo.dc_id : photoSize.location.dc_id;
            return createLocation(photoSize.location, photoSize.size, photo, null, null, 1, dcId, null, photoSize.type);
        }
    }

    /**
     * Priority: passport file, then stripped size (which has no key), then location, then
     * document, then web file, then path. Example: volume_id 10 and local_id 5 give "10_5". Web
     * URLs and paths are MD5-hashed.
     */
    public String getKey(Object parentObject, Object fullObject, boolean url) {
        if (passportFile != null) {
            return passportFile.secureFile.dc_id + "_" + passportFile.secureFile.id;
        }
        if (photoSize instanceof TLRPC.PhotoStrippedSize) {
            int length = photoSize.bytes.length;
            return null;
        } else if (location != null) {
            return location.volume_id + "_" + location.local_id;
        } else if (document != null) {
            return document.dc_id + "_" + document.id;
        } else if (webFile != null) {
            return Utilities.md5(webFile.url);
        } else if (path != null) {
            return Utilities.md5(path);
        } else {
            return null;
        }
    }

    public long getSize() {
        // A photo size's own size wins over every other source.
        if (photoSize == null) {
            if (passportFile != null) {
                // A passport file whose secureFile is null falls back to the stored size.
                return passportFile.secureFile != null ? passportFile.secureFile.size : size;
            } else if (document != null) {
                return document.size;
            } else if (webFile != null) {
                return webFile.size;
            } else {
                return size;
            }
        } else {
            return photoSize.size;
        }
    }

    public boolean hasKey() {
        // Only reports whether the byte key field is set, not whether getKey returns a value.
        return key != null;
    }

}
