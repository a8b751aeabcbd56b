/*
 * Holds the string ids of the ad positions as public constants and can join all of them into one
 * comma-separated string by reflection, so a constant added here is included in that string
 * without changing the method.
 */
package com.tortemex.news2;

import java.lang.reflect.Field;

/**
 * 广告位id常量
 */
public class AdvConstant {

    public static final String DETAIL_NORMAL_TEXT_ID01 = "10000001";
    public static final String DETAIL_NORMAL_BANNER_ID = "10000021";
    public static final String DETAIL_NORMAL_TEXT_ID02 = "10000026";
    public static final String HOUSE_AD_POS_ONE = "10000046";
    public static final String HOUSE_AD_POS_TWO = "10000075";
    public static final String SPORT_BANNER_ID = "10000067";
    public static final String DETAIL_HORSE_BANNER_ID = "10000083";


    public static final String FUTURE_AD_POS_ONE = "10000224";
    public static final String DETAIL_FUTURE_BANNER_ID = "10000223";
    public static final String LOCAL_CHANNEL_AD = "10000213";
    public static final String COMMENT_AD = "10000232";


    public static final String EXTRA_ADV_YULE = "10000123";
    public static final String EXTRA_ADV_CAIJING = "10000124";
    public static final String EXTRA_ADV_JUNSHI = "10000125";
    public static final String EXTRA_ADV_TOUTIAO = "10000122";

    /**
     * 通过反射拿到所有的常量
     *
     * @return 以逗号分隔的常量值
     */
    public String fieldToString() {
        StringBuilder builder = new StringBuilder();
        Class clazz = AdvConstant.class;
        // getDeclaredFields returns every field declared in this class, but the reflection API
        // does not specify their order, so callers should not read the joined ids by position.
        Field[] fields = clazz.getDeclaredFields();
        if (fields.length > 0) {
            for (int i = 0; i < fields.length; i++) {
                try {
                    // The fields are static, so get ignores the instance passed in; two fields
                    // whose values are P and Q give "P,Q," before the trailing comma is trimmed.
                    builder.append(fields[i].get(this) + ",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Drops the comma after the last value; the length check above keeps this from running
            // when the class declares no fields.
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

}
