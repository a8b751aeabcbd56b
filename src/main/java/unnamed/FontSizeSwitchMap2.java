/*
 * Maps each FontSize constant's ordinal to a fixed case number so code can branch on it: big to 1,
 * mid to 2 and small to 3. Ordinals that are never assigned stay 0.
 */
package unnamed;

import com.tortemex.news2.FunctionActivity.FontSize;

/**
 * 字号枚举的switch映射
 * 
 */
public final class FontSizeSwitchMap2
{

    public static final int[] $SwitchMap$com$ifeng$news2$FunctionActivity$FontSize = new int[FontSize.values().length];

    static 
    {
        // Each assignment has its own guard, so a constant missing at run time leaves only its own
        // slot at 0 instead of failing class setup.
        try
        {
            $SwitchMap$com$ifeng$news2$FunctionActivity$FontSize[FontSize.big.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror2) { }
        try
        {
            $SwitchMap$com$ifeng$news2$FunctionActivity$FontSize[FontSize.mid.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror1) { }
        try
        {
            $SwitchMap$com$ifeng$news2$FunctionActivity$FontSize[FontSize.small.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
    }
}
