/*
 * One shared java.util.Random serves the whole program; nextInt needs n greater than zero.
 */
package unnamed;

import java.util.Random;

public final class RandomUtil {
    private static final Random random = new Random();

    private RandomUtil() {
    }

    /**
     * 0 to n - 1.
     */
    public static int nextInt(int n) {
        return random.nextInt(n);
    }
}
