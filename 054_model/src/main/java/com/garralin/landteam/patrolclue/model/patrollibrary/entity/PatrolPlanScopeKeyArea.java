/*
 * Maps one row of tb_patrol_plan_scope_keyarea, which belongs to a plan scope through f_scopeid.
 * It holds a shape column typed as Object, an area value and three further text columns. A
 * transient plan id travels with the row but is not stored. The string setters trim whitespace,
 * and null passes through as null.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table(name = "tb_patrol_plan_scope_keyarea")
public class PatrolPlanScopeKeyArea implements GiCrudEntity<String> {

    @Id
    @Column(name="f_id")
    private String fId;//[f_id]

    @Column(name="f_scopeid")
    private String fScopeid;//[f_scopeid]

    /**
     * The shape column is typed as Object, so no type is checked here. Whatever the caller sets is
     * passed to the persistence layer unchanged.
     */
    @Column(name="f_shape")
    private Object fShape;//[f_shape]

    /**
     * The area is stored as text, so a value such as "12.5" must be parsed before any calculation.
     */
    @Column(name="f_area")
    private String fArea;//[f_area]

    @Column(name="f_dkbh")
    private String fDkbh;//[f_dkbh]

    @Column(name="f_xzqdm")
    private String fXzqdm;//[f_xzqdm]

    @Column(name="f_xzqmc")
    private String fXzqmc;//[f_xzqmc]

    /**
     * The plan id is transient, because this table links only to the scope. A caller that needs
     * the plan must set this by hand.
     */
    @Transient
    private String fPlanid;

    public String getfPlanid() {
        return fPlanid;
    }

    public void setfPlanid(String fPlanid) {
        this.fPlanid = fPlanid;
    }

    public String getfId() {
        return fId;
    }

    /**
     * Trims on set, so " k1 " is stored as "k1". A string of only spaces becomes "" rather than
     * null.
     */
    public void setfId(String fId) {
        this.fId = fId == null ? null : fId.trim();
    }

    public String getfScopeid() {
        return fScopeid;
    }

    public void setfScopeid(String fScopeid) {
        this.fScopeid = fScopeid == null ? null : fScopeid.trim();
    }

    public Object getfShape() {
        return fShape;
    }

    /**
     * Unlike the string setters, the shape is stored as given, with no trimming or copying.
     */
    public void setfShape(Object fShape) {
        this.fShape = fShape;
    }

    public String getfArea() {
        return fArea;
    }

    public void setfArea(String fArea) {
        this.fArea = fArea == null ? null : fArea.trim();
    }

    public String getfDkbh() {
        return fDkbh;
    }

    public void setfDkbh(String fDkbh) {
        this.fDkbh = fDkbh == null ? null : fDkbh.trim();
    }

    public String getfXzqdm() {
        return fXzqdm;
    }

    public void setfXzqdm(String fXzqdm) {
        this.fXzqdm = fXzqdm == null ? null : fXzqdm.trim();
    }

    public String getfXzqmc() {
        return fXzqmc;
    }

    public void setfXzqmc(String fXzqmc) {
        this.fXzqmc = fXzqmc == null ? null : fXzqmc.trim();
    }
}
