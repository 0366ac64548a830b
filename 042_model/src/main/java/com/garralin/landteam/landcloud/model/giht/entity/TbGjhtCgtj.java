/*
 * Maps each row of table tb_gjht_cgtj to a JPA entity with one field per column and a getter and
 * setter for each, with no logic of its own. Because the mapping annotations sit on the fields,
 * JPA reads and writes the fields directly rather than going through the accessors. No generator
 * is declared for the primary key, so a caller must set it before the entity is persisted.
 */
package com.garralin.landteam.landcloud.model.giht.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tb_gjht_cgtj")
public class TbGjhtCgtj implements GiCrudEntity<String> {

    /**
     * The String key type keeps in step with the type argument given to GiCrudEntity above, so a
     * change to one calls for a change to the other.
     */
    @Id
    @Column(name = "f_id")
    private String id;  //主体编号

    @Column(name = "f_bizid")
    private String bizid;  //批量上传编号

    @Column(name = "f_tbid")
    private String tbid; //图斑编号

    @Column(name = "f_url")
    private String url;  //地址

    @Column(name = "f_operuid")
    private Long operuid;  //操作人编号

    /**
     * Only Jackson output is shaped here: opertime becomes 19-character text of this pattern, read
     * on a GMT+8 clock whatever the server's zone, while the database column receives the Date
     * unchanged.
     */
    @Column(name = "f_opertime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date opertime; //操作时间

    /**
     * Boxed types here and in the other numeric fields let the column hold NULL, which a primitive
     * could not carry.
     */
    @Column(name = "f_sfcg")
    private Integer sfcg;  //是否成功

    @Column(name = "f_msg")
    private String msg;  //消息

    @Column(name = "f_year")
    private Long year;

    @Column(name = "f_xzqdm")
    private String xzqdm;

    @Column(name = "f_count")
    private Long count;

    public Long getYear() {
        return year;
    }

    public void setYear(Long year) {
        this.year = year;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBizid() {
        return bizid;
    }

    public void setBizid(String bizid) {
        this.bizid = bizid;
    }

    public String getTbid() {
        return tbid;
    }

    public void setTbid(String tbid) {
        this.tbid = tbid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getOperuid() {
        return operuid;
    }

    public void setOperuid(Long operuid) {
        this.operuid = operuid;
    }

    public Date getOpertime() {
        return opertime;
    }

    public void setOpertime(Date opertime) {
        this.opertime = opertime;
    }

    public Integer getSfcg() {
        return sfcg;
    }

    public void setSfcg(Integer sfcg) {
        this.sfcg = sfcg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
