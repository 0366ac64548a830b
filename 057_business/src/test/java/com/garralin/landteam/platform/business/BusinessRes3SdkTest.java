/*
 * Drives the business SDK end to end over HTTP against a Spring Boot server started on a random
 * port. It covers registering users, maintaining them, granting apps, counting users and paging
 * organizations with their users. It also checks that a plain host context receives the SDK's
 * services as beans. Before every test the SDK's remote provider is pointed at the port, using
 * client credentials that match the test-client property on the class. Helpers seed organizations
 * straight into the autowired store and register users through the SDK. Server state lasts across
 * test methods, so each test uses its own user names, and the total count is compared against a
 * value read first.
 */
package com.garralin.landteam.platform.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.platform.business.res3.api.bususer.BusUserCountRes3Service;
import com.garralin.landteam.platform.business.res3.api.bususer.BusUserRes3Service;
import com.garralin.landteam.platform.business.res3.api.bususer.em.BusUserStatusEm;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserAddReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserApplyReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserInfoReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserUpdateReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserAddReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserOrgRegionCountReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserRegionCountReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserReso;
import com.garralin.landteam.platform.business.res3.api.orguser.OrgUserSelectRes3Service;
import com.garralin.landteam.platform.business.res3.api.orguser.reso.BusUserDetailPager;
import com.garralin.landteam.platform.business.res3.api.orguser.reso.BusUserSearchReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;
import com.garralin.platform.standin.PlatformServerApplication;
import com.garralin.platform.standin.Rows;
import com.garralin.platform.standin.business.BusinessStore;
import com.garralin.platform.standin.organization.OrganizationStore;

import java.util.Collections;
import java.util.Map;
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
import org.springframework.web.client.HttpClientErrorException;

/**
 * The business SDK against the stand-in platform business service, started on a random port, as
 * a client program calls it.
 */
@SpringBootTest(classes = PlatformServerApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "gw.res3.clients.test-client=test-secret")
class BusinessRes3SdkTest {

    @LocalServerPort
    private int port;

    @Autowired
    private OrganizationStore organizations;

    @Autowired
    private BusinessStore businessStore;

    /**
     * Taken from the SDK's static getter when the test instance is built; aHostGetsTheSdkBeans
     * expects the host's bean to be this same object.
     */
    private final BusUserRes3Service busUsers = BusinessRes3Sdk.getBusUserRes3Service();

    @BeforeEach
    void pointSdkHere() {
        // The random port is only injected after the server starts, so the URL has to be set here
        // rather than at field initialisation; the id and secret must match the gw.res3.clients
        // property or calls are refused.
        Res3ServiceProvider provider = BusinessRes3Sdk.getRes3RemoteServiceProvider();
        provider.setUrl("http://127.0.0.1:" + port);
        provider.setClientId("test-client");
        provider.setClientSecret("test-secret");
    }

    /** An organization the stand-in organization service holds. */
    private OrganizationReso organization(String name, String regionCode, OrganizationReso parent) {
        OrganizationReso org = new OrganizationReso();
        org.setOrgId(Rows.nextId());
        org.setOrgName(name);
        org.setRegionCode(regionCode);
        // A root organization keeps a null pid and path; a child takes its parent's id as pid and
        // its path from the store's fullId of the parent, which is what
        // pagesOrganizationsWithTheirUsers later reads back as orgPath.
        if (parent != null) {
            org.setOrgPid(parent.getOrgId());
            org.setPath(organizations.fullId(parent));
        }
        // Written straight into the store's map, keyed by the fresh Rows.nextId(), so no HTTP call
        // is made for organizations.
        organizations.organizations.put(org.getOrgId(), org);
        return org;
    }

    private UserReso register(String userName, String realName, String orgId, String regionCode) {
        UserAddReso reso = new UserAddReso();
        reso.setUserName(userName);
        reso.setPassword("pw-" + userName);
        reso.setRealName(realName);
        // The remainder of hashCode by 100000000 lies between -99999999 and 99999999, so Math.abs
        // cannot overflow and the phone is "138" plus at most eight digits with no zero padding;
        // for a hash of -123 the phone would be "138123".
        reso.setPhone("138" + Math.abs(userName.hashCode() % 100000000));
        reso.setOrgId(orgId);
        reso.setRegionCode(regionCode);
        reso.setOrgRole("普通用户");
        // Registering the same user name twice makes the server answer 409, as registersUsers
        // checks.
        return busUsers.registerUser(reso);
    }

    @Test
    void registersUsers() {
        // registerUser makes a business user at once: the result already has a busUserId and
        // status 可用.
        UserReso registered = register("reg-a", "甲", "1", "110101");
        assertEquals(BusUserStatusEm.可用.value(), registered.getStatus());
        assertEquals("reg-a", busUsers.userInfo(registered.getBusUserId()).getUserName());

        // Only a name and password are set; registerUserAndApplyBusUser accepts that and leaves
        // the user pending, with status 审核中 and no busUserId yet.
        UserAddReso second = new UserAddReso();
        second.setUserName("reg-b");
        second.setPassword("pw");
        UserReso applied = busUsers.registerUserAndApplyBusUser(second);
        assertNull(applied.getBusUserId());
        assertEquals(BusUserStatusEm.审核中.value(), applied.getStatus());

        // registerBusUser turns the pending unified user into a business user of org "2"; the
        // returned info carries the user name given at registration.
        BusUserAddReso add = new BusUserAddReso();
        add.setMidUserId(applied.getMidUserId());
        add.setOrgId("2");
        BusUserInfoReso busUser = busUsers.registerBusUser(add);
        assertEquals("reg-b", busUser.getUserName());
        assertEquals("2", busUser.getOrgId());

        BusUserApplyReso apply = new BusUserApplyReso();
        apply.setMidUserId(registered.getMidUserId());
        apply.setOrgId("3");
        // applyBusUser's result is not checked; its effect is read back from the store's last
        // application for that unified user.
        busUsers.applyBusUser(apply);
        assertEquals("3", businessStore.lastApply(registered.getMidUserId()).orgId);

        // The SDK surfaces HTTP errors as Spring's HttpClientErrorException, so a duplicate user
        // name shows up as status 409 on the exception.
        HttpClientErrorException exists = assertThrows(HttpClientErrorException.class, () -> register("reg-a", "甲", "1", "110101"));
        assertEquals(409, exists.getRawStatusCode());
    }

    @Test
    void maintainsAndReadsABusinessUser() {
        UserReso user = register("maintained", "乙", "1", "110101");
        // Only busUserId, orgId and orgRole are set; regionCode stays 110101 afterwards, so fields
        // left null in the update do not clear stored values.
        BusUserUpdateReso update = new BusUserUpdateReso();
        update.setBusUserId(user.getBusUserId());
        update.setOrgId("2");
        update.setOrgRole("管理员");
        BusUserInfoReso updated = busUsers.updateBusUser(update);
        assertEquals("2", updated.getOrgId());
        assertEquals("110101", updated.getRegionCode());
        // An enable value of 0 disables the user, and userInfo then reports enable 0.
        busUsers.updateEnable(user.getBusUserId(), 0);

        BusUserInfoReso info = busUsers.userInfo(user.getBusUserId());
        assertEquals(0, info.getEnable());
        assertEquals("管理员", info.getOrgRole());
        assertEquals("乙", info.getRealName());
        // getUserInfo takes the unified user id, an app id, a region code and an org id; after the
        // move, org "2" finds the user and the old org "1" gives null rather than an error.
        assertEquals(user.getBusUserId(), busUsers.getUserInfo(user.getMidUserId(), null, "110101", "2").getBusUserId());
        assertNull(busUsers.getUserInfo(user.getMidUserId(), null, null, "1"));
    }

    @Test
    void grantsAnAppAndClient() {
        UserReso user = register("granted", "丙", "1", "110101");
        // The first grant of an app and client pair returns true; repeating it returns false
        // instead of failing.
        assertTrue(busUsers.addBusUserAc(user.getBusUserId(), "app-1", "client-1"));
        assertFalse(busUsers.addBusUserAc(user.getBusUserId(), "app-1", "client-1"));
        assertEquals(user.getBusUserId(), busUsers.getUserInfo(user.getMidUserId(), "app-1", null, null).getBusUserId());
        // The second getUserInfo argument matches the app id only: passing the client id there
        // finds nothing.
        assertNull(busUsers.getUserInfo(user.getMidUserId(), "client-1", null, null));
    }

    @Test
    void countsBusinessUsers() {
        BusUserCountRes3Service counts = BusinessRes3Sdk.getBusUserCountRes3Service();
        // Users from other tests are already in the store, so the total is compared as before + 3.
        long before = counts.countAllBusUser();
        OrganizationReso org = organization("统计局", "990000", null);
        // One new organization with three users at three region codes, all unused elsewhere, so
        // the region and org counts below see only these users.
        register("count-1", "丁", org.getOrgId(), "990000");
        register("count-2", "戊", org.getOrgId(), "990100");
        register("count-3", "己", org.getOrgId(), "990101");

        assertEquals(before + 3, counts.countAllBusUser());
        // toMap would throw IllegalStateException if a step came back twice; the expected map
        // holds exactly the steps 市 and 县, one user each.
        Map<String, Integer> byStep = counts.countRegion("990100", null).stream()
                .collect(Collectors.toMap(UserRegionCountReso::getCountStep, UserRegionCountReso::getCountNumber));
        assertEquals(Map.of("市", 1, "县", 1), byStep);
        // The only id passed is this org's, so entry 0 is its count, covering all three users.
        assertEquals(3, counts.countOrg(Collections.singletonList(org.getOrgId())).get(0).getCountNumber());
        // All three registrations made now count toward 990000 for the current month, including
        // the two with sub-codes.
        assertEquals(3L, counts.countOrgRegionCurrentMouthIncrement("990000"));
        // The yearly result spans many regions, so it is filtered to 990000; get() throws
        // NoSuchElementException if that region is absent.
        UserOrgRegionCountReso year = counts.countOrgRegionCurrentYearIncrement().stream()
                .filter(r -> r.getRegionCode().equals("990000")).findFirst().get();
        assertEquals(3L, year.getCountNumber());
    }

    @Test
    void pagesOrganizationsWithTheirUsers() {
        OrganizationReso top = organization("省厅", "880000", null);
        // city is a child of top, so a search by top should also reach users of city.
        OrganizationReso city = organization("市局", "880100", top);
        register("page-1", "张三", city.getOrgId(), "880100");
        register("page-2", "李四", city.getOrgId(), "880100");
        register("page-3", "王五", top.getOrgId(), "880000");

        BusUserSearchReso search = new BusUserSearchReso();
        search.setOrgId(top.getOrgId());
        OrgUserSelectRes3Service orgUsers = BusinessRes3Sdk.getOrgUserSelectRes3Service();
        // The total of 3 includes the two users of the child org, while the list holds only the 2
        // rows the page size allows.
        BusUserDetailPager page = orgUsers.listOrganizationAndBusUserPage(search, 1, 2);
        assertEquals(3, page.getTotal());
        assertEquals(2, page.getList().size());
        // nameOrPhone matches the real name here; the single hit reports its own org's name and a
        // comma-joined path of ancestor and own org ids.
        search.setNameOrPhone("张三");
        BusUserDetailPager found = orgUsers.listOrganizationAndBusUserPage(search, 1, 10);
        assertEquals(1, found.getTotal());
        assertEquals("市局", found.getList().get(0).getOrgName());
        assertEquals(top.getOrgId() + "," + city.getOrgId(), found.getList().get(0).getOrgPath());
    }

    @Test
    void aHostGetsTheSdkBeans() {
        // A second, non-web context built only from Host, with DataSourceAutoConfiguration
        // excluded; auto-configuration must supply the SDK services as beans. try-with-resources
        // closes it after the checks.
        try (ConfigurableApplicationContext host = new SpringApplicationBuilder(Host.class).web(WebApplicationType.NONE)
                .run("--spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration")) {
            assertSame(busUsers, host.getBean(BusUserRes3Service.class));
            assertSame(BusinessRes3Sdk.getBusUserCountRes3Service(), host.getBean(BusUserCountRes3Service.class));
            assertSame(BusinessRes3Sdk.getOrgUserSelectRes3Service(), host.getBean(OrgUserSelectRes3Service.class));
        }
    }

    /**
     * Declares no beans of its own, so every bean checked above comes from auto-configuration.
     */
    @EnableAutoConfiguration
    static class Host {
    }
}
