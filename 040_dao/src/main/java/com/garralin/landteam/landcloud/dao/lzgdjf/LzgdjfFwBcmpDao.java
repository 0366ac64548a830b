/*
 * Data-access contract for LzgdjfFwBcmp entities keyed by String, most of whose methods take a
 * single tbid. Reads return entity lists, String id lists or one entity. The void and int methods
 * take a tbid, an id, an id list or a glfwid, some with extra values such as jslx, downState,
 * fwsh, tbbh, or a result and status. Its method names largely match LzgdjfFwDao's, with extras
 * such as findByTbidAllExist, queryHaveTbids, getLzgdjfFwsDxf and updateStatusById.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfFwBcmp;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface LzgdjfFwBcmpDao extends GiEntityDao<LzgdjfFwBcmp, String> {
    List<LzgdjfFwBcmp> findByTbid(String tbid);
    List<LzgdjfFwBcmp> findLzjlByTbid(String tbid);
    List<LzgdjfFwBcmp> findByTbidAll(String tbid);
    List<LzgdjfFwBcmp> findByTbidAllExist(String tbid);
    /**
     * findByTbidAllNew and findByTbidAllNew2 share the signature (tbid, guis), so only the query
     * bound to each name tells them apart.
     */
    List<LzgdjfFwBcmp> findByTbidAllNew(String tbid,List<String> guis);
    List<LzgdjfFwBcmp> findByTbidAllNew2(String tbid,List<String> guis);
    List<String> getIdsByTbid(String tbid);
    List<String> queryHaveTbids(List<String> tbids);
    void updateFwJslx(String tbid);
    void delFwByTbid(String tbid);
    void delFwByGlfwid(String glfwid);
    void updateFwJslxByIsMain(String tbid);
    void setFwJslxByIsMain(String tbid,Integer jslx);
    void updateFwJslxByIsMain1(String tbid);
    List<LzgdjfFwBcmp> selectBsympfwyy(String tbid);
    LzgdjfFwBcmp findByTbidAndIsAdmin(String tbid);
    List<LzgdjfFwBcmp> queryCfFws(String tbid);
    List<LzgdjfFwBcmp> queryFcfFws(String tbid);
    List<LzgdjfFwBcmp> findByTbidNoDown(String tbid);
    List<LzgdjfFwBcmp> queryFwListByIdCf(String tbid);
    List<LzgdjfFwBcmp> queryFwListByIdCfWdc(String tbid);
    List<LzgdjfFwBcmp> queryFwListByIdCfQh(String tbid);
    List<LzgdjfFwBcmp> queryFwListByIdCfJx(String tbid);
    List<LzgdjfFwBcmp> queryFwListByIdWcf(String tbid);
    List<LzgdjfFwBcmp> queryFwListByIdWcfWdc(String tbid);
    List<LzgdjfFwBcmp> queryFwListByIdWcfQh(String tbid);
    List<LzgdjfFwBcmp> queryFwListByIdWcfJx(String tbid);
    List<LzgdjfFwBcmp> queryBmpFws(String tbid);
    List<LzgdjfFwBcmp> findByTbidNoDown2(String tbid);
    List<LzgdjfFwBcmp> findHjFws(String tbid);
    List<LzgdjfFwBcmp> findByTbidAll1(String tbid);
    /**
     * This method is overloaded with the next line. This form takes only a list of ids, while the
     * other takes one id plus an explicit downState String.
     */
    void updateFwDownState(List<String> ids);
    void updateFwDownState(String id,String downState);
    void updateFwDownStateByTbid(String tbid);
    List<LzgdjfFwBcmp> findAllByTbidIn(Collection<String> tbids);
    void updateFwshByid(String id,String fwsh);
    List<LzgdjfFwBcmp> queryFwshByTbid(String tbid,String fwsh);
    void updateTbbhById(String id,String tbbh);
    List<LzgdjfFwBcmp> getLzgdjfFwsByTbidIn(List<String> tbids);
    List<LzgdjfFwBcmp> getLzgdjfFwsDxf(List<String> tbids);
    List<String> getTbIdsByFwIds(List<String> fwids);
    /**
     * Here dates is a String, not a Date, unlike delDate in delFwById.
     */
    List<LzgdjfFwBcmp> getTbIdsByFwId(String fwid,String dates);
    LzgdjfFwBcmp queryFwDetailByIdAndJslx(String id,int jslx);
    /**
     * Despite its plural name, ids is a single String here, passed next to the Long delUserId and
     * Date delDate.
     */
    void delFwById(String ids,Long delUserId,Date delDate);
    /**
     * updateFwQcResult and updateFwQcResultTemp take the same id, result and int status, and
     * differ only by name.
     */
    void updateFwQcResult(String id, String result, int status);
    void updateFwQcResultTemp(String id, String result, int status);
    List<String> findTbidByFwid(List<String>fwids);
    //根据图斑id查询房屋id
    List<String> findFwidByTbid(String tbid);
    void setQcStatusToRectify(List<String>ids);
    List<LzgdjfFwBcmp> fwStatisForJilin1(String xzqdm);
    List<LzgdjfFwBcmp> fwStatisForJilin2(String xzqdm);
    List<String> fwStatisForJilin3(String xzqdm);
    List<LzgdjfFwBcmp> fwStatisForJilin4(String xzqdm);
    List<LzgdjfFwBcmp> fwStatisForJilin5(String xzqdm);
    void updateAssignStatus(List<String> ids);
    int updateStatusById(String id,Integer status);
}
