/*
 * Maps one row of table dkshxx to a mutable JPA entity with nine String columns, one of which,
 * bsm, is the @Id. The constructor assigns nothing, so every field is null until a setter or the
 * persistence provider fills it. equals, hashCode and toString read the fields through the getters
 * and cover all nine columns. As a result, two instances compare equal only when every column
 * matches, nulls included.
 */
package com.garralin.landteam.customtask.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(
        name = "dkshxx"
)
@Entity
public class Dkshxx implements GiCrudEntity<String> {
    /**
     * Primary key column. equals and hashCode treat it like any other column rather than as the
     * sole identity, so two instances with the same bsm but a different value in another column
     * are not equal.
     */
    @Id
    @GaModelField(
            text = "标识码，本表主键"
    )
    @Column(
            name = "bsm"
    )
    private String bsm;
    @GaModelField(
            text = "地块标识码"
    )
    @Column(
            name = "dkbsm"
    )
    private String dkbsm;
    /**
     * The annotation text names a default, but nothing in this class assigns it, so a fresh
     * instance holds null here.
     */
    @GaModelField(
            text = "地块类型，默认值：WPZFNDTB2024"
    )
    @Column(
            name = "dklx"
    )
    private String dklx;
    @GaModelField(
            text = "县级行政区代码"
    )
    @Column(
            name = "xzqdm"
    )
    private String xzqdm;
    /**
     * Stored as a free String, and no setter restricts it to the node codes listed in the
     * annotation text.
     */
    @GaModelField(
            text = "审核节点，1=县，2=市 4=省(直辖市、省直辖县只包县、省两级)"
    )
    @Column(
            name = "shjd"
    )
    private String shjd;
    @GaModelField(
            text = "审核人员(名称)"
    )
    @Column(
            name = "shry"
    )
    private String shry;
    @GaModelField(
            text = "审核结论，默认Y"
    )
    @Column(
            name = "shjg"
    )
    private String shjg;
    @GaModelField(
            text = "审核不通过时的不通过原因"
    )
    @Column(
            name = "shsm"
    )
    private String shsm;
    /**
     * Held as a String, not a date type. The pattern in the annotation text is not checked here,
     * so parsing or sorting by this column depends on callers writing exactly that pattern.
     */
    @GaModelField(
            text = "审核时间，精确到秒格式:yyyy-MM-dd HH:mm:ss"
    )
    @Column(
            name = "shsj"
    )
    private String shsj;

    /**
     * No-argument constructor that JPA needs to instantiate the entity before it populates the
     * columns.
     */
    public Dkshxx() {
    }

    public String getBsm() {
        return this.bsm;
    }

    public String getDkbsm() {
        return this.dkbsm;
    }

    public String getDklx() {
        return this.dklx;
    }

    public String getXzqdm() {
        return this.xzqdm;
    }

    public String getShjd() {
        return this.shjd;
    }

    public String getShry() {
        return this.shry;
    }

    public String getShjg() {
        return this.shjg;
    }

    public String getShsm() {
        return this.shsm;
    }

    public String getShsj() {
        return this.shsj;
    }

    /**
     * Each setter stores the given value as is, null included, with no validation or trimming.
     */
    public void setBsm(final String bsm) {
        this.bsm = bsm;
    }

    public void setDkbsm(final String dkbsm) {
        this.dkbsm = dkbsm;
    }

    public void setDklx(final String dklx) {
        this.dklx = dklx;
    }

    public void setXzqdm(final String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setShjd(final String shjd) {
        this.shjd = shjd;
    }

    public void setShry(final String shry) {
        this.shry = shry;
    }

    public void setShjg(final String shjg) {
        this.shjg = shjg;
    }

    public void setShsm(final String shsm) {
        this.shsm = shsm;
    }

    public void setShsj(final String shsj) {
        this.shsj = shsj;
    }

    /**
     * Returns true only when o is a Dkshxx, o's canEqual accepts this, and each of the nine
     * columns is pairwise equal. Two nulls count as equal, but a null against a non-null does not.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Dkshxx)) {
            return false;
        } else {
            Dkshxx other = (Dkshxx)o;
            // Asking the other object rather than this one keeps equality symmetric when a
            // subclass overrides canEqual to reject plain Dkshxx instances.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // The labeled blocks and the plain if/else checks below run the same test per
                // column: continue when the values match, return false otherwise.
                label143: {
                    Object this$bsm = this.getBsm();
                    Object other$bsm = other.getBsm();
                    if (this$bsm == null) {
                        if (other$bsm == null) {
                            break label143;
                        }
                    } else if (this$bsm.equals(other$bsm)) {
                        break label143;
                    }

                    return false;
                }

                Object this$dkbsm = this.getDkbsm();
                Object other$dkbsm = other.getDkbsm();
                if (this$dkbsm == null) {
                    if (other$dkbsm != null) {
                        return false;
                    }
                } else if (!this$dkbsm.equals(other$dkbsm)) {
                    return false;
                }

                label129: {
                    Object this$dklx = this.getDklx();
                    Object other$dklx = other.getDklx();
                    if (this$dklx == null) {
                        if (other$dklx == null) {
                            break label129;
                        }
                    } else if (this$dklx.equals(other$dklx)) {
                        break label129;
                    }

                    return false;
                }

                label122: {
                    Object this$xzqdm = this.getXzqdm();
                    Object other$xzqdm = other.getXzqdm();
                    if (this$xzqdm == null) {
                        if (other$xzqdm == null) {
                            break label122;
                        }
                    } else if (this$xzqdm.equals(other$xzqdm)) {
                        break label122;
                    }

                    return false;
                }

                Object this$shjd = this.getShjd();
                Object other$shjd = other.getShjd();
                if (this$shjd == null) {
                    if (other$shjd != null) {
                        return false;
                    }
                } else if (!this$shjd.equals(other$shjd)) {
                    return false;
                }

                label108: {
                    Object this$shry = this.getShry();
                    Object other$shry = other.getShry();
                    if (this$shry == null) {
                        if (other$shry == null) {
                            break label108;
                        }
                    } else if (this$shry.equals(other$shry)) {
                        break label108;
                    }

                    return false;
                }

                label101: {
                    Object this$shjg = this.getShjg();
                    Object other$shjg = other.getShjg();
                    if (this$shjg == null) {
                        if (other$shjg == null) {
                            break label101;
                        }
                    } else if (this$shjg.equals(other$shjg)) {
                        break label101;
                    }

                    return false;
                }

                Object this$shsm = this.getShsm();
                Object other$shsm = other.getShsm();
                if (this$shsm == null) {
                    if (other$shsm != null) {
                        return false;
                    }
                } else if (!this$shsm.equals(other$shsm)) {
                    return false;
                }

                Object this$shsj = this.getShsj();
                Object other$shsj = other.getShsj();
                if (this$shsj == null) {
                    if (other$shsj != null) {
                        return false;
                    }
                } else if (!this$shsj.equals(other$shsj)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * A subclass that adds state can override this so that a plain Dkshxx is never judged equal to
     * it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof Dkshxx;
    }

    /**
     * Folds the columns in the same order that equals checks them. result starts at 1, and for
     * each column becomes result * 59 plus the column's hash, or plus 43 when the column is null;
     * with bsm null, the first step gives 1 * 59 + 43 = 102. Int overflow wraps, as Java defines,
     * so the value stays deterministic. Because every mutable column is hashed, changing one on an
     * instance held in a HashSet or used as a HashMap key leaves it in the wrong bucket.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $bsm = this.getBsm();
        result = result * 59 + ($bsm == null ? 43 : $bsm.hashCode());
        Object $dkbsm = this.getDkbsm();
        result = result * 59 + ($dkbsm == null ? 43 : $dkbsm.hashCode());
        Object $dklx = this.getDklx();
        result = result * 59 + ($dklx == null ? 43 : $dklx.hashCode());
        Object $xzqdm = this.getXzqdm();
        result = result * 59 + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        Object $shjd = this.getShjd();
        result = result * 59 + ($shjd == null ? 43 : $shjd.hashCode());
        Object $shry = this.getShry();
        result = result * 59 + ($shry == null ? 43 : $shry.hashCode());
        Object $shjg = this.getShjg();
        result = result * 59 + ($shjg == null ? 43 : $shjg.hashCode());
        Object $shsm = this.getShsm();
        result = result * 59 + ($shsm == null ? 43 : $shsm.hashCode());
        Object $shsj = this.getShsj();
        result = result * 59 + ($shsj == null ? 43 : $shsj.hashCode());
        return result;
    }

    /**
     * Concatenates every column in declaration order, and null fields appear as the text null.
     */
    public String toString() {
        return "Dkshxx(bsm=" + this.getBsm() + ", dkbsm=" + this.getDkbsm() + ", dklx=" + this.getDklx() + ", xzqdm=" + this.getXzqdm() + ", shjd=" + this.getShjd() + ", shry=" + this.getShry() + ", shjg=" + this.getShjg() + ", shsm=" + this.getShsm() + ", shsj=" + this.getShsj() + ")";
    }
}
