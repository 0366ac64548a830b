/*
 * Maps rows of tbime_region to a JPA entity and a JAXB element named Region. Each region holds an
 * id, names, a code and a pcode, a level, a bounding box, a center point, an area, and geometry in
 * two forms. A transient children list lets regions be linked into a tree in memory, and its
 * getter creates the list on first use. Several constructors fill different subsets of fields;
 * none of them sets the geometry, the GeoJSON text, the full name or the children.
 */
package com.garralin.landteam.onemap.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.locationtech.jts.geom.Geometry;

/**
 * 行政区实体
 */
@Entity
@Table(name = "tbime_region")
@XmlRootElement(name = "Region")
@XmlAccessorType(XmlAccessType.NONE)
public class Region2 implements GiCrudEntity<String> {

    /**
     * The id is a primitive int with no generator, so it is never assigned on persist. The caller
     * must set it, and it reads 0 when unset, for example after Region2(name, code).
     */
    @Id
    @Column(name = "f_id", length = 12)
    @XmlElement
    private int id;

    @XmlElement
    @Column(name = "f_name", length = 100)
    private String name;

    @XmlElement
    @Column(name = "f_shortname", length = 100)
    private String shortname;

    @XmlElement
    @Column(name = "f_code", length = 200)
    private String code;

    /**
     * The center and bounding-box fields are boxed Doubles, so missing column values stay null
     * rather than 0.0.
     */
    @XmlElement
    @Column(name = "f_centerx", length = 200)
    private Double centerX;

    @XmlElement
    @Column(name = "f_centery", length = 200)
    private Double centerY;

    @XmlElement
    @Column(name = "f_pcode", length = 200)
    private String pcode;

    /**
     * Unlike the Double fields, level is a primitive int and cannot hold null; an unset level is
     * 0.
     */
    @XmlElement
    @Column(name = "f_levels", length = 8)
    private int level;

    @XmlElement
    @Column(name = "f_xmin", length = 200)
    private Double xmin;

    @XmlElement
    @Column(name = "f_ymin", length = 200)
    private Double ymin;

    @XmlElement
    @Column(name = "f_xmax", length = 200)
    private Double xmax;

    @XmlElement
    @Column(name = "f_ymax", length = 200)
    private Double ymax;

    @XmlElement
    @Column(name = "f_head", length = 5)
    private String head;

    @XmlElement
    @Column(name = "f_pinyin", length = 5)
    private String py;

    @Column(name = "shape")
    @JsonIgnore
    private Geometry shape;

    /**
     * simpleWkt is filled only by the constructor that takes a wkt argument or by its setter.
     */
    @Column(name = "f_thinning_boundary")
    @JsonIgnore
    private String simpleWkt;

    @XmlElement
    @Column(name = "f_area")
    private Double area;

    @Transient
    private List<Region2> childrens;

    @Transient
    private String geoJson;

    @Transient
    private String allName;

    public Geometry getShape() {
        return shape;
    }

    public Double getXmin() {
        return xmin;
    }

    public void setXmin(Double xmin) {
        this.xmin = xmin;
    }

    public Double getYmin() {
        return ymin;
    }

    public void setYmin(Double ymin) {
        this.ymin = ymin;
    }

    public Double getXmax() {
        return xmax;
    }

    public void setXmax(Double xmax) {
        this.xmax = xmax;
    }

    public Double getYmax() {
        return ymax;
    }

    public void setYmax(Double ymax) {
        this.ymax = ymax;
    }

    public List<Region2> getChildrens() {
        // Because the list is created on first read, callers can add children straight to the
        // returned list, and the same list is kept for later calls. After setChildrens(null), the
        // next get creates a fresh empty list.
        if (childrens == null) {
            childrens = new ArrayList<>();
        }
        return childrens;
    }

    public void setChildrens(List<Region2> childrens) {
        this.childrens = childrens;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public String getSimpleWkt() {
        return simpleWkt;
    }

    public void setSimpleWkt(String simpleWkt) {
        this.simpleWkt = simpleWkt;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getAllName() {
        return allName;
    }

    public void setAllName(String allName) {
        this.allName = allName;
    }

    /**
     * Sets only name and code; id and level stay 0 and every other field stays null.
     */
    public Region2(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Lightweight form with no extent, center or area fields.
     */
    public Region2(int id, String name, String shortname, String code, String pcode, int level) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.pcode = pcode;
        this.level = level;
        this.shortname = shortname;
    }

    /**
     * Takes the thinned wkt but no shortname. Its argument order differs from the other
     * 15-argument constructor, so the compiler chooses between them by type: an int fifth argument
     * selects this one, and a String fifth argument selects the other.
     */
    public Region2(int id, String name, String code, String pcode,
                   int level, Double area, String wkt, Double xmin, Double ymin, Double xmax, Double ymax,
                   Double centerx, Double centery, String head, String py) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.pcode = pcode;
        this.area = area;
        this.simpleWkt = wkt;
        this.level = level;
        this.xmax = xmax;
        this.xmin = xmin;
        this.ymax = ymax;
        this.ymin = ymin;
        this.centerX = centerx;
        this.centerY = centery;
        this.head = head;
        this.py = py;
    }

    /**
     * Same field set as the constructor above, except that it fills shortname instead of
     * simpleWkt.
     */
    public Region2(int id, String name, String shortname, String code, String pcode,
                   int level, Double area, Double xmin, Double ymin, Double xmax, Double ymax, Double centerx,
                   Double centery, String head, String py) {
        this.id = id;
        this.name = name;
        this.shortname = shortname;
        this.code = code;
        this.pcode = pcode;
        this.level = level;
        this.area = area;
        this.xmin = xmin;
        this.ymin = ymin;
        this.xmax = xmax;
        this.ymax = ymax;
        this.centerX = centerx;
        this.centerY = centery;
        this.head = head;
        this.py = py;
    }

    /**
     * JPA needs this no-argument constructor to create loaded rows; it leaves every field at its
     * default.
     */
    public Region2() {
        super();
    }


    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public Double getCenterX() {
        return centerX;
    }

    public void setCenterX(Double centerX) {
        this.centerX = centerX;
    }

    public Double getCenterY() {
        return centerY;
    }

    public void setCenterY(Double centerY) {
        this.centerY = centerY;
    }

    /**
     * No constructor takes a shape, so outside JPA loading this setter is the only way to set it.
     */
    public void setShape(Geometry shape) {
        this.shape = shape;
    }

    public String getGeoJson() {
        return geoJson;
    }

    public void setGeoJson(String geoJson) {
        this.geoJson = geoJson;
    }
}
