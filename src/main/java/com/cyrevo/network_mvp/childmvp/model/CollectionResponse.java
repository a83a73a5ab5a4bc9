/*
 * Holds a list of CollectionEntity items with a TotalCount that is set separately, so it need not
 * equal the list's size.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class CollectionResponse
{
	List<CollectionEntity> Collections;
	
	int TotalCount;

	public List<CollectionEntity> getCollections()
	{
		return Collections;
	}

	public void setCollections(List<CollectionEntity> collections)
	{
		Collections = collections;
	}

	public int getTotalCount()
	{
		return TotalCount;
	}

	public void setTotalCount(int totalCount)
	{
		TotalCount = totalCount;
	}
}
