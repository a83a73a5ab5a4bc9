/*
 * A province with its list of cities, usable directly as an item in the pickerview library's
 * picker. getPickerViewText returns Name, so the picker shows the province name. It returns null
 * if Name was never filled.
 */
package com.cyrevo.network_mvp.childmvp.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

public class Province implements IPickerViewData {

    private String ID;
    private String Name;
    private List<CitiesBean> Cities;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public List<CitiesBean> getCities() {
        return Cities;
    }

    @Override
    public String getPickerViewText() {
        return Name;
    }
}
