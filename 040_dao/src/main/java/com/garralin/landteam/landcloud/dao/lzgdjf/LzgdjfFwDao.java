/*
 * Data-access contract for LzgdjfFw entities keyed by String, read and updated mostly by a single
 * tbid. Reads return entity lists, String id lists or one entity. The void methods take a tbid, an
 * id or an id list, some with extra values such as jslx, downState, fwsh, tbbh, or a result and
 * status. Its method names largely match LzgdjfFwBcmpDao's, though several parameters here are
 * named lzgdjfFwid or id where that interface uses tbid.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfFw;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface LzgdjfFwDao extends GiEntityDao<LzgdjfFw, String> {
  List<LzgdjfFw> findByTbid(String tbid);
  List<LzgdjfFw> findLzjlByTbid(String tbid);
  List<LzgdjfFw> findByTbidAll(String tbid);
  List<String> getIdsByTbid(String tbid);
  void updateFwJslx(String tbid);
  void delFwByTbid(String tbid);

  void updateFwJslxByIsMain(String tbid);
  void setFwJslxByIsMain(String tbid,Integer jslx);
  void updateFwJslxByIsMain1(String tbid);
  List<LzgdjfFw> selectBsympfwyy(String id);
  LzgdjfFw findByTbidAndIsAdmin(String tbid);
  List<LzgdjfFw> queryCfFws(String tbid);
  List<LzgdjfFw> queryFcfFws(String tbid);
  List<LzgdjfFw> findByTbidNoDown(String tbid);
  /**
   * There are eight queryFwListById variants, and each takes one lzgdjfFwid and returns an entity
   * list. The Cf and Wcf forms each come with Wdc, Qh and Jx suffixed versions.
   */
  List<LzgdjfFw> queryFwListByIdCf(String lzgdjfFwid);
  List<LzgdjfFw> queryFwListByIdCfWdc(String lzgdjfFwid);
  List<LzgdjfFw> queryFwListByIdCfQh(String lzgdjfFwid);
  List<LzgdjfFw> queryFwListByIdCfJx(String lzgdjfFwid);
  List<LzgdjfFw> queryFwListByIdWcf(String lzgdjfFwid);
  List<LzgdjfFw> queryFwListByIdWcfWdc(String lzgdjfFwid);
  List<LzgdjfFw> queryFwListByIdWcfQh(String lzgdjfFwid);
  List<LzgdjfFw> queryFwListByIdWcfJx(String lzgdjfFwid);
  List<LzgdjfFw> queryBmpFws(String tbid);
  List<LzgdjfFw> findByTbidNoDown2(String tbid);
  List<LzgdjfFw> findHjFws(String tbid);
  List<LzgdjfFw> findByTbidAll1(String tbid);
  /**
   * This method is overloaded with the next line. One form takes a list of ids, and the other
   * takes a single id with an explicit downState.
   */
  void updateFwDownState(List<String> ids);
  void updateFwDownState(String id,String downState);
  void updateFwDownStateByTbid(String tbid);
  void updateFwshByid(String id,String fwsh);
  List<LzgdjfFw> queryFwshByTbid(String tbid,String fwsh);
  void updateTbbhById(String id,String tbbh);
  List<LzgdjfFw> getLzgdjfFwsByTbidIn(List<String> tbids);
  List<String> getTbIdsByFwIds(List<String> fwids);
  LzgdjfFw queryFwDetailByIdAndJslx(String id,int jslx);
  void delFwById(String ids,Long delUserId,Date delDate);
  List<LzgdjfFw> findAllByTbidIn(Collection<String> tbids);
  void updateFwQcResult(String id, String result, int status);
  void updateFwQcResultTemp(String id, String result, int status);
  List<String> findTbidByFwid(List<String>fwids);
  //根据图斑id查询房屋id
  List<String> findFwidByTbid(String tbid);
  void setQcStatusToRectify(List<String>ids);
  /**
   * fwStatisForJilin0 through fwStatisForJilin5 each take one xzqdm. Numbers 0 and 3 return String
   * lists, and the rest return entity lists.
   */
  List<String> fwStatisForJilin0(String xzqdm);
  List<LzgdjfFw> fwStatisForJilin1(String xzqdm);
  List<LzgdjfFw> fwStatisForJilin2(String xzqdm);
  List<String> fwStatisForJilin3(String xzqdm);
  List<LzgdjfFw> fwStatisForJilin4(String xzqdm);
  List<LzgdjfFw> fwStatisForJilin5(String xzqdm);
}
