/* Stand-in for the platform organization service: its certificate routes /res3/organizationCertificate/*. */
package com.garralin.platform.standin.organization;

import com.garralin.landteam.platform.organization.res3.api.OrganizationCertificateRes3Service;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationCertificateReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationCertificateSearchReso;
import com.garralin.platform.standin.filestorage.FilestorageRes3ServiceImpl;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OrganizationCertificateRes3ServiceImpl implements OrganizationCertificateRes3Service {

    @Autowired
    private OrganizationStore store;

    @Autowired
    private FilestorageRes3ServiceImpl filestorage;

    @Override
    public List<OrganizationCertificateReso> searchList(OrganizationCertificateSearchReso searchReso) {
        return store.certificates.stream()
                .filter(c -> (searchReso.getOrgId() == null || searchReso.getOrgId().equals(c.getOrgId()))
                        && (searchReso.getTypeCertificate() == null || searchReso.getTypeCertificate().equals(c.getTypeCertificate()))
                        && (searchReso.getNameCertifycate() == null
                                || c.getNameCertificate() != null && c.getNameCertificate().contains(searchReso.getNameCertifycate())))
                .collect(Collectors.toList());
    }

    /** Temporary URLs of the certificate files, stored in the file store under their object ids, comma-separated like the ids. */
    @Override
    public String getFileAccessUrl(String fileObjectIds) {
        return Arrays.stream(fileObjectIds.split(",")).map(id -> filestorage.getDownloadUrl(id.trim())).collect(Collectors.joining(","));
    }
}
