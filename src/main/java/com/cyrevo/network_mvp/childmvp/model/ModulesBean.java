/*
 * Serializable node of a module tree within a package, holding Id, ParentId and PackageId, a name,
 * a teachers string, two lesson counts, a trial lesson id, an IsLeaf flag and a list of child
 * nodes of the same type, so a whole hierarchy nests inside one root. The accessors only store and
 * return values; nothing links ParentId to the actual parent object.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.List;

public class ModulesBean implements Serializable {

    private String Teachers;
    private int Id;
    private int PackageId;
    private int ParentId;
    private String Name;
    /**
     * LessonCount and ActualLessonCount are stored separately; neither one is computed from the
     * other or from Children.
     */
    private int LessonCount;
    private int ActualLessonCount;
    private int TryLessonId;
    /**
     * Kept independently of Children, so nothing here guarantees that a node with IsLeaf false has
     * children or that a leaf has none.
     */
    private boolean IsLeaf;
    /**
     * Same type as the node itself, so serializing a root also writes its whole subtree, with each
     * level adding to serialization's recursion depth; the list stays null until setChildren is
     * called.
     */
    private List<ModulesBean> Children;

    public String getTeachers() {
        return Teachers;
    }

    public void setTeachers(String Teachers) {
        this.Teachers = Teachers;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getPackageId() {
        return PackageId;
    }

    public void setPackageId(int PackageId) {
        this.PackageId = PackageId;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getLessonCount() {
        return LessonCount;
    }

    public void setLessonCount(int LessonCount) {
        this.LessonCount = LessonCount;
    }

    public int getActualLessonCount() {
        return ActualLessonCount;
    }

    public void setActualLessonCount(int ActualLessonCount) {
        this.ActualLessonCount = ActualLessonCount;
    }

    public int getTryLessonId() {
        return TryLessonId;
    }

    public void setTryLessonId(int TryLessonId) {
        this.TryLessonId = TryLessonId;
    }

    public boolean isIsLeaf() {
        return IsLeaf;
    }

    public void setIsLeaf(boolean IsLeaf) {
        this.IsLeaf = IsLeaf;
    }

    public List<ModulesBean> getChildren() {
        return Children;
    }

    public void setChildren(List<ModulesBean> Children) {
        this.Children = Children;
    }
}
