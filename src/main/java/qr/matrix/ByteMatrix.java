/*
 * Holds a width-by-height grid of bytes stored by row as grid[y][x], while accessors take (x, y).
 * setBoolean writes 0 or 1 and setValue writes any byte. toString prints " 0" or " 1" for those
 * values and two spaces for any other value, one line per row.
 */
package qr.matrix;

import java.util.Arrays;

public final class ByteMatrix {
  /**
   * Indexed [y][x]. getGrid returns this same array, so writes through it change the matrix.
   */
  public final byte[][] grid;
  public final int width;
  public final int height;

  public ByteMatrix(int width, int height) {
    grid = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public void fill(byte value) {
    for (byte[] bytes : grid) {
      Arrays.fill(bytes, value);
    }
  }

  public byte get(int x, int y) {
    return grid[y][x];
  }

  public byte[][] getGrid() {
    return grid;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void setValue(int x, int y, int value) {
    // The cast keeps only the low 8 bits; for example, 257 is stored as 1.
    grid[y][x] = (byte) value;
  }

  public void setBoolean(int x, int y, boolean value) {
    grid[y][x] = (byte) (value ? 1 : 0);
  }

  @Override
  public String toString() {
    // Capacity is two characters per cell plus two; a 3x2 matrix reserves 14.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      byte[] bytesY = grid[y];
      for (int x = 0; x < width; ++x) {
        switch (bytesY[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
