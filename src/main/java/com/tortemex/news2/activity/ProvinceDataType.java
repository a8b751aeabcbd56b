package com.tortemex.news2.activity;

/**
 * 区分获取到的数据是将要用作推荐列表还是全部城市数据
 */
enum ProvinceDataType{
    /**
     * 全部
     */
    all, 
    /**
     * 推荐
     */
    rec;
}
