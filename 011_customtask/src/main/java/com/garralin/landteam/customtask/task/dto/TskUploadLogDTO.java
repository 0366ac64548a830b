/*
 * Accumulates the results of one upload for an xzqdm and uploadType: total, success, fail and skip
 * counters, free-text errorInfo, and per-reason counts in errorEnumLongMap. The add methods return
 * this so calls chain, while callers fill the reason map through its getter. toMap turns the state
 * into a row whose keys follow getExcelCol, with getExcelColName giving the matching headers in
 * the same order.
 */
package com.garralin.landteam.customtask.task.dto;

import com.garralin.landteam.customtask.task.constants.UpResultErrorEnum;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TskUploadLogDTO {


    private String xzqdm;
    private String uploadType;
    /**
     * Counters start at 0 and move independently; nothing keeps total equal to success plus fail
     * plus skip.
     */
    private Long total = 0L;
    private Long successNum = 0L;
    private Long failNum = 0L;

    private String errorInfo = "";
    private Long skipNum=0L;

    /**
     * Concatenates with no separator, so "a" then "b" gives "ab". After setErrorInfo(null) the
     * StringBuilder constructor throws NullPointerException; a null argument appends the text
     * "null".
     */
    public TskUploadLogDTO appendErrorInfo(String errorInfo) {
        this.errorInfo = new StringBuilder(this.errorInfo).append(errorInfo).toString();
        return this;
    }

    /**
     * Returns the live map, not a copy, so callers record reason counts by putting into it
     * directly; this class has no method that increments them.
     */
    public Map<UpResultErrorEnum, Long> getErrorEnumLongMap() {
        return errorEnumLongMap;
    }

    private Map<UpResultErrorEnum, Long> errorEnumLongMap = new HashMap<>();

    /**
     * Adding unboxes both Longs, so a null argument, or a counter set to null by its setter,
     * throws NullPointerException. Example: addTotal(5L).addTotal(3L) on a new instance leaves
     * total at 8.
     */
    public TskUploadLogDTO addTotal(Long i) {
        total = total + i;
        return this;
    }

    public TskUploadLogDTO addSuccessNum(Long i) {
        successNum = successNum + i;
        return this;
    }

    public TskUploadLogDTO addFailNum(Long i) {
        failNum = failNum + i;
        return this;
    }

    public TskUploadLogDTO addSkipNum(Long i) {
        skipNum = skipNum + i;
        return this;
    }

    public TskUploadLogDTO() {
    }

    public TskUploadLogDTO(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public TskUploadLogDTO(String xzqdm, String uploadType) {
        this.xzqdm = xzqdm;
        this.uploadType = uploadType;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public Long getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(Long successNum) {
        this.successNum = successNum;
    }

    public Long getFailNum() {
        return failNum;
    }

    public void setFailNum(Long failNum) {
        this.failNum = failNum;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setSkipNum(Long skipNum) {
        this.skipNum = skipNum;
    }

    public Long getSkipNum() {
        return skipNum;
    }

    public Map<String, Object> toMap() {
        // Only a non-null xzqdm with uploadType "0" or "1" yields a row; any other case returns
        // the immutable empty map, whose put throws UnsupportedOperationException.
        if (xzqdm == null || !("0".equals(uploadType) || "1".equals(uploadType))) {
            return Collections.EMPTY_MAP;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("xzqdm", xzqdm);
        // The mode lands under key updateType: "0" gives 追加 and "1" gives 覆盖; the guard above
        // rules out other values.
        map.put("updateType", "0".equals(uploadType) ? "追加" : "覆盖");
        map.put("total", total);
        map.put("success", successNum);
        map.put("fail", failNum);
        map.put("skip",skipNum);
        map.put("error", "");
        // Reasons are written in this fixed order, each as label, count and 条 with no separator,
        // e.g. NOT_IN_AREA 3 and OTHER 1 give "数据不在任务范围：3条其他错误：1条"; a key mapped to null prints
        // "null条".
        if (!errorEnumLongMap.isEmpty()) {
            StringBuilder error = new StringBuilder();
            if (errorEnumLongMap.containsKey(UpResultErrorEnum.NOT_IN_AREA)) {
                error.append("数据不在任务范围：" + errorEnumLongMap.get(UpResultErrorEnum.NOT_IN_AREA) + "条");
            }
            if (errorEnumLongMap.containsKey(UpResultErrorEnum.OTHER)) {
                error.append("其他错误：" + errorEnumLongMap.get(UpResultErrorEnum.OTHER) + "条");
            }
            if (errorEnumLongMap.containsKey(UpResultErrorEnum.DATA_TYPE_ERROR)) {
                error.append("数据类型错误：" + errorEnumLongMap.get(UpResultErrorEnum.DATA_TYPE_ERROR) + "条");
            }
            if (errorEnumLongMap.containsKey(UpResultErrorEnum.MISS_XZQDM_FIELD)) {
                error.append("缺少行政区代码：" + errorEnumLongMap.get(UpResultErrorEnum.MISS_XZQDM_FIELD) + "条");
            }
            if (errorEnumLongMap.containsKey(UpResultErrorEnum.XZQDM__MISMATCH_TASKGRANULARITY)) {
                error.append("行政区代码和任务粒度不匹配：" + errorEnumLongMap.get(UpResultErrorEnum.XZQDM__MISMATCH_TASKGRANULARITY) + "条");
            }
            if (errorEnumLongMap.containsKey(UpResultErrorEnum.XZQDM_ERROR)) {
                error.append("行政区代码不存在：" + errorEnumLongMap.get(UpResultErrorEnum.XZQDM_ERROR) + "条");
            }
            if (errorEnumLongMap.containsKey(UpResultErrorEnum.TOPOLOGIC_ERROR)) {
                error.append("数据拓扑错误：" + errorEnumLongMap.get(UpResultErrorEnum.TOPOLOGIC_ERROR) + "条");
            }

            if (errorEnumLongMap.containsKey(UpResultErrorEnum.MULTI_ERROR)) {
                error.append("数据多部件错误：" + errorEnumLongMap.get(UpResultErrorEnum.MULTI_ERROR) + "条");
            }




            map.put("error", error.toString());
        }
        // errorInfo is added to the map but is not one of the getExcelCol keys.
        map.put("errorInfo", errorInfo);
        return map;
    }


    /**
     * These seven keys match toMap's entries and pair by position with getExcelColName, so adding
     * or reordering one list needs the same change in the other.
     */
    public static String getExcelCol() {
        return "xzqdm,updateType,total,success,fail,error,skip";
    }

    public static String getExcelColName() {
        return "行政区代码,上传方式,总数,上传成功个数,上传失败个数,失败原因,跳过个数";
    }

}
