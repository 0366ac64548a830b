/*
 * Declares the HTTP contract for organization certificates under the /res3/organizationCertificate
 * prefix. One POST lists certificate records that match a search object, and the other turns file
 * object ids into an access address string. Each method carries the same permission annotation.
 */
package com.garralin.landteam.platform.organization.res3.api;

import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationCertificateReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationCertificateSearchReso;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.permission.GaPermission;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * @description: 机构证书服务接口
 */
@GaApi(tags = "机构证书接口")
@RequestMapping(value = "/res3/organizationCertificate")
public interface OrganizationCertificateRes3Service {

    /**
     * Filters on the org id, certificate name and type held in the search object. Each returned
     * record carries a fileObjectId, which is the input getFileAccessUrl works from.
     */
    @GaPermission
    @GaApiAction(text = "查询组织证书")
    @RequestMapping(value = "/searchList", method = RequestMethod.POST)
    List<OrganizationCertificateReso> searchList(OrganizationCertificateSearchReso searchReso);

    /**
     * Several file object ids travel in one String and the answer is one String, so caller and
     * implementation must agree on how ids are joined and how addresses come back.
     */
    @GaPermission
    @GaApiAction(text = "批量获取证书临时访问地址")
    @RequestMapping(value = "/getFileAccessUrl", method = RequestMethod.POST)
    String getFileAccessUrl(String fileObjectIds);
}
