/*
 * JPA entity for tbsys_user that mixes persisted user columns with many @Transient fields. The
 * transient fields are never written to the table and stay null after a plain load unless other
 * code fills them in. The get method reads any of these properties by name through Spring's bean
 * wrapper, so callers can treat the user like a map.
 */
package com.garralin.landteam.landcloud.core.model.user.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * 系统用户（tbsys_user）；工作组、审核等字段为查询时填充
 */
@Data
@Entity
@Table(name = "tbsys_user")
public class LandUser implements Serializable {

    /**
     * id and userId both map to f_userid. After a load both hold the same value.
     */
    @Id
    @Column(name = "f_userid")
    private Long id;

    /**
     * Marked read-only, so only id is written; setting userId alone changes nothing in the
     * database.
     */
    @Column(name = "f_userid", insertable = false, updatable = false)
    private Long userId;

    @Column(name = "f_username")
    private String name;

    @Column(name = "f_rname")
    private String rname;

    @Column(name = "f_phonemobile")
    private String phone;

    @Column(name = "f_role")
    private Integer role;

    /**
     * status is transient and separate from the persisted state column below, so it is null after
     * loading unless code sets it.
     */
    @Transient
    private Integer status;

    @Column(name = "f_state")
    private Integer state;

    @Column(name = "f_sex")
    private String sex;

    @Column(name = "f_post")
    private String post;

    @Column(name = "f_desc")
    private String desc;

    @Column(name = "f_business")
    private String business;

    @Column(name = "f_depid")
    private String depId;

    @Column(name = "f_depno")
    private String depNo;

    @Column(name = "f_imgurl")
    private String imgUrl;

    @Column(name = "f_isliaison")
    private Integer isLiaison;

    /**
     * isdel is a plain Integer column, and this class adds no filter on it, so queries must
     * exclude flagged rows themselves.
     */
    @Column(name = "f_isdel")
    private Integer isdel;

    /**
     * sjbh, subjectUserId and tbid are transient and exist only on the in-memory object.
     */
    @Transient
    private String sjbh;

    @Transient
    private String subjectUserId;

    @Transient
    private String tbid;

    @Column(name = "f_xzqdm")
    private String xzqdm;

    @Column(name = "f_xzqdmsys")
    private String xzqdmsys;

    /**
     * accid is transient here, so it is not read from or written to tbsys_user.
     */
    @Transient
    private String accid;

    @Column(name = "f_createtime")
    private Date createTime;

    @Transient
    private String dutyAreaRole;

    @Transient
    private String dutyRegionCode;

    @Transient
    private String groupId;

    @Transient
    private Integer jrsh;

    @Transient
    private Integer latestapprove;

    @Transient
    private Integer reject;

    @Transient
    private Integer workGroupRole;

    /**
     * sjsf is persisted, but the sjsh*, xjsh* and shengjsh* groups below are all transient, so
     * their values are lost when the entity is saved and reloaded.
     */
    @Column(name = "f_sjsf")
    private String sjsf;

    @Transient
    private String sjshbz;

    @Transient
    private String sjshry;

    @Transient
    private String sjshsj;

    @Transient
    private String sjshyj;

    @Transient
    private String xjshbz;

    @Transient
    private String xjshry;

    @Transient
    private String xjshsj;

    @Transient
    private String xjshyj;

    @Transient
    private String shengjshbz;

    @Transient
    private String shengjshry;

    @Transient
    private String shengjshsj;

    @Transient
    private String shengjshyj;

    /**
     * 按属性名取值（Map 风格访问）
     */
    public Object get(String property) {
        // Creates a new BeanWrapperImpl on each call and reads the property through its getter.
        // For example, get("rname") returns the same value as getRname(). A name with no readable
        // property throws a Spring BeansException instead of returning null.
        return new org.springframework.beans.BeanWrapperImpl(this).getPropertyValue(property);
    }
}
