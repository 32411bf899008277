/*
 * A straight line from ground y 227 at startX up or down to endX, endY. Its slope is kept in
 * hundredths of a pixel per pixel, with a magnitude clamped to 10 to 500. heightAt gives the
 * offset from the ground at x.
 */
package unnamed;

public final class RampSegment {
    public int slope;
    public int startX;
    public int baseY;
    public int endX;
    public int endY;

    public final int heightAt(int x) {
        return (this.slope * (x - this.startX)) / 100;
    }

    public RampSegment(int startX, int unused, int endX, int endY) {
        this.startX = startX;
        this.baseY = 227;
        this.endX = endX;
        this.endY = endY;
        // For kind 0: (192 - 227) * 100 / 75 = -46, so heightAt(startX + 75) is -3450 / 100 = -34
        // by integer division.
        this.slope = ((endY - 227) * 100) / (endX - startX);
        if (Math.abs(this.slope) < 10) {
            this.slope = this.slope < 0 ? -10 : 10;
        }
        if (Math.abs(this.slope) > 500) {
            this.slope = this.slope < 0 ? -500 : 500;
        }
    }
}
