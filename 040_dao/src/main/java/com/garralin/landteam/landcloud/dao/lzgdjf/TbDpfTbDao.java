/*
 * Queries TbDpfTb rows by tbbh or by id list, or through queryDczTbs with no argument, and sets an
 * Integer status on a list of ids.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbDpfTb;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbDpfTbDao extends GiEntityDao<TbDpfTb,String> {

    List<TbDpfTb> queryDczTbs();

    List<TbDpfTb> getByTbbh(String tbbh);

    List<TbDpfTb> getTbsByIdIn(List<String> tbids);

    void updateAssignStatus(List<String> tbids,Integer status);
}
