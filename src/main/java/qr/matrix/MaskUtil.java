/*
 * Scores a ByteMatrix with four independent penalty rules and tests per-cell mask patterns 0 to 7;
 * a cell equal to 1 counts as dark. Long same-value runs in rows and columns, 2x2 same-value
 * blocks, 1:1:3:1:1 dark-light sequences with a clear side, and a dark/light imbalance each give a
 * score weighted by N1 to N4. isClearRow and isClearColumn clip their ranges to the grid, so at an
 * edge, cells outside the matrix count as clear.
 */
package qr.matrix;

public final class MaskUtil {
  /**
   * Base penalty for a run of five equal cells; each further cell in the run adds one.
   */
  private static final int N1 = 3;
  private static final int N2 = 3;
  private static final int N3 = 40;
  private static final int N4 = 10;

  public static int penaltyRuns(ByteMatrix matrix) {
    return penaltyRunsAlong(matrix, true) + penaltyRunsAlong(matrix, false);
  }

  public static int penaltyRunsAlong(ByteMatrix matrix, boolean horizontal) {
    int size = horizontal ? matrix.getHeight() : matrix.getWidth();
    int size2 = horizontal ? matrix.getWidth() : matrix.getHeight();
    int result = 0;
    byte[][] grid = matrix.getGrid();
    for (int i = 0; i < size; i++) {
      int run = 0;
      // Starting at -1 means the first cell of each line begins a new run, unless that cell holds
      // -1.
      byte runValue = -1;
      for (int j = 0; j < size2; j++) {
        byte value = horizontal ? grid[i][j] : grid[j][i];
        if (value == runValue) {
          run++;
        } else {
          if (run >= 5) {
            // Example: a run of 7 adds 3 + (7 - 5) = 5.
            result += N1 + (run - 5);
          }
          // Start a new run
          runValue = value;
          run = 1;
        }
      }
      // Scores a run that lasts to the end of the line, which the loop above never closes.
      if (run >= 5) {
        result += N1 + (run - 5);
      }
    }
    return result;
  }

  /**
   * Counts every 2x2 square of equal cells, overlapping ones included; a uniform 3x3 area holds 4
   * such squares and scores 12.
   */
  public static int penaltyBlocks(ByteMatrix matrix) {
    int result = 0;
    byte[][] grid = matrix.getGrid();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    for (int y = 0; y < height - 1; ++y) {
      byte[] bytesY = grid[y];
      for (int x = 0; x < width - 1; ++x) {
        byte value = bytesY[x];
        if (value == bytesY[x + 1] && value == grid[y + 1][x] && value == grid[y + 1][x + 1]) {
          result++;
        }
      }
    }
    return N2 * result;
  }

  public static int penaltyFinderPattern(ByteMatrix matrix) {
    int result = 0;
    byte[][] grid = matrix.getGrid();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        byte[] bytesY = grid[y];
        // Matches dark-light-dark-dark-dark-light-dark starting at x, with four clear cells before
        // or after it; the clear check clips at the row ends.
        if (x + 6 < width &&
            bytesY[x] == 1 &&
            bytesY[x + 1] == 0 &&
            bytesY[x + 2] == 1 &&
            bytesY[x + 3] == 1 &&
            bytesY[x + 4] == 1 &&
            bytesY[x + 5] == 0 &&
            bytesY[x + 6] == 1 &&
            (isClearRow(bytesY, x - 4, x) || isClearRow(bytesY, x + 7, x + 11))) {
          result++;
        }
        if (y + 6 < height &&
            grid[y][x] == 1 &&
            grid[y + 1][x] == 0 &&
            grid[y + 2][x] == 1 &&
            grid[y + 3][x] == 1 &&
            grid[y + 4][x] == 1 &&
            grid[y + 5][x] == 0 &&
            grid[y + 6][x] == 1 &&
            (isClearColumn(grid, x, y - 4, y) || isClearColumn(grid, x, y + 7, y + 11))) {
          result++;
        }
      }
    }
    // Each match, horizontal or vertical, costs 40.
    return result * N3;
  }

  public static int penaltyBalance(ByteMatrix matrix) {
    int numDark = 0;
    byte[][] grid = matrix.getGrid();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    for (int y = 0; y < height; ++y) {
      byte[] bytesY = grid[y];
      for (int x = 0; x < width; ++x) {
        if (bytesY[x] == 1) {
          numDark++;
        }
      }
    }
    int numTotalCells = matrix.getHeight() * matrix.getWidth();
    // Integer steps of 5% away from half dark. Example: 100 cells with 60 dark gives |120 - 100| *
    // 10 / 100 = 2, so the penalty is 20; 54 dark gives 0. An empty matrix makes the divisor 0 and
    // throws ArithmeticException.
    int fivePercentVariances = Math.abs(numDark * 2 - numTotalCells) * 10 / numTotalCells;
    return fivePercentVariances * N4;
  }

  /**
   * Binary + binds tighter than &, so "y + x & 1" means (y + x) & 1. Any pattern outside 0 to 7
   * throws.
   */
  public static boolean acceptsMask(int maskPattern, int x, int y) {
    switch (maskPattern) {
      case 0:
        return (y + x & 1) == 0;
      case 1:
        return (y & 1) == 0;
      case 2:
        return x % 3 == 0;
      case 3:
        return (y + x) % 3 == 0;
      case 4:
        // Both divisions are integer, so each 2x3 block of cells shares one result.
        return (y / 2 + x / 3 & 1) == 0;
      case 5:
        {
          int temp = y * x;
          return (temp & 1) + (temp % 3) == 0;
        }
      case 6:
        {
          int temp = y * x;
          return ((temp & 1) + (temp % 3) & 1) == 0;
        }
      case 7:
        return (y * x % 3 + (y + x & 1) & 1) == 0;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
  }

  /**
   * Checks the half-open range [from, to) after clipping it to the row; an empty range counts as
   * clear.
   */
  public static boolean isClearRow(byte[] bytesY, int from, int to) {
    from = Math.max(from, 0);
    to = Math.min(to, bytesY.length);
    for (int x = from; x < to; ++x) {
      if (bytesY[x] == 1) {
        return false;
      }
    }
    return true;
  }

  public static boolean isClearColumn(byte[][] grid, int x, int from, int to) {
    from = Math.max(from, 0);
    to = Math.min(to, grid.length);
    for (int y = from; y < to; ++y) {
      if (grid[y][x] == 1) {
        return false;
      }
    }
    return true;
  }
}
