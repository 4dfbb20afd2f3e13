/*
 * Mutable record whose ids and codes round-trip through an underscore-separated string:
 * toKeyString writes them and parseKey reads them back. referenceId, timestamp, the peers, the
 * byte arrays, createdAt and the two booleans are not part of the string.
 */
package org.welnovel.messenger;

import java.util.Locale;

import org.welnovel.tgnet.TLRPC;

public class MessageKey {
    public long referenceId;
    public long firstId;
    public long secondId;
    public int typeCode;
    public int subType;
    public int mode;
    public int state;
    public int flagsA;
    public int flagsB;
    public String suffix;
    public long timestamp;

    public TLRPC.InputEntity inputPeer;
    public TLRPC.PeerEntity peer;

    public boolean flagged;
    public boolean needsCheck;
    public byte[] authKeyBytes;
    public byte[] messageKeyBytes;
    public long createdAt;

    /**
     * Returns true without needsCheck. With it, the result is true only for a positive firstId, or
     * for a secondId that is neither -1 nor referenceId.
     */
    public boolean shouldSend() {
        if (needsCheck) {
            if (firstId > 0) {
                return true;
            }

            if (secondId != -1 && secondId != referenceId) {
                return true;
            }

            return false;
        }

        return true;
    }

    public String toKeyString() {
        // The leading "-1" is fixed, and parseKey skips it as args[0]. Ids 3 and 4, all codes 0
        // and suffix "a_b" give "-1_3_4_0_0_0_0_0_0_a_b". A null suffix is written as "null" and
        // parses back as that string.
        return String.format(Locale.US, "-1_%d_%d_%d_%d_%d_%d_%d_%d_%s", firstId, secondId, typeCode, subType, mode, state, flagsA, flagsB, suffix);
    }

    public boolean parseKey(String  key) {
        // Keys under 6 characters fail; a null key throws here, outside the try.
        if (key.length() < 6) {
            return false;
        }

        try {
            String[] args = key.split("_");
            // With fewer than 10 parts, no field is touched, yet true is still returned.
            if (args.length >= 10) {
                firstId = Long.parseLong(args[1]);
                secondId = Long.parseLong(args[2]);
                typeCode = Integer.parseInt(args[3]);
                subType = Integer.parseInt(args[4]);
                mode = Integer.parseInt(args[5]);
                state = Integer.parseInt(args[6]);
                flagsA = Integer.parseInt(args[7]);
                flagsB = Integer.parseInt(args[8]);
                // Parts from index 9 on are rejoined with "_", so a suffix containing underscores
                // survives. They are appended to any suffix already set, because suffix is not
                // reset first.
                for (int i = 9; i < args.length; i++) {
                    if (suffix == null) {
                        suffix = args[i];
                    } else {
                        suffix += "_" + args[i];
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric part fails the parse after earlier fields may already have been
            // assigned.
            FileLog.error(e);
            return false;
        }

        return true;
    }
}
