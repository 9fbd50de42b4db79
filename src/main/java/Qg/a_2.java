/*
 * Writes a packed GF(2) matrix as bytes: two little-endian int headers, then the words of each
 * row. Rows are read in array order. A row shorter than the word count throws
 * ArrayIndexOutOfBoundsException, and so do more rows than numRows.
 */
package Qg;

/** A matrix over GF(2), each row packed into 32-bit words. */
public final class a_2 {
    private final int numRows;
    private final int numColumns;
    private final int[][] rows;

    public a_2(int numRows, int numColumns, int[][] rows) {
        this.numRows = numRows;
        this.numColumns = numColumns;
        this.rows = rows;
    }

    /** Row and column counts, then the words of each row, all little-endian. */
    public byte[] getEncoded() {
        // Rounds up to 32-bit words, so 33 columns give (33+31)>>>5 = 2 words.
        int words = (numColumns + 31) >>> 5;
        // Eight header bytes plus four per word: 3 rows of 33 columns give 8 + 3*2*4 = 32 bytes.
        byte[] out = new byte[8 + numRows * words * 4];
        put(out, 0, numRows);
        put(out, 4, numColumns);
        int pos = 8;
        for (int[] row : rows) {
            for (int w = 0; w < words; w++, pos += 4) {
                put(out, pos, row[w]);
            }
        }
        return out;
    }

    private static void put(byte[] out, int pos, int value) {
        for (int i = 0; i < 4; i++) {
            // Shifts of 0, 8, 16 and 24 put the lowest byte first.
            out[pos + i] = (byte) (value >>> (8 * i));
        }
    }
}
