/*
 * Wraps a list of CategoryCommendBean.CourseInfo entries under DataList. The setter keeps the
 * caller's list reference, and the list is null until set.
 */
package com.cyrevo.network_mvp.childmvp.model.live;

import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;

import java.util.List;

public class MyLiveBean
{
  private List<CategoryCommendBean.CourseInfo> DataList;

  public List<CategoryCommendBean.CourseInfo> getDataList()
  {
    return DataList;
  }

  public void setDataList(
          List<CategoryCommendBean.CourseInfo> dataList)
  {
    DataList = dataList;
  }

}
