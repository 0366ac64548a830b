/*
 * Maps one row of tbsys_menu, a menu entry that points to its parent through pid and records its
 * depth in level, plus flags held as 0/1 integers. A transient children list lets menus be
 * assembled into a tree in memory. compareTo orders entries by level and then by sort, so a flat
 * list sorted with it puts every shallower level before deeper ones. Fields are protected, so
 * subclasses can read and set them directly without the accessors.
 */
package com.garralin.landteam.onemap.model.entity.system;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tbsys_menu")
public class SysMenu implements Comparable<SysMenu>, Serializable, GiCrudEntity<String> {

    private static final long serialVersionUID = -7722739873274040960L;

    /**
     * 主键
     */
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    protected String id;

    /**
     * 名称
     */
    @Column(name = "f_name")
    protected String name;

    /**
     * 英文名称
     */
    @Column(name = "f_key")
    protected String key;

    /**
     * 排序号
     */
    @Column(name = "f_sort")
    protected Integer sort;

    /**
     * 是否菜单，1表示是，0表示不是
     */
    @Column(name = "f_main")
    protected Integer main;

    /**
     * 层级:从0开始
     */
    @Column(name = "f_level")
    protected Integer level = 0;

    /**
     * 父级菜单id
     */
    @Column(name = "f_pid")
    protected String pid;

    /**
     * 路由
     */
    @Column(name = "f_path")
    protected String path;

    /**
     * 是否链接,1表示是，0表示不是
     */
    @Column(name = "f_link")
    protected Integer link = 0;

    /**
     * 是否新窗口打开，1表示是，0表示不是
     */
    @Column(name = "f_newpage")
    protected Integer newPage = 0;

    /**
     * 系统id
     */
    @Column(name = "f_systemid")
    protected Integer systemId;

    /**
     * 是否有效,1表示是，0表示不是
     */
    @Column(name = "f_valid")
    protected Integer valid = 1;

    /**
     * 是否叶子节点，1表示是，0表示不是
     */
    @Column(name = "f_isleaf")
    protected Integer isLeaf = 0;

    /**
     * 首页是否显示，1表示是，0表示不是
     */
    @Column(name = "f_homevalid")
    protected Integer homeValid = 0;

    /**
     * 子菜单
     */
    @Transient
    protected List<SysMenu> children = null;

    /**
     * Starts children as an empty ArrayList so getChildren returns a usable list for a freshly
     * built menu; JPA uses this no-argument constructor when it loads rows, so loaded menus get an
     * empty list too.
     */
    public SysMenu() {
        this.children = new ArrayList<SysMenu>();
    }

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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getMain() {
        return main;
    }

    public void setMain(Integer main) {
        this.main = main;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getLink() {
        return link;
    }

    public void setLink(Integer link) {
        this.link = link;
    }

    public Integer getNewPage() {
        return newPage;
    }

    public void setNewPage(Integer newPage) {
        this.newPage = newPage;
    }

    public Integer getSystemId() {
        return systemId;
    }

    public void setSystemId(Integer systemId) {
        this.systemId = systemId;
    }

    public Integer getValid() {
        return valid;
    }

    public void setValid(Integer valid) {
        this.valid = valid;
    }

    public Integer getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(Integer isLeaf) {
        this.isLeaf = isLeaf;
    }

    public Integer getHomeValid() {
        return homeValid;
    }

    public void setHomeValid(Integer homeValid) {
        this.homeValid = homeValid;
    }

    /**
     * Compares level first and falls back to sort only on a tie: level 0 sort 9 comes before level
     * 1 sort 1, and two level-1 menus with sort 2 and 5 give a negative result.
     */
    @Override
    public int compareTo(SysMenu o) {
        int iResult = 0;
        // level defaults to 0 but sort has no default, so sort must be set on both menus whenever
        // their levels are equal, or Integer.compareTo throws NullPointerException; a null level
        // set through setLevel fails the same way.
        iResult = this.level.compareTo(o.level);
        if (iResult == 0) {
            iResult = this.sort.compareTo(o.sort);
        }

        return iResult;
    }

    public List<SysMenu> getChildren() {
        return children;
    }

    public void setChildren(List<SysMenu> children) {
        this.children = children;
    }
}
