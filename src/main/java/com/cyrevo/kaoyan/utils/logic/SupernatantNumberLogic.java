/*
 * Holds bookkeeping for stem lengths: the length recorded so far, the final total, a list of
 * per-question StemLogic entries, and an ordered map from an integer key to a list of integers. It
 * only stores and returns these values; nothing here adds to the current length or compares it
 * with the total, so callers do that counting through the setters.
 */
package com.cyrevo.kaoyan.utils.logic;

import java.util.LinkedHashMap;
import java.util.List;

public class SupernatantNumberLogic {

    private int stemCurrentLength = 0;      //已经记录的长度
    private int stemAllLength = 0;          //需要记录的最终长度

    private List<StemLogic> stemLogics;

    /**
     * LinkedHashMap keeps insertion order, so iterating it yields entries in the order callers put
     * them, unlike a plain HashMap.
     */
    private LinkedHashMap<Integer,List<Integer>> suppernatantHashMap=new LinkedHashMap<>();

    public LinkedHashMap<Integer, List<Integer>> getSuppernatantHashMap() {
        return suppernatantHashMap;
    }

    public void setSuppernatantHashMap(LinkedHashMap<Integer, List<Integer>> suppernatantHashMap) {
        this.suppernatantHashMap = suppernatantHashMap;
    }

    public int getStemAllLength() {
        return stemAllLength;
    }

    public void setStemAllLength(int stemAllLength) {
        this.stemAllLength = stemAllLength;
    }

    public List<StemLogic> getStemLogics() {
        return stemLogics;
    }

    public void setStemLogics(List<StemLogic> stemLogics) {
        this.stemLogics = stemLogics;
    }

    public int getStemCurrentLength() {
        return stemCurrentLength;
    }

    public void setStemCurrentLength(int stemCurrentLength) {
        this.stemCurrentLength = stemCurrentLength;
    }

    /**
     * Pairs a question index with the length of that single stem.
     */
    public static class StemLogic {
        private int questionIndex;
        private int stemSingleLength;

        public int getQuestionIndex() {
            return questionIndex;
        }

        public void setQuestionIndex(int questionIndex) {
            this.questionIndex = questionIndex;
        }

        public int getStemSingleLength() {
            return stemSingleLength;
        }

        public void setStemSingleLength(int stemSingleLength) {
            this.stemSingleLength = stemSingleLength;
        }
    }
}
