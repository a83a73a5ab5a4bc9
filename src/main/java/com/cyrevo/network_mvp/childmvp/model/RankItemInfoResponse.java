/*
 * Wraps the list of RankItemInfo entries. getRank returns the stored list itself, and it is null
 * until setRank is called.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class RankItemInfoResponse {

    List<RankItemInfo> Rank;

    public List<RankItemInfo> getRank() {
        return Rank;
    }

    public void setRank(List<RankItemInfo> Rank) {
        this.Rank = Rank;
    }

}
