/*
 * Holds the parameters of one edited video: trim window, output size and bitrate, rotation,
 * filters, and the overlay entities drawn over it. OverlayEntity and OverlayEntityPart write
 * themselves to a TlStream, and the reading constructor must consume fields in exactly the order
 * serialize writes them; the full flag on both sides must match. getCacheKey and restoreFromKey
 * round-trip the trim and size fields through an underscore-separated string.
 */
package org.welnovel.messenger;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import org.welnovel.messenger.video.VideoTimeline;
import org.welnovel.tgnet.TlStream;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.Stories.recorder.StoryEditorState;
import org.welnovel.ui.components.AnimatedFileDrawable;
import org.welnovel.ui.components.Paint.PaintText;
import org.welnovel.ui.components.Reactions.ReactionsPopup;

public class VideoEditedInfo {

    public String fileName;

    public int resultWidth;
    public int resultHeight;
    public int resultBitrate;
    public TLRPC.InputFile file;
    public TLRPC.TLVideoSize videoSize;

    public byte[] key;
    public byte[] iv;

    public boolean isPrepared;

    public long startTime;
    /**
     * needsRender treats -1 as an untrimmed end.
     */
    public long endTime;

    public String originalPath;
    public String outputPath;
    public long audioTrackId = -1;

    public boolean isStreaming;

    public long estimatedDuration;

    public boolean shouldLimitFps = true;

    public int originalDuration;
    public boolean muted;

    public ArrayList<OverlayEntity> overlayEntities;

    public static class OverlayEntityPart extends TLRPC.TLBase {
        public String documentAbsolutePath;
        public OverlayEntity entity;
        public byte subType;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            // Fields are read in the same order serializeToStream writes them: base fields,
            // subType, a presence flag, then the path.
            super.readParams(stream, exception);
            subType = stream.readByte(exception);
            if (stream.readBool(exception)) {
                documentAbsolutePath = stream.readString(exception);
            }
            // An empty path is normalized to null, so "" and null are treated the same after a
            // round trip.
            if (TextUtils.isEmpty(documentAbsolutePath)) {
                documentAbsolutePath = null;
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            super.serializeToStream(stream);
            stream.writeByte(subType);
            // The flag is false for both null and empty paths, and the string follows only when
            // the flag is true.
            stream.writeBool(!TextUtils.isEmpty(documentAbsolutePath));
            if (!TextUtils.isEmpty(documentAbsolutePath)) {
                stream.writeString(documentAbsolutePath);
            }
        }
    }

    public static class OverlayEntity {
        public static final int TYPE_STICKER = 0;
        public static final int TYPE_TEXT = 1;
        public static final int TYPE_PHOTO = 2;
        public static final int TYPE_LOCATION = 3;
        /**
         * Declared as a byte, unlike the other type constants, but it compares against the byte
         * type field the same way.
         */
        public static final byte TYPE_REACTION = 4;
        public int[] colors;
        public long timestamp;
        public float previewWidth;
        public float previewHeight;
        public Bitmap bitmap;
        public View view;
        public Canvas canvas;
        public AnimatedFileDrawable animatedFileDrawable;
        public Canvas animationCanvas;
        public int originalWidth;
        public int originalHeight;
        public ReactionsPopup.ReactionItem reaction;
        public float additionalWidth;
        public float additionalHeight;
        public float scale;
        public Object parentObject;
        public String text = "";
        public ArrayList<OverlayEntityPart> parts = new ArrayList<>();
        public byte type;
        public byte subType;
        public float x;
        public float y;
        public float rotate;
        public float width;
        public float height;
        public int color;
        public int fontSize;
        public int viewWidth;
        public int viewHeight;
        public int gravity;
        public String typefaceKey;
        public PaintText typeface;
        public float scaleX;
        public float scaleY;
        public float viewX;
        public float viewY;
        public float viewScale;
        public TLRPC.Document mediaObject;
        public float density;
        public StoriesTL.Areas.MediaArea mediaArea;
        public TLRPC.MessageMedia media;

        public OverlayEntity() {}

        /**
         * Shallow copy of every field: the parts list is a fresh ArrayList holding the same part
         * objects, while arrays, bitmaps, views, canvases and TL objects stay shared with the
         * source.
         */
        public OverlayEntity copy() {
            OverlayEntity entity = new OverlayEntity();
            entity.type = type;
            entity.subType = subType;
            entity.x = x;
            entity.y = y;
            entity.rotate = rotate;
            entity.width = width;
            entity.height = height;
            entity.additionalWidth = additionalWidth;
            entity.additionalHeight = additionalHeight;
            entity.text = text;
            if (parts != null) {
                (entity.parts = new ArrayList<>()).addAll(parts);
            }
            entity.color = color;
            entity.fontSize = fontSize;
            entity.typeface = typeface;
            entity.typefaceKey = typefaceKey;
            entity.gravity = gravity;
            entity.viewWidth = viewWidth;
            entity.viewHeight = viewHeight;
            entity.scale = scale;
            entity.scaleX = scaleX;
            entity.scaleY = scaleY;
            entity.viewX = viewX;
            entity.viewY = viewY;
            entity.viewScale = viewScale;
            entity.mediaObject = mediaObject;
            entity.parentObject = parentObject;
            entity.colors = colors;
            entity.timestamp = timestamp;
            entity.previewWidth = previewWidth;
            entity.previewHeight = previewHeight;
            entity.bitmap = bitmap;
            entity.view = view;
            entity.canvas = canvas;
            entity.animatedFileDrawable = animatedFileDrawable;
            entity.animationCanvas = animationCanvas;
            entity.mediaArea = mediaArea;
            entity.media = media;
            entity.density = density;
            entity.originalWidth = originalWidth;
            entity.originalHeight = originalHeight;
            entity.reaction = reaction;
            return entity;
        }

        public void serialize(TlStream data, boolean full) {
            // The write order here is the wire format; any change must be mirrored in the reading
            // constructor below.
            data.writeByte(type);
            data.writeByte(subType);
            data.writeFloat(x);
            data.writeFloat(y);
            data.writeFloat(rotate);
            data.writeFloat(width);
            data.writeFloat(height);
            data.writeString(text);
            data.writeInt32(parts.size());
            for (int i = 0; i < parts.size(); i++) {
                parts.get(i).serializeToStream(data);
            }
            data.writeInt32(color);
            data.writeInt32(fontSize);
            data.writeInt32(viewWidth);
            data.writeInt32(viewHeight);
            data.writeInt32(gravity);
            String key;
            // A resolved typeface's key takes precedence, then the stored typefaceKey, then "" so
            // that writeString never gets null.
            if (typeface == null) {
                key = typefaceKey;
                if (key == null) {
                    key = "";
                }
            } else {
                key = typeface.getKey();
            }
            data.writeString(key);
            data.writeFloat(scaleX);
            data.writeFloat(scaleY);
            data.writeFloat(viewX);
            data.writeFloat(viewY);
            data.writeFloat(viewScale);
            // With full set, the document is written inline, or the TLNull constructor is written
            // as a placeholder so the reader knows there is no document.
            if (full) {
                if (mediaObject == null) {
                    data.writeInt32(TLRPC.TLNull.constructor);
                } else {
                    mediaObject.serializeToStream(data);
                }
            }
            // Location entities require non-null mediaArea and media. Null provider and venue
            // strings are replaced with "" in the entity's own media object before it is
            // serialized.
            if (type == TYPE_LOCATION) {
                data.writeFloat(density);
                mediaArea.serializeToStream(data);
                if (media.provider == null) {
                    media.provider = "";
                }
                if (media.venue_id == null) {
                    media.venue_id = "";
                }
                if (media.venue_type == null) {
                    media.venue_type = "";
                }
                media.serializeToStream(data);
                // marker followed by the optional venue emoji
                if (media instanceof TLRPC.MessageMediaVenue && ((TLRPC.MessageMediaVenue) media).emoji != null) {
                    data.writeInt32(-559038737);
                    data.writeString(((TLRPC.MessageMediaVenue) media).emoji);
                } else {
                    data.writeInt32(TLRPC.TLNull.constructor);
                }
            }
            // Reaction entities carry only their media area.
            if (type == TYPE_REACTION) {
                mediaArea.serializeToStream(data);
            }
        }

        public OverlayEntity(TlStream data, boolean full) {
            type = data.readByte(false);
            subType = data.readByte(false);
            x = data.readFloat(false);
            y = data.readFloat(false);
            rotate = data.readFloat(false);
            width = data.readFloat(false);
            height = data.readFloat(false);
            text = data.readString(false);
            int count = data.readInt32(false);
            for (int i = 0; i < count; i++) {
                OverlayEntityPart part = new OverlayEntityPart();
                // One int32 that precedes each part is skipped, so readParams starts at the part's
                // own fields.
                data.readInt32(false);
                part.readParams(data, false);
                parts.add(part);
            }
            color = data.readInt32(false);
            fontSize = data.readInt32(false);
            viewWidth = data.readInt32(false);
            viewHeight = data.readInt32(false);
            gravity = data.readInt32(false);
            // The raw key is kept in typefaceKey while the typeface is resolved from it, so
            // serialize can write the key back even when fromKey resolves nothing.
            typeface = PaintText.fromKey(typefaceKey = data.readString(false));
            scaleX = data.readFloat(false);
            scaleY = data.readFloat(false);
            viewX = data.readFloat(false);
            viewY = data.readFloat(false);
            viewScale = data.readFloat(false);
            // Must match the full flag used when writing, or every later field is misread.
            if (full) {
                int constructor = data.readInt32(false);
                if (constructor == TLRPC.TLNull.constructor) {
                    mediaObject = null;
                } else {
                    mediaObject = TLRPC.Document.TLdeserialize(data, constructor, false);
                }
            }
            if (type == TYPE_LOCATION) {
                density = data.readFloat(false);
                mediaArea = StoriesTL.Areas.MediaArea.TLdeserialize(data, data.readInt32(false), false);
                media = TLRPC.MessageMedia.TLdeserialize(data, data.readInt32(false), false);
                // The emoji trailer is read only when bytes remain, so data that ends after the
                // media still parses. A trailing int that is not the marker (the TLNull case) is
                // consumed and ignored.
                if (data.remaining() > 0 && data.readInt32(false) == -559038737) {
                    String emoji = data.readString(false);
                    if (media instanceof TLRPC.MessageMediaVenue) {
                        ((TLRPC.MessageMediaVenue) media).emoji = emoji;
                    }
                }
            }
            if (type == TYPE_REACTION) {
                mediaArea = StoriesTL.Areas.MediaArea.TLdeserialize(data, data.readInt32(false), false);
            }
        }
    }

    public ArrayList<VideoTimeline.VideoSegment> segments = new ArrayList<>();
    public MediaController.VideoFilter filter;
	public MediaController.VideoBlur blur;
    public long audioDuration;
    public boolean edited;
    public long videoDuration;
    public StoryEditorState.Sticker sticker;
    public ArrayList<StoryEditorState.Text> texts;
    public Integer bitrate;
    public Integer framerate;
    public boolean noSound;
    public int fps;
    public boolean encrypted;
    public boolean needsEncoding;
    public boolean keepOriginal;
    public long fileSize;
    public int rotation;
    public int originalBitrate;
    public int fpsLimit = 24;
    public boolean isDraft = false;

    public boolean needsRender() {
        // Only edited videos can skip rendering, and only when neither trim is active.
        if (this.edited) {
            // && binds tighter than ||. Example: startTime 0, endTime 5000, audioDuration 5000
            // gives false, and endTime -1 also gives false; startTime 100 gives true.
            if (this.startTime > 0 || this.endTime != -1 && this.endTime != this.audioDuration) {
                return true;
            }
            return false;
        }
        return true;
    }
    

    public String getCacheKey() {
        // Locale.US keeps the digits ASCII so parsing them back works. Example:
        // "-1_0_1000_1280_720_2000000_90_30_1500000_a_b.mp4". A null fileName is written as
        // "null".
        return String.format(Locale.US, "-1_%d_%d_%d_%d_%d_%d_%d_%d_%s", startTime, endTime, resultWidth, resultHeight, originalBitrate, rotation, fps, resultBitrate, fileName);
    }

    public boolean restoreFromKey(String key) {
        // Keys shorter than six characters are rejected before any field is touched.
        if(key.length()<6)
            return false;
        try {
            String[] args = key.split("_");
            // With fewer than ten parts nothing is assigned, yet the method still returns true.
            // Part 0 (the "-1" prefix) is skipped.
            if (args.length >= 10) {
                startTime = Long.parseLong(args[1]);
                endTime = Long.parseLong(args[2]);
                resultWidth = Integer.parseInt(args[3]);
                resultHeight = Integer.parseInt(args[4]);
                originalBitrate = Integer.parseInt(args[5]);
                rotation = Integer.parseInt(args[6]);
                fps = Integer.parseInt(args[7]);
                resultBitrate = Integer.parseInt(args[8]);
                fileName = null;
                // Parts from index 9 on are rejoined with "_", so a file name that contains
                // underscores survives: "a" and "b.mp4" become "a_b.mp4".
                for (int i = 9; i < args.length; i++) {
                    if (fileName == null) {
                        fileName = args[i];
                    } else {
                        fileName += "_" + args[i];
                    }
                }
            }
        } catch (Exception e) {
            // A number that fails to parse returns false, but fields assigned before the failing
            // one keep their new values.
            FileLog.e(e);
            return false;
        }
        return true;
    }
}
