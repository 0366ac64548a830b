/*
 * Persistence entity mapped to table tb_cgjcyj_updatecount, holding a string key and an update
 * count. id() meets the GiCrudEntity contract, and the getters and setters serve the column
 * mapping. equals, hashCode and toString all compare or print both fields.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "tb_cgjcyj_updatecount")
public class CgjcyjUpdateRecord implements GiCrudEntity<String>{
    private static final long serialVersionUID = 2L;

    /**
     * Primary key column f_id; id() and getId() both return it.
     */
    @Id
    @Column(name = "f_id")
    @GaModelField(text = "主键")
    private String id;

    @Column(name = "f_updatecount")
    @GaModelField(text = "更新数量")
    private Integer updateCount;
    @Override
    public String id() {
        return id;
    }

    public String getId() {
        return id;
    }

    public Integer getUpdateCount() {
        return updateCount;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setUpdateCount(final Integer updateCount) {
        this.updateCount = updateCount;
    }

    /**
     * Two records are equal only when both updateCount and id match, with two nulls counting as a
     * match. canEqual is checked on the other object too, so a subclass that narrows canEqual
     * refuses equality in both directions.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CgjcyjUpdateRecord)) return false;
        final CgjcyjUpdateRecord other = (CgjcyjUpdateRecord) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$updateCount = this.getUpdateCount();
        final Object other$updateCount = other.getUpdateCount();
        if (this$updateCount == null ? other$updateCount != null : !this$updateCount.equals(other$updateCount))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CgjcyjUpdateRecord;
    }

    /**
     * Folds updateCount, then id, into a product based on 59, using 43 for a null field; with
     * updateCount 5 and id null the result is (1*59+5)*59+43 = 3819.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $updateCount = this.getUpdateCount();
        result = result * PRIME + ($updateCount == null ? 43 : $updateCount.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        return result;
    }

    public String toString() {
        return "CgjcyjUpdateRecord(id=" + this.getId() + ", updateCount=" + this.getUpdateCount() + ")";
    }
}
