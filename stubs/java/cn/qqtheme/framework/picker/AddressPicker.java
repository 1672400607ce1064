// Stand-in for AndroidPicker's picker.AddressPicker (not served by Maven Central): province,
// city and county wheels over the given data; "确定" calls onAddressPicked (county null when the
// county wheel is hidden).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;

/**
 * Province, city and county wheels index into the given list. Turning one wheel resets every wheel
 * after it to 0 and then refills all three. On "确定" the listener gets the picked province and
 * city, and the county unless the county wheel is hidden.
 */
public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private int province, city, county;
    private NumberPicker provinceWheel, cityWheel, countyWheel;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout root) {
        provinceWheel = wheel(root, null);
        cityWheel = wheel(root, null);
        countyWheel = wheel(root, null);
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
                if (wheel == provinceWheel) {
                    province = newVal;
                    city = county = 0;
                } else if (wheel == cityWheel) {
                    city = newVal;
                    county = 0;
                } else {
                    county = newVal;
                }
                refresh();
            }
        };
        provinceWheel.setOnValueChangedListener(changed);
        cityWheel.setOnValueChangedListener(changed);
        countyWheel.setOnValueChangedListener(changed);
        refresh();
    }

    private void refresh() {
        setItems(provinceWheel, provinces, province);
        setItems(cityWheel, provinces.get(province).getCities(), city);
        setItems(countyWheel, provinces.get(province).getCities().get(city).getCounties(), county);
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null) return;
        Province p = provinces.get(province);
        City c = p.getCities().get(city);
        onAddressPickListener.onAddressPicked(p, c, hideCounty ? null : c.getCounties().get(county));
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
