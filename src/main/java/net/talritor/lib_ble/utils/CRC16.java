/*
 * Computes CRC-16 checksums and returns each one as a four-character uppercase hex string. The
 * string overload strips spaces, turns each digit pair into a byte and hands the array to the
 * byte-array Modbus routine; the XMODEM routine takes bytes only. Modbus results put the low byte
 * first, and XMODEM results put the high byte first.
 */
package net.talritor.lib_ble.utils;

/**
 * 校验辅助类
 */
public class CRC16 {

    /**
     * 把十六进制字符串，CRC校验
     *
     * @param str 十六进制字符串，比如:02 03 58 58 00 02
     * @return 四位大写十六进制校验值，低字节在前
     */
    public static String CRC16_Modbus(String str) {
        str = str.replace(" ", "");

        // An odd digit count returns "0000" instead of throwing, but a pair that is not hex still
        // throws NumberFormatException.
        if (str.length() % 2 != 0) {
            return "0000";
        }

        byte[] bytes = new byte[str.length() / 2];

        for (int i = 0; i < bytes.length; i++) {
            String hex = str.substring(i * 2, (i + 1) * 2);
            bytes[i] = (byte) (int) Integer.valueOf(hex, 16);
        }

        return CRC16_Modbus(bytes);
    }

    /**
     * 字节数组，CRC校验
     */
    public static String CRC16_Modbus(byte[] bytes) {
        int crc = 0xffff;
        for (int i = 0; i < bytes.length; i++) {
            // Masking stops negative bytes from sign-extending into the upper bits of the
            // register.
            crc = crc ^ (bytes[i] & 0xff);
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x0001) != 0) {
                    crc = crc >> 1 ^ 0xa001;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        String src = Integer.toHexString(crc).toUpperCase();
        if (src.length() != 4) {
            StringBuffer v = new StringBuffer("0000");
            v.replace(4 - src.length(), 4, src);
            src = v.toString();
        }

        // Swaps the byte order, so "1F2A" is returned as "2A1F"; an empty array leaves 0xFFFF and
        // gives "FFFF".
        return src.substring(2, 4) + src.substring(0, 2);
    }

    /**
     * crc16效验返回值
     */
    public static String CRC16_XMODEM(byte[] data) {
        int crc = 0x00;          // initial value
        int polynomial = 0x1021;
        for (byte b : data) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                // The shift lets crc grow past 16 bits, and the mask after the loop trims it back.
                crc <<= 1;
                if (c15 ^ bit) crc ^= polynomial;
            }
        }
        crc &= 0xffff;
        String src = Integer.toHexString(crc).toUpperCase();
        if (src.length() != 4) {
            StringBuffer v = new StringBuffer("0000");
            v.replace(4 - src.length(), 4, src);
            src = v.toString();
        }
        return src.substring(0, 2) + src.substring(2, 4);
    }
}
