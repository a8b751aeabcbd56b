package unnamed;

import com.tortemex.news2.bean.IfengProvince;
import com.tortemex.news2.bean.ProvinceList;

import java.lang.reflect.Type;

final class ProvinceListParser implements ResponseParser {
    /**
     * The target type comes from ProvinceListType, so the generic element type is kept. Parse
     * errors yield null.
     */
    private ProvinceList<IfengProvince> parseProvinceList(String response) {
        ProvinceList<IfengProvince> result = null;
        qg gson = new qg();
        Type  type = new ProvinceListType(this).b;
        try {
            result = gson.a(response, type);
        } catch (Exception e) {}
        return result;
    }

    @Override
    public final Object parse(String response) {
        return parseProvinceList(response);
    }
}
