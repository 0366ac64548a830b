/*
 * Starts the platform server on a random port and calls it through the static organization SDK, as
 * a client program would, pointing the SDK's shared provider at that port before each test. The
 * tests build a small tree and check type counts, child and descendant searches, id paths, full
 * names and paging. They also add, reject, update and delete an organization, and read a
 * certificate's file back. Server-side stores are injected so data can be set up without the SDK.
 */
package com.garralin.landteam.platform.organization;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserAddReso;
import com.garralin.landteam.platform.filestorage.FilestorageRes3Sdk;
import com.garralin.landteam.platform.organization.res3.api.OrganizationCertificateRes3Service;
import com.garralin.landteam.platform.organization.res3.api.OrganizationOperateRes3Service;
import com.garralin.landteam.platform.organization.res3.api.OrganizationSelectRes3Service;
import com.garralin.landteam.platform.organization.res3.api.em.OrganizationTypeCodeEnum;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationAddReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationCertificateReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationCertificateSearchReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationPager;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationSearchReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationTypeReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationUpdateReso;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;
import com.garralin.platform.standin.PlatformServerApplication;
import com.garralin.platform.standin.business.BusinessStore;
import com.garralin.platform.standin.organization.OrganizationStore;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * The organization SDK against the stand-in platform organization service, started on a random
 * port, as a client program calls it.
 */
@SpringBootTest(classes = PlatformServerApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "gw.res3.clients.test-client=test-secret")
class OrganizationRes3SdkTest {

    /**
     * Known only once the server is up, so the provider URL is set per test rather than at
     * construction.
     */
    @LocalServerPort
    private int port;

    @Autowired
    private OrganizationStore organizationStore;

    @Autowired
    private BusinessStore businessStore;

    /**
     * Taken from static SDK getters when the test instance is built, so these are the SDK's shared
     * instances that aHostGetsTheSdkBeans compares with the host's beans.
     */
    private final OrganizationOperateRes3Service operate = OrganizationRes3Sdk.getOrganizationOperateRes3Service();

    private final OrganizationSelectRes3Service select = OrganizationRes3Sdk.getOrganizationSelectRes3Service();

    @BeforeEach
    void pointSdkHere() {
        // The provider is static SDK state: the URL, id and secret set here apply to every service
        // the SDK hands out. The id and secret are the test-client pair given to the server.
        Res3ServiceProvider provider = OrganizationRes3Sdk.getRes3ServiceProvider();
        provider.setUrl("http://127.0.0.1:" + port);
        provider.setClientId("test-client");
        provider.setClientSecret("test-secret");
    }

    /**
     * A null parentId makes a top-level organization, which gets level 1.
     */
    private OrganizationReso add(String name, String parentId, Integer typeCode, String regionCode) {
        OrganizationAddReso reso = new OrganizationAddReso();
        reso.setOrgName(name);
        reso.setOrgPid(parentId);
        reso.setOrgTypeCode(typeCode);
        reso.setRegionCode(regionCode);
        return operate.addOrganization(reso);
    }

    private static List<String> names(List<OrganizationReso> orgs) {
        return orgs.stream().map(OrganizationReso::getOrgName).collect(Collectors.toList());
    }

    @Test
    void queriesOrganizations() {
        OrganizationReso top = add("自然资源厅", null, 2, "770000");
        OrganizationReso city = add("市自然资源局", top.getOrgId(), 2, "770100");
        OrganizationReso county = add("县自然资源局", city.getOrgId(), 2, "770101");
        add("市政府", top.getOrgId(), 1, "770100");
        UserAddReso user = new UserAddReso();
        user.setUserName("org-user");
        user.setPassword("pw");
        // The county office holds the only user added, so the type list then counts 1 user for its
        // type.
        businessStore.addBusUser(businessStore.addUser(user).midUserId, county.getOrgId(), "770101", null);

        OrganizationTypeReso resources = select.orgTypeList(true).stream()
                .filter(t -> t.getOrgTypeCode().equals(OrganizationTypeCodeEnum.自然资源系统.getCode())).findFirst().get();
        assertEquals("自然资源系统", resources.getOrgTypeName());
        assertEquals(1, resources.getCountUserNumber());
        // With the flag false, counts are not filled in and stay null.
        assertNull(select.orgTypeList(false).get(0).getCountUserNumber());

        // Direct children of the top office only, in the order added; the county office is a
        // grandchild and is left out.
        assertEquals(List.of("市自然资源局", "市政府"), names(select.searchOrganizationChildrenById(top.getOrgId(), null, null, null)));
        // The name filter 资源 drops 市政府 and the region 7701 keeps 770100, so one office remains.
        assertEquals(List.of("市自然资源局"), names(select.searchOrganizationChildrenById(top.getOrgId(), null, "资源", "7701")));
        // Type 2 at any depth below the top office: the city and county offices, without 市政府 of
        // type 1 or the top office itself.
        assertEquals(List.of("市自然资源局", "县自然资源局"), names(select.searchOrganizationByPid(top.getOrgId(), 2, null, null)));
        // Only offices on level 3 below the top office: the top office is on level 1, the city
        // office on 2 and the county office on 3.
        assertEquals(List.of("县自然资源局"), names(select.searchOrganizationChildrenByIdAanLevel(top.getOrgId(), 3, 1)));
        // Ancestor ids, root first, comma-separated, without the office's own id.
        assertEquals(top.getOrgId() + "," + city.getOrgId(), select.searchOrganizationById(county.getOrgId()).getPath());
        // Names from the root down to the office itself, joined with no separator.
        assertEquals("自然资源厅市自然资源局县自然资源局", select.getOrgFullNameById(county.getOrgId()));

        OrganizationSearchReso search = new OrganizationSearchReso();
        search.setOrgName("自然资源");
        search.setRegionCode("77");
        // Name 自然资源 and region prefix 77 match the top, city and county offices, 3 in all, since
        // 市政府 lacks the name. With two per page, page 2 holds only the third, 县自然资源局.
        OrganizationPager page = select.searchOrganizationPage(search, 2, 2);
        assertEquals(3, page.getTotal());
        assertEquals(List.of("县自然资源局"), names(page.getList()));
    }

    @Test
    void addsUpdatesAndDeletesOrganizations() {
        OrganizationReso added = add("乡镇执法队", null, 3, "660101");
        assertEquals(1, added.getLevel());
        // Adding the same name, parent, type and region again is refused with 409 Conflict.
        HttpClientErrorException exists = assertThrows(HttpClientErrorException.class, () -> add("乡镇执法队", null, 3, "660101"));
        assertEquals(409, exists.getRawStatusCode());

        OrganizationUpdateReso update = new OrganizationUpdateReso();
        update.setOrgId(added.getOrgId());
        update.setOrgName("乡镇综合执法队");
        operate.updateOrganization(update);
        OrganizationReso updated = select.searchOrganizationById(added.getOrgId());
        assertEquals("乡镇综合执法队", updated.getOrgName());
        // Only orgId and orgName were set in the update, and the region stays 660101.
        assertEquals("660101", updated.getRegionCode());

        // The second argument repeats the type code 3 the organization was added with.
        operate.deleteOrganization(added.getOrgId(), 3);
        assertNull(select.searchOrganizationById(added.getOrgId()));
    }

    @Test
    void searchesCertificatesAndTheirFiles() {
        // The file SDK has its own static provider, separate from the organization one, so it is
        // pointed at the same server too.
        Res3ServiceProvider files = FilestorageRes3Sdk.getRes3ServiceProvider();
        files.setUrl("http://127.0.0.1:" + port);
        files.setClientId("test-client");
        files.setClientSecret("test-secret");
        byte[] licence = "营业执照扫描件".getBytes(StandardCharsets.UTF_8);
        // Uploads to bucket certificate under path org-55; the returned key is what the
        // certificate refers to in fileObjectId.
        String fileKey = FilestorageRes3Sdk.getFilestorageRes3Service()
                .upload(new MockMultipartFile("file", "licence.pdf", "application/pdf", licence), "certificate", "org-55").getFileKey();
        OrganizationCertificateReso certificate = new OrganizationCertificateReso();
        certificate.setCertificateId("c-55");
        certificate.setOrgId("55");
        certificate.setTypeCertificate("营业执照");
        certificate.setNameCertificate("营业执照正本");
        certificate.setFileObjectId(fileKey);
        // The certificate goes straight into the server's store, so only searching and file access
        // go through the SDK.
        organizationStore.certificates.add(certificate);

        OrganizationCertificateRes3Service certificates = OrganizationRes3Sdk.getOrganizationCertificateRes3Service();
        OrganizationCertificateSearchReso search = new OrganizationCertificateSearchReso();
        search.setOrgId("55");
        search.setNameCertifycate("正本");
        List<OrganizationCertificateReso> found = certificates.searchList(search);
        assertEquals("c-55", found.get(0).getCertificateId());
        // Filters combine: with the type 承诺书 added, the same certificate no longer matches.
        search.setTypeCertificate("承诺书");
        assertEquals(0, certificates.searchList(search).size());

        // Turns the certificate's file key into a URL that a plain GET reads back as the uploaded
        // bytes.
        String url = certificates.getFileAccessUrl(found.get(0).getFileObjectId());
        assertArrayEquals(licence, new RestTemplate().getForObject(URI.create(url), byte[].class));
    }

    @Test
    void aHostGetsTheSdkBeans() {
        // A non-web host with auto-configuration only and no DataSource auto-configuration;
        // try-with-resources closes it after the checks.
        try (ConfigurableApplicationContext host = new SpringApplicationBuilder(Host.class).web(WebApplicationType.NONE)
                .run("--spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration")) {
            // assertSame shows these beans are the very instances the static getters return.
            assertSame(select, host.getBean(OrganizationSelectRes3Service.class));
            assertSame(operate, host.getBean(OrganizationOperateRes3Service.class));
            assertSame(OrganizationRes3Sdk.getOrganizationCertificateRes3Service(), host.getBean(OrganizationCertificateRes3Service.class));
        }
    }

    @EnableAutoConfiguration
    static class Host {
    }
}
