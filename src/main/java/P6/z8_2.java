/*
 * Flattens a three-dimensional short array into bytes. It writes every matrix in array order and
 * each row from left to right.
 */
package P6;

import java.io.ByteArrayOutputStream;

/** Encodes matrices of GF(256) elements. */
public final class z8_2 {
    private z8_2() {
    }

    /**
     * The low byte of each element of each matrix of a short[][][], row by row; with upperTriangle,
     * only the elements on or above the diagonal.
     */
    public static byte[] g(Object matrices, boolean upperTriangle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The cast throws ClassCastException unless matrices really is a short[][][].
        for (short[][] matrix : (short[][][]) matrices) {
            for (int row = 0; row < matrix.length; row++) {
                // Starting at column row skips the entries below the diagonal, so a 3x3 matrix
                // gives 3+2+1 = 6 bytes instead of 9.
                for (int col = upperTriangle ? row : 0; col < matrix[row].length; col++) {
                    // write keeps only the low 8 bits, so a short of 0x01FF becomes the byte 0xFF.
                    out.write(matrix[row][col]);
                }
            }
        }
        return out.toByteArray();
    }
}
