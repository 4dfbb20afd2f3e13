/*
 * Splits a GIF byte stream into Bitmap frames. read buffers the whole input, walks its blocks from
 * the logical screen descriptor up to the trailer byte, and decodes each image by rebuilding a
 * one-frame GIF for BitmapFactory. A graphic control block sets the pending delay and disposal
 * that the next image separator consumes; saveFrameState then moves them on and clears them, so
 * blocks are handled strictly in file order. Parsing state such as offset, header and the latest
 * control and image blocks lives in fields shared by read and decodeFrame. Decoded frames are kept
 * as GifFrame entries that getFrame and getDelay read afterwards.
 */
package org.welnovel.ui.moment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import android.annotation.SuppressLint;

public class GifDecoder {

	/**
	 * Values returned by read: OK on success, FORMAT_ERROR when the signature is not "GIF", and
	 * OPEN_ERROR for a null stream.
	 */
	public static final int STATUS_FORMAT_ERROR = 1;
	public static final int STATUS_OK = 0;
	public static final int STATUS_OPEN_ERROR = 2;

	/**
	 * Block markers are compared with raw signed data bytes, so labels at or above 0x80 appear
	 * negative, e.g. 0xF9 as -7.
	 */
	private static final byte BLOCK_TRAILER = 59;
	private static final byte IMAGE_SEPARATOR = 44;
	private static final byte EXTENSION_INTRODUCER = 33;
	private static final byte GRAPHIC_CONTROL_LABEL = -7;
	private static final byte APPLICATION_LABEL = -1;
	private static final byte COMMENT_LABEL = -2;
	private static final byte PLAIN_TEXT_LABEL = 1;
	/**
	 * getDelay replaces any stored delay under MIN_DELAY ms with DEFAULT_DELAY, so 0 or 10 ms
	 * becomes 100 ms.
	 */
	private static final int DEFAULT_DELAY = 100;
	private static final int MIN_DELAY = 20;

	protected int status;
	protected int width;
	protected int height;
	/**
	 * Base that decodeFrame draws the next image over; while it is null, the next image is used
	 * exactly as decoded.
	 */
	protected Bitmap previousFrame;
	protected Bitmap currentFrame;
	protected int lastDisposal = 0;
	protected int frameCount;
	protected ArrayList<GifFrame> frames;
	/**
	 * Milliseconds from the latest graphic control block; it is cleared after each frame, and
	 * getDelay also overwrites it.
	 */
	protected int delay = 0;
	protected int pendingDisposal = 0;
	private LogicalScreenDescriptor header;
	/**
	 * Read position in the buffered data, advanced by the byte size of each parsed block.
	 */
	private int offset = 0;
	private GraphicControlExtension graphicControl;
	private ImageDescriptor imageDescriptor;

	// Rebuilds a single-frame GIF from the header, control block and image data so BitmapFactory can decode it
	@SuppressLint("NewApi")
	private Bitmap decodeFrame() {
		Bitmap image = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(header.data);
			if (graphicControl != null) {
				// When the image size differs from the logical screen and the control block has no
				// transparency flag, the flag is set on the copy written below.
				if (width != imageDescriptor.getWidth() || height != imageDescriptor.getHeight()) {
					if (graphicControl.hasTransparency() == 0) {
						graphicControl.updateTransparencyFlags();
					}
				}
				out.write(graphicControl.data);
			}
			out.write(imageDescriptor.data);
			// Trailer byte (the same value as BLOCK_TRAILER), which closes the rebuilt
			// single-frame GIF.
			out.write(59);
			out.flush();
			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inMutable = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			Bitmap b = BitmapFactory
					.decodeStream(new BufferedInputStream(new ByteArrayInputStream(out.toByteArray())));
			if (b != null) {
				if (this.previousFrame == null) {
					image = b;
				} else {
					// The previous frame is drawn first, and the new image is drawn over it at
					// 0,0.
					image = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(image);
					canvas.drawBitmap(previousFrame, 0, 0, null);
					canvas.drawBitmap(b, 0, 0, null);
				}

			} else if (this.previousFrame != null) {
				image = this.previousFrame;
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return image;
	}

	/**
	 * Reads in 1024-byte chunks until read returns -1, then closes the stream; the whole GIF is
	 * held in memory.
	 */
	private byte[] readStream(InputStream is) throws IOException, OutOfMemoryError {
		int nRead;
		byte[] data = new byte[1024];
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		while ((nRead = is.read(data)) != -1) {
			buffer.write(data, 0, nRead);
		}
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toByteArray();
	}

	/**
	 * bytePairs counts hex digits: shorter results are zero-padded and longer ones keep the last
	 * digits, e.g. (0x5, 2) gives "05" and (0x1AB, 2) gives "AB".
	 */
	private String toPaddedHex(int value, int bytePairs) {
		String hex = Integer.toHexString(value).toUpperCase();
		if (hex.length() < bytePairs) {
			while (hex.length() < bytePairs) {
				hex = "0" + hex;
			}
		} else if (hex.length() > bytePairs) {
			hex = hex.substring(hex.length() - bytePairs);
		}
		return hex;
	}

	public Bitmap getFirstFrame() {
		return getFrame(0);
	}

	/**
	 * Returns -1 for a frame number out of range.
	 */
	public int getDelay(int frameNumber) {
		delay = -1;
		if (frameNumber >= 0 && frameNumber < frameCount) {
			delay = frames.get(frameNumber).delay;
			if (delay < MIN_DELAY) {
				delay = DEFAULT_DELAY;
			}
		}
		return delay;
	}

	public Bitmap getFrame(int n) {
		if (frameCount <= 0) {
			return null;
		}
		// Wraps indexes, e.g. n=7 with 3 frames returns frame 1; a negative n stays negative under
		// % and ArrayList.get throws.
		n = n % frameCount;
		return frames.get(n).image;
	}

	public int getFrameCount() {
		return frameCount;
	}

	protected void reset() {
		status = STATUS_OK;
		frameCount = 0;
		frames = new ArrayList<GifFrame>();
	}

	public int read(InputStream is) throws IOException {
		// Clears the status, frame count and frame list before parsing.
		reset();
		if (is != null) {
			byte[] data = readStream(is);
			try {
				header = new LogicalScreenDescriptor(data, offset);
				// header.blockSize includes the global color table, so offset lands on the first
				// block after it.
				offset += header.blockSize;
				width = header.getWidth();
				height = header.getHeight();
				if (!header.getSignature().equals("GIF")) {
					return STATUS_FORMAT_ERROR;
				}
				while (data[offset] != BLOCK_TRAILER) {
					if (data[offset] == IMAGE_SEPARATOR) {
						imageDescriptor = new ImageDescriptor(data, offset);
						offset += imageDescriptor.blockSize;
						// frameCount is counted before the lookup below, so n is the previous
						// frame's index. E.g. for the third image frameCount=3 and n=1, so
						// previousFrame becomes frame 0.
						frameCount++;
						// The last frame's disposal 3 (restore to previous) puts back the frame
						// before it as the base this frame is drawn over.
						if (lastDisposal > 0 && lastDisposal == 3) {
							int n = frameCount - 2;
							if (n > 0) {
								previousFrame = getFrame(n - 1);
							} else {
								previousFrame = null;
							}
						}
						// Uses the latest graphicControl, which stays set from earlier blocks when
						// no control block precedes this image.
						currentFrame = decodeFrame();
						GifFrame gf = new GifFrame(currentFrame, delay);
						frames.add(gf);
						saveFrameState();
					} else if (data[offset] == EXTENSION_INTRODUCER) {
						if (data[offset + 1] == GRAPHIC_CONTROL_LABEL) {
							graphicControl = new GraphicControlExtension(data, offset);
							offset += graphicControl.blockSize;
							pendingDisposal = graphicControl.getDisposalMethod();
							// Disposal 0 is stored as 1.
							if (pendingDisposal == 0) {
								pendingDisposal = 1;
							}
							// GIF delays are in hundredths of a second, so 5 becomes 50 ms.
							delay = graphicControl.getDelay() * 10;
						} else if (data[offset + 1] == APPLICATION_LABEL) {
							ApplicationExtension app = new ApplicationExtension(data, offset);
							offset += app.size;
						} else if (data[offset + 1] == COMMENT_LABEL) {
							CommentExtension c = new CommentExtension(data, offset);
							offset += c.size;
						} else if (data[offset + 1] == PLAIN_TEXT_LABEL) {
							PlainTextExtension p = new PlainTextExtension(data, offset);
							offset += p.size;
						} else {
							// An unknown extension label or an unexpected byte aborts with
							// IOException; frames decoded so far remain in frames.
							throw new IOException();
						}
					} else {
						throw new IOException();
					}
				}
			} catch (IndexOutOfBoundsException e) {
				throw new IOException("Truncated or malformed GIF data", e);
			}
		} else {
			status = STATUS_OPEN_ERROR;
		}
		return status;
	}

	/**
	 * Called after each frame is added: it records that frame's disposal and image as the base for
	 * the next one, and clears the pending values.
	 */
	protected void saveFrameState() {
		lastDisposal = pendingDisposal;
		previousFrame = currentFrame;
		pendingDisposal = 0;
		delay = 0;
	}

	/**
	 * size starts at 2 for the introducer and label, then walks sub-blocks until a zero length.
	 * E.g. with lengths 4 then 0, size goes 3, 7, then 8 bytes.
	 */
	private class CommentExtension {
		public byte[] data;
		public int size = 2;

		public CommentExtension(byte[] data, int offset) {
			int n = data[(offset + 2)] & 0xFF;
			size += 1;
			while (n != 0) {
				size += n;
				n = data[(offset + size)] & 0xFF;
				size += 1;
			}
			this.data = new byte[this.size];
			System.arraycopy(data, offset, this.data, 0, this.size);
		}
	}

	/**
	 * Fourteen fixed bytes (introducer, label, block size, 8-byte id, 3-byte code), followed by
	 * sub-blocks walked like CommentExtension.
	 */
	private class ApplicationExtension {
		public int size = 14;
		public byte[] data;

		public ApplicationExtension(byte[] data, int offset) {
			int n = data[(offset + 14)] & 0xFF;
			size += 1;
			while (n != 0) {
				size += n;
				n = data[(offset + size)] & 0xFF;
				size += 1;
			}
			this.data = new byte[size];
			System.arraycopy(data, offset, this.data, 0, size);
		}

		public String getAuthCode() {
			return new String(data, 11, 3);
		}

		public String getAppId() {
			return new String(data, 3, 8);
		}

		public int getBlockSize() {
			return data[2] & 0xFF;
		}

		public int getIntroducer() {
			return data[0] & 0xFF;
		}

		public int getLabel() {
			return data[1] & 0xFF;
		}
	}

	private class GraphicControlExtension {
		public byte[] data;
		/**
		 * The block is a fixed 8 bytes: introducer, label, size, packed flags, 2-byte delay,
		 * transparent index and terminator.
		 */
		public int blockSize = 8;

		public GraphicControlExtension(byte[] data, int offset) {
			this.data = new byte[blockSize];
			System.arraycopy(data, offset, this.data, 0, blockSize);
		}

		public int getBlockSize() {
			return data[2] & 0xFF;
		}

		public int getDelay() {
			// Little-endian, e.g. bytes 0x0A, 0x00 give 10.
			return (data[4] & 0xFF) + ((data[5] & 0xFF) << 8);
		}

		public int getDisposalMethod() {
			return (data[3] & 0x1C) >> 2;
		}

		public int getIntroducer() {
			return data[0] & 0xFF;
		}

		public int getLabel() {
			return data[1] & 0xFF;
		}

		public int getReservedBits() {
			return (data[3] & 0xE0) >> 5;
		}

		public int hasTransparency() {
			return data[3] & 0x1;
		}

		public int getTransparentIndex() {
			return data[6];
		}

		public int hasUserInput() {
			return (data[3] & 0x2) >> 1;
		}

		public void updateTransparencyFlags() {
			// ORs the packed-field getters with 1 and writes the low byte back through the hex
			// round trip, so bit 0 is set.
			int i = getReservedBits() | getDisposalMethod() | hasUserInput() | 1;

			data[3] = ((byte) Integer.parseInt(toPaddedHex(i, 2), 16));
		}
	}

	private class ImageDescriptor {
		public byte[] data;
		public int blockSize;

		/**
		 * Layout: 10 fixed bytes, an optional table of 3*2^(size+1) bytes, a code-size byte, then
		 * sub-blocks ending in 0. E.g. with size field 1 the table is 12 bytes, blockSize becomes
		 * 22, and the first length is read at offset 23.
		 */
		public ImageDescriptor(byte[] data, int offset) {
			boolean hasLocalTable = (data[(offset + 9)] & 0x80) != 0;
			int localTableSize = data[(offset + 9)] & 0x7;
			blockSize = 10;
			if (hasLocalTable) {
				blockSize = ((int) (10.0D + 3.0D * Math.pow(2.0D, localTableSize + 1)));
			}
			blockSize += 1;
			int n = data[(offset + blockSize)] & 0xFF;
			blockSize += 1;
			while (n != 0) {
				blockSize += n;
				n = data[(offset + blockSize)] & 0xFF;
				blockSize += 1;
			}
			this.data = new byte[blockSize];
			System.arraycopy(data, offset, this.data, 0, blockSize);
		}

		public int getLeft() {
			return (data[1] & 0xFF) + ((data[2] & 0xFF) << 8);
		}

		public int getHeight() {
			return (data[7] & 0xFF) + ((data[8] & 0xFF) << 8);
		}

		public int getIntroducer() {
			return data[0] & 0xFF;
		}

		public int getTop() {
			return (data[3] & 0xFF) + ((data[4] & 0xFF) << 8);
		}

		public int getWidth() {
			return (data[5] & 0xFF) + ((data[6] & 0xFF) << 8);
		}

		public int getInterlaceFlag() {
			return (data[9] & 0x40) >> 6;
		}

		public int getLzwCodeSize() {
			int i = 0;
			if (hasLocalColorTable() == 0) {
				i = data[10];
			} else {
				int idx = (int) Math.pow(2.0D, getLocalTableSize() + 1) * 3 + 10;
				i = data[idx];
			}
			return i & 0xFF;
		}

		public int[] getLocalColorTable() {
			if (hasLocalColorTable() == 0) {
				return new int[0];
			}
			int[] localColorTable = new int[(int) Math.pow(2.0D, getLocalTableSize() + 1)];
			for (int i = 0; i < localColorTable.length; i++) {
				int offset = 10 + i * 3;
				localColorTable[i] = ((data[offset] & 0xFF) << 16) + ((data[(offset + 1)] & 0xFF) << 8)
						+ (data[(offset + 2)] & 0xFF);
			}
			return localColorTable;
		}

		public int hasLocalColorTable() {
			return (data[9] & 0x80) >> 7;
		}

		public int getReservedBits() {
			return (data[9] & 0x18) >> 2;
		}

		public int getLocalTableSize() {
			return data[9] & 0x3;
		}

		public int isSorted() {
			return (data[9] & 0x20) >> 5;
		}
	}

	private class LogicalScreenDescriptor {
		public byte[] data;
		public int blockSize;

		public LogicalScreenDescriptor(byte[] data, int offset) {

			// A 6-byte signature and version plus 7 descriptor bytes give 13. E.g. with a table
			// size field of 7 there are 768 table bytes, so blockSize is 781.
			boolean hasGlobalTable = (data[offset + 10] & 0x80) != 0;
			int globalTableSize = data[offset + 10] & 0x7;
			blockSize = 13;
			if (hasGlobalTable) {
				blockSize = ((int) (13.0D + 3.0D * Math.pow(2.0D, globalTableSize + 1)));
			}
			this.data = new byte[blockSize];
			System.arraycopy(data, offset, this.data, 0, blockSize);
		}

		public int getAspectRatio() {
			return data[11] & 0xFF;
		}

		public int getColorResolution() {
			return (data[10] & 0x70) >> 4;
		}

		public int[] getGlobalColorTable() {
			if (hasGlobalColorTable() == 0) {
				return new int[0];
			}
			int tableSize = (int) Math.pow(2.0D, getColorTableSize() + 1);
			int[] globalColorTable = new int[tableSize];
			for (int i = 0; i < globalColorTable.length; i++) {
				int offset = 13 + i * 3;
				globalColorTable[i] = ((data[offset] & 0xFF) << 16) + ((data[(offset + 1)] & 0xFF) << 8)
						+ (data[(offset + 2)] & 0xFF);
			}
			return globalColorTable;
		}

		public int hasGlobalColorTable() {
			return (data[10] & 0x80) >> 7;
		}

		public int getHeight() {
			return (data[8] & 0xFF) + ((data[9] & 0xFF) << 8);
		}

		public int getBackgroundColorIndex() {
			return data[12];
		}

		public String getSignature() {
			// read compares these three bytes with "GIF".
			return new String(data, 0, 3);
		}

		public int getColorTableSize() {
			return data[10] & 0x7;
		}

		public int isSorted() {
			return (data[10] & 0x8) >> 3;
		}

		public String getVersion() {
			return new String(data, 3, 3);
		}

		public int getWidth() {
			return (data[6] & 0xFF) + ((data[7] & 0xFF) << 8);
		}
	}

	private class PlainTextExtension {
		public int size = 15;
		public byte[] data;

		public PlainTextExtension(byte[] data, int offset) {
			int n = data[(offset + 15)] & 0xFF;
			size += 1;
			while (n != 0) {
				size += n;
				n = data[(offset + size)] & 0xFF;
				size += 1;
			}
			this.data = new byte[size];
			System.arraycopy(data, offset, this.data, 0, size);
		}
	}

	/**
	 * One decoded frame: its Bitmap, which may be null, and its delay in ms as parsed, before
	 * getDelay's minimum is applied.
	 */
	private static class GifFrame {
		public Bitmap image;
		public int delay;

		public GifFrame(Bitmap im, int del) {
			this.image = im;
			this.delay = del;
		}
	}
}
