/*
 * Binds a configuration response to ConfigurationInfo. Null input returns null. Any Gson failure
 * is printed and rethrown as a ParseException, which escapes parse even though parse declares no
 * checked exception.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.ConfigurationInfo;

import java.text.ParseException;

/**
 * 自定义配置解析器
 */
final class ConfigurationInfoParser implements ResponseParser {
    private static ConfigurationInfo parseConfiguration(String response) {
        ConfigurationInfo result = null;
        Gson gson = new Gson();
        if (response != null){
            try {
                // 直接用json转换成对象
                result = gson.fromJson(response, ConfigurationInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                throw rethrow(new ParseException(e.getMessage(), 0));
            }
        }
        return result;
    }

    @Override
    public final Object parse(String response) {
        return parseConfiguration(response);
    }

    // 以非受检方式抛出受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The unchecked cast to E is erased, so the checked exception gets past the compiler as
        // though it were a RuntimeException.
        throw (E) thrown;
    }
}
