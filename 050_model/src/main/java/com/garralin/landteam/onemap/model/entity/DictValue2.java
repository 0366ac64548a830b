/*
 * Maps one row of table tb_cfg_dict_value to a JPA entity and to a JAXB element named DictValue.
 * Each row holds a text, a value, a sort number and a JSON string under a dictionary id. Plain
 * getters and setters expose each field, and there is no other logic.
 */
package com.garralin.landteam.onemap.model.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.hibernate.annotations.GenericGenerator;

/**
 * @Description 字典值实体
 */
@Entity
@Table(name = "tb_cfg_dict_value")
@XmlRootElement(name = "DictValue")
@XmlAccessorType(XmlAccessType.NONE)
public class DictValue2 implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    @GenericGenerator(name = "idGenerator", strategy = "com.garralin.landteam.onemap.model.support.SnowFlakeIdStrGenerator")
    @GeneratedValue(generator = "idGenerator")
    private String id;

    @XmlElement
    @Column(name = "f_itemtext")
    protected String itemText;//字典实体名称

    @XmlElement
    @Column(name = "f_itemvalue")
    protected String itemValue;//字典实体值

    /**
     * dictId is a plain string column, not a JPA relationship, so loading a value does not load
     * anything it refers to.
     */
    @XmlElement
    @Column(name = "f_dictid")
    protected String dictId;

    /**
     * sort is a boxed Integer, so a null column stays null, and code that orders values by it must
     * allow for that.
     */
    @XmlElement
    @Column(name = "f_sort")
    protected Integer sort;//排序号

    /**
     * jsonStr is stored as raw text; nothing here parses or checks it.
     */
    @XmlElement
    @Column(name = "f_json")
    protected String jsonStr;//自定义描述信息，例如关联的样式等

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemText() {
        return this.itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getItemValue() {
        return this.itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getDictId() {
        return this.dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public Integer getSort() {
        return this.sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getJsonStr() {
        return this.jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

}
