package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.user.entity.UserProsecute;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.garralin.landteam.landcloud.model.tree.entity.TreeNode;
import com.garralin.landteam.landcloud.model.uis.dto.SyncUisNodeDTO;
import com.garralin.landteam.landcloud.model.uis.entity.TbSyncMsgProcessLog;
import com.garralin.landteam.landcloud.servface.uis.SyncUisService;
import com.garralin.landteam.landcloud.servface.uis.TbSyncMsgProcessLogService;
import com.garralin.landteam.landcloud.servface.user.MUserProsecuteService;
import com.garralin.landteam.landcloud.service.tree.TreeService;
import com.garralin.landteam.landcloud.service.user.FeedbackAttachService;
import com.garralin.landteam.landcloud.service.user.MSecurityService;
import com.garralin.landteam.landcloud.service.user.MWorkGroupService;
import com.garralin.landteam.landcloud.core.model.user.entity.WorkGroup;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.util.ReflectionTestUtils;

import standin.landcloud.StandinWeb;
import standin.landcloud.messaging.PushServer;
import standin.landcloud.messaging.YunxinServer;

/**
 * The catalog tree, the user-info sync between nodes and the user services, in landcloud's
 * context on rows of this run.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class TreeUisUserJobsTest {

    /** The IM (yunxin) and push gateways (stand-ins) with landcloud's app key, where yunxin.url and push.url point (port 8097). */
    static final ConfigurableApplicationContext MESSAGING = StandinWeb.builder(YunxinServer.class, PushServer.class)
            .run("--spring.config.name=messaging-standin", "--server.port=8097", "--server.address=127.0.0.1",
                    "--spring.main.banner-mode=off", "--standin.yunxin.apps.landcloud=landcloud-im-secret");

    /**
     * Closes the messaging context once, after the last test, which releases port 8097; that
     * context starts when the class's static fields are initialized, not through Spring's test
     * context.
     */
    @AfterAll
    static void stopStandin() {
        MESSAGING.close();
    }

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    TreeService treeService;
    @Autowired
    SyncUisService syncUisService;
    @Autowired
    TbSyncMsgProcessLogService tbSyncMsgProcessLogService;
    @Autowired
    MSecurityService mSecurityService;
    @Autowired
    MUserProsecuteService mUserProsecuteService;
    @Autowired
    FeedbackAttachService feedbackAttachService;
    @Autowired
    MWorkGroupService mWorkGroupService;

    /**
     * A fresh UUID for each test instance; JUnit's default per-method lifecycle gives each test
     * its own value, so project ids, node ids and log keys from one test never match another's.
     */
    final String run = UUID.randomUUID().toString();

    /** A project's tree: roots on first read, a group under a root, moves, rename and delete. */
    @Test
    void catalogTree() {
        // Reading the tree of a project that has no nodes seeds its roots, so the first call for
        // this run returns exactly three root nodes in this fixed order.
        List<TreeNode> roots = treeService.findByProjectId(run);
        assertEquals(Arrays.asList("监测影像", "三维模型", "参考文件"), roots.stream().map(TreeNode::getName).collect(java.util.stream.Collectors.toList()));
        Long rootId = roots.get(0).getId();
        // Both groups go under the first root, which is the one the later delete and child-order
        // checks look at.
        TreeNode a = treeService.addGroup(run, "A", rootId);
        TreeNode b = treeService.addGroup(run, "B", rootId);
        // A second group named A under the same parent is rejected with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> treeService.addGroup(run, "A", rootId));
        // TOP moves B ahead of its sibling A, so the child order checked below is B, A rather than
        // the insertion order A, B.
        treeService.moveNode(b.getId(), TreeService.MoveOperation.TOP);

        // buildTree returns only the three roots at top level, with groups nested under
        // getChildren, which is why the size stays 3 after two groups are added.
        List<TreeNode> tree = treeService.buildTree(run);
        assertEquals(3, tree.size());
        TreeNode root = tree.stream().filter(n -> n.getId().equals(rootId)).findFirst().get();
        assertEquals(Arrays.asList("B", "A"), root.getChildren().stream().map(TreeNode::getName).collect(java.util.stream.Collectors.toList()));

        // updateTreeNode takes the id as a string and returns the count of updated rows; the third
        // argument is passed as null here.
        assertEquals(1, treeService.updateTreeNode(a.getId().toString(), "A2", null));
        // A root that still has child groups is not deleted; the service returns a refusal message
        // instead of throwing.
        assertEquals("该分组下有挂接数据，请先删除分组下的数据。", treeService.delTreeNode(rootId.toString()));
        // Several ids go in one comma-separated string; with both groups gone only the roots
        // remain, so a new read still finds three.
        assertEquals("删除成功！", treeService.delTreeNode(a.getId() + "," + b.getId()));
        assertEquals(3, treeService.findByProjectId(run).size());
        // Removes every node of this project, roots included, straight from tb_tree_node.
        jdbcTemplate.update("delete from tb_tree_node where project_id = ?", run);
    }

    /** A node registers, gets its queue, and a received sync message is applied as SQL here. */
    @Test
    void uisSyncNodesAndMessages() throws Exception {
        // The node id is the run UUID and the app key embeds it, so the queue name checked below
        // is unique to this run; the second argument to nodeRegister is passed as 1L.
        SyncUisNodeDTO node = new SyncUisNodeDTO();
        node.setId(run);
        node.setNodeAppKey("app" + run);
        node.setNodeFilter("42");
        Map registered = syncUisService.nodeRegister(node, 1L);
        assertEquals(true, registered.get("result"));
        // The registered queue name joins the prefix SYNCUIS, the app key and the filter with '|',
        // for example SYNCUIS|app<run>|42.
        assertTrue(syncUisService.getSyncUisQueueName().contains("SYNCUIS|app" + run + "|42"));
        // A filter of a single space counts as blank, and the registration answers result false.
        node.setNodeFilter(" ");
        assertEquals(false, syncUisService.nodeRegister(node, 1L).get("result"));

        // Reads ProjectConfig's static CONFIGS map by reflection and sets ENABLE_SYNCUIS to true
        // for the messages below. The finally block puts back the earlier value, or removes the
        // key if there was none, so other tests in the same context see the original setting.
        Map<String, Object> configs = (Map<String, Object>) ReflectionTestUtils.getField(ProjectConfig.class, "CONFIGS");
        Object before = configs.get(ProjectConfigEnum.ENABLE_SYNCUIS.getKey());
        configs.put(ProjectConfigEnum.ENABLE_SYNCUIS.getKey(), true);
        try {
            // An insert message lists column names, types and after-values as parallel arrays;
            // here one STRING column f_id carries the run UUID, so the row shows up through the
            // log service's selectByPrimaryKey.
            JSONObject insert = JSONObject.parseObject("{\"tableName\":\"tb_tb_sync_msg_process_log\",\"option\":\"insert\","
                    + "\"columnNames\":[\"f_id\"],\"columnTypes\":[\"STRING\"],\"columnValuesAfter\":[\"" + run + "\"]}");
            syncUisService.subscribeSyncMsg(insert);
            assertEquals(run, tbSyncMsgProcessLogService.selectByPrimaryKey(run).getId());
            // A delete message names a single key column with its type and value instead of
            // arrays; after it is applied, the same lookup returns null.
            JSONObject delete = JSONObject.parseObject("{\"tableName\":\"tb_tb_sync_msg_process_log\",\"option\":\"delete\","
                    + "\"keyName\":\"f_id\",\"keyType\":\"STRING\",\"keyValue\":\"" + run + "\"}");
            syncUisService.subscribeSyncMsg(delete);
            assertNull(tbSyncMsgProcessLogService.selectByPrimaryKey(run));
            // A table name containing a semicolon and spaces must make subscribeSyncMsg throw a
            // RuntimeException.
            JSONObject bad = JSONObject.parseObject("{\"tableName\":\"x; drop table y\",\"option\":\"delete\",\"keyName\":\"f_id\",\"keyType\":\"STRING\",\"keyValue\":\"1\"}");
            assertThrows(RuntimeException.class, () -> syncUisService.subscribeSyncMsg(bad));
        } finally {
            if (before == null) {
                configs.remove(ProjectConfigEnum.ENABLE_SYNCUIS.getKey());
            } else {
                configs.put(ProjectConfigEnum.ENABLE_SYNCUIS.getKey(), before);
            }
            // Removes the node row registered at the start, matched by its app key.
            jdbcTemplate.update("delete from tb_sync_uis_node where f_node_app_key = ?", "app" + run);
        }

        // Round-trips a log row through the service alone, after the sync flag has been put back
        // to its earlier value.
        TbSyncMsgProcessLog log = new TbSyncMsgProcessLog();
        log.setId(run);
        tbSyncMsgProcessLogService.insert(log);
        assertEquals(run, tbSyncMsgProcessLogService.selectByPrimaryKey(run).getId());
        tbSyncMsgProcessLogService.deleteByPrimaryKey(run);
        assertNull(tbSyncMsgProcessLogService.selectByPrimaryKey(run));
    }

    /** A work group with its IM team: created, renamed and dissolved with a notice to its members. */
    @Test
    void workGroups() throws Exception {
        // Random ids between 1,000,000,000 inclusive and 9,000,000,000 exclusive; the member is
        // owner + 1, so both ids are very likely unused by other runs.
        long owner = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        long member = owner + 1;
        for (long u : new long[] {owner, member}) {
            // Each user gets an active tbsys_user row and an IM account acc<id> in tb_yxuser2;
            // these accids are the names the team assertions below expect.
            jdbcTemplate.update("insert into tbsys_user (f_userid, f_rname, f_state) values (?, ?, 1)", u, "用户" + u);
            jdbcTemplate.update("insert into tb_yxuser2 (f_id, f_accid) values (?, ?)", u, "acc" + u);
        }
        try {
            // The member list is a comma-separated id string that includes the owner; the returned
            // group's accid is the key of its team in YunxinServer.
            WorkGroup group = mWorkGroupService.createWorkGroup(owner, owner + "," + member, "组" + owner);
            YunxinServer.Team team = MESSAGING.getBean(YunxinServer.class).teams.get(group.getAccid());
            // Members appear in the order of the id list, owner first.
            assertEquals(Arrays.asList("acc" + owner, "acc" + member), new java.util.ArrayList<>(team.members));
            assertEquals(2L, mWorkGroupService.getMemberCount(group.getId()));
            // Renaming by the owner also renames the team held by YunxinServer.
            mWorkGroupService.rename(group.getId(), owner, "新组" + owner);
            assertEquals("新组" + owner, team.tname);
            // A member who is not the owner cannot dissolve the group; the call throws.
            assertThrows(RuntimeException.class, () -> mWorkGroupService.deleteWorkGroup(group.getId(), member));
            // Dissolving leaves the tb_work_group row in place with f_state 1 and no members.
            mWorkGroupService.deleteWorkGroup(group.getId(), owner);
            assertEquals(0L, mWorkGroupService.getMemberCount(group.getId()));
            assertEquals(1, (int) jdbcTemplate.queryForObject("select f_state from tb_work_group where f_id = ?", Integer.class, group.getId()));
            // The member's push notice is searched for 组<owner>, which is also a substring of the
            // renamed 新组<owner>, so either name in the notice passes.
            assertTrue(MESSAGING.getBean(PushServer.class).notifications.get(String.valueOf(member)).toString().contains("组" + owner));

            // the owner clears the admins, then the members: the IM team follows
            WorkGroup second = mWorkGroupService.createWorkGroup(owner, owner + "," + member, "二组" + owner);
            YunxinServer.Team team2 = MESSAGING.getBean(YunxinServer.class).teams.get(second.getAccid());
            // updateAdmins replaces the admin set with the given ids: one id sets it to
            // [acc<member>], and an empty string clears it.
            mWorkGroupService.updateAdmins(owner, second.getId(), String.valueOf(member));
            assertEquals(Arrays.asList("acc" + member), new java.util.ArrayList<>(team2.admins));
            mWorkGroupService.updateAdmins(owner, second.getId(), "");
            assertTrue(team2.admins.isEmpty());
            // An empty user list drops everyone but the owner, which leaves one member both in the
            // database and in the team.
            mWorkGroupService.updateUsers(owner, second.getId(), "");
            assertEquals(1L, mWorkGroupService.getMemberCount(second.getId()));
            assertEquals(Arrays.asList("acc" + owner), new java.util.ArrayList<>(team2.members));

            // After updateToken, the token stored in tb_yxuser2 must equal the one YunxinServer
            // recorded for acc<owner>.
            mSecurityService.updateToken(owner);
            assertEquals(MESSAGING.getBean(YunxinServer.class).tokens.get("acc" + owner),
                    jdbcTemplate.queryForObject("select f_token from tb_yxuser2 where f_id = ?", String.class, owner));
        } finally {
            // Runs even when an assertion fails, so the random user ids never remain in tbsys_user
            // or tb_yxuser2.
            jdbcTemplate.update("delete from tbsys_user where f_userid in (?, ?)", owner, member);
            jdbcTemplate.update("delete from tb_yxuser2 where f_id in (?, ?)", owner, member);
        }
    }

    /** A user's card for another user, and the session verify code check. */
    @Test
    void securityUserInfoAndVerifyCode() throws Exception {
        long userId = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_rname) values (?, ?)", userId, "用户" + userId);
        try {
            // The first argument is the viewing user (userId + 1, who has no row) and the second
            // is the target id as a string; the card carries the target's f_rname.
            assertEquals("用户" + userId, mSecurityService.getUserInfo(userId + 1, String.valueOf(userId)).getUserRefName());
            // Asking for a user with no tbsys_user row gives null rather than an exception.
            assertNull(mSecurityService.getUserInfo(userId + 1, String.valueOf(userId + 1)));
        } finally {
            jdbcTemplate.update("delete from tbsys_user where f_userid = ?", userId);
        }
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The session attribute named by the last argument holds a JSON string with the expected
        // code.
        request.getSession().setAttribute("sms", "{\"verifyCode\":\"AbC1\"}");
        // The comparison ignores case: the stored AbC1 matches abc1 but not abc2, and a key with
        // no session attribute gives false.
        assertTrue(mSecurityService.checkVerifySession(request, "abc1", "sms"));
        assertFalse(mSecurityService.checkVerifySession(request, "abc2", "sms"));
        assertFalse(mSecurityService.checkVerifySession(request, "abc1", "other"));
    }

    /** A report with attachments, no repeat report, its audit; feedback attachments. */
    @Test
    void userReportsAndFeedbackAttachments() throws Exception {
        // Reporter and reported are consecutive random ids; the audit below is done by a third id,
        // reporter + 2.
        long reporter = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        long reported = reporter + 1;
        // Attachments come as a comma-separated list, so a.png,b.png becomes two
        // tb_user_prosecute_attach rows.
        mUserProsecuteService.saveUserProsecute(reporter, reported, "1", "a.png,b.png", "广告");
        // A second report for the same pair throws, even with a new reason and no attachments.
        assertThrows(RuntimeException.class, () -> mUserProsecuteService.saveUserProsecute(reporter, reported, "1", "", "再次"));
        // saveUserProsecute returns no id, so the report id is read back by reporter.
        String id = jdbcTemplate.queryForObject("select f_id from tb_user_prosecute where f_prosecuteuserid = ?", String.class, reporter);
        UserProsecute saved = mUserProsecuteService.findUserProsecutebyId(id);
        assertEquals(reported, saved.getUserId());
        // A new report has status 0; the audit call below with result 1 moves it to 1.
        assertEquals(0, saved.getStatus());
        assertEquals(2, (int) jdbcTemplate.queryForObject("select count(*) from tb_user_prosecute_attach where f_prosecuteid = ?", Integer.class, id));
        mUserProsecuteService.prosecuteAudit(reporter + 2, id, 1, 1, "属实");
        assertEquals(1, mUserProsecuteService.findUserProsecutebyId(id).getStatus());

        // A random positive feedback id; the attachment list read back for it must have the added
        // URL as its first entry.
        int feedbackId = ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE);
        feedbackAttachService.addAttachByFeedbackId("https://files.example/f.png", feedbackId);
        assertEquals("https://files.example/f.png", feedbackAttachService.getAttachsByFeedbackId(feedbackId).get(0).getAttachUrl());
    }
}
