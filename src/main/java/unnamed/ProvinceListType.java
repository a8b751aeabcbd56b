/*
 * TypeToken subclass whose generic superclass records ProvinceList<IfengProvince>, giving Gson the
 * element type that erasure would otherwise lose.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tortemex.news2.bean.IfengProvince;
import com.tortemex.news2.bean.ProvinceList;

final class ProvinceListType extends TypeToken<ProvinceList<IfengProvince>> {
    final ProvinceListParser parser;

    ProvinceListType(ProvinceListParser provinceListParser) {
        super();
        this.parser = provinceListParser;
    }
}
