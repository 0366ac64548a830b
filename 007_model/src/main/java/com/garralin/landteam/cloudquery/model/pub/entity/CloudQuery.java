/*
 * JPA entity for one stored query request: who sent it, from which device and region, its
 * parameters, where the result is kept, timing, status, weight, type flags, sharing links and
 * grouping. Besides the default constructor there are two that build a full instance. One copies
 * every persisted field from another CloudQuery but takes a new request id, and the other takes
 * all values by position. Equality and hashing use only requestId, not the primary key id, so two
 * rows with the same request id count as equal in sets and maps. userName is transient and is
 * never written to the table.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tb_cloud_query")
public class CloudQuery implements GiCrudEntity<String> {

    private static final long serialVersionUID = 1L;
    /**
     * String primary key with no generation strategy, so it must be assigned before the entity is
     * persisted. It is separate from requestId, which is what equality uses.
     */
    @Id
    @Column(name = "f_id")
    @GaModelField(text = "主键", name = "f_id")
    String id;
    /**
     * 地块行政编码
     */
    @Column(name = "f_xzqdm")
    @GaModelField(text = "行政区代码", name = "f_xzqdm")
    private String xzqdm;
    /**
     * 云查询参数
     */
    @Column(name = "f_param")
    @GaModelField(text = "请求参数", name = "f_param")
    private String param;
    /**
     * 请求用户的id
     */
    @Column(name = "f_useridstr")
    @GaModelField(text = "请求用户id", name = "f_useridstr")
    private String userId;
    /**
     * 请求时间
     */
    @Column(name = "f_querytime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @GaModelField(text = "请求时间", name = "f_querytime")
    private Date querytime;
    /**
     * 返回结果，存储的返回db的路径
     */
    @Column(name = "f_result")
    @GaModelField(text = "返回结果，存储的返回db的路径", name = "f_result")
    private String result;
    /**
     * 请求返回时间
     */
    @Column(name = "f_replytime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @GaModelField(text = "请求返回时间", name = "f_replytime")
    private Date replyTime;
    /**
     * 请求状态
     */
    @Column(name = "f_state")
    @GaModelField(text = "0-app发起请求初始状态，摆渡程序还未下载，3-摆渡程序把请求下载下来后，状态改为3，1-举证成果已返回，2-举证成果已经被app下载了", name = "f_state")
    private Integer state = 0;
    /**
     * 查询权重
     */
    @Column(name = "f_weight")
    @GaModelField(text = "权重", name = "f_weight")
    private Integer weight = 0;
    @Column(name = "f_device_guid")
    @GaModelField(text = "设备ID", name = "f_device_guid")
    private String deviceGuid;
    /**
     * Boxed Integer with no default, so a new instance is null here rather than 0. The label gives
     * 0 as not deleted and 1 as deleted, the same codes as StatusDelEnum, but the field stores the
     * raw number.
     */
    @Column(name = "f_isdeleted")
    @GaModelField(text = "是否删除 0-未删除  1-已删除", name = "f_isdeleted")
    private Integer isDeleted;
    /**
     * Query category stored as a raw integer. The label lists codes 0 to 3, and nothing here keeps
     * other values out.
     */
    @Column(name = "f_type")
    @GaModelField(text = "查询类别：0-云查询，1-外业任务，2-随手拍查询,3-专题", name = "f_type")
    private Integer type;
    @Column(name = "f_querytype")
    @GaModelField(text = "", name = "f_querytype")
    private Integer queryType;
    @Column(name = "f_relid")
    @GaModelField(text = "", name = "f_relid")
    private String relId;
    /**
     * A nullable Double, so unboxing it in arithmetic throws NullPointerException when the area
     * was never set.
     */
    @Column(name = "f_area")
    @GaModelField(text = "面积", name = "f_area")
    private Double area;
    /**
     * 是否收藏
     */
    @Column(name = "f_iscollect")
    @GaModelField(text = "是否收藏", name = "f_iscollect")
    private Integer isCollect;

    @Column(name = "f_name")
    @GaModelField(text = "web端名称字段，取查询范围中心点所在的新增区划名称", name = "f_name")
    private String name;

    /**
     * A Long, unlike the String userId, so the sharing user's id and the requesting user's id have
     * different types.
     */
    @Column(name = "f_shareuser")
    @GaModelField(text = "发起分享的用户id", name = "f_shareuser")
    private Long shareUser;

    @Column(name = "f_shareid")
    @GaModelField(text = "分享的随手拍的id", name = "f_shareid")
    private String shareId;

    //作为返回的成果名称输出展示 app
    @Column(name = "f_num")
    @GaModelField(text = "云查询编号（app查询名称）", name = "f_num")
    private String num;

    @Column(name = "f_nodeid")
    @GaModelField(text = "节点ID", name = "f_nodeid")
    private String nodeId;

    //外表字段
    @Transient
    @GaModelField(text = "", name = "")
    private String userName;

    public Integer getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Leaves state and weight at their field defaults of 0 and every other field null, so a new
     * instance starts in the initial request state.
     */
    public CloudQuery() {
    }

    /**
     * Copies every persisted field from the given query but substitutes requestId. The copy keeps
     * the source's primary key id, yet it is unequal to the source unless the request ids match,
     * because equality uses requestId. userName is not copied and stays null, and a null source
     * throws NullPointerException at the first getter.
     */
    public CloudQuery(CloudQuery cloudQuery, String requestId) {
        this.id = cloudQuery.getId();
        this.xzqdm = cloudQuery.getXzqdm();
        this.param = cloudQuery.getParam();
        this.userId = cloudQuery.getUserId();
        this.querytime = cloudQuery.getQuerytime();
        this.result = cloudQuery.getResult();
        this.replyTime = cloudQuery.getReplyTime();
        // State and weight are copied as they are, so a null in the source replaces the default 0.
        this.state = cloudQuery.getState();
        this.weight = cloudQuery.getWeight();
        this.deviceGuid = cloudQuery.getDeviceGuid();
        this.isDeleted = cloudQuery.getIsDeleted();
        this.type = cloudQuery.getType();
        this.queryType = cloudQuery.getQueryType();
        this.relId = cloudQuery.getRelId();
        this.area = cloudQuery.getArea();
        this.isCollect = cloudQuery.getIsCollect();
        this.name = cloudQuery.getName();
        this.shareUser = cloudQuery.getShareUser();
        this.shareId = cloudQuery.getShareId();
        this.num = cloudQuery.getNum();
        this.nodeId = cloudQuery.getNodeId();
        this.requestId = requestId;
        this.tag = cloudQuery.getTag();
        this.mark = cloudQuery.getMark();

    }

    /**
     * Takes all 24 persisted values in the order of the assignments below. Swapping two arguments
     * of the same type, such as the two Dates or any of the Integers, still compiles but stores
     * the values in the wrong columns.
     */
    public CloudQuery(String id, String xzqdm, String param, String userId, Date querytime, String result, Date replyTime,
                      Integer state, Integer weight, String deviceGuid, Integer isDeleted, Integer type, Integer queryType,
                      String relId, Double area, Integer isCollect, String name, Long shareUser, String shareId, String num,
                      String nodeId, String requestId, String tag, Integer mark) {
        this.id = id;
        this.xzqdm = xzqdm;
        this.param = param;
        this.userId = userId;
        this.querytime = querytime;
        this.result = result;
        this.replyTime = replyTime;
        // Passing null for state or weight overwrites the default 0 with null.
        this.state = state;
        this.weight = weight;
        this.deviceGuid = deviceGuid;
        this.isDeleted = isDeleted;
        this.type = type;
        this.queryType = queryType;
        this.relId = relId;
        this.area = area;
        this.isCollect = isCollect;
        this.name = name;
        this.shareUser = shareUser;
        this.shareId = shareId;
        this.num = num;
        this.nodeId = nodeId;
        this.requestId = requestId;
        this.tag = tag;
        this.mark = mark;
    }

    /**
     * 电子举证查询id，equals 与 hashCode 以它为准
     */
    @Column(name = "f_requestid")
    @GaModelField(text = "请求ID", name = "f_requestid")
    private String requestId;

    /**
     * 分组
     */
    @Column(name = "f_tag")
    @GaModelField(text = "分组", name = "f_tag")
    private String tag;

    /**
     * 标记是云查询还是云分析
     */
    @Column(name = "f_mark")
    @GaModelField(text = "0 云查询 1云分析", name = "f_mark")
    private Integer mark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getQuerytime() {
        return querytime;
    }

    /**
     * Jackson formats this field as yyyy-MM-dd HH:mm:ss in GMT+8, so the JSON shows the time in
     * that zone whatever the server's zone is.
     */
    public void setQuerytime(Date querytime) {
        this.querytime = querytime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Date getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(Date replyTime) {
        this.replyTime = replyTime;
    }

    public Integer getState() {
        return state;
    }

    /**
     * The label lists the states 0 (initial request), 3 (fetched by the transfer program), 1
     * (proof result returned) and 2 (result downloaded by the app). This setter accepts any
     * Integer and enforces no order between them.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getDeviceGuid() {
        return deviceGuid;
    }

    public void setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getQueryType() {
        return queryType;
    }

    public void setQueryType(Integer queryType) {
        this.queryType = queryType;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getShareUser() {
        return shareUser;
    }

    public void setShareUser(Long shareUser) {
        this.shareUser = shareUser;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getMark() {
        return mark;
    }

    public void setMark(Integer mark) {
        this.mark = mark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    /**
     * Compares by exact class first, so a subclass instance is never equal to a CloudQuery, and
     * then by requestId alone. Two instances whose requestId is null are equal, since
     * Objects.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o){
        if(this == o)
            return true;
        if(o == null || this.getClass() != o.getClass())
            return false;
        
        final CloudQuery that = (CloudQuery)o;
        // Fields such as id, state and result are ignored, so changing them does not affect
        // equality.
        return Objects.equals(this.requestId, that.requestId);
    }
    
    /**
     * Hashes requestId alone to stay consistent with equals. Changing requestId while the object
     * is in a HashSet, or is a HashMap key, leaves it in the wrong bucket.
     */
    @Override
    public int hashCode(){
        return Objects.hash(this.requestId);
    }
    
    /**
     * Returns the primary key id, not requestId, so the CRUD identity and the equality identity
     * can differ.
     */
    @Override
    public String id(){
        return id;
    }
}
