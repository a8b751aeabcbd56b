/*
 * Maps each FunctionActivity.FontSize ordinal to a case number for switch statements: big to 1,
 * mid to 2 and small to 3.
 */
package unnamed;

import com.tortemex.news2.FunctionActivity;

/**
 * FontSize 枚举的 switch 映射表
 */
public final class FontSizeSwitchMap {

    /**
     * The array is sized by the enum's constant count; any ordinal with no entry keeps 0.
     */
    public static final int[] $SwitchMap$com$ifeng$news2$FunctionActivity$FontSize = new int[FunctionActivity.FontSize.values().length];

    static {
        // Each NoSuchFieldError is caught separately, so a constant missing at run time leaves
        // only its own slot at 0 and class setup still completes.
        try {
            $SwitchMap$com$ifeng$news2$FunctionActivity$FontSize[FunctionActivity.FontSize.big.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // nothing
        }
        try {
            $SwitchMap$com$ifeng$news2$FunctionActivity$FontSize[FunctionActivity.FontSize.mid.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // nothing
        }
        try {
            $SwitchMap$com$ifeng$news2$FunctionActivity$FontSize[FunctionActivity.FontSize.small.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // nothing
        }
    }
}
