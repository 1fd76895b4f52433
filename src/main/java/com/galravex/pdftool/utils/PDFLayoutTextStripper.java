/*
 * Replaces PDFTextStripper's page output with a positional layout. The stripper calls writePage
 * once per page after collecting that page's characters. writePage orders them top to bottom, cuts
 * them into lines and adds blank lines for gaps. writeLine then orders each line left to right,
 * pads it with spaces to columns and passes the result to writeString.
 */
package com.galravex.pdftool.utils;

import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description 按页面位置排版的文本提取
 * Writes each page laid out on a grid of characters: characters on one baseline make a line, and
 * the line's start and each word after a gap begin at the column of their x position (CHAR_WIDTH
 * points a column), so indents and table columns line up; a word that runs past the next
 * column still gets one space. Each further line of vertical gap (LINE_SPACING times the font
 * size) becomes a blank line.
 */
public class PDFLayoutTextStripper extends PDFTextStripper {

    /** Width of one output column, in points. */
    private static final float CHAR_WIDTH = 4f;

    /** Usual distance between baselines, as a multiple of the font size. */
    private static final float LINE_SPACING = 1.2f;

    public PDFLayoutTextStripper() throws IOException {
        super();
    }

    @Override
    protected void writePage() throws IOException {
        // Articles are merged, so the reading order is rebuilt purely from positions.
        List<TextPosition> chars = new ArrayList<>();
        for (List<TextPosition> article : getCharactersByArticle()) {
            chars.addAll(article);
        }
        // Sorts by y only; the sort is stable, so characters sharing a baseline keep their
        // collected order until writeLine sorts them by x.
        Collections.sort(chars, (a, b) -> Float.compare(a.getYDirAdj(), b.getYDirAdj()));

        List<TextPosition> line = new ArrayList<>();
        float lineY = 0;
        float lineHeight = 0;
        for (TextPosition c : chars) {
            // A character more than half its height below the line's baseline starts a new line.
            if (!line.isEmpty() && c.getYDirAdj() - lineY > c.getHeightDir() / 2) {
                writeLine(line);
                // Counts the extra gap in line heights, less the line break itself. At 12 pt a
                // line height is 14.4, so a gap of 28.8 gives one blank line and a gap of 14.4
                // gives none; a zero font size skips the division.
                int blank = lineHeight > 0 ? Math.round((c.getYDirAdj() - lineY) / lineHeight) - 1 : 0;
                for (int i = 0; i < blank; i++) {
                    writeLineSeparator();
                }
                line.clear();
            }
            if (line.isEmpty()) {
                // The line's baseline and spacing come from its first, topmost character, and
                // every later character is measured against that, not against its neighbour.
                lineY = c.getYDirAdj();
                lineHeight = c.getFontSizeInPt() * LINE_SPACING;
            }
            line.add(c);
        }
        // The loop writes a line only when the next one begins, so the last line is flushed here;
        // a page with no characters writes nothing.
        if (!line.isEmpty()) {
            writeLine(line);
        }
    }

    /**
     * Sorts the line's characters by x and writes them as one line of text.
     */
    private void writeLine(List<TextPosition> line) throws IOException {
        Collections.sort(line, (a, b) -> Float.compare(a.getXDirAdj(), b.getXDirAdj()));
        StringBuilder text = new StringBuilder();
        float end = 0;
        for (TextPosition c : line) {
            // Within a word characters follow each other; at the line start and after a gap the
            // text moves on to the character's column, keeping at least one space after a gap.
            if (text.length() == 0 || c.getXDirAdj() - end > c.getWidthOfSpace() / 2) {
                // At x 72 the column is 18, so 18 spaces come first. With 20 characters already
                // written and a word at column 20, the max moves it to 21, leaving one space.
                int column = Math.round(c.getXDirAdj() / CHAR_WIDTH);
                if (text.length() > 0) {
                    column = Math.max(column, text.length() + 1);
                }
                while (text.length() < column) {
                    text.append(' ');
                }
            }
            // getUnicode may hold more than one character, so the text length can run ahead of the
            // columns of later words.
            text.append(c.getUnicode());
            end = c.getXDirAdj() + c.getWidthDirAdj();
        }
        // A copy is passed because writePage clears line after this returns.
        writeString(text.toString(), new ArrayList<>(line));
        writeLineSeparator();
    }
}
