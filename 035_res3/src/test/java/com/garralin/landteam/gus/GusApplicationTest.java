/*
 * Starts gus on a random port and calls it over real HTTP through the same proxies its callers
 * use, so routing, client authentication, serialization and the services are exercised together.
 * Before each test the three named Res3ServiceProvider entries are pointed at that port with one
 * client id and secret. Tests create their own users with names from tag() and phones from
 * phone(), so runs sharing one database don't clash on unique names or phones. A refused call is
 * checked as an HTTP 500 body by refused(); bad client credentials give a 401.
 */
package com.garralin.landteam.gus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garralin.landteam.gas.res3.api.user.GasUserRes3Service;
import com.garralin.landteam.gas.res3.api.user.reso.GasUserReso;
import com.garralin.landteam.gac.oauth2.mini.sub.GacOauth2UserInfo;
import com.garralin.landteam.gus.servface.password.EpaPasswordEncoder;
import com.garralin.landteam.gus.servface.user.EpaUserSubjectService;
import com.garralin.landteam.platform.ucs.UcsRes3Sdk;
import com.garralin.landteam.platform.ucs.UcsRes3UserSdk;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserInsertRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserRealNameRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserSelectRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserUpdateRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.EpaUserVerifyRes3Service;
import com.garralin.landteam.platform.ucs.res3.api.user.em.EpaUserStateActiveRes3Em;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaRealNameAddReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserAddReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserInfoReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserPager;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserReso;
import com.garralin.landteam.platform.ucs.res3.api.user.reso.EpaUserSearchReso;
import com.garralin.landteam.platform.ucs.res3user.api.user.EpaUserSelectRes3UserService;
import com.garralin.platform.gac.res3.sdk.core.Res3Service;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;
import com.gw.base.data.page.support.GwPageParam;
import com.gw.base.data.result.GiResult;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpStatus;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestClientException;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The jobs of gus, called over HTTP as its clients call them: gas through GasUserRes3Service, the
 * other programs through the ucs SDK (UcsRes3Sdk), the signed-in user's profile with a form post.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class GusApplicationTest {

    /**
     * Set by Spring Boot to the port the embedded server bound, known only after startup, hence
     * the setup before each test rather than static settings.
     */
    @LocalServerPort
    private int port;

    /**
     * Called in-process, not over HTTP, to give lookUpUsers a portrait and a gender to read back.
     */
    @Autowired
    private EpaUserSubjectService epaUserSubjectService;

    /**
     * Taken from the running context, so hashes made here for registration and the matches()
     * checks use the same encoder as gus.
     */
    @Autowired
    private EpaPasswordEncoder epaPasswordEncoder;

    /**
     * Runs before each test and rewrites url, client id and secret on all three providers; besides
     * following the random port, this undoes the wrong secret set by unregisteredClientIsRefused,
     * so test order does not matter.
     */
    @BeforeEach
    void pointProvidersHere() {
        for (String name : new String[]{"gas-res3-user", "platform-res3client", "platform-res3user"}) {
            // Providers are looked up by name and changed in place; the tests rely on this shared
            // state, for example unregisteredClientIsRefused changes only the provider yet its SDK
            // call fails.
            Res3ServiceProvider provider = Res3ServiceProvider.get(name);
            provider.setUrl("http://127.0.0.1:" + port);
            provider.setClientId("platform-client");
            provider.setClientSecret("platform-secret");
        }
    }

    private static String tag() {
        // A random number below 2^40 in base 36 gives 1 to 8 characters; for example 46655 gives
        // "zzz".
        return Long.toString(ThreadLocalRandom.current().nextLong(1L << 40), 36);
    }

    private static String phone() {
        // The offset stays below 6999999999, so the number runs from 3000000000 to 9999999998 and
        // with the leading 1 makes an 11-digit phone from 13000000000 up to 19999999998.
        return "1" + (3000000000L + ThreadLocalRandom.current().nextLong(6999999999L));
    }

    private static <T> T res3(Class<T> face) {
        // Builds a new proxy on platform-res3client for interfaces reached without an SDK
        // accessor; registerUser uses it for EpaUserInsertRes3Service, which reports failure in a
        // GiResult rather than throwing.
        return new Res3Service("platform-res3client").getProxyService(face).getProxy();
    }

    /** A refused call is answered with HTTP 500 and a failed GiResult carrying its message. */
    private static void refused(String message, Executable call) throws Exception {
        // Only a 5xx passes; a 401 arrives as HttpClientErrorException, so this assertThrows would
        // fail on it.
        HttpServerErrorException e = assertThrows(HttpServerErrorException.class, call);
        assertEquals(500, e.getRawStatusCode());
        // Decoded as UTF-8 explicitly so the Chinese alertMsg compares correctly whatever charset
        // the response declares.
        JsonNode result = new ObjectMapper().readTree(e.getResponseBodyAsString(StandardCharsets.UTF_8));
        // asBoolean(true) treats a missing success field as success, so a body without it fails
        // here; the body is printed on failure.
        assertFalse(result.path("success").asBoolean(true), result.toString());
        assertEquals(message, result.path("alertMsg").asText(), result.toString());
    }

    /** Registers a user through the SDK, with the given real name and raw password. */
    private EpaUserReso register(String userName, String phone, String realName, String password) {
        EpaUserAddReso add = new EpaUserAddReso();
        add.setUserName(userName);
        add.setPhoneNumber(phone);
        add.setRealName(realName);
        // The password is hashed here before sending, so gus receives an already encoded
        // encryptionPassword; a null password stays null.
        add.setEncryptionPassword(password == null ? null : epaPasswordEncoder.encode(password));
        return UcsRes3Sdk.getEpaRegisterUserRes3Service().registerEpaUser(add);
    }

    @Test
    void usersForGas() {
        // gas reaches gus through its own provider, gas-res3-user, and gets GasUserReso records.
        GasUserRes3Service gas = new Res3Service("gas-res3-user").getProxyService(GasUserRes3Service.class).getProxy();
        String name = "gas" + tag();
        String phone = phone();
        // The fourth argument is null; the asserts show the new user comes back with an id, the
        // given phone and enabled.
        GasUserReso user = gas.registerUser(name, phone, name + "@x.cn", null);
        assertNotNull(user.getUserId());
        assertEquals(phone, user.getPhone());
        assertTrue(user.isEnabled());

        assertEquals(user.getUserId(), gas.loadUserByUsername(name).getUserId());
        assertEquals(name, gas.loadUserByPhone(phone).getUsername());
        assertEquals(name, gas.loadUserByUserId(user.getUserId()).getUsername());
        // An unknown username yields null here, unlike several ucs lookups below that fail the
        // call.
        assertNull(gas.loadUserByUsername("none" + tag()));

        assertEquals("密码更新成功", gas.updatePassword(user.getUserId(), "Secret1"));
        // updatePassword takes the raw password and the stored value carries an {sm3} prefix; the
        // lowercase "secret1" check shows matching is case-sensitive.
        assertTrue(gas.loadUserByUserId(user.getUserId()).getPassword().startsWith("{sm3}"));
        assertTrue(gas.matchPassword(user.getUserId(), "Secret1"));
        assertFalse(gas.matchPassword(user.getUserId(), "secret1"));

        // a user disabled in gus loads as disabled in gas
        UcsRes3Sdk.getEpaUserUpdateRes3Service().updateStateActive(user.getUserId(), EpaUserStateActiveRes3Em.禁用);
        // The status set through the ucs update service shows on all three gas lookups as
        // isEnabled false.
        assertFalse(gas.loadUserByUsername(name).isEnabled());
        assertFalse(gas.loadUserByPhone(phone).isEnabled());
        assertFalse(gas.loadUserByUserId(user.getUserId()).isEnabled());
    }

    @Test
    void registerUser() throws Exception {
        String name = "reg" + tag();
        String phone = phone();
        EpaUserReso user = register(name, phone, "李四" + name, "Pw1");
        assertNotNull(user.getUserId());
        // A new user has stateActive 1; accountUpdates shows 禁用 gives 0 and 启用 gives 1 back.
        assertEquals(Integer.valueOf(1), user.getStateActive());
        // the real name, not the account name, is kept as the real name
        assertEquals("李四" + name, UcsRes3Sdk.getEpaUserRealNameRes3Service().searchRealNameByUserId(user.getUserId()).getRealName());
        // Name and phone are checked separately: a reused name with a new phone, then a reused
        // phone with a new name, each refused with its own message.
        refused("已经包含用户名为" + name + "的用户", () -> register(name, phone(), null, null));
        refused("已经包含手机号码为" + phone + "的用户", () -> register("other" + tag(), phone, null, null));

        EpaUserInsertRes3Service insert = res3(EpaUserInsertRes3Service.class);
        EpaUserAddReso add = new EpaUserAddReso();
        add.setUserName("ins" + tag());
        add.setPhoneNumber(phone());
        add.setRealName("周" + tag());
        // This service answers in a GiResult; the value comes back as a Map because GiResult<?>
        // carries no type for it.
        GiResult<?> ok = insert.registerEpaUser(add);
        assertTrue(ok.isSuccess());
        assertEquals(add.getUserName(), ((Map<?, ?>) ok.getValue()).get("userName"));
        assertEquals(add.getUserName(), UcsRes3Sdk.getEpaUserRealNameRes3Service().searchEpaUserByRealName(add.getRealName()).get(0).getUserName());
        // Sending the same object repeats its name and phone, so the result must report failure,
        // checked as isSuccess false and not as an exception.
        GiResult<?> again = insert.registerEpaUser(add);
        assertFalse(again.isSuccess());
    }

    @Test
    void lookUpUsers() {
        EpaUserSelectRes3Service select = UcsRes3Sdk.getEpaUserSelectRes3Service();
        String name = "sel" + tag();
        String phone = phone();
        EpaUserReso user = register(name, phone, "王五", "Pw1");
        String other = "sel" + tag();
        register(other, phone(), null, null);
        // Portrait and gender are written through the service bean directly, as no SDK setter for
        // them is used here.
        epaUserSubjectService.updateMyHeadSculpture(user.getUserId(), "/portrait/" + name + ".png");
        epaUserSubjectService.updateUserGender(user.getUserId(), "1");

        assertEquals(user.getUserId(), select.getUserByUsername(name).getUserId());
        assertEquals(name, select.getUserByUserId(user.getUserId()).getUserName());
        assertEquals(name, select.getUserByUserphone(phone).getUserName());
        // Three names are asked for and two exist; the unknown one is left out rather than failing
        // the call, giving size 2.
        assertEquals(2, select.getUserByUsernames(new String[]{name, other, "none" + tag()}).size());
        assertTrue(epaPasswordEncoder.matches("Pw1", select.getUserpasswordByUserId(user.getUserId())));
        // For an unknown id the password lookup fails the HTTP call, while getUserInfoByUserId
        // below returns null, so callers meet both styles.
        assertThrows(RestClientException.class, () -> select.getUserpasswordByUserId("none" + tag()));
        assertEquals("/portrait/" + name + ".png", select.getPortraitByUserId(user.getUserId()));
        assertEquals("1", select.getGenderByUserId(user.getUserId()));

        // The full info combines the account with the separately stored real name, portrait and
        // gender, each checked below.
        EpaUserInfoReso info = select.getUserInfoByUserId(user.getUserId());
        assertEquals(name, info.getUserName());
        assertEquals(phone, info.getPhoneNumber());
        assertEquals("王五", info.getRealName());
        assertEquals("/portrait/" + name + ".png", info.getPortrait());
        assertEquals("1", info.getGender());
        assertNull(select.getUserInfoByUserId("none" + tag()));
    }

    @Test
    void searchPage() {
        String prefix = "pg" + tag();
        String realName = "赵" + tag();
        // Only the first user gets a real name, so the real-name search at the end must find
        // exactly that user.
        EpaUserReso first = register(prefix + "a", phone(), realName, null);
        register(prefix + "b", phone(), null, null);
        register(prefix + "c", phone(), null, null);
        UcsRes3Sdk.getEpaUserUpdateRes3Service().updateStateActive(first.getUserId(), EpaUserStateActiveRes3Em.禁用);

        EpaUserSearchReso search = new EpaUserSearchReso();
        search.setUserName(prefix);
        // The search by name prefix matches a, b and c, so the total is 3 while the page holds 2
        // rows, with the a user first.
        GwPageParam page = new GwPageParam().putParam(2, 1, null);
        EpaUserPager pager = UcsRes3Sdk.getEpaUserPageSelectRes3Service().searchPage(search, page);
        assertEquals(3, pager.getTotal());
        assertEquals(2, pager.getList().size());
        assertEquals(prefix + "a", pager.getList().get(0).getUserName());

        // Filtering on stateActive 1 drops the user disabled above: 3 - 1 = 2.
        search.setStateActive(1);
        assertEquals(2, UcsRes3Sdk.getEpaUserPageSelectRes3Service().searchPage(search, page).getTotal());

        EpaUserSearchReso byRealName = new EpaUserSearchReso();
        byRealName.setRealName(realName);
        // A default GwPageParam is enough since one user matches.
        List<EpaUserReso> found = UcsRes3Sdk.getEpaUserPageSelectRes3Service().searchPage(byRealName, new GwPageParam()).getList();
        assertEquals(1, found.size());
        assertEquals(first.getUserId(), found.get(0).getUserId());
    }

    @Test
    void realName() {
        EpaUserRealNameRes3Service realNames = UcsRes3Sdk.getEpaUserRealNameRes3Service();
        String realName = "钱" + tag();
        EpaUserReso user = register("rn" + tag(), phone(), realName, null);
        assertEquals(realName, realNames.searchRealNameByUserId(user.getUserId()).getRealName());
        assertEquals(user.getUserId(), realNames.searchListByRealName(realName).get(0).getUserId());
        assertEquals(user.getUserName(), realNames.searchEpaUserByRealName(realName).get(0).getUserName());

        EpaRealNameAddReso update = new EpaRealNameAddReso();
        update.setUserId(user.getUserId());
        update.setRealName(realName + "改");
        realNames.updateUserRealName(update);
        assertEquals(realName + "改", realNames.searchRealNameByUserId(user.getUserId()).getRealName());
        // After the update the old real name finds nobody, so the search follows the stored value
        // only.
        assertTrue(realNames.searchListByRealName(realName).isEmpty());

        update.setUserId("none" + tag());
        // Updating the real name of an unknown user fails the HTTP call instead of creating a row.
        assertThrows(RestClientException.class, () -> realNames.updateUserRealName(update));
    }

    @Test
    void accountUpdates() {
        EpaUserUpdateRes3Service updates = UcsRes3Sdk.getEpaUserUpdateRes3Service();
        EpaUserSelectRes3Service select = UcsRes3Sdk.getEpaUserSelectRes3Service();
        EpaUserReso user = register("up" + tag(), phone(), null, "Old1");

        updates.updateStateActive(user.getUserId(), EpaUserStateActiveRes3Em.禁用);
        assertEquals(Integer.valueOf(0), select.getUserByUserId(user.getUserId()).getStateActive());
        updates.updateStateActive(user.getUserId(), EpaUserStateActiveRes3Em.启用);
        assertEquals(Integer.valueOf(1), select.getUserByUserId(user.getUserId()).getStateActive());

        // updatePassword sends the raw password and gus hashes it, so only matches() can check it;
        // updateEncryptionPassword below stores the given hash as is, so equality holds.
        updates.updatePassword(user.getUserId(), "New2");
        assertTrue(epaPasswordEncoder.matches("New2", select.getUserpasswordByUserId(user.getUserId())));

        String encrypted = epaPasswordEncoder.encode("New3");
        updates.updateEncryptionPassword(user.getUserId(), encrypted);
        assertEquals(encrypted, select.getUserpasswordByUserId(user.getUserId()));
    }

    @Test
    void credentialChecks() throws Exception {
        EpaUserVerifyRes3Service verify = UcsRes3Sdk.getEpaUserVerifyRes3Service();
        String name = "ck" + tag();
        String phone = phone();
        EpaUserReso user = register(name, phone, null, "Right1");
        assertTrue(verify.checkUsernamePassword(name, "Right1"));
        assertFalse(verify.checkUsernamePassword(name, "Wrong1"));
        assertTrue(verify.checkUserphonePassword(phone, "Right1"));
        assertFalse(verify.checkUserphonePassword(phone, "Wrong1"));
        // An unknown username fails the call instead of returning false.
        assertThrows(RestClientException.class, () -> verify.checkUsernamePassword("none" + tag(), "Right1"));

        UcsRes3Sdk.getEpaUserUpdateRes3Service().updateStateActive(user.getUserId(), EpaUserStateActiveRes3Em.禁用);
        // A disabled user is refused even with the right password, with a message naming the user;
        // the phone check fails too, though its message is not pinned.
        refused("用户名为:" + name + " 的用户为禁用状态", () -> verify.checkUsernamePassword(name, "Right1"));
        assertThrows(RestClientException.class, () -> verify.checkUserphonePassword(phone, "Right1"));
    }

    /** Calls as a client program whose signed-in user (its session's GacOauth2UserInfo) is userId. */
    private static EpaUserSelectRes3UserService asUser(String userId) {
        // A MockHttpServletRequest plays the client program's incoming request; with a null userId
        // its session gets no GacOauth2UserInfo, as for a caller with no signed-in user.
        MockHttpServletRequest incoming = new MockHttpServletRequest();
        if (userId != null) {
            GacOauth2UserInfo info = new GacOauth2UserInfo();
            info.setUserId(userId);
            incoming.getSession(true).setAttribute(GacOauth2UserInfo.class.getSimpleName(), info);
        }
        // RequestContextHolder is bound to the current thread, so each call replaces the last
        // binding; ownProfile resets it in finally so later tests on this thread see no stale
        // user.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(incoming));
        return UcsRes3UserSdk.getEpaUserSelectRes3UserService();
    }

    @Test
    void ownProfile() throws Exception {
        EpaUserReso user = register("me" + tag(), phone(), "孙六", null);
        String othersPhone = phone();
        EpaUserReso other = register("other" + tag(), othersPhone, null, null);
        try {
            String phone = phone();
            // Arguments go as phone, email, idcard, real name, portrait and gender, and each is
            // read back through getUserInfo.
            asUser(user.getUserId()).updateUserInfo(phone, "me@x.cn", "110101199001011234", "孙七", "/p/me.png", "0");
            var info = asUser(user.getUserId()).getUserInfo();
            assertEquals(user.getUserName(), info.getUserName());
            assertEquals(phone, info.getPhoneNumber());
            assertEquals("me@x.cn", info.getEmail());
            assertEquals("110101199001011234", info.getIdcard());
            assertEquals("孙七", info.getRealName());
            assertEquals("/p/me.png", info.getPortrait());
            assertEquals("0", info.getGender());

            // another user's phone is refused and stays that user's; the user's own phone may be sent again
            refused("已经包含手机号码为" + othersPhone + "的用户", () -> asUser(user.getUserId()).updateUserInfo(othersPhone, null, null, null, null, null));
            assertEquals(other.getUserId(), UcsRes3Sdk.getEpaUserSelectRes3Service().getUserByUserphone(othersPhone).getUserId());
            // Sending the user's own current phone again is accepted, unlike another user's phone
            // above.
            asUser(user.getUserId()).updateUserInfo(phone, "me2@x.cn", null, null, null, null);
            assertEquals("me2@x.cn", asUser(user.getUserId()).getUserInfo().getEmail());

            // A gender of "9" is rejected, and a caller with no signed-in user cannot read a
            // profile; both show up as failed HTTP calls.
            assertThrows(RestClientException.class, () -> asUser(user.getUserId()).updateUserInfo(null, null, null, null, null, "9"));
            assertThrows(RestClientException.class, () -> asUser(null).getUserInfo());
        } finally {
            RequestContextHolder.resetRequestAttributes();
        }
    }

    @Test
    void aHostGetsTheUcsBeans() {
        // Starts a second, non-web context from the bare Host class with DataSource
        // auto-configuration excluded, so no database is needed; try-with-resources closes it.
        try (ConfigurableApplicationContext host = new SpringApplicationBuilder(Host.class).web(WebApplicationType.NONE)
                .run("--spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration")) {
            // assertSame proves the context holds the very instances the static SDK accessors
            // return.
            assertSame(UcsRes3Sdk.getEpaUserSelectRes3Service(), host.getBean(EpaUserSelectRes3Service.class));
            assertSame(UcsRes3UserSdk.getEpaUserSelectRes3UserService(), host.getBean(EpaUserSelectRes3UserService.class));
        }
    }

    @EnableAutoConfiguration
    static class Host {
    }

    @Test
    void unregisteredClientIsRefused() {
        // Only the provider's secret changes; the call then fails with a 401 client error, not the
        // 500 that refused() expects, and pointProvidersHere restores the secret before the next
        // test.
        Res3ServiceProvider.get("platform-res3client").setClientSecret("wrong");
        HttpClientErrorException e = assertThrows(HttpClientErrorException.class,
                () -> UcsRes3Sdk.getEpaUserSelectRes3Service().getUserByUsername("any"));
        assertEquals(HttpStatus.UNAUTHORIZED, e.getStatusCode());
    }
}
