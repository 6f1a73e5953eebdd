package com.baidu.a.a.a;

import java.io.UnsupportedEncodingException;

/**
 * A base64 utility class that can encode a byte array to a string and decode
 * base64 encoded bytes to a byte array.
 * 
 * <pre>
 * byte[] data = b.decode(base64EncodedBytes);
 * String encodeStr = b.encode(data, "UTF-8");
 * </pre>
 * 
 */
public final class b {
    /**
     * Standard base64 alphabet; a 6-bit value 0..63 is its index into this table.
     */
    private static final byte[] a = { 'A', 'B', 'C', 'D', 'E', 'F', 'G',
        'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
        'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g',
        'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
        'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6',
        '7', '8', '9', '+', '/' };

    /**
     * Decode base64 encoded byte array
     * 
     * @param byteArray the base64 encoded byte array
     * @return the decoded byte array, or null if it contains an invalid character
     */
    public static byte[] decode(byte[] byteArray) {
        return decode(byteArray, byteArray.length);
    }

    /**
     * Decode base64 encoded byte array
     * 
     * @param byteArray the base64 encoded byte array
     * @param length the array's length
     * @return the decoded byte array, or null if it contains an invalid character
     */
    public static byte[] decode(byte[] byteArray, int length) {
        byte[] result;
        int pad = 0;
        // Capacity is taken before whitespace and '=' are stripped, so it is an upper bound. For
        // example, 8 input bytes give room for 6. Input shorter than 4 bytes decodes to an empty
        // array.
        int resultLength = (length / 4) * 3;

        if (resultLength == 0) {
            result = new byte[0];
        }
        else {
            byte[] buffer = new byte[resultLength];
            // Strips trailing whitespace and '=' from the end, counting each '=' so the last
            // partial group can be finished after the main loop.
            while (true) {
                byte b = byteArray[length - 1];

                if (b == '\n' || b == '\r' || b == ' ' || b == '\t') {
                    length--;
                }
                else if (b == '=') {
                    pad++;
                    length--;

                }
                else {
                    break;
                }
            }

            int buffer2 = 0;
            int accumulated = 0;

            int inputIndex = 0;
            int outputIndex = 0;

            while (inputIndex < length) {
                int i = byteArray[inputIndex];

                if (i == '\n' || i == '\r' || i == ' ' || i == '\t') {
                    inputIndex++;
                    continue;
                }
                else if ('A' <= i && i <= 'Z') {
                    i -= 'A';
                }
                else if ('a' <= i && i <= 'z') {
                    i -= 'a';
                    i += 26;
                }
                else if ('0' <= i && i <= '9') {
                    i -= '0';
                    i += 52;
                }
                else if ('+' == i) {
                    i = 62;
                }
                else if ('/' == i) {
                    i = 63;
                }
                else {
                    return null;
                }

                // Shifts in 6 bits per character. Only the low 24 bits are read when flushing, so
                // older bits are ignored.
                buffer2 = (buffer2 << 6) | (byte) i;

                // Every fourth data character completes 24 bits and yields 3 bytes. Whitespace
                // does not count. For example, "TWFu" gives 0x4D616E, which is 'M','a','n'.
                if (accumulated % 4 == 3) {
                    buffer[outputIndex++] = (byte) ((buffer2 & 0xFF0000) >> 16);
                    buffer[outputIndex++] = (byte) ((buffer2 & 0xFF00) >> 8);
                    buffer[outputIndex++] = (byte) (buffer2 & 0xFF);
                }

                inputIndex++;
                accumulated++;
            }

            // Shifting by 6 bits per '=' left-aligns the partial group as if it were full. One '='
            // yields two bytes and two yield one. For example, "TWE=" gives 0x4D, 0x61.
            if (pad > 0) {
                buffer2 = buffer2 << (pad * 6);
                buffer[outputIndex++] = (byte) ((buffer2 & 0xFF0000) >> 16);

                if (pad == 1) {
                    buffer[outputIndex++] = (byte) ((buffer2 & 0xFF00) >> 8);
                }
            }

            // The trim is needed because the buffer was sized before whitespace and padding were
            // removed.
            result = new byte[outputIndex];
            System.arraycopy(buffer, 0, result, 0, outputIndex);
        }

        return result;
    }

    /**
     * Encode byte array as base64 format, inserting a line break every 76 characters
     * 
     * @param byteArray the byte array to be encoded
     * @param charset the charset used to build the result string
     * @return the base64 encoded string
     * @throws UnsupportedEncodingException
     */
    public static String encode(byte[] byteArray, String charset) throws UnsupportedEncodingException {
        int length = byteArray.length;

        // Estimated capacity is 4/3 of the input, plus one newline per 76 characters, plus 3 spare
        // bytes for padding rounding. For example, 5 bytes reserve 6+0+3=9, of which 8 are
        // written.
        int b64_length = (4 * length) / 3;
        int lineSeparator = b64_length / 76;

        b64_length += lineSeparator;
        b64_length += 3;

        byte[] buffer = new byte[b64_length];

        int idx = 0;
        // Largest multiple of 3 not above the length, which covers the full groups only. For
        // example, a length of 7 gives 6.
        int ops = length - length % 3;
        int line_sep = 0;

        for (int i = 0; i < ops; i += 3) {
            int i1 = byteArray[i] & 0xFF;
            int i2 = byteArray[i + 1] & 0xFF;
            int i3 = byteArray[i + 2] & 0xFF;

            // Splits 24 input bits into four 6-bit alphabet indices.
            int o1 = i1 >> 2;
            int o2 = ((i1 & 3) << 4) | (i2 >> 4);
            int o3 = ((i2 & 15) << 2) | (i3 >> 6);
            int o4 = i3 & 63;

            buffer[idx++] = a[o1];
            buffer[idx++] = a[o2];
            buffer[idx++] = a[o3];
            buffer[idx++] = a[o4];

            // Subtracting the newlines already written counts only base64 characters. A '\n'
            // therefore follows every 76 characters (19 groups), including after the final full
            // group.
            if (((idx - line_sep) % 76 == 0) && idx != 0) {
                buffer[idx++] = '\n';
                line_sep++;
            }
        }

        // The remaining 1 or 2 bytes are zero-filled on the right and padded with "==" or "=" so
        // the output length stays a multiple of 4.
        switch (byteArray.length % 3) {
        case 2:
            int i1 = byteArray[ops] & 0xFF;
            int i2 = byteArray[ops + 1] & 0xFF;

            int o1 = i1 >> 2;
            int o2 = ((i1 & 3) << 4) | (i2 >> 4);
            int o3 = ((i2 & 15) << 2);

            buffer[idx++] = a[o1];
            buffer[idx++] = a[o2];
            buffer[idx++] = a[o3];
            buffer[idx++] = '=';
            break;
        case 1:
            i1 = byteArray[ops] & 0xFF;

            o1 = i1 >> 2;
            o2 = ((i1 & 3) << 4);

            buffer[idx++] = a[o1];
            buffer[idx++] = a[o2];
            buffer[idx++] = '=';
            buffer[idx++] = '=';
            break;
        default:
            break;
        }

        // Only the first idx bytes are filled; the spare capacity is dropped.
        return new String(buffer, 0, idx, charset);
    }
}
