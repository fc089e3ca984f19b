// Stand-in for net.posprinter.utils.StringUtils (POS printer SDK, a vendor jar not served here): text as the
// bytes the printer reads (GBK code page).
package net.posprinter.utils;

import java.io.UnsupportedEncodingException;

public class StringUtils {

    public static byte[] strTobytes(String text) {
        if (text == null) {
            return null;
        }
        try {
            return text.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }
}
