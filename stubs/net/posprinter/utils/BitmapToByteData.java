// Stand-in for net.posprinter.utils.BitmapToByteData (POS printer SDK, a vendor jar not served here): how a
// picture is made black and white for the printer.
package net.posprinter.utils;

public class BitmapToByteData {

    public enum BmpType {
        /** Gray levels are spread over neighbouring dots (error diffusion). */
        Dithering
    }
}
