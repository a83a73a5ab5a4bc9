/*
 * Holds a list of MyClassEntity items together with a separate total count; nothing links the
 * count to the list size, so TotalCount is never derived from Items.
 */
package com.cyrevo.network_mvp.childmvp.model;

import com.cyrevo.module.course.model.MyClassEntity;

import java.util.List;

public class UserProductsData
{
  private int TotalCount;

  private List<MyClassEntity> Items;

  public int getTotalCount()
  {
    return TotalCount;
  }

  public void setTotalCount(int totalCount)
  {
    TotalCount = totalCount;
  }

  public List<MyClassEntity> getItems()
  {
    return Items;
  }

  public void setItems(List<MyClassEntity> items)
  {
    Items = items;
  }
}
