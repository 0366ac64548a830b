/*
 * Maps tb_biz_tableshow, a stored query definition over a table (relid). It holds a title, an
 * integer query type, a where type, the query text and a separate total-count query, paging
 * settings, the fields to show, a sub-region level and a chart type. Only those are columns. sort,
 * isexport, fields, results and resultTotalCount are @Transient, so they are never read from or
 * written to the table. They hold values set in memory, such as a list of result maps and its
 * count, and they are gone once the entity is reloaded.
 */
package com.garralin.landteam.onemap.model.entity.table;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.GenericGenerator;

/**
 * 台账显示: a query over a table (type 1 database, 2 analysis service) with its results.
 */
@Entity
@Table(name = "tb_biz_tableshow")
@Getter
@Setter
public class TableShow implements GiCrudEntity<String> {

    /**
     * The key is generated on first persist. page and rows are Integer wrappers, so either can be
     * null on rows that never set them.
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    /**
     * 标题
     */
    @Column(name = "f_title")
    private String title;

    /**
     * 表id
     */
    @Column(name = "f_relid")
    private String relid;

    /**
     * 1数据库查询 2服务查询
     */
    @Column(name = "f_type")
    private Integer type;

    /**
     * 1原样执行 2按行政区过滤
     */
    @Column(name = "f_wheretype")
    private Integer wheretype;

    /**
     * 查询语句
     */
    @Column(name = "f_sql")
    private String sql;

    /**
     * 总数语句
     */
    @Column(name = "f_totalsql")
    private String totalsql;

    /**
     * 是否分页
     */
    @Column(name = "f_page")
    private Integer page;

    /**
     * 每页行数
     */
    @Column(name = "f_rows")
    private Integer rows;

    /**
     * 显示字段
     */
    @Column(name = "f_showfields")
    private String showfields;

    /**
     * 子区域级别
     */
    @Column(name = "f_level")
    private Integer level;

    /**
     * 图表类型
     */
    @Column(name = "f_charttype")
    private String charttype;

    /**
     * 排序号
     */
    @Transient
    private Integer sort;

    /**
     * 是否导出
     */
    @Transient
    private String isexport;

    /**
     * 字段
     */
    @Transient
    private List<TableFields> fields;

    /**
     * 结果
     */
    @Transient
    private List<Map<String, Object>> results;

    /**
     * 结果总数
     */
    @Transient
    private Integer resultTotalCount;
}
