/*
 * Declares the read side of the organization hierarchy under /res3/organizationSel, each operation
 * a POST with the permission annotation. Organizations link to their parent through orgPid, and
 * the queries reach the tree from different points: the direct children of an id, the rows under a
 * parent id, a range of levels below an id, a single node, and a node's full name. The list
 * queries share filters on type code, name and region code. The paged search returns an
 * OrganizationPager instead of a plain list.
 */
package com.garralin.landteam.platform.organization.res3.api;

import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationPager;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationSearchReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationTypeReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.permission.GaPermission;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description: 机构服务接口
 */
@GaApi(tags = "组织资源接口")
@RequestMapping(value = "/res3/organizationSel")
public interface OrganizationSelectRes3Service {
    /**
     * isCountUser defaults to false when the request omits it, and it is passed through so the
     * implementation can choose whether to fill countUserNumber on each OrganizationTypeReso.
     */
    @GaPermission
    @GaApiAction(text = "查组织类型")
    @RequestMapping(value = "/orgTypeList", method = RequestMethod.POST)
    List<OrganizationTypeReso> orgTypeList(@RequestParam(value = "isCountUser", required = false, defaultValue = "false") boolean isCountUser);

    /**
     * orgTypeCode filters by the Integer codes declared in OrganizationTypeCodeEnum (1 to 3), and
     * orgName and regionCode narrow the children further.
     */
    @GaPermission
    @GaApiAction(text = "查下一级组织机构")
    @RequestMapping(value = "/searchOrganizationChildrenById", method = RequestMethod.POST)
    List<OrganizationReso> searchOrganizationChildrenById(String orgId,
                                                                          Integer orgTypeCode,
                                                                          String orgName,
                                                                          String regionCode);

    /**
     * Keyed by a parent id rather than the node's own id, with the same three filters as the
     * children query.
     */
    @GaPermission
    @GaApiAction(text = "查询组织机构")
    @RequestMapping(value = "/searchOrganizationByPid", method = RequestMethod.POST)
    List<OrganizationReso> searchOrganizationByPid(String orgPid,
                                                                   Integer orgTypeCode,
                                                                   String orgName,
                                                                   String regionCode);

    /**
     * level and depth together set how far below orgId the result reaches. Both are Integers, so
     * either may arrive as null and the implementation must handle that.
     */
    @GaPermission
    @GaApiAction(text = "查几级组织机构")
    @RequestMapping(value = "/searchOrganizationChildrenByIdAanLevel", method = RequestMethod.POST)
    List<OrganizationReso> searchOrganizationChildrenByIdAanLevel(String orgId,
                                                                                  Integer level,
                                                                                  Integer depth);

    @GaPermission
    @GaApiAction(text = "获取组织机构信息")
    @RequestMapping(value = "/searchOrganizationById", method = RequestMethod.POST)
    OrganizationReso searchOrganizationById(String orgId);

    /**
     * pageNum and pageSize travel beside the filter object. The returned pager reports them back
     * together with total and startRow, which OrganizationPager.put fills from the page parameter.
     */
    @GaPermission
    @GaApiAction(text = "分页查询组织数据")
    @RequestMapping(value = "/searchOrganizationPage", method = RequestMethod.POST)
    OrganizationPager searchOrganizationPage(OrganizationSearchReso searchDTO,
                                             Integer pageNum,
                                             Integer pageSize);


    /**
     * The answer is a plain String rather than an OrganizationReso record.
     */
    @GaPermission
    @GaApiAction(text = "获取组织机构全名称")
    @RequestMapping(value = "/getOrgFullNameById", method = RequestMethod.POST)
    String getOrgFullNameById(String orgId);
}
