/*
 * Encodes a string as a PDF417 symbol and returns it as a b_2. a checks the format, applies
 * optional hints to the e_2 object and to the margin and error-correction values, then calls
 * encodeLowLevel. encodeLowLevel reads byte rows from enc.f().b, rotates them when their shape
 * disagrees with the requested box, and reads them again at the largest whole scale that fits.
 * buildMatrix copies each cell equal to 1 into a new b_2 with the margin added on every side.
 */
package barcode.pdf417;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Map;

import kc.a_2;
import kc.c_2;
import kc.g_2;
import kc.h_2;

import nc.b_2;

import tc.d_2;
import tc.e_2;

public final class Pdf417Writer implements g_2 {

    /**
     * Sizes the result as columns plus 2*margin by rows plus 2*margin. It then writes rows from
     * matrix.e() - margin - 1 downward, one row at a time, so the first byte row gets the highest
     * y; barcode[0] is read, so at least one row is required.
     */
    private static b_2 buildMatrix(byte[][] barcode, int margin) {
        b_2 matrix = new b_2(barcode[0].length + 2 * margin, barcode.length + 2 * margin);
        matrix.b();
        int matrixY = matrix.e() - margin - 1;
        for (byte[] auxRow : barcode) {
            byte[] row = auxRow;
            for (int x = 0; x < barcode[0].length; x++) {
                if (row[x] == 1) {
                    matrix.h(x + margin, matrixY);
                }
            }
            matrixY--;
        }
        return matrix;
    }

    private static b_2 encodeLowLevel(e_2 enc, String contents, int errorCorrectionLevel, int width, int height, int margin) throws h_2 {
        enc.e(contents, errorCorrectionLevel);
        byte[][] originalScale = enc.f().b(1, 4);
        boolean rotated = false;
        // Rotates when exactly one side is true. Example: width 400, height 100, and 50 columns by
        // 20 rows give false on both sides, so there is no rotation; then scaleX 8, scaleY 5,
        // scale 5, and the rows are read again with b(5, 20).
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            originalScale = rotateMatrix(originalScale);
            rotated = true;
        }
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale = Math.min(scaleX, scaleY);
        // A scale of 0 or 1 keeps the unscaled rows, so a box smaller than the symbol still gets
        // the symbol at scale 1 plus its margin.
        if (scale <= 1) {
            return buildMatrix(originalScale, margin);
        }
        byte[][] scaledMatrix = enc.f().b(scale, scale << 2);
        if (rotated) {
            scaledMatrix = rotateMatrix(scaledMatrix);
        }
        return buildMatrix(scaledMatrix, margin);
    }

    /**
     * Builds a columns-by-rows array with rotated[x][rows-1-y] = matrix[y][x]; for 2 rows by 3
     * columns, matrix[0][2] moves to rotated[2][1].
     */
    private static byte[][] rotateMatrix(byte[][] matrix) {
        byte[][] rotated = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{matrix[0].length, matrix.length});
        for (int y = 0; y < matrix.length; y++) {
            int swapY = (matrix.length - y) - 1;
            for (int x = 0; x < matrix[0].length; x++) {
                rotated[x][swapY] = matrix[y][x];
            }
        }
        return rotated;
    }

    /**
     * Defaults are a margin of 30 and error-correction level 2. Hints are read through toString,
     * so a non-numeric MARGIN or ERROR_CORRECTION throws NumberFormatException; any format other
     * than PDF_417 throws IllegalArgumentException.
     */
    @Override
    public b_2 a(String contents, a_2 format, int width, int height, Map<c_2, ?> hints) throws h_2 {
        if (format == a_2.PDF_417) {
            e_2 encoder = new e_2();
            int margin = 30;
            int errorCorrectionLevel = 2;
            if (hints != null) {
                if (hints.containsKey(c_2.PDF417_COMPACT)) {
                    encoder.h(Boolean.valueOf(hints.get(c_2.PDF417_COMPACT).toString()));
                }
                if (hints.containsKey(c_2.PDF417_COMPACTION)) {
                    encoder.i(tc.c_2.valueOf(hints.get(c_2.PDF417_COMPACTION).toString()));
                }
                if (hints.containsKey(c_2.PDF417_DIMENSIONS)) {
                    d_2 dimensions = (d_2) hints.get(c_2.PDF417_DIMENSIONS);
                    encoder.j(dimensions.a(), dimensions.c(), dimensions.b(), dimensions.d());
                }
                if (hints.containsKey(c_2.MARGIN)) {
                    margin = Integer.parseInt(hints.get(c_2.MARGIN).toString());
                }
                if (hints.containsKey(c_2.ERROR_CORRECTION)) {
                    errorCorrectionLevel = Integer.parseInt(hints.get(c_2.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(c_2.CHARACTER_SET)) {
                    encoder.k(Charset.forName(hints.get(c_2.CHARACTER_SET).toString()));
                }
            }
            return encodeLowLevel(encoder, contents, errorCorrectionLevel, width, height, margin);
        }
        throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }
}
