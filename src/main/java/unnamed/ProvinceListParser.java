/*
 * Binds a response to the generic ProvinceList<IfengProvince>, taking the full parameterised type
 * from ProvinceListType so that elements become IfengProvince. Parse errors are swallowed and give
 * null.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.IfengProvince;
import com.tortemex.news2.bean.ProvinceList;

import java.lang.reflect.Type;

final class ProvinceListParser implements ResponseParser {
    private ProvinceList<IfengProvince> parseProvinceList(String response) {
        ProvinceList<IfengProvince> result = null;
        Gson gson = new Gson();
        Type  type = new ProvinceListType(this).getType();
        try {
            result = gson.fromJson(response, type);
        } catch (Exception e) {}
        return result;
    }

    @Override
    public final Object parse(String response) {
        return parseProvinceList(response);
    }
}
