/*
 * Spring service that reads and edits EnumeratorDomain rows through the repository. The rows form
 * a tree in which pid points to the parent, -1 marks a root, and corder orders siblings. Every
 * public method runs in a transaction that rolls back on any Exception. New nodes are placed after
 * their existing siblings by taking the largest corder under the same parent and adding one.
 */
package com.garralin.landteam.customtask.service.pub;

import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorDomain;
import com.garralin.landteam.landcloud.core.repository.pub.EnumeratorDomainRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class EnumeratorDomainBgService {
    @Autowired
    EnumeratorDomainRepository EnumeratorDao;


    /**
     * 根据标志码获取数据
     */
    public EnumeratorDomain findOneByCode(String code){
        // An empty code returns null; a null code throws, since isEmpty is called on it.
        if(code.isEmpty())return null;
        List<EnumeratorDomain> domains = EnumeratorDao.getEnumeratorDomainByCode(code);
        // When several rows share the code, the first one returned wins.
        return domains.isEmpty() ? null : domains.get(0);
    }

    public List<EnumeratorDomain> queryByFilter(String filterParam, String sortParam) {

        // The filter text is turned into a JPA specification, and the sort text into a Sort.
        List<EnumeratorDomain> list = this.EnumeratorDao.findAll((Specification) new QuerySpecification(filterParam), QueryParamUtil.parseSortParams(sortParam));
        return list;
    }

    /**
     * 根据父ID新增地类
     */
    public EnumeratorDomain addLandDomainByPid(long pid, String code, String name, String remark, long dicno) {
        EnumeratorDomain enumeratorDomain = new EnumeratorDomain();
        enumeratorDomain.setCode(code);
        enumeratorDomain.setName(name);
        enumeratorDomain.setRemark(remark);
        enumeratorDomain.setPid(pid);
        enumeratorDomain.setDicno(dicno);
        // Level is set to 0 even for child nodes.
        enumeratorDomain.setLevel(0);
        // With siblings up to corder 4 the new node gets 5; with no siblings it gets 0.
        int corder = getMaxCorderByPid(pid) + 1;
        enumeratorDomain.setCorder(corder);
        EnumeratorDao.save(enumeratorDomain);
        return enumeratorDomain;
    }

    /**
     * 新增根地类（父ID为-1）
     */
    public EnumeratorDomain addRootLandDomain(String code, String name, String remark, long dicno) {
        EnumeratorDomain enumeratorDomain = new EnumeratorDomain();
        enumeratorDomain.setCode(code);
        enumeratorDomain.setName(name);
        enumeratorDomain.setRemark(remark);
        // Root nodes use -1 as parent id.
        enumeratorDomain.setPid(-1L);
        enumeratorDomain.setDicno(dicno);
        enumeratorDomain.setLevel(0);
        int corder = getMaxCorderByPid(-1L) + 1;
        enumeratorDomain.setCorder(corder);
        EnumeratorDao.save(enumeratorDomain);
        return enumeratorDomain;
    }

    /**
     * 根据ID修改地类
     */
    public EnumeratorDomain updateDomain(long id, String code, String name, String remark) {
        // A missing id makes Optional.get throw NoSuchElementException; dicno and pid are left
        // unchanged.
        EnumeratorDomain enumeratorDomain = EnumeratorDao.findById(id).get();
        enumeratorDomain.setName(name);
        enumeratorDomain.setRemark(remark);
        enumeratorDomain.setCode(code);
        EnumeratorDao.save(enumeratorDomain);
        return enumeratorDomain;
    }

    public EnumeratorDomain updateDomain(EnumeratorDomain enumeratorDomain) {
        return EnumeratorDao.save(enumeratorDomain);
    }

    /**
     * 根据ID删除地类
     */
    public void deleteDomain(long id) {
        EnumeratorDao.deleteById(id);
    }


    /**
     * 根据父结点ID查找地类最大序号
     */
    private synchronized Integer getMaxCorderByPid(long pid) {
        Integer coder = EnumeratorDao.getMaxCorderByPid(pid);
        // A parent with no children yields -1, so its first child gets corder 0.
        if (coder == null) {
            coder = -1;
        }
        return coder;
    }

    public EnumeratorDomain findOneByCodeAndDicno(String code, long dicno) {
        return EnumeratorDao.findOneByCodeAndDicno(code, dicno);
    }
}
