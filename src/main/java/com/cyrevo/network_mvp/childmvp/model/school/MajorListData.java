/*
 * Wraps majorList, whose PerfectDataProfessionEntity elements may themselves nest further majors.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

import com.cyrevo.network_mvp.childmvp.model.PerfectDataProfessionEntity;
import java.util.List;

public class MajorListData {

    private List<PerfectDataProfessionEntity> majorList;

    public List<PerfectDataProfessionEntity> getMajorList() {
        return majorList;
    }
}
