/*
 * A line from (startX, startY) to the base y 227 at endX, storing its gradient as an integer
 * scaled by 100.
 */
package unnamed;

public final class Slope {

    public int startX;
    public int startY;
    public int endX;
    public int baseY;
    public int slopeValue;

    public final int yAt(int x) {
        // Gives the offset from endX: slopeValue 50 at x = endX - 40 gives 50 * -40 / 100 = -20.
        return slopeValue * (x - endX) / 100;
    }

    public Slope(int sx, int sy, int ex, int ey) {
        startX = sx;
        startY = sy;
        endX = ex;
        baseY = 227;
        // startX must differ from endX, or the integer division throws ArithmeticException; startY
        // 187 over 80 pixels gives 100 * 40 / 80 = 50.
        slopeValue = 100 * (227 - startY) / (endX - startX);
        // keep the slope magnitude between 10 and 500
        if (Math.abs(slopeValue) < 10) {
            slopeValue = slopeValue < 0 ? -10 : 10;
        }
        if (Math.abs(slopeValue) > 500) {
            slopeValue = slopeValue < 0 ? -500 : 500;
        }
    }
}
