package unnamed;

/**
 * Key tests on the codes the device sends: arrows -1 up, -2 down, -3 left, -4 right, -5 fire,
 * -6 left soft, -7 right soft, and the digits, '*' and '#'. A soft key also answers to the key its
 * label names: Left soft to '*', right soft to '#'.
 */
public final class Input {
    private Input() {
    }

    public static boolean isLeftSoft(int key) {
        return key == -6 || isStar(key);
    }

    public static boolean isRightSoft(int key) {
        return key == -7 || isPound(key);
    }

    public static boolean isStar(int key) {
        return key == 42;
    }

    public static boolean isPound(int key) {
        return key == 35;
    }

    public static boolean isFire(int key) {
        return key == -5 || key == 53;
    }

    public static boolean isUp(int key) {
        return key == -1 || key == 50;
    }

    public static boolean isDown(int key) {
        return key == -2 || key == 56;
    }

    public static boolean isLeft(int key) {
        return key == -3 || key == 52;
    }

    public static boolean isRight(int key) {
        return key == -4 || key == 54;
    }

    /**
     * "Back(*)".
     */
    public static boolean isBack(int key) {
        return isLeftSoft(key);
    }

    /**
     * "Select(#)" and fire.
     */
    public static boolean isSelect(int key) {
        return isRightSoft(key) || isFire(key);
    }

    public static boolean isMenuKey(int key) {
        return isLeftSoft(key);
    }

    public static boolean isPauseKey(int key) {
        return isRightSoft(key);
    }
}
