package com.valtedor.krifation.ui.fragments.bottommenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valtedor.krifation.R;
import com.valtedor.krifation.model.city.City;
import com.valtedor.krifation.model.city.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker for province, city and, when asked for, area. One list shows the current level; the
 * row of tabs above it shows what has been picked and leads back to an earlier level.
 */
public class BottomDialog extends BottomSheetFragment {

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_AREA = 2;

    private TextView provinceTab;
    private TextView cityTab;
    private TextView areaTab;
    private ArrayAdapter<String> adapter;

    private List<Province> provinces = new ArrayList<>();
    //是否选择到区
    private boolean showArea;
    private AreaSelectListener areaSelectListener;

    private int level = LEVEL_PROVINCE;
    private Province selectedProvince;
    private City selectedCity;

    /**
     * 选择接口
     */
    public interface AreaSelectListener {
        /**
         * Called when the pick ends at a city: areas were not asked for, or the city has none.
         */
        void onCitySelected(String province, String city);

        void onDistrictSelected(String province, String city, String district);
    }

    public void setAreaSelectListener(AreaSelectListener areaSelectListener) {
        this.areaSelectListener = areaSelectListener;
    }

    /**
     * Must be called before the dialog is shown. A null list shows an empty picker.
     *
     * @param provinces 省市区数据
     * @param showArea  true to go on to the areas of the picked city
     */
    public void setProvinces(List<Province> provinces, boolean showArea) {
        this.provinces = provinces != null ? provinces : new ArrayList<Province>();
        this.showArea = showArea;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareWindow();

        View view = inflater.inflate(R.layout.layout_bottom_dialog, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        provinceTab = (TextView) view.findViewById(R.id.tv_province);
        cityTab = (TextView) view.findViewById(R.id.tv_city);
        areaTab = (TextView) view.findViewById(R.id.tv_area);
        provinceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevel(LEVEL_PROVINCE);
            }
        });
        cityTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedProvince != null) {
                    showLevel(LEVEL_CITY);
                }
            }
        });

        adapter = new ArrayAdapter<>(getActivity(), R.layout.layout_bottom_dialog_item, new ArrayList<String>());
        ListView listView = (ListView) view.findViewById(R.id.lv_area);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onItemPicked(position);
            }
        });

        showLevel(LEVEL_PROVINCE);
        return view;
    }

    private void onItemPicked(int position) {
        switch (level) {
            case LEVEL_PROVINCE:
                selectedProvince = provinces.get(position);
                selectedCity = null;
                // A province without cities ends the pick there.
                if (selectedProvince.cities == null || selectedProvince.cities.isEmpty()) {
                    finishPick(selectedProvince.name, "", null);
                } else {
                    showLevel(LEVEL_CITY);
                }
                break;
            case LEVEL_CITY:
                selectedCity = selectedProvince.cities.get(position);
                if (showArea && selectedCity.areas != null && !selectedCity.areas.isEmpty()) {
                    showLevel(LEVEL_AREA);
                } else {
                    finishPick(selectedProvince.name, selectedCity.name, null);
                }
                break;
            case LEVEL_AREA:
                finishPick(selectedProvince.name, selectedCity.name, selectedCity.areas.get(position));
                break;
        }
    }

    private void finishPick(String province, String city, String district) {
        dismiss();
        if (areaSelectListener != null) {
            if (district == null) {
                areaSelectListener.onCitySelected(province, city);
            } else {
                areaSelectListener.onDistrictSelected(province, city, district);
            }
        }
    }

    /**
     * Fills the list with the names of one level and updates the tabs: a picked level shows its
     * name, the current one shows "请选择", and later levels are hidden.
     */
    private void showLevel(int newLevel) {
        level = newLevel;
        List<String> names = new ArrayList<>();
        if (level == LEVEL_PROVINCE) {
            selectedProvince = null;
            selectedCity = null;
            for (Province province : provinces) {
                names.add(province.name);
            }
        } else if (level == LEVEL_CITY) {
            selectedCity = null;
            for (City city : selectedProvince.cities) {
                names.add(city.name);
            }
        } else {
            names.addAll(selectedCity.areas);
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();

        provinceTab.setText(selectedProvince != null ? selectedProvince.name : "请选择");
        cityTab.setVisibility(level >= LEVEL_CITY ? View.VISIBLE : View.GONE);
        cityTab.setText(selectedCity != null ? selectedCity.name : "请选择");
        areaTab.setVisibility(level == LEVEL_AREA ? View.VISIBLE : View.GONE);
        areaTab.setText("请选择");
    }

}
