/*
 * Immutable row holding a type flag, a SearchProfessionEntity and a PerfectDataProfessionEntity,
 * all fixed at construction. Each is exposed both as a public final field and through a getter.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class PinnedSectionBean {

    // TYPE_TITLE: 标题显示的positon ，TYPE_CONTENT：内容的position
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_TITLE = 1;
    public final int type;
    public final SearchProfessionEntity searchProfessionEntity;
    public final PerfectDataProfessionEntity zhuanye;

    /**
     * Stores the arguments as given: type is not checked against TYPE_CONTENT or TYPE_TITLE, and
     * either entity may be null.
     */
    public PinnedSectionBean(int type, SearchProfessionEntity searchProfessionEntity, PerfectDataProfessionEntity zhuanye) {
        this.type = type;
        this.searchProfessionEntity = searchProfessionEntity;
        this.zhuanye = zhuanye;
    }

    public PerfectDataProfessionEntity getZhuanye() {
        return zhuanye;
    }

    public int getType() {
        return type;
    }

    public SearchProfessionEntity getSearchProfessionEntity() {
        return searchProfessionEntity;
    }
}
