/*
 * Holds app-wide constants: a key and the base hosts for API calls and H5 pages.
 */
package com.soldador.finance.entity;

/**
 * 配置文件
 */
public class Configure {

    public static final String key="YOUR_KEY";
    
    // 服务器地址前缀
    public static final String API_HOST = "https://api.finance.example";
    // H5访问地址
    public static final String H5_HOST = "https://m.finance.example";

}
