/*
 * Gson target for the region file: each province holds a list of CityBean, each CityBean holds its
 * district names as plain strings, and RegionSelectActivity walks these three levels in turn.
 */
package com.soldador.finance.entity;

import java.util.List;

/**
 * One province of assets/province.json: its name and its cities, each with its districts.
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    /** The text the picker shows for this province. */
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
