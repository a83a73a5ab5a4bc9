/*
 * Models a page of exam history read with Gson: a total count plus a list of ExamHistory entries.
 * The SerializedName annotations tie each field to its JSON key, so a field can be renamed in Java
 * without changing its key. Neither class has setters, so values come from deserialization and
 * cannot be changed afterwards through this class.
 */
package com.cyrevo.network_mvp.childmvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TikuExamHistoryEntity {
    /**
     * The JSON key is spelled tatalcount, and the field keeps 0 when that key is missing.
     */
    @SerializedName("tatalcount")
    private int totalCount = 0;
    @SerializedName("list")
    private List<ExamHistory> result;


    public int getTotalCount() {
        return totalCount;
    }

    public List<ExamHistory> getResult() {
        return result;
    }

    /**
     * Each entry pairs a native URL with an H5 URL: Url with H5Url for the practice page, and
     * ReportUrl with H5ReportUrl for the report.
     */
    public static class ExamHistory implements Serializable {

        @SerializedName("ExamRecordId")
        private int examRecordId;// 考试记录
        /**
         * The key ExamId fills the field id, which getId returns; examRecordId is a separate
         * value.
         */
        @SerializedName("ExamId")
        private int id;// 考试ID
        @SerializedName("DoneCount")
        private int doneCount;// 已做的数量
        @SerializedName("StemCount")
        private int stemCount;// 总数
        @SerializedName("ExamName")
        private String examName;// 考试名称
        @SerializedName("ParProductName")
        private String parProductName;// 父产品
        @SerializedName("ProductName")
        private String productName;// 子产品
        @SerializedName("FinishedDate")
        private String finishedDate;// 完成时间
        @SerializedName("Url")
        private String url;// 在线练习url
        /**
         * Status is a plain int, and the class does not limit it to the three listed values.
         */
        @SerializedName("Status")
        private int status;// 考试状态（0：练习中  1:已完成  2：已批改）
        @SerializedName("H5Url")
        private String webUrl;// 在线练习H5页面H5地址
        @SerializedName("ReportUrl")
        private String reportUrl;// 报告url
        @SerializedName("H5ReportUrl")
        private String webReportUrl;// 报告H5页面H5地址
        @SerializedName("ProductId")
        private int productId;// 产品id
        /**
         * ElapsedMinutes is read as a String, not as a number.
         */
        @SerializedName("ElapsedMinutes")
        private String elapsedMinutes;// 用时

        public int getId() {
            return id;
        }

        public int getStemCount() {
            return stemCount;
        }

        public int getDoneCount() {
            return doneCount;
        }

        public String getExamName() {
            return examName;
        }

        public String getParProductName() {
            return parProductName;
        }

        public String getProductName() {
            return productName;
        }

        public String getFinishedDate() {
            return finishedDate;
        }

        public String getUrl() {
            return url;
        }

        public int getStatus() {
            return status;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public int getExamRecordId() {
            return examRecordId;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getWebReportUrl() {
            return webReportUrl;
        }

        public int getProductId() {
            return productId;
        }

        public String getElapsedMinutes() {
            return elapsedMinutes;
        }
    }
}
