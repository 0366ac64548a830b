/*
 * Maps one row of tbtsk_config, a type entry that holds a name, description, sort order, default
 * flag, manage-type code, availability state and an organization id. The string id is a generated
 * UUID. All other fields are plain nullable values with no relations to other entities.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "tbtsk_config")
public class TbtskConfig implements GiCrudEntity<String>{


    /**
     * The 64-character column holds the 36-character uuid2 text that Hibernate assigns on insert
     * when this field is null.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id", nullable = false, length = 64)
    @GaModelField(text = "关键字", name= "f_id")
    private String fId;


    @Column(name = "f_typename", nullable = true, length = 50)
    @GaModelField(text = "数据表类型名称", name= "f_typename")
    private String fTypename;

    @Column(name = "f_desc", nullable = true, length = -1)
    @GaModelField(text = "类型描述", name= "f_desc")
    private String fDesc;

    @Column(name = "f_sort", nullable = true)
    @GaModelField(text = "排序", name= "f_sort")
    private Integer fSort;

    /**
     * This flag is an Integer, while fState is text. Compare this flag with Integer values and
     * fState with strings such as "1"; mixing the two types never matches.
     */
    @Column(name = "f_isdefault", nullable = true)
    @GaModelField(text = "是否为默认业务类型（0为非默认，1为默认）", name= "f_isdefault")
    private Integer fIsdefault;

    @Column(name = "f_managetype", nullable = true, length = 200)
    @GaModelField(text = "管理类型code（来源于uis）", name= "f_managetype")
    private String fManagetype;//管理类型code（来源于uis）

    @Column(name = "f_state", nullable = true, length = 2)
    @GaModelField(text = "是否可用（1为可用，2为不可用）", name= "f_state")
    private String fState;

    @Column(name = "f_orgid")
    @GaModelField(text = "组织结构顶级id", name= "f_orgid")
    private String fOrgid;

    public String getfOrgid() {
        return fOrgid;
    }


    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfTypename() {
        return fTypename;
    }

    public void setfTypename(String fTypename) {
        this.fTypename = fTypename;
    }

    public String getfDesc() {
        return fDesc;
    }

    public void setfDesc(String fDesc) {
        this.fDesc = fDesc;
    }

    public Integer getfSort() {
        return fSort;
    }

    public void setfSort(Integer fSort) {
        this.fSort = fSort;
    }

    public Integer getfIsdefault() {
        return fIsdefault;
    }

    public void setfIsdefault(Integer fIsdefault) {
        this.fIsdefault = fIsdefault;
    }

    public String getfManagetype() {
        return fManagetype;
    }

    public void setfManagetype(String fManagetype) {
        this.fManagetype = fManagetype;
    }

    public String getfState() {
        return fState;
    }

    public void setfState(String fState) {
        this.fState = fState;
    }


    public void setfOrgid(String fOrgid) {
        this.fOrgid = fOrgid;
    }


}
