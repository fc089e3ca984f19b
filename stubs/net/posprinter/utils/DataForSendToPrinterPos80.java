// Stand-in for net.posprinter.utils.DataForSendToPrinterPos80 (POS printer SDK, a vendor jar not served
// here): the ESC/POS commands of an 80 mm receipt printer that the app sends.
package net.posprinter.utils;

public class DataForSendToPrinterPos80 {

    /** ESC @: clears the buffer and resets the print modes. */
    public static byte[] initializePrinter() {
        return new byte[] {0x1B, 0x40};
    }

    /** LF: prints the buffer and feeds one line. */
    public static byte[] printAndFeedLine() {
        return new byte[] {0x0A};
    }

    /** GS V m n: feeds the paper by n and cuts it in mode m. */
    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[] {0x1D, 0x56, (byte) m, (byte) n};
    }

    /** GS a n: switches the printer's automatic status back on (n bits set) or off (0). */
    public static byte[] openOrCloseAutoReturnPrintState(int n) {
        return new byte[] {0x1D, 0x61, (byte) n};
    }
}
