/*
 * Provides a Poly1305 authenticator built on little-endian 32-bit read and write helpers. It also
 * has Compose text-range and packed-size utilities, and a base boundary finder that derives four
 * boundary queries from two abstract primitives. Subclasses supply following and preceding. The
 * end and start queries map straight onto them, while nextStartBoundary and previousEndBoundary
 * also look one boundary further so that a boundary at the text's edge is rejected. The static
 * helpers share no state.
 */
package text.boundary;

import androidx.compose.ui.text.TextRangeKt;

import androidx.compose.foundation.text.input.internal.EditingBuffer;

import kotlin.ranges.RangesKt;

import java.util.Arrays;

public abstract class BoundaryFinderBase implements BoundaryQuery {

    // Poly1305 one-time authenticator with 26-bit limbs.
    public static byte[] authenticate(byte[] key, byte[] msg) {
        // The first 16 key bytes become the multiplier r and the last 16 become the pad added at
        // the end; shorter keys would make later reads run off the array.
        if (key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }
        // Split r into five 26-bit limbs at bits 0, 26, 52, 78 and 104 by reading from byte
        // offsets 0, 3, 6, 9 and 12 and shifting by 0, 2, 4, 6 and 8; the masks also clear the
        // clamped bits.
        long r0 = readLittleEndianInt(key, 0) & 0x3ffffff;
        long r1 = (readLittleEndianInt(key, 3) >> 2) & 0x3ffff03;
        long r2 = (readLittleEndianInt(key, 6) >> 4) & 0x3ffc0ff;
        long r3 = (readLittleEndianInt(key, 9) >> 6) & 0x3f03fff;
        long r4 = (readLittleEndianInt(key, 12) >> 8) & 0x00fffff;

        // Products that land at bit 130 or above wrap back multiplied by 5, since 2^130 ≡ 5 modulo
        // 2^130−5; precomputing r·5 keeps that multiplication out of the loop.
        long rtlr1 = r1 * 5;
        long rtlr2 = r2 * 5;
        long rtlr3 = r3 * 5;
        long rtlr4 = r4 * 5;

        long s0 = 0;
        long s1 = 0;
        long s2 = 0;
        long s3 = 0;
        long s4 = 0;

        byte[] buf = new byte[17];

        // An empty message skips the loop, so the tag is just the key's last 16 bytes added to a
        // zero accumulator.
        for (int i = 0; i < msg.length; i += 16) {
            int byteRead = Math.min(16, msg.length - i);
            System.arraycopy(msg, i, buf, 0, byteRead);
            buf[byteRead] = 1;
            // For a short block, zero everything after the 0x01 marker, including index 16 and
            // leftovers from the previous block; e.g. with 5 bytes, index 5 is 1 and indices 6..16
            // are 0.
            if (byteRead != 16) {
                int fillIndex = byteRead + 1;
                Arrays.fill(buf, fillIndex, 17 - fillIndex + fillIndex, (byte) 0);
            }

            s0 += readLittleEndianInt(buf, 0) & 0x3ffffff;
            s1 += (readLittleEndianInt(buf, 3) >> 2) & 0x3ffffff;
            s2 += (readLittleEndianInt(buf, 6) >> 4) & 0x3ffffff;
            s3 += (readLittleEndianInt(buf, 9) >> 6) & 0x3ffffff;
            // Limb 4 starts at bit 104, so buf[16] (bit 128) lands at bit 24 of this limb; it is 1
            // only for a full 16-byte block.
            s4 += ((readLittleEndianInt(buf, 12) >> 8) & 0x3ffffff) | (buf[16] << 24);

            // Multiplies the accumulator by r modulo 2^130−5, using the ×5 copies for limb pairs
            // whose indexes sum to 5 or more; each sum of five products of roughly 27-bit and
            // 29-bit values fits in a long.
            long x0 = (s0 * r0) + (s1 * rtlr4) + (s2 * rtlr3) + (s3 * rtlr2) + (s4 * rtlr1);
            long x1 = (s0 * r1) + (s1 * r0) + (s2 * rtlr4) + (s3 * rtlr3) + (s4 * rtlr2);
            long x2 = (s0 * r2) + (s1 * r1) + (s2 * r0) + (s3 * rtlr4) + (s4 * rtlr3);
            long x3 = (s0 * r3) + (s1 * r2) + (s2 * r1) + (s3 * r0) + (s4 * rtlr4);
            long x4 = (s0 * r4) + (s1 * r3) + (s2 * r2) + (s3 * r1) + (s4 * r0);

            // Carry upward so each limb returns to 26 bits; the carry out of limb 4 is bit 130 and
            // up, so it folds into limb 0 times 5.
            x1 += x0 >> 26;
            x2 += x1 >> 26;
            x3 += x2 >> 26;
            x4 += x3 >> 26;

            s0 = x0 & 0x3ffffff;
            s1 = x1 & 0x3ffffff;
            s2 = x2 & 0x3ffffff;
            s3 = x3 & 0x3ffffff;
            s4 = x4 & 0x3ffffff;
            s0 += (x4 >> 26) * 5;

            s1 += s0 >> 26;
            s0 = s0 & 0x3ffffff;
        }

        // Fully carry h.
        s2 += s1 >> 26;
        s1 &= 0x3ffffff;
        s3 += s2 >> 26;
        s2 &= 0x3ffffff;
        s4 += s3 >> 26;
        s3 &= 0x3ffffff;
        s0 += (s4 >> 26) * 5;
        s4 &= 0x3ffffff;
        s1 += s0 >> 26;
        s0 &= 0x3ffffff;

        // g = h + 5 - 2^130
        long g0 = s0 + 5;
        long g1 = s1 + (g0 >> 26);
        g0 &= 0x3ffffff;
        long g2 = s2 + (g1 >> 26);
        g1 &= 0x3ffffff;
        long g3 = s3 + (g2 >> 26);
        g2 &= 0x3ffffff;
        // Subtracting 2^26 from limb 4 removes 2^130, so g4 is negative exactly when h < 2^130−5,
        // meaning h is already reduced.
        long g4 = s4 + (g3 >> 26) - (1 << 26);
        g3 &= 0x3ffffff;

        // Keep h when g is negative, otherwise take g.
        long mask = g4 >> 63;
        s0 = (s0 & mask) | (g0 & ~mask);
        s1 = (s1 & mask) | (g1 & ~mask);
        s2 = (s2 & mask) | (g2 & ~mask);
        s3 = (s3 & mask) | (g3 & ~mask);
        s4 = (s4 & mask) | (g4 & ~mask);

        // FINALLY: h = (h + key[16..31]) % (2^128)
        long h0 = readLittleEndianInt(key, 16) + ((s0 | (s1 << 26)) & 0xffffffffL);
        // Repack the 26-bit limbs into 32-bit words while adding the pad, carrying each word's
        // bits above 32 into the next; limb 1 starts at bit 26, so it shifts right by 6.
        long h1 = readLittleEndianInt(key, 20) + (((s1 >> 6) | (s2 << 20)) & 0xffffffffL) + (h0 >> 32);
        long h2 = readLittleEndianInt(key, 24) + (((s2 >> 12) | (s3 << 14)) & 0xffffffffL) + (h1 >> 32);
        // Limbs 3 and 4 start at bits 78 and 104, so they shift by 18 and 8 to meet bit 96; the
        // mask drops the last carry, giving addition modulo 2^128.
        long h3 = readLittleEndianInt(key, 28) + (((s4 << 8) | (s3 >> 18)) & 0xffffffffL) + (h2 >> 32) & 0xffffffffL;

        byte[] hash = new byte[16];
        writeLittleEndianInt(hash, 0, h0 & 0xffffffffL);
        writeLittleEndianInt(hash, 4, h1 & 0xffffffffL);
        writeLittleEndianInt(hash, 8, h2 & 0xffffffffL);
        writeLittleEndianInt(hash, 12, h3);
        return hash;
    }

    /**
     * Reads bytes offset..offset+3 low byte first as an unsigned value; e.g. 01 00 00 80 gives
     * 0x80000001, and the mask stops the top byte from sign-extending.
     */
    public static long readLittleEndianInt(byte[] buf, int offset) {
        return (buf[offset] & 0xff) | ((buf[offset + 1] & 0xff) << 8) | ((buf[offset + 2] & 0xff) << 16) | ((buf[offset + 3] & 0xff) << 24) & 0xffffffffL;
    }

    /**
     * Stores the low 32 bits of n lowest byte first and drops any higher bits.
     */
    public static void writeLittleEndianInt(byte[] buf, int offset, long n) {
        for (int i = 0; i < 4; i++) {
            buf[offset + i] = (byte) (n & 0xff);
            n >>= 8;
        }
    }

    /**
     * Clamps both ends into [0, length] before selecting; e.g. start −3 and end 40 on a 10-char
     * buffer become 0 and 10.
     */
    public static final void setSelectionRange(EditingBuffer buffer, int start, int end) {
        long p = TextRangeKt.TextRange(RangesKt.coerceIn(start, 0, buffer.getLength()), RangesKt.coerceIn(end, 0, buffer.getLength()));
        buffer.setSelection(TextRanges.start(p), TextRanges.end(p));
    }

    // Rounds packed float width/height to a packed IntSize.
    public static final long roundToIntSize(long j) {
        // Math.round rounds halves up, so 2.5f gives 3 and −2.5f gives −2; the low result is
        // masked so a negative width doesn't fill the height bits with ones.
        return (Math.round(Float.intBitsToFloat((int) (4294967295L & j))) & 0xffffffffL | ((long) Math.round(Float.intBitsToFloat((int) (j >> 32))) << 32));
    }

    // Converts packed int width/height to a packed float Size.
    public static final long floatSizeToBits(long j) {
        // Each half is read as an int and widened to float before its raw bits are taken, so a
        // width of 3 becomes the bits of 3.0f.
        return (Float.floatToRawIntBits((int) (j & 4294967295L)) & 4294967295L | ((long) Float.floatToRawIntBits((int) (j >> 32)) << 32));
    }

    /**
     * Trims or shifts a selection for a deleted range. For selection 2..8: removal 4..6 gives
     * 2..6, 0..10 gives 0..0, 1..4 gives 1..5 and 6..10 gives 2..6; removal 0..2 before selection
     * 5..8 gives 3..6.
     */
    public static final long adjustSelectionForRemoval(long selection, long removal) {
        int start = TextRanges.min(selection);
        int end = TextRanges.max(selection);
        if (TextRanges.intersects(removal, selection)) {
            if (TextRanges.contains(removal, selection)) {
                end = TextRanges.min(removal);
                start = end;
            } else if (TextRanges.contains(selection, removal)) {
                end -= TextRanges.length(removal);
            } else if (TextRanges.contains(removal, start)) {
                start = TextRanges.min(removal);
                end -= TextRanges.length(removal);
            } else {
                end = TextRanges.min(removal);
            }
        } else if (end > TextRanges.min(removal)) {
            start -= TextRanges.length(removal);
            end -= TextRanges.length(removal);
        }
        return TextRangeKt.TextRange(start, end);
    }

    @Override
    public int nextEndBoundary(int offset) {
        return following(offset);
    }

    @Override
    public int nextStartBoundary(int offset) {
        // Returns the first boundary after offset only if yet another boundary follows it;
        // otherwise, or when there is none, it returns −1.
        int i;
        int i2 = following(offset);
        int i3 = i2;
        if (i2 == -1 || (i = following(i3)) == -1) {
            return -1;
        }
        return i3;
    }

    @Override
    public int previousEndBoundary(int offset) {
        int i;
        // Mirrors nextStartBoundary: the preceding boundary counts only if another boundary lies
        // before it.
        int i2 = preceding(offset);
        int i3 = i2;
        if (i2 == -1 || (i = preceding(i3)) == -1) {
            return -1;
        }
        return i3;
    }

    @Override
    public int previousStartBoundary(int offset) {
        return preceding(offset);
    }

    /**
     * The derived queries pass −1 through as "no boundary", so implementations must use it for
     * that case.
     */
    public abstract int following(int offset);

    public abstract int preceding(int offset);
}
