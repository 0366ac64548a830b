/*
 * Exercises the user-facing bus-user SDK end to end against a server on a random port. Each test
 * signs in a platform user by placing a GacOauth2UserInfo in the session of a mock request bound
 * to the current thread, and the SDK then calls on that user's behalf. The tests cover status and
 * info through applying and approval, changing and cancelling an application, paging approvals,
 * and 401 answers when the session user is unknown or missing. They also check that a web host
 * gets the SDK beans without serving the server's routes. The provider is re-pointed before each
 * test and the thread's request cleared after, so no signed-in user carries over.
 */
package com.garralin.landteam.platform.bususer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garralin.landteam.gac.oauth2.mini.sub.GacOauth2UserInfo;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserApproveAddReso;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserAddReso;
import com.garralin.landteam.platform.business.res3user.api.user.BusUserApproveRes3UserService;
import com.garralin.landteam.platform.business.res3user.api.user.BusUserRes3UserService;
import com.garralin.landteam.platform.business.res3user.api.user.em.BusApplyApproveEm;
import com.garralin.landteam.platform.business.res3user.api.user.em.BusUserStatusEm;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyAddReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyDetailReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApplyDetailResoPager;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserApproveSearchReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserInfoByUserReso;
import com.garralin.landteam.platform.business.res3user.api.user.reso.BusUserStatusByUserReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;
import com.garralin.platform.standin.PlatformServerApplication;
import com.garralin.platform.standin.Rows;
import com.garralin.platform.standin.business.BusinessStore;
import com.garralin.platform.standin.organization.OrganizationStore;
import com.gw.base.data.page.support.GwPageParam;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.boot.web.servlet.context.ServletWebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The bus-user SDK, called while the client program serves a request of a signed-in platform
 * user, against the stand-in platform bus-user service started on a random port.
 */
@SpringBootTest(classes = PlatformServerApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "gw.res3.clients.test-client=test-secret")
class BusUserRes3SdkTest {

    @LocalServerPort
    private int port;

    @Autowired
    private BusinessStore businessStore;

    @Autowired
    private OrganizationStore organizations;

    /**
     * Both services come from the SDK's static getters; the last test expects the host's beans to
     * be these same objects.
     */
    private final BusUserRes3UserService busUser = BusUserRes3Sdk.getBusUserRes3UserService();

    private final BusUserApproveRes3UserService approvals = BusUserRes3Sdk.getBusUserApproveRes3UserService();

    @BeforeEach
    void pointSdkHere() {
        Res3ServiceProvider provider = BusUserRes3Sdk.getRes3ServiceProvider();
        provider.setUrl("http://127.0.0.1:" + port);
        provider.setClientId("test-client");
        provider.setClientSecret("test-secret");
    }

    @AfterEach
    void endRequest() {
        // Request attributes are bound to the thread, so without this reset the next test would
        // still act as the previous test's user.
        RequestContextHolder.resetRequestAttributes();
    }

    /** The client program serves a request of this signed-in platform user (its session's GacOauth2UserInfo), for whom the SDK calls from now on. */
    private void actAs(String userId) {
        GacOauth2UserInfo user = new GacOauth2UserInfo();
        user.setUserId(userId);
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The session key is the class's simple name, and only userId is filled; the SDK finds the
        // caller through this session entry, not through request headers.
        request.getSession().setAttribute(GacOauth2UserInfo.class.getSimpleName(), user);
        // Binds the mock request to the current thread, which is the same thread that makes the
        // SDK calls in each test.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    private void actAsNew(String userName) {
        UserAddReso user = new UserAddReso();
        user.setUserName(userName);
        user.setRealName("实名" + userName);
        // The user is created directly in the store without HTTP; its real name, "实名" plus the
        // user name, is what appliesLoadsAndCancelsAnApplication reads back from the application.
        actAs(businessStore.addUser(user).midUserId);
    }

    /**
     * Applies as whoever is currently signed in, always with region 110101 and role 联络员, and
     * returns the new application's id.
     */
    private String apply(String orgId) {
        BusUserApplyAddReso apply = new BusUserApplyAddReso();
        apply.setOrgId(orgId);
        apply.setRegionCode("110101");
        apply.setOrgRole("联络员");
        return busUser.addBusUserApply(apply);
    }

    @Test
    void userInfoAndStatus() {
        // Seeded straight into the store with a name but no parent or region.
        OrganizationReso org = new OrganizationReso();
        org.setOrgId(Rows.nextId());
        org.setOrgName("县局");
        organizations.organizations.put(org.getOrgId(), org);
        actAsNew("status-user");
        // Before any application, the status is 非业务用户 and userInfo returns null rather than
        // failing.
        assertEquals(BusUserStatusEm.非业务用户.value(), busUser.userStatus().getStatus());
        assertNull(busUser.userInfo());

        String applyId = apply(org.getOrgId());
        // While pending, the status carries the id of the open application.
        BusUserStatusByUserReso pending = busUser.userStatus();
        assertEquals(BusUserStatusEm.审核中, pending.getStatusEnum());
        assertEquals(applyId, pending.getApplyId());

        approve(applyId, 1);
        BusUserInfoByUserReso info = busUser.userInfo();
        assertEquals(org.getOrgId(), info.getOrgId());
        // With no parent set, the expected full name is the org name itself.
        assertEquals("县局", info.getOrgFullName());
        assertEquals(BusUserStatusEm.可用, busUser.userStatus().getStatusEnum());
    }

    @Test
    void appliesLoadsAndCancelsAnApplication() {
        actAsNew("apply-user");
        String applyId = apply("10");
        // Only applyId and a new orgId are set; the same id comes back, so the application is
        // changed instead of a second one being made.
        BusUserApplyAddReso change = new BusUserApplyAddReso();
        change.setApplyId(applyId);
        change.setOrgId("11");
        assertEquals(applyId, busUser.addBusUserApply(change));

        BusUserApplyDetailReso loaded = busUser.loadBusUserApplyById(applyId);
        assertEquals("11", loaded.getOrgId());
        assertEquals("实名apply-user", loaded.getRealName());
        // A fresh or changed application stays at 未审批 until approved.
        assertEquals(BusApplyApproveEm.未审批.value(), loaded.getApplyApprove());
        assertEquals(applyId, busUser.loadLastBusUserApply().getApplyId());

        // The second argument is left null; afterwards the last application is 已撤销 and keeps the
        // given text as its approveReason.
        busUser.cancelApplyById(applyId, null, "不再需要");
        BusUserApplyDetailReso cancelled = busUser.loadLastBusUserApply();
        assertEquals(BusApplyApproveEm.已撤销.value(), cancelled.getApplyApprove());
        assertEquals("不再需要", cancelled.getApproveReason());
    }

    /**
     * Passes statusApprove as given; in these tests 1 approves and 0 rejects. The reason is "审核意见"
     * followed by the status.
     */
    private void approve(String applyId, int status) {
        BusUserApproveAddReso approve = new BusUserApproveAddReso();
        approve.setApplyId(applyId);
        approve.setStatusApprove(status);
        approve.setApproveReason("审核意见" + status);
        approvals.busUserApprove(approve);
    }

    @Test
    void approvesAndPagesApprovals() {
        actAsNew("approve-user");
        String rejected = apply("20");
        approve(rejected, 0);
        assertEquals(BusUserStatusEm.审核不通过.value(), busUser.userStatus().getStatus());
        // After a rejection the same user may apply again to the same org.
        String accepted = apply("20");
        approve(accepted, 1);
        // An application id the server does not know is answered with a client error status.
        assertThrows(HttpClientErrorException.class, () -> approve("999999999", 1));

        BusUserApproveSearchReso search = new BusUserApproveSearchReso();
        search.setOrgId("20");
        // The total counts both applications of org 20 regardless of the page asked for, and the
        // earlier, rejected one is listed first.
        BusUserApplyDetailResoPager all = approvals.busUserApprovePage(search, new GwPageParam().putParam(1, 1, null));
        assertEquals(2, all.getTotal());
        assertEquals(rejected, all.getList().get(0).getApplyId());
        search.setApplyApprove(BusApplyApproveEm.通过.value());
        BusUserApplyDetailResoPager passed = approvals.busUserApprovePage(search, new GwPageParam().putParam(10, 1, null));
        assertEquals(accepted, passed.getList().get(0).getApplyId());
        // The approved application links to the business user id that the user's status now
        // reports.
        assertEquals(busUser.userStatus().getBusUserId(), passed.getList().get(0).getBusUserId());
    }

    @Test
    void anUnknownUserOrOneOnlyNamedInAHeaderIsRefused() {
        // A session user id the server does not know is refused with 401.
        actAs("999999999");
        HttpClientErrorException refused = assertThrows(HttpClientErrorException.class, busUser::userStatus);
        assertEquals(401, refused.getRawStatusCode());

        // no session user: a user id in the header of the request served is not passed on
        UserAddReso user = new UserAddReso();
        user.setUserName("header-user");
        // Replaces the thread's request; this one carries the user id only in the
        // Res3Service.USER_ID_HEADER header, naming a user who does exist.
        MockHttpServletRequest forged = new MockHttpServletRequest();
        forged.addHeader(Res3Service.USER_ID_HEADER, businessStore.addUser(user).midUserId);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(forged));
        assertEquals(401, assertThrows(HttpClientErrorException.class, busUser::userStatus).getRawStatusCode());
    }

    @Test
    void aWebHostGetsTheSdkBeansButDoesNotServeTheirRoutes() {
        // A real web host on port 0, so the OS picks a free port, with DataSourceAutoConfiguration
        // excluded and the ant path matcher selected.
        try (ConfigurableApplicationContext host = new SpringApplicationBuilder(Host.class).run("--server.port=0",
                "--spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration",
                "--spring.mvc.pathmatch.matching-strategy=ant_path_matcher")) {
            assertSame(busUser, host.getBean(BusUserRes3UserService.class));
            assertSame(approvals, host.getBean(BusUserApproveRes3UserService.class));
            // Port 0 was requested, so the actual port is read from the running web server.
            String hostUrl = "http://127.0.0.1:" + ((ServletWebServerApplicationContext) host).getWebServer().getPort();
            // These two paths are served by the server the SDK talks to; on the host each must
            // answer 404, showing the SDK beans are not exposed as routes there.
            for (String route : new String[]{"/res3user/busUserApprove/busUserApprove", "/res3user/bususer/userStatus"}) {
                HttpClientErrorException notServed = assertThrows(HttpClientErrorException.class,
                        () -> new RestTemplate().postForObject(hostUrl + route, null, String.class));
                assertEquals(404, notServed.getRawStatusCode());
            }
        }
    }

    /**
     * Declares no beans of its own; both SDK beans checked above must come from
     * auto-configuration.
     */
    @EnableAutoConfiguration
    static class Host {
        /** Taken before the host maps its routes (the other SDK bean is made later). */
        @Autowired
        private BusUserApproveRes3UserService approvals;
    }
}
