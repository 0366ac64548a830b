/*
 * Maps one cloud query item: a named entry with a group tag, a time phase and its display format,
 * and the database table it reads, along with how that table is described and shown in the UI and
 * the app. Items carry an integer order, a data source and a mark. Equality compares the content
 * of most columns, not the id alone, so two detached copies with the same content compare equal.
 */
package com.garralin.landteam.cloudquery.model.pub.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tb_cloud_query_item")
public class CloudQueryItem  implements GiCrudEntity<String> {
    private static final long serialVersionUID = 1L;

    /**
     * Must fit in 36 characters, which the uuid2 generator's UUID strings do. It stays null until
     * persist.
     */
    @Id
    @Column(name = "f_id", nullable = false, length = 36)
    @GenericGenerator(name="idGenerator", strategy="uuid2")
    @GeneratedValue(generator = "idGenerator")
    String id;

    @Basic
    @Column(name = "f_name", nullable = true, length = 50)
    @GaModelField(text = "云查询项名称",name="f_name")
    private String name;

    @Basic
    @Column(name = "f_tag", nullable = true, length = 100)
    @GaModelField(text = "分组",name="f_tag")
    private String tag;

    /**
     * java.sql.Date maps to an SQL DATE, which holds a calendar day with no time of day.
     */
    @Basic
    @Column(name = "f_time", nullable = true)
    @GaModelField(text = "时相",name="f_time")
    private Date time;

    @Basic
    @Column(name = "f_displayformat", nullable = true, length = 100)
    @GaModelField(text = "时相展示样式",name="f_displayformat")
    private String displayformat;

    /**
     * Text of up to 36 characters, the same length as the generated ids.
     */
    @Basic
    @Column(name = "f_nodeid", nullable = true, length = 36)
    @GaModelField(text = "节点ID",name="f_nodeid")
    private String nodeId;

    @Basic
    @Column(name = "f_tablename")
    @GaModelField(text = "DB表名",name="f_tablename")
    private String tablename;

    @Basic
    @Column(name = "f_displayname")
    @GaModelField(text = "UI分组显示名称",name="f_displayname")
    private String displayname;

    @Basic
    @Column(name = "f_tablecontent")
    @GaModelField(text = "DB内容描述",name="f_tablecontent")
    private String tableContent;

    /**
     * Integer wrapper. A null order is allowed, since the column does not set nullable=false.
     */
    @Basic
    @Column(name = "f_order")
    @GaModelField(text = "顺序",name="f_order")
    private Integer order;

    @Basic
    @Column(name = "f_tablecontentapp")
    @GaModelField(text = "DB内容描述(app端用)",name="f_tablecontentapp")
    private String tableContentApp;

    @Basic
    @Column(name = "f_displaytext")
    @GaModelField(text = "UI显示名称",name="f_displaytext")
    private String displaytext;

    @Basic
    @Column(name = "f_datasource")
    @GaModelField(text = "数据来源",name="f_datasource")
    private String datasource;

    @Basic
    @Column(name = "f_mark")
    @GaModelField(text = "",name="f_mark")
    private String mark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getDisplayformat() {
        return displayformat;
    }

    public void setDisplayformat(String displayformat) {
        this.displayformat = displayformat;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }


    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getTableContent() {
        return tableContent;
    }

    public void setTableContent(String tableContent) {
        this.tableContent = tableContent;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getTableContentApp() {
        return tableContentApp;
    }

    public void setTableContentApp(String tableContentApp) {
        this.tableContentApp = tableContentApp;
    }

    public String getDisplaytext() {
        return displaytext;
    }

    public void setDisplaytext(String displaytext) {
        this.displaytext = displaytext;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Compares id and twelve other columns with Objects.equals, so two nulls count as equal.
     * tableContentApp is not compared, so items that differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an object of a subclass, such as a Hibernate
        // proxy, never equals a plain CloudQueryItem.
        if (o == null || getClass() != o.getClass()) return false;
        CloudQueryItem that = (CloudQueryItem) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(tag, that.tag) && Objects.equals(time, that.time) && Objects.equals(displayformat, that.displayformat) && Objects.equals(nodeId, that.nodeId) && Objects.equals(tablename, that.tablename) && Objects.equals(displayname, that.displayname) && Objects.equals(order, that.order) && Objects.equals(displaytext, that.displaytext) && Objects.equals(datasource, that.datasource) && Objects.equals(tableContent, that.tableContent) && Objects.equals(mark, that.mark);
    }

    /**
     * Hashes ten of the fields that equals compares, leaving out order, displaytext and
     * datasource. Every hashed field is also compared, so equal items always get equal hashes.
     * Changing a hashed field after an item is put in a HashSet makes it unfindable there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name, tag, time, displayformat, nodeId, tablename, displayname, tableContent,mark);
    }

    /**
     * Same value as getId, exposed for GiCrudEntity.
     */
    @Override
    public String id() {
        return this.id;
    }
}
