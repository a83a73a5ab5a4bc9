/*
 * Serializable model of an exam group: its id and name, question totals, a list of ExamEntity,
 * unlock flags, share counters, user, destination and a ZhuanTiID. Each accessor stores or returns
 * its value as given with no checks, so nothing here compares DoneQuestionCount with
 * TotalQuestionCount or CurShareTimes with NeedShareTimes.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of a group also writes every element of Exams, so ExamEntity must be
 * Serializable or writing a non-empty list throws NotSerializableException.
 */
public class ExamGroupEntity implements Serializable {
    private int ID;
    private String Name;
    private int TotalQuestionCount;
    private int DoneQuestionCount;
    private ArrayList<ExamEntity> Exams;
    private int CurShareTimes;
    private boolean Unlock;
    private boolean NeedShareToUnlock;
    /**
     * 用户ID
     */
    private int UserID;
    private int Destination;
    private int NeedShareTimes;
    private int ZhuanTiID;

    public int getZhuanTiID() {
        return ZhuanTiID;
    }

    public void setZhuanTiID(int zhuanTiID) {
        ZhuanTiID = zhuanTiID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int id) {
        this.ID = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public int getTotalQuestionCount() {
        return TotalQuestionCount;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        this.TotalQuestionCount = totalQuestionCount;
    }

    public int getDoneQuestionCount() {
        return DoneQuestionCount;
    }

    public void setDoneQuestionCount(int doneQuestionCount) {
        this.DoneQuestionCount = doneQuestionCount;
    }

    /**
     * Returns the stored list itself, so a caller who adds to it changes this group; it is null
     * until setExams is called.
     */
    public ArrayList<ExamEntity> getExams() {
        return Exams;
    }

    public void setExams(ArrayList<ExamEntity> exams) {
        this.Exams = exams;
    }

    public int getCurShareTimes() {
        return CurShareTimes;
    }

    public void setCurShareTimes(int curShareTimes) {
        this.CurShareTimes = curShareTimes;
    }

    public boolean isUnlock() {
        return Unlock;
    }

    public void setUnlock(boolean unlock) {
        this.Unlock = unlock;
    }

    public boolean isNeedShareToUnlock() {
        return NeedShareToUnlock;
    }

    public void setNeedShareToUnlock(boolean needShareToUnlock) {
        this.NeedShareToUnlock = needShareToUnlock;
    }

    public int getUserID() {
        return UserID;
    }

    /**
     * The parameter shadows the field, so this. is required; a bare UserID = UserID would assign
     * the parameter to itself and leave the field at 0.
     */
    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public int getDestination() {
        return Destination;
    }

    public void setDestination(int Destination) {
        this.Destination = Destination;
    }

    public int getNeedShareTimes() {
        return NeedShareTimes;
    }

    public void setNeedShareTimes(int NeedShareTimes) {
        this.NeedShareTimes = NeedShareTimes;
    }
}
