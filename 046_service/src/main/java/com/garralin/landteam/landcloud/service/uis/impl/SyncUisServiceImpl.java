/*
 * Registers sync nodes, sends JSON change records to one message queue per registered node, and
 * applies received change records to the local database. On the sending side, publishSyncMsg and
 * publishSyncMsgNew read every node from tbSyncUisNodeDao, build each node's queue name with
 * getQueueName, and send the serialized record through producerService. On the receiving side,
 * subscribeSyncMsg converts the payload to SyncUisData and passes it to processSyncData.
 * processSyncData validates the record with checkSyncData, builds a single INSERT, UPDATE or
 * DELETE statement with parseSyncData and getValueStr, and runs it through jdbcTemplate.
 * getQueueName is shared by the senders and getSyncUisQueueName, so the names it lists are the
 * names messages are sent to.
 */
package com.garralin.landteam.landcloud.service.uis.impl;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.repository.pub.RoleCloudQueryRelRepository;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.pub.dto.UserAddInfo;
import com.garralin.landteam.landcloud.core.repository.pub.CloudDiskOfOrgRepository;
import com.garralin.landteam.landcloud.core.repository.pub.UserBizSupervisionRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.core.service.base.ApplicationCodeService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.garralin.landteam.landcloud.dao.uis.TbSyncUisNodeDao;
import com.garralin.landteam.landcloud.model.uis.dto.SyncUisNodeDTO;
import com.garralin.landteam.landcloud.model.uis.entity.SyncUisData;
import com.garralin.landteam.landcloud.model.uis.entity.TbSyncNode;
import com.garralin.landteam.landcloud.servface.uis.SyncUisService;
import com.garralin.landteam.landcloud.service.jms.constant.ActiveMQConstant;
import com.garralin.landteam.landcloud.service.jms.send.ProducerService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilAssert;
import com.gw.base.util.GutilCollection;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SyncUisServiceImpl implements SyncUisService {

    private static final GiLoger log = GwLoger.getLoger();

    private static final String QUEUE_PRE_FIX = "SYNCUIS";

    /**
     * Accepts a letter or underscore followed by letters, digits, underscores or dollar signs,
     * with at most one dot-qualified second part: "public.tb_user" and "_col1" match, while
     * "1col", "a.b.c" and "name;x" do not. Table, key and column names must pass this before they
     * are concatenated into SQL text.
     */
    private static final Pattern IDENTIFIER_PATTERN =
            Pattern.compile("^[\\p{L}_][\\p{L}\\p{N}_$]*(\\.[\\p{L}_][\\p{L}\\p{N}_$]*)?$");

    protected String appkeys;

    @Resource
    ProducerService producerService;
    @Resource
    JdbcTemplate jdbcTemplate;
    @Resource
    TbSyncUisNodeDao tbSyncUisNodeDao;
    @Autowired
    UserBizSupervisionRepository userBizSupervisionDao;
    @Resource
    LandUserRepository landUserDao;
    @Autowired
    CloudDiskOfOrgRepository cloudDiskOfOrgDao;
    @Autowired
    RoleCloudQueryRelRepository roleCloudQueryRelRepository;
    @Autowired
    ApplicationCodeService applicationCodeService;
    @Autowired
    LandUserService landUserService;
    /**
     * Each publish and subscribe method rereads this from project config on entry instead of
     * keeping a value from startup.
     */
    protected boolean enableSync;
    protected String appkey;

    /**
     * Returns a map holding a boolean under "result" and a message under "error", which start as
     * false and the empty string, so callers must check "result" instead of expecting an
     * exception.
     */
    @Override
    public Map nodeRegister(SyncUisNodeDTO syncUisNodeDTO,long userId){
        GutilAssert.notNull(syncUisNodeDTO
                , "parameter 'syncUisNodeDTO' must not be null .");
        Map retVal = new HashMap();
        retVal.put("result",false);
        retVal.put("error","");
        TbSyncNode node = new TbSyncNode();
        BeanUtil.copyProperties(syncUisNodeDTO,node,true);
        try {
            // Both values go into the queue name, so a node that lacks either one is rejected
            // before anything is written.
            if (StringUtils.isBlank(node.getNodeAppKey())||StringUtils.isBlank(node.getNodeFilter())){
                retVal.put("error","同步节点的appkey或filter不能为空。");
                return retVal;
            }
            int count = tbSyncUisNodeDao.create(node);
            // Only a create count of exactly one sets "result" to true; any other count leaves it
            // false with an empty error.
            if (count==1){
                retVal.put("result",true);
            }
        }catch (Exception e){
            // Any failure from the DAO or the copy is reported as the error text instead of being
            // thrown.
            retVal.put("error",e.getMessage());
        }
        return retVal;
    }

    @Override
    public void publishSyncMsg(SyncUisData data,String regionFiler) {
        // The config value is cast and unboxed, so the ENABLE_SYNCUIS entry must hold a Boolean.
        enableSync = (boolean) ProjectConfig.getConfig(ProjectConfigEnum.ENABLE_SYNCUIS.getKey());
        if (!enableSync){
            return;
        }
        // The null check comes after the switch, so when sync is disabled a null record returns
        // silently.
        GutilAssert.notNull(data
                , "parameter 'data' must not be null .");
        List<TbSyncNode> syncNodeList = tbSyncUisNodeDao.queryAll();
        // Sends one message per registered node; an empty node table means nothing is sent.
        if (!GutilCollection.isEmpty(syncNodeList)){
            for (TbSyncNode node : syncNodeList) {
                // Each node's send is wrapped on its own, so a failure for one queue is logged and
                // the loop moves on to the remaining nodes.
                try {
                    String queueName = getQueueName(node);
                    String content = JSONObject.toJSONString(data).toString();
                    log.info("发送同步消息队列名称：" + queueName + " 内容：" + content);
                    // getBytes() with no argument encodes using the platform default charset, so
                    // the receiver must decode with the same charset.
                    byte[] bytes = content.getBytes();
                    //使用生产者发送json消息
                    Map<String,Object> map = new HashMap<>();
                    // The map message carries a fixed service name together with the payload bytes
                    // under the "data" key.
                    map.put(ActiveMQConstant.SERVICE_NAME,"SYNCUIS-RECEIVE-MESSAGE");
                    map.put("data",bytes);
                    producerService.sendMapMessage2Queue(map,queueName);
                } catch (Exception ex) {
                    log.error("发送同步消息异常：", ex);
                }
            }
        }
    }
    /**
     * Same per-node fan-out as publishSyncMsg, but the JSON sent is the given object's own fields,
     * not a SyncUisData record.
     */
    @Override
    public void publishSyncMsgNew(JSONObject data,String regionFiler) {
        enableSync = (boolean) ProjectConfig.getConfig(ProjectConfigEnum.ENABLE_SYNCUIS.getKey());
        if (!enableSync){
            return;
        }
        GutilAssert.notNull(data
                , "parameter 'data' must not be null .");
        List<TbSyncNode> syncNodeList = tbSyncUisNodeDao.queryAll();
        if (!GutilCollection.isEmpty(syncNodeList)){
            for (TbSyncNode node : syncNodeList) {
                try {
                    String queueName = getQueueName(node);
                    String content = JSONObject.toJSONString(data).toString();
                    log.info("发送同步消息队列名称：" + queueName + " 内容：" + content);
                    byte[] bytes = content.getBytes();
                    //使用生产者发送json消息
                    Map<String,Object> map = new HashMap<>();
                    map.put(ActiveMQConstant.SERVICE_NAME,"SYNCUIS-RECEIVE-MESSAGE");
                    map.put("data",bytes);
                    producerService.sendMapMessage2Queue(map,queueName);
                } catch (Exception ex) {
                    log.error("发送同步消息异常：", ex);
                }
            }
        }
    }

    @Override
    public void subscribeSyncMsgNew(JSONObject data) throws Exception {
        enableSync = (boolean) ProjectConfig.getConfig(ProjectConfigEnum.ENABLE_SYNCUIS.getKey());
        if (!enableSync){
            return;
        }
    }

    @Transactional
    public void processSyncDataNew(UserAddInfo userInfo) throws Exception{

    }

    /**
     * Joins the prefix, the node's app key and its filter with pipes; for example, app key "a1"
     * with filter "east" gives "SYNCUIS|a1|east".
     */
    private String getQueueName(TbSyncNode node){
        return String.format("%s|%s|%s","SYNCUIS",node.getNodeAppKey(),node.getNodeFilter());
    }


    /**
     * Only a JSONObject payload is processed; null or any other type returns without doing
     * anything.
     */
    @Override
    public void subscribeSyncMsg(Object data) throws Exception {
        enableSync = (boolean) ProjectConfig.getConfig(ProjectConfigEnum.ENABLE_SYNCUIS.getKey());
        if (!enableSync){
            return;
        }
        if (data != null && data instanceof JSONObject) {
            // fastjson maps the object's fields onto SyncUisData; fields that are not present stay
            // null, and checkSyncData then rejects them.
            Object bean = JSONObject.toJavaObject((JSONObject) data, SyncUisData.class);
            if (bean != null) {
                SyncUisData syncUisData = (SyncUisData) bean;
                try {
                    processSyncData(syncUisData);
                } catch (Exception ex) {
                    log.error("Exception:" + ex.getMessage());
                    // The failure is logged and then rethrown, so the caller sees that the record
                    // was not applied.
                    throw ex;
                }
            }
        }
    }

    /**
     * Returns one queue name per node, in the order queryAll returns them, and an empty list when
     * no node is registered.
     */
    @Override
    public List<String> getSyncUisQueueName() {
        List<String> result = new LinkedList<>();
        List<TbSyncNode> syncNodeList = tbSyncUisNodeDao.queryAll();
        if (!GutilCollection.isEmpty(syncNodeList)){
            for (TbSyncNode node : syncNodeList) {
                String queueName = getQueueName(node);
                result.add(queueName);
            }
        }
        return result;
    }

    private void processSyncData(SyncUisData syncUisData) throws Exception {
        // Any non-empty message aborts the record with a RuntimeException that carries every
        // problem found, so parseSyncData only ever sees validated input.
        String msg = checkSyncData(syncUisData);
        if (StringUtils.isNotBlank(msg)) {
            throw new RuntimeException(msg);
        }
        //解析同步数据内容并形成sql
        String sql = parseSyncData(syncUisData);
        // The statement is plain concatenated text with no bound parameters; the identifier checks
        // and the quoting in getValueStr are what shape its content.
        jdbcTemplate.execute(sql);
    }

    /**
     * 根据同步数据生成sql
     *
     * @param syncUisData
     * @return
     */
    private String parseSyncData(SyncUisData syncUisData) {
        StringBuilder stringBuilder = new StringBuilder();
        // The option is trimmed and upper-cased the same way checkSyncData compares it, so only
        // the three cases below can be reached after validation.
        switch (syncUisData.getOption().trim().toUpperCase()) {
            case "INSERT":
                // For names [id, name], types [NUMBER, STRING] and values [5, "O'Neil"], this
                // branch builds " INSERT INTO t ( id , name )  VALUES ( 5 , 'O''Neil' );".
                stringBuilder.append(" INSERT INTO ").append(syncUisData.getTableName()).append(" ( ");
                for (int i = 0; i < syncUisData.getColumnNames().size(); i++) {
                    stringBuilder.append(syncUisData.getColumnNames().get(i));
                    if (i < syncUisData.getColumnNames().size() - 1) {
                        stringBuilder.append(" , ");
                    }
                }
                stringBuilder.append(" ) ").append(" VALUES ( ");
                // Values are paired with the types at the same index; checkDataColumns has already
                // made the names, types and values the same length.
                for (int i = 0; i < syncUisData.getColumnValuesAfter().size(); i++) {
                    String valueStr = getValueStr(syncUisData.getColumnValuesAfter().get(i), syncUisData.getColumnTypes().get(i));
                    stringBuilder.append(valueStr);
                    if (i < syncUisData.getColumnNames().size() - 1) {
                        stringBuilder.append(" , ");
                    }
                }
                stringBuilder.append(" );");
                break;
            case "UPDATE":
                // Sets each column to its after-value at the same index, then restricts the update
                // to the single row whose key column equals the key value.
                stringBuilder.append(" UPDATE ").append(syncUisData.getTableName()).append(" SET ");
                for (int i = 0; i < syncUisData.getColumnNames().size(); i++) {
                    stringBuilder.append(syncUisData.getColumnNames().get(i)).append(" = ");
                    String valueStr = getValueStr(syncUisData.getColumnValuesAfter().get(i), syncUisData.getColumnTypes().get(i));
                    stringBuilder.append(valueStr);
                    if (i < syncUisData.getColumnNames().size() - 1) {
                        stringBuilder.append(" , ");
                    }
                }
                stringBuilder.append(" WHERE ").append(syncUisData.getKeyName()).append(" = ");
                // keyType goes through the same getValueStr rules as the column types, so it must
                // be non-null, and it must be NUMBER, STRING, DATETIME or GEOMETRY to get a typed
                // literal.
                String keyValueStr = getValueStr(syncUisData.getKeyValue(), syncUisData.getKeyType());
                stringBuilder.append(keyValueStr);
                break;
            case "DELETE":
                // Delete uses only the table and key fields; the column lists are neither
                // validated nor read for this option.
                stringBuilder.append(" DELETE FROM ").append(syncUisData.getTableName());
                stringBuilder.append(" WHERE ").append(syncUisData.getKeyName()).append(" = ");
                String keyValueStr2 = getValueStr(syncUisData.getKeyValue(), syncUisData.getKeyType());
                stringBuilder.append(keyValueStr2);
                break;
        }
        return stringBuilder.toString();
    }

    /**
     * 根据类型获取识别的值
     *
     * @param value
     * @param type
     * @return
     */
    private String getValueStr(Object value, String type) {
        // Any type outside the four cases yields the empty string literal, so "BOOLEAN" with value
        // true becomes ''. A null type fails at trim().
        String result = "''";
        switch (type.trim().toUpperCase()) {
            case "NUMBER":
                // A null number becomes SQL NULL, whereas null STRING, GEOMETRY or DATETIME values
                // become '' instead.
                if (value == null) {
                    result = "NULL";
                    break;
                }
                String number = value.toString().trim();
                // The BigDecimal is built only to reject text that is not a number: "12.5" passes
                // and is emitted unquoted, while "12a" throws NumberFormatException and aborts the
                // record.
                new BigDecimal(number);
                result = number;
                break;
            case "STRING":
            case "GEOMETRY":
                if (value == null) {
                    result = "''";
                } else {
                    // Embedded single quotes are doubled, so O'Neil becomes 'O''Neil'; geometry is
                    // sent as quoted text exactly like a string.
                    result = "'" + value.toString().replace("'", "''") + "'";
                }
                break;
            case "DATETIME":
                if (value == null) {
                    result = "''";
                } else {
                    // Date-times are quoted as given, with no format conversion, so the database
                    // must accept the sender's text form.
                    result = "'" + value.toString().replace("'", "''") + "'";
                }
                break;
        }
        return result;
    }

    /**
     * 检查同步数据信息
     * @param syncUisData
     * @return
     */
    private String checkSyncData(SyncUisData syncUisData) {
        // Collects every problem into one message instead of stopping at the first; an empty
        // result means the record is valid.
        StringBuilder stringBuilder = new StringBuilder();
        if (StringUtils.isBlank(syncUisData.getTableName())) {
            stringBuilder.append("[tableName]不能为空！/n");
        } else if (!isIdentifier(syncUisData.getTableName())) {
            stringBuilder.append("[tableName]不是有效的表名！/n");
        }
        if (StringUtils.isBlank(syncUisData.getOption())) {
            stringBuilder.append("[option]不能为空！/n");
        } else if (syncUisData.getOption().trim().equalsIgnoreCase("insert")) {
            checkDataColumns(syncUisData, stringBuilder);
        } else if (syncUisData.getOption().trim().equalsIgnoreCase("update")) {
            // Update needs both a valid key column and valid column data, while delete needs only
            // the key.
            if (StringUtils.isBlank(syncUisData.getKeyName())) {
                stringBuilder.append("[keyName]不能为空！/n");
            } else if (!isIdentifier(syncUisData.getKeyName())) {
                stringBuilder.append("[keyName]不是有效的列名！/n");
            }
            checkDataColumns(syncUisData, stringBuilder);
        } else if (syncUisData.getOption().trim().equalsIgnoreCase("delete")) {
            if (StringUtils.isBlank(syncUisData.getKeyName())) {
                stringBuilder.append("[keyName]不能为空！/n");
            } else if (!isIdentifier(syncUisData.getKeyName())) {
                stringBuilder.append("[keyName]不是有效的列名！/n");
            }
        } else {
            stringBuilder.append("[option]不在值域范围[insert、update、delete]内！/n");
        }
        return stringBuilder.toString();
    }

    private static boolean isIdentifier(String name) {
        // The name is trimmed before matching, so " tb_user " passes, and parseSyncData appends it
        // with the spaces, which SQL ignores.
        return name != null && IDENTIFIER_PATTERN.matcher(name.trim()).matches();
    }

    /**
     * 校验同步数据属性列数据
     *
     * @param syncUisData
     * @param stringBuilder
     */
    private void checkDataColumns(SyncUisData syncUisData, StringBuilder stringBuilder) {
        // The loop stops at the first bad name, so each list produces at most one message.
        if (!GutilCollection.isEmpty(syncUisData.getColumnNames())) {
            for (String columnName : syncUisData.getColumnNames()) {
                if (StringUtils.isBlank(columnName)) {
                    stringBuilder.append("[columnNames]中不能包含空列名！/n");
                    break;
                } else if (!isIdentifier(columnName)) {
                    stringBuilder.append("[columnNames]中包含无效的列名！/n");
                    break;
                }
            }
        } else {
            stringBuilder.append("[columnNames]不能为空！/n");
        }
        if (!GutilCollection.isEmpty(syncUisData.getColumnTypes())) {
            for (String columnType : syncUisData.getColumnTypes()) {
                if (StringUtils.isBlank(columnType)) {
                    stringBuilder.append("[columnTypes]中不能包含空列类型！/n");
                    break;
                } else if (columnType.equalsIgnoreCase("NUMBER") ||
                        columnType.equalsIgnoreCase("STRING") ||
                        columnType.equalsIgnoreCase("DATETIME") ||
                        columnType.equalsIgnoreCase("GEOMETRY")
                ) {
                    continue;
                } else {
                    stringBuilder.append("[columnTypes]中某列类型不在值域范围[NUMBER、STRING、DATETIME、GEOMETRY]内！/n");
                    break;
                }
            }
        } else {
            stringBuilder.append("[columnTypes]不能为空！/n");
        }
        // Only emptiness is checked; individual values may be null and are handled per type by
        // getValueStr.
        if (GutilCollection.isEmpty(syncUisData.getColumnValuesAfter())) {
            stringBuilder.append("[columnValuesAfter]不能为空！/n");
        }
        // Lengths are compared only when all three lists are present; for example, 2 names, 2
        // types and 3 values adds the mismatch message.
        if (syncUisData.getColumnNames() != null && syncUisData.getColumnTypes() != null
                && syncUisData.getColumnValuesAfter() != null &&
                (syncUisData.getColumnNames().size() != syncUisData.getColumnTypes().size() ||
                syncUisData.getColumnNames().size() != syncUisData.getColumnValuesAfter().size() ||
                syncUisData.getColumnTypes().size() != syncUisData.getColumnValuesAfter().size())) {
            stringBuilder.append("[columnNames、columnTypes、columnValuesAfter]集合的长度不一致！/n");
        }
    }
}
