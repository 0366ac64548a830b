/*
 * Fetches the interaction settings for one task code and company code pair.
 */
package com.garralin.landteam.landcloud.repository.sysinteraction;

import com.garralin.landteam.landcloud.dao.sysinteraction.CompanyInteractionInfoDao;
import com.garralin.landteam.landcloud.model.sysinteraction.entity.TbCompanyInteractionInfo;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Query;

public interface CompanyInteractionInfoRepository extends EntityRepository<TbCompanyInteractionInfo, String>, CompanyInteractionInfoDao {

    /**
     * Despite the method name, both taskcode and companycode must match; returns null if none
     * match, and Spring Data throws if several do.
     */
    @Query("select t from TbCompanyInteractionInfo t where t.taskcode = ?1 and t.companycode = ?2")
    TbCompanyInteractionInfo getByTaskCode(String taskCode, String companyCode);
}
