/*
 * Groups the display names of app distribution channels as String constants. Interface fields are
 * implicitly public, static and final, so each value is a compile-time constant that is inlined
 * where it is used.
 */
package com.soldador.finance.entity;

/**
 * Names are compared by exact content, and most are Chinese labels while a few use Latin letters
 * or digits.
 */
public interface Channel {

    /** 华为*/
    public static final String huawei = "华为";
    /** 应用宝*/
    public static final String yybao = "应用宝";
    /** 安卓网*/
    public static final String androidw = "安卓网";
    /** 应用汇*/
    public static final String yyhui = "应用汇";
    /** 机锋*/
    public static final String jifeng = "机锋";
    /** PP助手*/
    public static final String ppzs = "PP助手";
    /** 安智市场*/
    public static final String azshic = "安智市场";
    /** 豌豆荚*/
    public static final String wdjia = "豌豆荚";
    /** 小米*/
    public static final String xiaomi = "小米";
    /** 360*/
    public static final String sl0zs = "360";
    /** 百度*/
    public static final String baidu = "baidu";
    /** 91助手*/
    public static final String nine = "91助手";
    /** 木蚂蚁*/
    public static final String mmyi = "木蚂蚁";
}
