/*
 * Three-step region picker on one ListView: it reads and parses the province file once and shows
 * the province names, and each tap moves one level down by replacing the list's adapter. The
 * chosen province and city are kept in fields, and which of them are set tells which level is
 * showing.
 */
package com.soldador.finance.region;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soldador.finance.R;
import com.soldador.finance.entity.JsonBean;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.utils.GetJsonDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, then one of its districts from assets/province.json,
 * and answers result code 200 with the extras province, city and area (area "" for a city
 * without districts).
 */
public class RegionSelectActivity extends HeadMenuActivity {
    /**
     * Result code sent back to the caller together with the three extras.
     */
    public static final int RESULT_REGION = 200;

    private ListView lvRegion;
    private List<JsonBean> provinces;
    private JsonBean province;
    private JsonBean.CityBean city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        lvRegion = (ListView) findViewById(R.id.lv_region);
        initView();
        setHeadTitleName("选择地区");
        String json = new GetJsonDataUtil().getJson(this, "province.json");
        provinces = new Gson().fromJson(json, new TypeToken<List<JsonBean>>() {
        }.getType());
        // A null parse result is replaced by an empty list, so the loop below and later taps never
        // work on null.
        if (provinces == null) {
            provinces = new ArrayList<>();
        }
        lvRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        List<String> names = new ArrayList<>();
        for (JsonBean bean : provinces) {
            names.add(bean.getPickerViewText());
        }
        show(names);
    }

    private void choose(int position) {
        // A null province means the province level is showing, so the tap picks a province and
        // lists its cities; position indexes the same order that was shown.
        if (province == null) {
            province = provinces.get(position);
            List<String> names = new ArrayList<>();
            for (JsonBean.CityBean bean : province.getCityList()) {
                names.add(bean.getName());
            }
            show(names);
        } else if (city == null) {
            city = province.getCityList().get(position);
            if (city.getArea() == null || city.getArea().isEmpty()) {
                answer("");
            } else {
                show(city.getArea());
            }
        } else {
            // Third level: position indexes the district list of the chosen city, which is the
            // list shown last.
            answer(city.getArea().get(position));
        }
    }

    private void show(List<String> names) {
        lvRegion.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * Called only after both province and city are set, which choose makes sure of.
     */
    private void answer(String area) {
        Intent data = new Intent();
        data.putExtra("province", province.getPickerViewText());
        data.putExtra("city", city.getName());
        data.putExtra("area", area);
        setResult(RESULT_REGION, data);
        // Finishing at once returns to the caller; the fields are never reset, so one run of this
        // screen serves a single pick.
        finish();
    }
}
