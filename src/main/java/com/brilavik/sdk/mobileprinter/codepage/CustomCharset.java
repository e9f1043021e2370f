package com.brilavik.sdk.mobileprinter.codepage;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.IllegalCharsetNameException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>This class defines the basic decoder to do decoding between
 * Unicode and code page indexed by an integer array.
 * It is an abstract class so it must be inherited by child class to
 * write down the actual code page.</p>
 * <p>It contains one map object which can be initialized by method
 * {@link #createMap(int[])} inside constructor of child class to
 * create the mapping between code page to the index of this class.</p>
 * <p>Currently this class only provides one simple decoder because
 * byte array to UTF-16 is always one-to-one mapping, Something like
 * mix code page or multi-byte code page is not yet supported.</p>
 * @see java.nio.charset.Charset
 */
public abstract class CustomCharset extends Charset {
    /**
     * A mapping table from the Unicode value to the index of the
     * character in the code page of this printer.
     */
    protected final Map<Integer, Integer> map = new HashMap<Integer, Integer>();

    /**
     * The runtime's charset of the same code page, if the subclass names one.
     */
    private Charset runtime;

    protected CustomCharset(String canonical, String[] aliases)
            throws IllegalCharsetNameException {
        super(canonical, aliases);
    }

    /**
     * A code page the runtime also knows under runtimeName: the map is built from the runtime's
     * own table, and encoding is left to the runtime's encoder.
     */
    protected CustomCharset(String canonical, String runtimeName) {
        super(canonical, new String[0]);
        this.runtime = Charset.forName(runtimeName);
        int[] unicodeOfByte = new int[256];
        for (int b = 0; b < 256; b++) {
            unicodeOfByte[b] = runtime.decode(ByteBuffer.wrap(new byte[] {(byte) b})).get(0);
        }
        createMap(unicodeOfByte);
    }

    @Override
    public boolean contains(Charset cs) {
        return cs.name().equals(name()) || (runtime != null && runtime.contains(cs));
    }

    @Override
    public CharsetDecoder newDecoder() {
        return new CustomCharsetDecoder(this);
    }

    @Override
    public CharsetEncoder newEncoder() {
        return runtime != null ? runtime.newEncoder() : new CustomCharsetEncoder(this);
    }

    /**
     * Each Unicode value maps to its position in the array. For example, {0x00C7, 0x00FC} gives
     * 0x00C7→0 and 0x00FC→1. If a value appears twice, the later position replaces the earlier
     * one.
     */
    protected void createMap(int[] values) {
        int byteValue = 0;
        for (int value : values) {
            map.put(value, byteValue++);
        }
    }

    protected class CustomCharsetDecoder extends CharsetDecoder {
        private static final float AVG_BYTES_PER_CHAR = 1.00f;
        private static final float MAX_BYTES_PER_CHAR = 1.00f;

        protected CustomCharsetDecoder(Charset cs) {
            super(cs, AVG_BYTES_PER_CHAR, MAX_BYTES_PER_CHAR);
        }

        @Override
        protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
            while(in.remaining() >= 2) {
                byte lsb = in.get();
                // Input is read as two-byte little-endian UTF-16 units, low byte first, so each
                // loop pass consumes two bytes.
                byte msb = in.get();
                // Skip the little-endian byte order mark
                if (lsb == (byte)0xFF && msb == (byte)0xFE) {
                    continue;
                }
                // For example, lsb 0xC7 and msb 0x00 give 0x00C7.
                int unicode = msb & 0xFF;
                unicode = unicode * 256 + (lsb & 0xFF);
                Integer code = -1;
                if (map.containsKey(unicode)) {
                    code = map.get(unicode);
                } else {
                    // An unmapped value stops this call: it is logged and nothing is written for
                    // it or for the bytes after it.
                    Log.w("ENCODE", "No corresponding char: " + unicode);
                    break;
                }
                // Only the low 8 bits of the position are kept, so position 256 would come out as
                // 0.
                out.put((char)(code & 0xFF));
            }
            return CoderResult.UNDERFLOW;
        }
    }

    /**
     * Encodes by the map alone, for a code page without a runtime charset: each char becomes its
     * position in the code page, and a char the map lacks is unmappable.
     */
    protected class CustomCharsetEncoder extends CharsetEncoder {
        protected CustomCharsetEncoder(Charset cs) {
            super(cs, 1.00f, 1.00f);
        }

        // The default replacement '?' is checked by decoding it, which this charset's decoder
        // cannot do (it reads two-byte UTF-16 units), so any one byte is taken as legal.
        @Override
        public boolean isLegalReplacement(byte[] repl) {
            return true;
        }

        @Override
        protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out) {
            while (in.hasRemaining()) {
                Integer code = map.get((int) in.get(in.position()));
                if (code == null) {
                    return CoderResult.unmappableForLength(1);
                }
                if (!out.hasRemaining()) {
                    return CoderResult.OVERFLOW;
                }
                out.put((byte) (code & 0xFF));
                in.get();
            }
            return CoderResult.UNDERFLOW;
        }
    }
};
