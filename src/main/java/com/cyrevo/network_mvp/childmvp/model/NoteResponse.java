/*
 * Holds a list of NoteEntitiy items and a separate TotalCount, which is not derived from
 * Notes.size() and so may differ from it; Notes is null until set.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.ArrayList;

public class NoteResponse {
    private ArrayList<NoteEntitiy> Notes;
    private int TotalCount;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public ArrayList<NoteEntitiy> getNotes() {
        return Notes;
    }

    public void setNotes(ArrayList<NoteEntitiy> notes) {
        Notes = notes;
    }
}
