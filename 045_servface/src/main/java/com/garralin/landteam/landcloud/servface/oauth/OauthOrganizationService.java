/*
 * Declares organization lookups and certificate handling: single organizations by id, full names,
 * filtered and paged searches, organization types and child ids, plus submitting, searching,
 * getting an access URL for and deleting certificate files. Return types come from the platform
 * organization res3 and res3user APIs. The two paged searches and the certificate submit and
 * search calls declare checked exceptions. The certificate submit, search and permission calls
 * take the caller's AuthUserInfo.
 */
package com.garralin.landteam.landcloud.servface.oauth;

import com.garralin.landteam.landcloud.model.oauth.AuthUserInfo;
import com.garralin.landteam.landcloud.model.oauth.OrganizationCertificateResoDto;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationCertificateSearchReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationPager;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationTypeReso;
import com.garralin.landteam.platform.organization.res3user.api.ro.MsgRo;
import com.garralin.landteam.platform.organization.res3user.api.ro.OrganizationRo;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface OauthOrganizationService {

    /**
     * Returns res3user OrganizationRo values, whereas getOrganizations returns res3
     * OrganizationReso. It also takes a user id and the caller's AuthUserInfo.
     */
    List<OrganizationRo> getUserOrganization(String userId, Integer level, String regionCode, String keyword, AuthUserInfo authUserInfo);

    OrganizationReso getOrganization(String orgId);

    String getOrgFullNameById(String orgId);

    List<OrganizationReso> getOrganizations(String parentId, Integer level, String regionCode, String keyword);

    List<OrganizationTypeReso> getOrganizationTypeList();

    /**
     * Page number and size are primitive ints, so callers must always pass them.
     * getLikelyParentOrg has the same shape but no parentId.
     */
    OrganizationPager OrganizationByCodeAndKeyWord(String code, String keyWord, String typeId, String parentId, int pageNo, int pageSize) throws Exception;

    OrganizationPager getLikelyParentOrg(String code, String keyWord, String typeId, int pageNo, int pageSize) throws Exception;

    OrganizationCertificateResoDto submitCertificateFile(AuthUserInfo authUserInfo, String orgId, String fileName, MultipartFile file) throws Exception;

    List<OrganizationCertificateResoDto> searchCertificateList(AuthUserInfo authUserInfo, OrganizationCertificateSearchReso organizationCertificateSearchReso) throws Exception;

    String getCertificateFileAccessUrl(String fileId);

    MsgRo deleteCertificate(String certificateId);

    /**
     * Returns a boxed Boolean rather than a primitive boolean.
     */
    Boolean hasCertificatePermission(AuthUserInfo authUserInfo);

    List<String> getAllChildIds(String orgId);
}
