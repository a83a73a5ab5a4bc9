/*
 * Wraps a list of PerfectDataCategoryEntity items, each carrying its own isSelect flag.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

import com.cyrevo.network_mvp.childmvp.model.PerfectDataCategoryEntity;
import java.util.List;

public class CategoryAndTypeData {

    private List<PerfectDataCategoryEntity> category;

    public List<PerfectDataCategoryEntity> getCategory() {
        return category;
    }
}
