/*
 * Breaks text into display lines. A '|' splits paragraphs, and each paragraph is filled word by
 * word, with a new line started when the next word would push the line past the width measured by
 * Font.stringWidth.
 */
package unnamed;

import java.util.Vector;

public final class TextWrapper {
    private TextWrapper() {
    }

    /**
     * Splits text into lines no wider than width: '|' ends a line, and words move to the next line
     * when they do not fit.
     */
    public static String[] wrap(String text, int width, Font font) {
        Vector lines = new Vector();
        int start = 0;
        // Using <= makes an empty text or a trailing '|' still yield a final empty line, because
        // the last pass starts at text.length().
        while (start <= text.length()) {
            int end = text.indexOf('|', start);
            if (end < 0) {
                end = text.length();
            }
            wrapParagraph(text.substring(start, end), width, font, lines);
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    private static void wrapParagraph(String paragraph, int width, Font font, Vector lines) {
        StringBuffer line = new StringBuffer();
        int pos = 0;
        while (pos < paragraph.length()) {
            int space = paragraph.indexOf(' ', pos);
            String word = paragraph.substring(pos, space < 0 ? paragraph.length() : space);
            pos = space < 0 ? paragraph.length() : space + 1;
            // A word wider than width still goes on a line of its own unbroken, since the check
            // needs a non-empty line.
            if (line.length() > 0 && font.stringWidth(line.toString() + " " + word) > width) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
        }
        lines.addElement(line.toString());
    }
}
