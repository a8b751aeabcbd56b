/*
 * Breaks text into lines for Android's Layout, with break rules for CJK punctuation, kana and
 * Latin words and numbers. The constructor runs generateLines once: it splits the text into
 * paragraphs at '\n', measures each run of metric-affecting spans with the paint, and adds up
 * character widths until one overflows the width. It then calls addLine at the last allowed break.
 * addLine stores each line as three ints in lineData and writes the next line's start and top
 * ahead of time, so the getters can read one entry past the last line. draw reads those entries
 * back to paint only the lines inside the clip.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;

import com.tortemex.news2.bean.StringUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Text layout optimized for CJK
 */

public final class CjkLineLayout extends Layout {
    /**
     * Characters after which a line may be broken whenever they still fit; generateLines looks
     * them up through kinsokuSet.
     */
    private static final Character[] KINSOKU_CHARS = new Character[] { ' ', '　', '\t', '?', '？', '!', '！', '。', '，', '、', '：', '「', '」', '『', '』', '‘', '’', '“', '”', '（', '）', '【', '】' };
    /**
     * Set by addLine only when computePadding is true, which is whenever includepad was passed;
     * otherwise it stays 0.
     */
    private int topPadding;
	 private int bottomPadding;
    private Directions lineDirections[];
    private int lineCount;
    /**
     * Ints stored per line in lineData: start plus flag bits, top, descent. Since it is 3,
     * getEllipsisStart and getEllipsisCount always return 0.
     */
    private int elementsPerLine;
    private int lineData[];
    private Paint.FontMetricsInt fontMetrics;
    /**
     * Scratch buffers used only while generateLines runs; the second half of charWidths holds
     * per-character widths for the whole paragraph.
     */
    private byte bidiTypes[];
    private char charBuffer[];
    private float charWidths[];
    private int ellipsizedWidth;
    private static final Set<Character> kinsokuSet = new HashSet<Character>(Arrays.asList(KINSOKU_CHARS));
    /**
     * Shared across instances, so draw reads it only inside a synchronized block.
     */
    private static Rect tempRect = new Rect();

    
    private CjkLineLayout(CharSequence source, int end, TextPaint paint, int width, Alignment alignment, 
                float spacingmult, float spacingadd, boolean includepad) {
        this(source, end, paint, width, alignment, spacingmult, spacingadd, includepad, (byte)0);
    }

    private CjkLineLayout(CharSequence source, int end, TextPaint paint, int width, Alignment alignment,
                float spacingmult, float spacingadd, boolean includepad, byte reserved) {
        super(source, paint, width, alignment, spacingmult, spacingadd);
        fontMetrics = new Paint.FontMetricsInt();
        elementsPerLine = 3;
        ellipsizedWidth = width;
        // Starts with room for two lines; addLine grows the array as lines are added.
        lineData = new int[ArrayCapacityUtil.intCapacity(elementsPerLine * 2)];
        lineDirections = new Directions[ArrayCapacityUtil.intCapacity(elementsPerLine * 2)];
        // includepad is passed both as includePad and as trackpad, so padding is recorded exactly
        // when it is also applied to the first and last lines.
        generateLines(source, end, paint, width, spacingmult, spacingadd, includepad, includepad);
        // the work buffers are only needed while the lines are generated
        bidiTypes = null;
        charBuffer = null;
        charWidths = null;
        fontMetrics = null;
    }

    /**
     * Lays out the whole of source.
     */
    public CjkLineLayout(CharSequence source, TextPaint paint, int width, Alignment alignment,
            float spacingmult, float spacingadd, boolean includepad) {
        this(source, source.length(), paint, width, alignment, spacingmult, spacingadd, includepad);
    }

    
    private int addLine(int start, int end, int above, int below, int top, int bottom, int v, float spacingmult, float spacingadd,
            boolean hasTab, boolean needMultiply, boolean last, boolean includePad, boolean computePadding) {
        // The growth check needs room for this line and the next line's start and top, which are
        // written ahead as an end marker.
        int offset = lineCount * elementsPerLine;
        if(offset + (elementsPerLine+1) >= lineData.length) {
            int grown[] = new int[ArrayCapacityUtil.intCapacity(offset + (elementsPerLine+2))];
            System.arraycopy(lineData, 0, grown, 0, lineData.length);
            lineData = grown;
            Directions grownDirections[] = new Directions[ArrayCapacityUtil.intCapacity(offset+(elementsPerLine+2))];
            System.arraycopy(lineDirections, 0, grownDirections, 0, lineDirections.length);
            lineDirections = grownDirections;
        }
        // On the first line, topPadding records how far the font top reaches above the ascent;
        // with includePad the line's ascent is widened to that top.
        if (lineCount == 0) {
            if(computePadding)
                topPadding = top - above;
            if(includePad)
                above = top;
        }
        // The last line gets the same treatment for bottom versus descent.
        if (last) {
            if(computePadding)
                bottomPadding = bottom - below;
            if(includePad)
                below = bottom;
        }
        int extra;
        if (needMultiply) {
            // Extra spacing is the line height times (spacingmult - 1) plus spacingadd, rounded
            // half away from zero. For example, above -20 and below 5 give a height of 25; with
            // multiplier 1.2 that gives 5.0, so extra is 5, while -2.5 would become -3.
            double ex = (below - above) * (spacingmult - 1.0F) + spacingadd;
            if (ex >= 0.0D)
                extra = (int)(ex + 0.5D);
            else
                extra = -(int)(-ex + 0.5D);
        } else {
            extra = 0;
        }
        lineData[offset + 0] = start;
        lineData[offset + 1] = v;
        lineData[offset + 2] = below + extra;
        // Writes the next line's start and top now, so getLineStart(lineCount) and
        // getLineTop(lineCount) return the text end and the total height.
        lineData[(offset + 0) + elementsPerLine] = end;
        lineData[(offset + 1) + elementsPerLine] = v + (below - above) + extra + 0;
        if(hasTab) {
            int tabIndex = offset + 0;
            // Bit 29 marks a tab; getLineContainsTab tests it and getLineStart masks it off.
            lineData[tabIndex] |= 0x20000000;
        }
        {
            // paragraph direction: left to right
            int dirIndex = offset + 0;
            // Bit 30 makes getParagraphDirection return 1, which is Layout.DIR_LEFT_TO_RIGHT.
            lineData[dirIndex] |= 0x40000000;
            lineDirections[lineCount] = DIRS_ALL_LEFT_TO_RIGHT;
        }
        lineCount++;
        // Returns the top of the following line, which the caller keeps as its running y.
        return v + (below - above) + extra + 0;
    }

    private void generateLines(CharSequence source, int end, TextPaint paint, int width,
            float spacingmult, float spacingadd, boolean includepad, boolean trackpad) {
        lineCount = 0;
        int y = 0;
        boolean needMultiply = spacingmult != 1.0F || spacingadd != 0.0F;
        Paint.FontMetricsInt fm = fontMetrics;
        // The first buffers are sized to the first paragraph including its '\n'; later paragraphs
        // grow them as needed.
        int n = TextUtils.indexOf(source, '\n', 0, end);
        int needed;
        if (n >= 0)
        needed = n + 1;
        else
        needed = end + 1;
        if (bidiTypes == null) {
            bidiTypes = new byte[ArrayCapacityUtil.byteCapacity(needed)];
            charBuffer = new char[ArrayCapacityUtil.charCapacity(needed)];
            charWidths = new float[ArrayCapacityUtil.intCapacity(2 * needed)];
        }

        byte[] bidi = bidiTypes;
        char chs[] = charBuffer;
        float widths[] = charWidths;
        boolean first = true;
        int parastart = 0;
        // The first pass reuses the newline index already found in n; later passes search from
        // parastart.
        int paraend = n;
        Spanned spanned = (source instanceof Spanned) ? (Spanned)source : null;
        // The condition admits empty text: with end 0, paraend becomes 0, no line is added inside
        // the loop, and the final step below adds the single empty line.
        for ( ; parastart <= end; parastart = paraend) {
            if (first) {
                first = false;
            } else {
                paraend = TextUtils.indexOf(source, '\n', parastart, end);
            }
            // paraend becomes an exclusive end that includes the '\n'.
            if (paraend < 0)
                paraend = end;
            else
                paraend++;
                
            if (paraend - parastart > bidi.length) {
                bidi = bidiTypes = new byte[ArrayCapacityUtil.byteCapacity(paraend - parastart)]; 
            }
            if (paraend - parastart > chs.length)
                chs = charBuffer = new char[ArrayCapacityUtil.charCapacity(paraend - parastart)];

            // widths needs twice the paragraph length: the first half receives fresh getTextWidths
            // output, the second half keeps every run's widths by paragraph position.
            if ((paraend - parastart) * 2 > widths.length)
                widths = charWidths = new float[ArrayCapacityUtil.intCapacity((paraend-parastart) * 2)];
                
            TextUtils.getChars(source, parastart, paraend, chs, 0);
            float widthRequired = 0.0F;
            // The ok* values are the metrics up to the last allowed break and the fit* values up
            // to the last fitting char. Each starts at 0 and only moves outward, so the tallest
            // run on a line wins.
            int okAscent = 0;
            int okDescent = 0;
            int okTop = 0;
            int okBottom = 0;
            int fitAscent = 0;
            int fitDescent = 0;
            int fitTop = 0;
            int fitBottom = 0;
            boolean hasTab = false;
            // here is the start of the current line, fit is the end of the longest prefix that
            // fits, and ok is the last allowed break.
            int fit = parastart;
            int ok = parastart;
            int here = parastart;
            int transitionend;
            for (int k = parastart; k < paraend; k = transitionend) {
            if (spanned == null) {
            transitionend = paraend;
            } else {
            // Each k..transitionend run has one set of metric-affecting spans, so it is measured
            // with one paint.
            transitionend = spanned.nextSpanTransition(k, paraend, MetricAffectingSpan.class);
            }
            // Spans that affect metrics are applied to a copy of the paint before measuring the run.
            TextPaint measurePaint = paint;
            if (spanned != null) {
                // Spans update a copy so the caller's paint keeps its state.
                measurePaint = new TextPaint(paint);
                for (MetricAffectingSpan span : spanned.getSpans(k, transitionend, MetricAffectingSpan.class))
                    span.updateMeasureState(measurePaint);
            }
            {
                int widthCount = measurePaint.getTextWidths(source, k, transitionend, widths);
                // getTextWidths can return fewer widths than chars when surrogate pairs are
                // present. The loop walks back from the run end, moving each width to its char
                // index and zeroing the other half of a pair. For "a" plus one surrogate pair, the
                // two widths land at index 0 and 1, and index 2 gets 0.
                if((transitionend - k) > widthCount) {
                    // spread the widths over the chars, surrogate pairs get their width on the first half
                    int source1 = (transitionend - k) - 1;
                    widthCount--;
                    while (widthCount >= 0) {
                        try {
                            char ch = source.charAt(source1 + k);
                            int dest;
                            if (ch >= '\uD800' && ch <= '\uDFFF') {
                                dest = source1 - 1;
                                widths[source1] = 0.0F;
                            } else {
                                dest = source1;
                            }
                            source1 = dest - 1;
                            widths[dest] = widths[widthCount];
                            widthCount--;
                        } catch (IndexOutOfBoundsException e) {
                            break;
                        }
                    }
                }
                // Moves the run's widths into the second half at the run's paragraph offset,
                // because the next getTextWidths call overwrites the first half from index 0.
                System.arraycopy(widths, 0, widths, paraend - parastart + (k - parastart), (transitionend - k));
                measurePaint.getFontMetricsInt(fm);
            }
            int top = fm.top;
            int bottom = fm.bottom;
            int ascent = fm.ascent;
            int descent = fm.descent;
            
            for (int m = k; m < transitionend; m++) {
                char c = chs[m - parastart];
                if (c == '\t') { // TAB
                    final float TAB_INCREMENT = 20.0f;
                    // A tab moves to the next multiple of 20: width 33 becomes 40, and width 40
                    // becomes 60, so a tab always advances.
                    float nb = (float)((int)(( widthRequired + TAB_INCREMENT) / TAB_INCREMENT));
                    widthRequired = nb * TAB_INCREMENT;
                    hasTab = true;
                } else if (c != '\n') {
                    widthRequired += widths[(m - parastart) + (paraend - parastart)];
                }

                // The char fits, so fit moves past it and takes the run's metrics.
                if (width >= widthRequired) {
                    fit = m + 1;
                    if (top < fitTop)
                        fitTop = top;
                    if (ascent < fitAscent)
                        fitAscent = ascent;
                    if (descent > fitDescent)
                        fitDescent = descent;
                    if (bottom > fitBottom)
                        fitBottom = bottom;
                    // A break is allowed after a kinsoku char, or after the last of a run of em
                    // dashes. It is allowed after . , : ; unless a digit is on either side, so
                    // 3.14 stays whole, and after / or - unless a digit follows. It is allowed at
                    // the end of an ASCII word unless a hyphen follows, and after a number unless
                    // % or ％ follows. In CJK ranges, isBreakableChar must accept both this char
                    // and the next. The rules that look at the next char allow no break at a run
                    // end.
                    if (kinsokuSet.contains(c) ||
                        c == '—' && (m + 1 >= transitionend || chs[m + 1 - parastart] != '—') ||
                        (c == '.' || c == ',' || c == ':' || c == ';') && (m - 1 < here || !Character.isDigit(chs[m - 1 - parastart])) && (m + 1 >= transitionend || !Character.isDigit(chs[m + 1 - parastart])) ||
                        (c == '/' || c == '-') && (m + 1 >= transitionend || !Character.isDigit(chs[m + 1 - parastart])) ||
                        StringUtil.isAsciiAlpha(c) && m + 1 < transitionend && !StringUtil.isAsciiAlpha(chs[m + 1 - parastart]) && chs[m + 1 - parastart] != '-' ||
                        StringUtil.isAsciiNumeric(c) && m + 1 < transitionend && !StringUtil.isAsciiNumeric(chs[m + 1 - parastart]) && chs[m + 1 - parastart] != '%' && chs[m + 1 - parastart] != '％' ||                     
                        c >= '\u2E80' && isBreakableChar(c, true) && m + 1 < transitionend && isBreakableChar(chs[m + 1 - parastart], false)) {
                        // a line may be broken after this char
                        ok = m + 1;
                        // The break point inherits the metrics gathered up to this char.
                        if (fitTop < okTop)
                            okTop = fitTop;
                        if (fitAscent < okAscent)
                            okAscent = fitAscent;
                        if (fitDescent > okDescent)
                            okDescent = fitDescent;
                        if (fitBottom > okBottom)
                            okBottom = fitBottom;
                        }
                } else {
                    // On overflow, the line ends at the last allowed break and takes the spaces
                    // that follow it. Without an allowed break, it is cut where the text stopped
                    // fitting. If not even one char fits, that single char forms the line, so each
                    // overflow adds a line.
                    if (ok != here) {
                        for ( ; ok < transitionend && chs[ok - parastart] == ' '; ok++);
                        y = addLine(here, ok, okAscent, okDescent, okTop, okBottom, y, spacingmult, spacingadd, hasTab, needMultiply, ok == end, includepad, trackpad);
                    } else if (fit != here) {
                        y = addLine(here, fit, fitAscent, fitDescent, fitTop, fitBottom, y, spacingmult, spacingadd, hasTab, needMultiply, fit == end, includepad, trackpad);
                        ok = fit;
                    } else {
                        y = addLine(here, here + 1, fm.ascent, fm.descent, fm.top, fm.bottom, y, spacingmult, spacingadd, hasTab, needMultiply, here + 1 == end, includepad, trackpad);
                        ok = here + 1;
                    }
                    // If the break lies before the current run, setting m and transitionend to ok
                    // ends this inner loop, and the outer loop re-measures from ok with the right
                    // span paint. Otherwise m = ok - 1 resumes at ok after m++.
                    if (ok < k) {
                        m = ok;
                        transitionend = ok;
                    } else {
                        m = ok - 1;
                    }
                    // Resets the widths and metrics for the new line that starts at ok.
                    fitTop = 0;
                    okBottom = 0;
                    fit = ok;
                    okDescent = 0;
                    okAscent = 0;
                    here = ok;
                    widthRequired = 0.0F;
                    fitBottom = 0;
                    okTop = 0;
                    fitDescent = 0;
                    fitAscent = 0;
                    }
                }
            }

            // Whatever is left of the paragraph becomes its final line.
            if (paraend != here) {
                // All-zero metrics mean no char recorded any, so the base paint's metrics are used
                // instead.
                if ((fitTop | fitBottom | fitDescent | fitAscent) == 0) {
                    paint.getFontMetricsInt(fm);
                    fitTop = fm.top;
                    fitBottom = fm.bottom;
                    fitAscent = fm.ascent;
                    fitDescent = fm.descent;
                }
                y = addLine(here, paraend, fitAscent, fitDescent, fitTop, fitBottom, y, spacingmult, spacingadd, hasTab, needMultiply, paraend == end, includepad, trackpad);
            }
            if (paraend == end)
                break;
        }

        // Empty text, or text ending in '\n', gets a zero-length last line so the position after
        // the newline has a line of its own.
        if (end == 0 || source.charAt(end - 1) == '\n') {
            paint.getFontMetricsInt(fm);
            addLine(end, end, fm.ascent, fm.descent, fm.top, fm.bottom, y, spacingmult, spacingadd, false, needMultiply, true, includepad, trackpad);
        }
    }

    /**
     * Chars below 0x80, the radical block and the ideographic space return true. Kana return true
     * except that, when first is false, the listed ones may not begin a line, which blocks a break
     * before them. The listed ideograph, Yi, small-symbol and fullwidth-digit ranges return true,
     * and any other char from 0x80 up returns false.
     */
    private static final boolean isBreakableChar(char c, boolean first) {
        boolean breakable = true;
        if (c >= '\u0080'
                && (c < '\u2E80' || c > '\u2FFF') // CJK radicals, Kangxi radicals etc.
                && c != '\u3000') { // 全角空格
            if (c >= '\u3040' && c <= '\u309F') { // hiragana
                if (!first) {
                    switch (c) {
                        case '\u3041':
                        case '\u3043':
                        case '\u3045':
                        case '\u3047':
                        case '\u3049':
                        case '\u3063':
                        case '\u3083':
                        case '\u3085':
                        case '\u3087':
                        case '\u308E':
                        case '\u3095':
                        case '\u3096':
                        case '\u309B':
                        case '\u309C':
                        case '\u309D':
                        case '\u309E':
                            breakable = false;
                            break;
                        default:
                            break;
                    }
                }
            } else if (c >= '\u30A0' && c <= '\u30FF') { // katakana
                if (!first) {
                    switch (c) {
                        case '\u30A0':
                        case '\u30A1':
                        case '\u30A3':
                        case '\u30A5':
                        case '\u30A7':
                        case '\u30A9':
                        case '\u30C3':
                        case '\u30E3':
                        case '\u30E5':
                        case '\u30E7':
                        case '\u30EE':
                        case '\u30F5':
                        case '\u30F6':
                        case '\u30FB':
                        case '\u30FC':
                        case '\u30FD':
                        case '\u30FE':
                            breakable = false;
                            break;
                        default:
                            break;
                    }
                }
            } else if ((c < '\u3400' || c > '\u4DB5') && (c < '\u4E00' || c > '\u9FBB')
                    && (c < '\uF900' || c > '\uFAD9')
                    && (c < '\uA000' || c > '\uA48F') && (c < '\uA490' || c > '\uA4CF') // Yi Syllables && Yi Radicals
                    && (c < '\uFE62' || c > '\uFE66') // small math symbols
                    && (c < '\uFF10' || c > '\uFF19')) { // fullwidth digits
                breakable = false;
            }
        }
        return breakable;
    }

    @Override
    public final void draw(Canvas canvas, Path path, Paint paint, int cursorOffsetVertical)
    {
        int top;
        int bottom;
        synchronized (tempRect) {
            // An empty clip draws nothing.
            if (!canvas.getClipBounds(tempRect)) {
                return;
            }
            top = tempRect.top;
            bottom = tempRect.bottom;
        }
        int lineCount = getLineCount();
        // The bottom of the last line, taken from the end marker, clamped to the clip so only
        // visible lines are drawn.
        int nb = getLineTop(lineCount);
        if (nb >= bottom)
            nb = bottom;
        if (top <= 0)
            top = 0;
        int startLine = getLineForVertical(top);
        int endLine = getLineForVertical(nb);
        int previousLineEnd = getLineStart(startLine);
        TextPaint textPaint = getPaint();
        CharSequence buf = getText();
        Alignment align = getAlignment();
        for (int lineNum = startLine; lineNum <= endLine; ++lineNum)
        {
            int start = previousLineEnd;
            // getLineStart(lineNum + 1) is valid even for the last line because addLine wrote the
            // end marker.
            previousLineEnd = getLineStart(lineNum + 1);
            int end;
            CharSequence lineText = getText();
            // On all lines but the last, trailing spaces, tabs and one '\n' are left out of the
            // drawn range.
            if (lineNum != getLineCount() - 1) {
                // trailing blanks and the line feed are not drawn
                end = previousLineEnd;
                while (end > start){
                    if (lineText.charAt(end - 1) == '\n') {
                        end--;
                        break;
                    }
                    if (lineText.charAt(end - 1) != ' ' && lineText.charAt(end - 1) != '\t')
                        break;
                    end--;
                }
            } else {
                end = previousLineEnd;
            }
            int bottom1 = getLineTop(lineNum + 1);
            int descent = getLineDescent(lineNum);
            // The baseline is the next line's top minus this line's descent.
            int y = bottom1 - descent;
            int x = 0;
            int right = getWidth();
            if(align == Alignment.ALIGN_NORMAL)
            {
                x = 0;
            } else
            {
                int max = (int)getLineMax(lineNum);
                if(align == Alignment.ALIGN_OPPOSITE)
                    x = right - max;
                else
                    x = 0 + ((right - (max & -2)) >> 1);
            }

            canvas.drawText(buf, start, end, x, y, textPaint);
        }
    }

    @Override
    public final int getEllipsisCount(int line)
    {
        // Always 0 here, since elementsPerLine is 3.
        if(elementsPerLine < 5)
            return 0;
        else
            return lineData[line * elementsPerLine + 4];
    }

    @Override
    public final int getLineDescent(int line)
    {
        return lineData[line * elementsPerLine + 2];
    }

    @Override
    public final Directions getLineDirections(int line)
    {
        return lineDirections[line];
    }

    @Override
    public final int getLineForVertical(int vertical)
    {
        int low = -1;
        for(int high = lineCount; high - low > 1;)
        {
            int guess = high + low >> 1;
            if(lineData[guess * elementsPerLine + 1] > vertical)
                high = guess;
            else
                low = guess;
        }

        if(low < 0)
            return 0;
        else
            return low;
    }

    @Override
    public final int getLineStart(int line)
    {
        // Masks off the tab and direction flag bits.
        return lineData[line * elementsPerLine + 0] & 0x1fffffff;
    }

    @Override
    public final int getParagraphDirection(int line)
    {
        // Yields 1 from the bit that addLine sets.
        return lineData[line * elementsPerLine + 0] >> 30;
    }

    @Override
    public final int getLineTop(int line)
    {
        // Also valid for line == lineCount, which returns the total height.
        return lineData[line * elementsPerLine + 1];
    }

    @Override
    public final int getEllipsisStart(int line)
    {
        // Always 0 here, as in getEllipsisCount.
        if(elementsPerLine < 5)
            return 0;
        else
            return lineData[line * elementsPerLine + 3];
    }

    @Override
    public final int getEllipsizedWidth()
    {
        return ellipsizedWidth;
    }

    @Override
    public final int getBottomPadding() {
        return bottomPadding;
    }    
        
    @Override
    public final int getLineCount()
    {
        return lineCount;
    }

    @Override
    public final int getTopPadding() {
        return topPadding;
    }

    @Override
    public final boolean getLineContainsTab(int line)
    {
        // Tests the tab flag that addLine sets.
        return (lineData[line * elementsPerLine + 0] & 0x20000000) != 0;
    }

}
