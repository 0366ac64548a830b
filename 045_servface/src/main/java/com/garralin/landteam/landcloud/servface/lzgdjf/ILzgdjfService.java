/*
 * Declares the service contract for LzgdjfTb and LzgdjfFw records. It covers assigning them
 * between users, importing, listing, counting, reading details, updating and deleting them, plus
 * user lookups, approval records and media. Most list queries have a count method whose parameter
 * list largely, but not exactly, matches the list's. Inputs arrive as long positional argument
 * lists, JSONObject or JSONArray payloads, or DTOs. Several methods declare throws Exception, so
 * callers must catch or rethrow it.
 */
package com.garralin.landteam.landcloud.servface.lzgdjf;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.model.lzgdjf.dto.LzgdjfTbDTO;
import com.garralin.landteam.landcloud.model.lzgdjf.dto.XfjbDeleteDTO;
import com.garralin.landteam.landcloud.model.lzgdjf.dto.XfjbUserBizDTO;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfFw;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTb;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTbBcmp;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ILzgdjfService {

    /**
     * The whole assignment arrives as one untyped JSONObject, so the keys it must hold are not
     * fixed by this signature.
     */
    void acceptAssign(JSONObject assignInfo) throws Exception;

    /**
     * Receives the query parameters and the already chosen tb and fw lists together, with the id
     * of the user the data is assigned from.
     */
    void assignData(JSONObject queryParam, List<LzgdjfTb> tbList, List<LzgdjfFw> fwList, Long fromUserId) throws Exception;

    void setUserBiz(List<XfjbUserBizDTO> records);

    void updateStatus(List<String> ids) throws Exception;

    void deleteTb(XfjbDeleteDTO xfjbDTO) throws Exception;

    void delFwById(String id, Long userId, Date time,String remarks);

    /**
     * orgType and orgStatus are primitive ints and cannot be null, unlike the String filters. The
     * five trailing param strings are positional, so their order must match what the
     * implementation expects.
     */
    JSONArray getUserList(String roleCode, String orgCode, int orgType, int orgStatus,
                          String username, String param1, String param2, String param3,
                          String param4, String param5);

    /**
     * Unlike getUserList, this takes no orgType, orgStatus or username and adds a param6, so a
     * list call and its count call cannot share one argument list.
     */
    Long getUserListCount(String roleCode, String orgCode, String param1, String param2,
                          String param3, String param4, String param5, String param6);

    void updateTbbhAfterSubmit(String newTbbh, String oldTbbh, String param3) ;

    /**
     * Takes the raw servlet request plus the status, bzlx and mdb values, and returns a String
     * array.
     */
    String[] importData(HttpServletRequest request, Long tbStatus, String bzlx,
                        String mdb) throws Exception;

    /**
     * All filters are positional. With this many String parameters side by side, swapping two
     * still compiles, so keep the exact order. xfytc and qxytc are primitive int and always carry
     * a value.
     */
    List<LzgdjfTb> queryTbList(Integer status, String tbbh, String xfzt, String yb,
                               String bzlx, String bclx, String zydmZx, String sfsh,
                               int xfytc, int qxytc, Long userId, Integer flowStatus,
                               String argetUser, String argetOrg, boolean hasBsxg,
                               String startDate, String endDate, String keywords,
                               String beginDate, String finishDate, String problemType,
                               String superStatus, String colorLabel, String tagType,
                               String mddm, String bcmp, String sfcf,
                               String sfscwcf, String sftwdz, String xsgjYf,
                               String sfwcfth, String xsgjth, String xscl,
                               String xsclfh, String qxbt, String xznd,
                               String extraParam1, String extraParam2);

    /**
     * Compared with queryTbList, this drops the bcmp through xznd filters and adds cfzt. It also
     * ends with boxed xfytcStatus and qxytcStatus on top of the int xfytc and qxytc, and it
     * declares throws Exception.
     */
    List<LzgdjfTb> queryTbFjydList(Integer status, String tbbh, String xfzt, String yb,
                               String bzlx, String bclx, String zydmZx, String sfsh,
                               int xfytc, int qxytc, Long userId, Integer flowStatus,
                               String argetUser, String argetOrg, boolean hasBsxg,
                               String startDate, String endDate, String keywords,
                               String beginDate, String finishDate, String problemType,
                               String superStatus, String colorLabel, String tagType,
                               String mddm, String cfzt,
                               String extraParam1, String extraParam2,
                               Integer xfytcStatus, Integer qxytcStatus) throws Exception;

    /**
     * Takes the same filters as queryTbList except xfytc and qxytc, and unlike the list it
     * declares no checked exception.
     */
    Long queryTbTotalCount(Integer status, String tbbh, String xfzt, String yb,
                                  String bzlx, String bclx, String zydmZx, String sfsh,
                                  Long userId, Integer flowStatus, String argetUser,
                                  String argetOrg, boolean hasBsxg, String startDate,
                                  String endDate, String keywords, String beginDate,
                                  String finishDate, String problemType,
                                  String superStatus, String colorLabel, String tagType,
                                  String mddm, String bcmp, String sfcf,
                                  String sfscwcf, String sftwdz, String xsgjYf,
                                  String sfwcfth, String xsgjth, String xscl,
                                  String xsclfh, String qxbt, String xznd,
                                  String extraParam1, String extraParam2);

    /**
     * Returns LzgdjfTbBcmp rows. Compared with queryTbList it has no tagType, bcmp or extra
     * params.
     */
    List<LzgdjfTbBcmp> queryTbListBcmp(Integer status, String tbbh, String xfzt, String yb,
                               String bzlx, String bclx, String zydmZx, String sfsh,
                               int xfytc, int qxytc, Long userId, Integer flowStatus,
                               String argetUser, String argetOrg, boolean hasBsxg,
                               String startDate, String endDate, String keywords,
                               String beginDate, String finishDate, String problemType,
                               String superStatus, String colorLabel,
                               String mddm, String sfcf,
                               String sfscwcf, String sftwdz, String xsgjYf,
                               String sfwcfth, String xsgjth, String xscl,
                               String xsclfh, String qxbt, String xznd);

    Long queryTbTotalCountBcmp(Integer status, String tbbh, String xfzt, String yb,
                           String bzlx, String bclx, String zydmZx, String sfsh,
                           Long userId, Integer flowStatus, String argetUser,
                           String argetOrg, boolean hasBsxg, String startDate,
                           String endDate, String keywords, String beginDate,
                           String finishDate, String problemType,
                           String superStatus, String colorLabel,
                           String mddm, String sfcf,
                           String sfscwcf, String sftwdz, String xsgjYf,
                           String sfwcfth, String xsgjth, String xscl,
                           String xsclfh, String qxbt, String xznd);

    /**
     * Keeps cfzt and both extra params, but its last two arguments are boxed Integer xfytc and
     * qxytc, which may be null, whereas queryTbFjydList takes those names as int.
     */
    Long queryTbFjydTotalCount(Integer status, String tbbh, String xfzt, String yb,
                   String bzlx, String bclx, String zydmZx, String sfsh,
                   Long userId, Integer flowStatus, String argetUser,
                   String argetOrg, boolean hasBsxg, String startDate,
                   String endDate, String keywords, String beginDate,
                   String finishDate, String problemType,
                   String superStatus, String colorLabel, String tagType,
                   String mddm, String cfzt,
                   String extraParam1, String extraParam2,
                   Integer xfytc, Integer qxytc) throws Exception;

    /**
     * The Integer filters (status, verified, uploadStatus, flowStatus, dataType) may be null,
     * while xfytc and qxytc are int. The matching count method takes the same filters without
     * those two ints.
     */
    List<LzgdjfFw> queryFwList(String qlrmc, String qlrzjhm, Integer status, String name,
                               Integer verified, Integer uploadStatus, String tbbh,
                               String zjhm, Integer flowStatus, String targetStatus,
                               String keyword, String srcId, int xfytc, int qxytc,
                               Long userId, Integer dataType, String fwly);

    /**
     * This and the next three lookups share one xfywbh parameter and a List<LzgdjfFw> result, so
     * only the method name chooses which one is called.
     */
    List<LzgdjfFw> queryFwListById(String xfywbh);

    List<LzgdjfFw> queryFwListByIdCf(String xfywbh);

    List<LzgdjfFw> queryFwListByIdWcf(String xfywbh);

    List<LzgdjfFw> queryFwListById2(String xfywbh);

    Long queryFwTotalCount(String qlrmc, String qlrzjhm, Integer status, String name,
                          Integer verified, Integer uploadStatus, String tbbh,
                          String zjhm, Integer flowStatus, String targetStatus,
                          String keyword, String srcId, Long userId,
                          Integer dataType, String fwly);

    boolean hasPermission(Long userId, String tbbh);

    /**
     * Both id and updateTime are passed as strings, so this signature does not require updateTime
     * to be in any date format.
     */
    LzgdjfTbDTO queryTbDetail(String id, String updateTime) throws Exception;

    LzgdjfTbDTO queryTbFjydDetail(String id, String updateTime) throws Exception;

    LzgdjfFw queryFwDetail(String id);

    /**
     * x and y are boxed Double, so null can pass through this signature. The result is returned as
     * a String.
     */
    String createBh(Double x, Double y, String tbbh, Long userId) throws Exception;

    /**
     * Overloaded with updateTbInfo(String, String, String). This one takes a JSON payload plus the
     * acting user id and declares throws Exception, while the other declares no checked exception.
     */
    void updateTbInfo(JSONObject tbInfo, Long userId) throws Exception;

    void updateFwInfo(JSONObject fwInfo);

    void deleteRecords(JSONArray dataIds);

    void updateFwDownState(List<String> ids);

    /**
     * Takes a single tb id, whereas updateFwDownState takes a list of ids.
     */
    void updateTbDownState(String tbid);

    List<LzgdjfTb> findLzgdjfTbByStatus(Integer status, String nqh);

    /**
     * Has the same parameter list as findLzgdjfTbByStatus, so only the method name distinguishes
     * the two calls.
     */
    List<LzgdjfTb> findTbByStatus(Integer status, String nqh);

    /**
     * Takes two nqh strings where findTbByStatus takes one.
     */
    List<LzgdjfTb> findTbByStatusAndNqh(Integer status, String nqh, String nqh2);

    List<LzgdjfTb> findTbByStatus2(Integer status, String bclx);

    void updateTbInfo(String id, String content, String cljg);

    List<TbtskApproveRecord> queryApproveList(String id);

    List<AppMedia> queryMedias(List<String> mediaIds);

    /**
     * Like updateFwInfo, this takes the fw data as an untyped JSONObject.
     */
    void updateFwJslx(JSONObject fwInfo);
}
