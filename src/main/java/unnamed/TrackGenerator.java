/*
 * Builds a track's obstacle layout as an array of ramps, filling the static coinList with coin
 * patterns along the way. generate walks a fixed cycle of eleven patterns. Each pattern places
 * ramps with Ramp.create at x positions that step forward by the previous ramp's width plus a gap,
 * and nextX records where the next pattern would begin. Builders that add coins write into
 * coinList, so it must be non-null before they run. generate replaces coinList and nextX on each
 * call, while the public demo builders never reset either.
 */
package unnamed;

import java.util.Vector;

public final class TrackGenerator {

    /**
     * The x after the gap that follows the last pattern of the latest generate call.
     */
    public static int nextX = 0;
    /**
     * Number of ramps made with kind 3 or 4 during the latest generate call.
     */
    private static int carCount = 0;
    public static Vector coinList;

    /**
     * trackLength counts patterns, not pixels: the loop runs that many times, and a value of 0 or
     * less gives an empty array with nextX 250. Patterns cycle 0 to 10, so 13 patterns end with
     * patterns 0 and 1 again.
     */
    public static Ramp[] generate(int trackLength) {
        int patternIndex;
        carCount = 0;
        coinList = new Vector();
        Vector vec = new Vector();
        int patternCount = 0;
        int xPos = 250;
        patternIndex = 0;
        Ramp[] curPattern = null;
        while (patternCount++ < trackLength) {
            switch (patternIndex) {
                case 0:
                    curPattern = buildSmallMines(xPos);
                    break;
                case 1:
                    curPattern = buildMediumMines(xPos);
                    break;
                case 2:
                    curPattern = new Ramp[2];
                    curPattern[0] = Ramp.create(xPos, 2);
                    xPos += curPattern[0].getWidth() + 10;
                    // Coins go at the x reached after the gap, where the next ramp also starts, so
                    // each coin pattern shares its x with the ramp that follows it.
                    PatternFactory.addGrid(coinList, xPos, 107);
                    curPattern[1] = Ramp.create(xPos, 1);
                    break;
                case 3:
                    curPattern = buildMinesAroundCoinGrid(xPos);
                    break;
                case 4:
                    curPattern = new Ramp[4];
                    curPattern[0] = Ramp.create(xPos, 2);
                    xPos += curPattern[0].getWidth() + 15;
                    PatternFactory.addGrid(coinList, xPos, 147);
                    curPattern[1] = Ramp.create(xPos, 0);
                    xPos += curPattern[1].getWidth() + 15;
                    PatternFactory.addColumn(coinList, xPos, 147);
                    curPattern[2] = Ramp.create(xPos, 0);
                    xPos += curPattern[2].getWidth() + 15;
                    PatternFactory.addColumn(coinList, xPos, 147);
                    curPattern[3] = Ramp.create(xPos, 0);
                    break;
                case 5:
                    curPattern = buildCarRow(xPos);
                    // carCount grows by the number of kind-3 or kind-4 ramps in each pattern, here
                    // three.
                    carCount += 3;
                    break;
                case 6:
                    curPattern = new Ramp[4];
                    curPattern[0] = Ramp.create(xPos, 4);
                    xPos += curPattern[0].getWidth() + 5;
                    curPattern[1] = Ramp.create(xPos, 4);
                    xPos += curPattern[1].getWidth() + 5;
                    curPattern[2] = Ramp.create(xPos, 4);
                    xPos += curPattern[2].getWidth() + 5;
                    curPattern[3] = Ramp.create(xPos, 4);
                    carCount += 4;
                    break;
                case 7:
                    curPattern = new Ramp[5];
                    curPattern[0] = Ramp.create(xPos, 2);
                    xPos += curPattern[0].getWidth() + 10;
                    PatternFactory.addGrid(coinList, xPos, 107);
                    curPattern[1] = Ramp.create(xPos, 4);
                    xPos += curPattern[1].getWidth() + 10;
                    curPattern[2] = Ramp.create(xPos, 4);
                    xPos += curPattern[2].getWidth() + 10;
                    curPattern[3] = Ramp.create(xPos, 1);
                    xPos += curPattern[3].getWidth() + 10;
                    PatternFactory.addCorners(coinList, xPos, 107);
                    curPattern[4] = Ramp.create(xPos, 4);
                    carCount += 3;
                    break;
                case 8:
                    curPattern = new Ramp[4];
                    curPattern[0] = Ramp.create(xPos, 2);
                    xPos += curPattern[0].getWidth() + 5;
                    PatternFactory.addCorners(coinList, xPos, 107);
                    curPattern[1] = Ramp.create(xPos, 4);
                    xPos += curPattern[1].getWidth() + 5;
                    curPattern[2] = Ramp.create(xPos, 4);
                    xPos += curPattern[2].getWidth() + 5;
                    curPattern[3] = Ramp.create(xPos, 4);
                    carCount += 3;
                    break;
                case 9:
                    curPattern = new Ramp[5];
                    curPattern[0] = Ramp.create(xPos, 1);
                    xPos += curPattern[0].getWidth() + 10;
                    PatternFactory.addCorners(coinList, xPos, 107);
                    curPattern[1] = Ramp.create(xPos, 3);
                    xPos += curPattern[1].getWidth() + 10;
                    curPattern[2] = Ramp.create(xPos, 1);
                    xPos += curPattern[2].getWidth() + 5;
                    PatternFactory.addCorners(coinList, xPos, 107);
                    curPattern[3] = Ramp.create(xPos, 4);
                    xPos += curPattern[3].getWidth() + 5;
                    curPattern[4] = Ramp.create(xPos, 4);
                    carCount += 3;
                    break;
                case 10:
                    curPattern = new Ramp[7];
                    curPattern[0] = Ramp.create(xPos, 0);
                    xPos += curPattern[0].getWidth() + 5;
                    PatternFactory.addCorners(coinList, xPos, 107);
                    curPattern[1] = Ramp.create(xPos, 4);
                    xPos += curPattern[1].getWidth() + 5;
                    curPattern[2] = Ramp.create(xPos, 1);
                    xPos += curPattern[2].getWidth() + 5;
                    PatternFactory.addCorners(coinList, xPos, 97);
                    curPattern[3] = Ramp.create(xPos, 4);
                    xPos += curPattern[3].getWidth() + 5;
                    curPattern[4] = Ramp.create(xPos, 2);
                    xPos += curPattern[4].getWidth() + 5;
                    PatternFactory.addCorners(coinList, xPos, 87);
                    curPattern[5] = Ramp.create(xPos, 4);
                    // The last ramp's x is computed inline, since xPos is recomputed after the
                    // switch in any case.
                    curPattern[6] = Ramp.create(xPos + curPattern[5].getWidth() + 5, 4);
                    carCount += 4;
                    break;
            }
            patternIndex++;
            patternIndex %= 11;
            // the next pattern starts a random gap after the end of the last ramp
            for (int i = 0; i < curPattern.length; i++) {
                vec.addElement(curPattern[i]);
                // A last ramp ending at falling.endX 900 with a roll of 40 puts the next pattern
                // at 900 + 150 + 40 = 1090; the value is recomputed for each appended ramp, so
                // only the last roll counts.
                xPos = curPattern[curPattern.length - 1].falling.endX + 150 + RandomUtil.nextInt(150);
            }
        }
        nextX = xPos;
        // Ramps keep pattern order, which is also their placement order along x.
        Ramp[] result = new Ramp[vec.size()];
        vec.copyInto(result);
        return result;
    }

    /**
     * Three kind-0 ramps 5 pixels apart, with a coin row in the first two gaps and none after the
     * third.
     */
    private static Ramp[] buildSmallMines(int startX) {
        int xPos = startX;
        int i = 0;
        Ramp[] pattern = new Ramp[3];
        while (i < pattern.length) {
            pattern[i] = Ramp.create(xPos, 0);
            xPos += pattern[i].getWidth() + 5;
            if (i < 2) {
                PatternFactory.addRow(coinList, xPos, 107);
            }
            i++;
        }
        return pattern;
    }

    /**
     * Two kind-1 ramps 20 pixels apart, with one coin row in the gap.
     */
    private static Ramp[] buildMediumMines(int startX) {
        int xPos = startX;
        int i = 0;
        Ramp[] pattern = new Ramp[2];
        while (i < pattern.length) {
            pattern[i] = Ramp.create(xPos, 1);
            xPos += pattern[i].getWidth() + 20;
            if (i == 0) {
                PatternFactory.addRow(coinList, xPos, 107);
            }
            i++;
        }
        return pattern;
    }

    /**
     * A kind-1 ramp, then a 20-pixel gap holding a coin grid at y 107, then a kind-0 ramp.
     */
    private static Ramp[] buildMinesAroundCoinGrid(int startX) {
        Ramp[] pattern = new Ramp[2];
        pattern[0] = Ramp.create(startX, 1);
        int xPos = startX + (pattern[0].getWidth() + 20);
        PatternFactory.addGrid(coinList, xPos, 107);
        pattern[1] = Ramp.create(xPos, 0);
        return pattern;
    }

    /**
     * Three kind-3 ramps 10 pixels apart, with no coins.
     */
    private static Ramp[] buildCarRow(int startX) {
        Ramp[] pattern = new Ramp[3];
        pattern[0] = Ramp.create(startX, 3);
        int xPos = startX + (pattern[0].getWidth() + 10);
        pattern[1] = Ramp.create(xPos, 3);
        xPos += pattern[1].getWidth() + 10;
        pattern[2] = Ramp.create(xPos, 3);
        return pattern;
    }

    /**
     * One kind-0 ramp at startX; coinList is left untouched.
     */
    public static Ramp[] buildSingle(int startX) {
        int xPos = startX;
        int i = 0;
        Ramp[] pattern = new Ramp[1];
        while (i < pattern.length) {
            pattern[i] = Ramp.create(xPos, 0);
            xPos += pattern[i].getWidth() + 20;
            i++;
        }
        return pattern;
    }

    /**
     * Ignores fixedX and always starts at x 100; it appends to coinList, which must already exist.
     */
    public static Ramp[] buildCoinGridDemo(int fixedX) {
        return buildMinesAroundCoinGrid(100);
    }

    /**
     * Ignores fixedX and always starts at x 100, adding no coins.
     */
    public static Ramp[] buildCarRowDemo(int fixedX) {
        return buildCarRow(100);
    }
}
