/*
 * Drives one ListView through three levels, using the null-ness of cities and districts as the
 * state. With both null it shows provinces, with cities set a province's cities, and with
 * districts set a city's districts. A tap goes down a level, and the back button goes up one,
 * closing the screen at the top. The region data is read once from a raw resource; a read or parse
 * failure leaves an empty province list.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user.select_shengshiqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.activity.own.user.AddUserAddressActivity;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 省市区选择页面：依次选择省、市、区（数据来自res/raw/region.json），
 * 结果以AddUserAddressActivity.ACTION_FINISH_ADD返回，附带ProviceName、CityName、DistrictName
 */
public class ShengShiQuActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleText;
    private ListView regionList;
    /**
     * Backing list of the adapter; showNames refills it in place so the adapter sees the change.
     */
    private ArrayList<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    /** 全部省份；选中省份的城市；选中城市的区县 **/
    private JSONArray provinces, cities, districts;
    private String provinceName, cityName;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_shengshiqu);
        backLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        regionList = (ListView) findViewById(R.id.lv_shengshiqu);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        regionList.setAdapter(adapter);
        regionList.setOnItemClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        try {
            provinces = new JSONArray(readRegions());
        } catch (JSONException | IOException e) {
            // Falling back to an empty array keeps showProvinces from meeting a null array; the
            // screen then shows no rows.
            provinces = new JSONArray();
        }
        showProvinces();
    }

    private String readRegions() throws IOException {
        InputStream in = getResources().openRawResource(R.raw.region);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            // The whole resource is buffered in 1 KB reads and decoded as UTF-8 only at the end,
            // so multi-byte characters split across reads stay intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private void showProvinces() {
        // Clearing both deeper levels is what returns onItemClick and onClick to the province
        // state.
        cities = null;
        districts = null;
        titleText.setText("选择省份");
        showNames(provinces, "name");
    }

    private void showCities() {
        districts = null;
        titleText.setText(provinceName);
        showNames(cities, "name");
    }

    /** 列出每一项的名称；key为null时每一项本身就是名称 **/
    private void showNames(JSONArray items, String key) {
        names.clear();
        for (int i = 0; i < items.length(); i++) {
            // Provinces and cities are objects with a name field, while districts are plain
            // strings, hence the null key.
            names.add(key == null ? items.optString(i) : items.optJSONObject(i).optString(key));
        }
        adapter.notifyDataSetChanged();
        // Scrolls back to the top so a new level does not keep the previous level's scroll
        // position.
        regionList.setSelection(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (cities == null) {
            provinceName = names.get(position);
            // Positions line up because names was filled from this same array in the same order.
            cities = provinces.optJSONObject(position).optJSONArray("cities");
            showCities();
        } else if (districts == null) {
            cityName = names.get(position);
            districts = cities.optJSONObject(position).optJSONArray("districts");
            titleText.setText(cityName);
            showNames(districts, null);
        } else {
            Intent data = new Intent();
            data.putExtra("ProviceName", provinceName);
            data.putExtra("CityName", cityName);
            data.putExtra("DistrictName", names.get(position));
            // The result code, not RESULT_OK, carries AddUserAddressActivity.ACTION_FINISH_ADD, so
            // the caller must check for that value.
            setResult(AddUserAddressActivity.ACTION_FINISH_ADD, data);
            finish();
        }
    }

    /**
     * 返回上一级，在省份列表时关闭页面
     */
    @Override
    public void onClick(View v) {
        if (districts != null) {
            showCities();
        } else if (cities != null) {
            showProvinces();
        } else {
            finish();
        }
    }
}
