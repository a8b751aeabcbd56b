package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Version comparison for upgrades and the pinyin initials that index names.
 */
public class VersionPinyinRulesTest {

    @Test
    public void versionsCompareByMajorMinorPatch() {
        assertTrue(new AppVersion("4.2.10").compareTo(new AppVersion("4.2.9")) > 0);
        assertTrue(new AppVersion("4.10").compareTo(new AppVersion("4.9.9")) > 0);
        assertTrue(new AppVersion("3.9.9").compareTo(new AppVersion("4")) < 0);
        assertEquals(new AppVersion("4"), new AppVersion("4.0.0"));
        assertEquals("4.0.0", new AppVersion("4").toString());
    }

    @Test
    public void pinyinInitials() {
        assertEquals("bj", PinyinConverter.convert("北京"));
        assertEquals("sh", PinyinConverter.convert("上海"));
        assertEquals("a1", PinyinConverter.convert("a1"));
    }
}
