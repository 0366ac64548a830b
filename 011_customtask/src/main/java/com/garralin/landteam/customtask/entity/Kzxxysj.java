/*
 * Maps a row of table kzxxysj to a mutable JPA entity with an Integer key bsm, an Integer length
 * zdcd and eight String columns. Going by the annotation texts, each row describes one field of an
 * extension-information JSON: its name, alias, meaning, type, length, whether it is required and
 * its dictionary. The class only holds these values and enforces none of the rules the annotation
 * texts state. equals, hashCode and toString cover all ten columns through the getters.
 */
package com.garralin.landteam.customtask.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(
        name = "kzxxysj"
)
@Entity
public class Kzxxysj implements GiCrudEntity<Integer> {
    /**
     * Boxed, so an unsaved instance can hold null. equals compares it with Integer.equals, which
     * compares values rather than references, so two separate Integer objects holding 128 still
     * match.
     */
    @Id
    @GaModelField(
            text = "标识码，本表主键"
    )
    @Column(
            name = "bsm"
    )
    private Integer bsm;
    @GaModelField(
            text = "地块类型，标识当前业务，默认值：WPZFNDTB2024"
    )
    @Column(
            name = "dklx"
    )
    private String dklx;
    @GaModelField(
            text = "字段名称，在扩展信息json中的字段名"
    )
    @Column(
            name = "zdmc"
    )
    private String zdmc;
    @GaModelField(
            text = "字段别名，中文描述"
    )
    @Column(
            name = "zdbm"
    )
    private String zdbm;
    @GaModelField(
            text = "字段具体含义描述"
    )
    @Column(
            name = "zdms"
    )
    private String zdms;
    /**
     * Holds one of the type codes listed in the annotation text as a plain String, and no enum or
     * check limits the values.
     */
    @GaModelField(
            text = "字段类型INTEGER：整数、TEXT：文本、REAL：数字、DIC：字典"
    )
    @Column(
            name = "zdlx"
    )
    private String zdlx;
    /**
     * Boxed, so null means no length is given, and unboxing getZdcd() into an int while it is null
     * throws NullPointerException.
     */
    @GaModelField(
            text = "字段长度"
    )
    @Column(
            name = "zdcd"
    )
    private Integer zdcd;
    /**
     * A free String, and the M, O and C codes in the annotation text are not checked.
     */
    @GaModelField(
            text = "是否必填，M：必填，O：可选，C：条件可选"
    )
    @Column(
            name = "sfbt"
    )
    private String sfbt;
    /**
     * The annotation text ties this column to zdlx being DIC, but no code in this class checks
     * that pairing.
     */
    @GaModelField(
            text = "数据字典，当字段类型为DIC时，该字段必填"
    )
    @Column(
            name = "sjzd"
    )
    private String sjzd;
    @GaModelField(
            text = "扩展信息类型"
    )
    @Column(
            name = "kzxxlx"
    )
    private String kzxxlx;

    /**
     * No-argument constructor that JPA uses to build the entity before it fills the columns, so
     * all ten fields start null.
     */
    public Kzxxysj() {
    }

    public Integer getBsm() {
        return this.bsm;
    }

    public String getDklx() {
        return this.dklx;
    }

    public String getZdmc() {
        return this.zdmc;
    }

    public String getZdbm() {
        return this.zdbm;
    }

    public String getZdms() {
        return this.zdms;
    }

    public String getZdlx() {
        return this.zdlx;
    }

    public Integer getZdcd() {
        return this.zdcd;
    }

    public String getSfbt() {
        return this.sfbt;
    }

    public String getSjzd() {
        return this.sjzd;
    }

    public String getKzxxlx() {
        return this.kzxxlx;
    }

    public void setBsm(final Integer bsm) {
        this.bsm = bsm;
    }

    public void setDklx(final String dklx) {
        this.dklx = dklx;
    }

    public void setZdmc(final String zdmc) {
        this.zdmc = zdmc;
    }

    public void setZdbm(final String zdbm) {
        this.zdbm = zdbm;
    }

    public void setZdms(final String zdms) {
        this.zdms = zdms;
    }

    public void setZdlx(final String zdlx) {
        this.zdlx = zdlx;
    }

    public void setZdcd(final Integer zdcd) {
        this.zdcd = zdcd;
    }

    public void setSfbt(final String sfbt) {
        this.sfbt = sfbt;
    }

    public void setSjzd(final String sjzd) {
        this.sjzd = sjzd;
    }

    public void setKzxxlx(final String kzxxlx) {
        this.kzxxlx = kzxxlx;
    }

    /**
     * Checks bsm, then zdcd, then the String columns. This order differs from declaration order,
     * but it only changes which mismatch ends the test first, not the result. A null matches only
     * another null.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Kzxxysj)) {
            return false;
        } else {
            Kzxxysj other = (Kzxxysj)o;
            // Delegating to other.canEqual keeps equals symmetric if a subclass narrows equality
            // by overriding canEqual.
            if (!other.canEqual(this)) {
                return false;
            } else {
                label149: {
                    Object this$bsm = this.getBsm();
                    Object other$bsm = other.getBsm();
                    if (this$bsm == null) {
                        if (other$bsm == null) {
                            break label149;
                        }
                    } else if (this$bsm.equals(other$bsm)) {
                        break label149;
                    }

                    return false;
                }

                // Integer.equals returns false for any non-Integer, so a zdcd of 10 matches only
                // another Integer 10.
                Object this$zdcd = this.getZdcd();
                Object other$zdcd = other.getZdcd();
                if (this$zdcd == null) {
                    if (other$zdcd != null) {
                        return false;
                    }
                } else if (!this$zdcd.equals(other$zdcd)) {
                    return false;
                }

                label135: {
                    Object this$dklx = this.getDklx();
                    Object other$dklx = other.getDklx();
                    if (this$dklx == null) {
                        if (other$dklx == null) {
                            break label135;
                        }
                    } else if (this$dklx.equals(other$dklx)) {
                        break label135;
                    }

                    return false;
                }

                Object this$zdmc = this.getZdmc();
                Object other$zdmc = other.getZdmc();
                if (this$zdmc == null) {
                    if (other$zdmc != null) {
                        return false;
                    }
                } else if (!this$zdmc.equals(other$zdmc)) {
                    return false;
                }

                Object this$zdbm = this.getZdbm();
                Object other$zdbm = other.getZdbm();
                if (this$zdbm == null) {
                    if (other$zdbm != null) {
                        return false;
                    }
                } else if (!this$zdbm.equals(other$zdbm)) {
                    return false;
                }

                Object this$zdms = this.getZdms();
                Object other$zdms = other.getZdms();
                if (this$zdms == null) {
                    if (other$zdms != null) {
                        return false;
                    }
                } else if (!this$zdms.equals(other$zdms)) {
                    return false;
                }

                Object this$zdlx = this.getZdlx();
                Object other$zdlx = other.getZdlx();
                if (this$zdlx == null) {
                    if (other$zdlx != null) {
                        return false;
                    }
                } else if (!this$zdlx.equals(other$zdlx)) {
                    return false;
                }

                label107: {
                    Object this$sfbt = this.getSfbt();
                    Object other$sfbt = other.getSfbt();
                    if (this$sfbt == null) {
                        if (other$sfbt == null) {
                            break label107;
                        }
                    } else if (this$sfbt.equals(other$sfbt)) {
                        break label107;
                    }

                    return false;
                }

                Object this$sjzd = this.getSjzd();
                Object other$sjzd = other.getSjzd();
                if (this$sjzd == null) {
                    if (other$sjzd != null) {
                        return false;
                    }
                } else if (!this$sjzd.equals(other$sjzd)) {
                    return false;
                }

                Object this$kzxxlx = this.getKzxxlx();
                Object other$kzxxlx = other.getKzxxlx();
                if (this$kzxxlx == null) {
                    if (other$kzxxlx != null) {
                        return false;
                    }
                } else if (!this$kzxxlx.equals(other$kzxxlx)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * A subclass that adds state can override this so that a plain Kzxxysj never equals it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof Kzxxysj;
    }

    /**
     * Mixes the columns in the same order equals uses: result = result * 59 + hash, with 43 for a
     * null column. With bsm = 5 and every other column null, the first two steps are 1 * 59 + 5 =
     * 64 and 64 * 59 + 43 = 3819, because Integer.hashCode is the int value itself. Overflow wraps
     * as int arithmetic does. Changing any column of an instance already stored in a HashSet or
     * used as a HashMap key changes its hash, so remove it before mutating.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $bsm = this.getBsm();
        result = result * 59 + ($bsm == null ? 43 : $bsm.hashCode());
        Object $zdcd = this.getZdcd();
        result = result * 59 + ($zdcd == null ? 43 : $zdcd.hashCode());
        Object $dklx = this.getDklx();
        result = result * 59 + ($dklx == null ? 43 : $dklx.hashCode());
        Object $zdmc = this.getZdmc();
        result = result * 59 + ($zdmc == null ? 43 : $zdmc.hashCode());
        Object $zdbm = this.getZdbm();
        result = result * 59 + ($zdbm == null ? 43 : $zdbm.hashCode());
        Object $zdms = this.getZdms();
        result = result * 59 + ($zdms == null ? 43 : $zdms.hashCode());
        Object $zdlx = this.getZdlx();
        result = result * 59 + ($zdlx == null ? 43 : $zdlx.hashCode());
        Object $sfbt = this.getSfbt();
        result = result * 59 + ($sfbt == null ? 43 : $sfbt.hashCode());
        Object $sjzd = this.getSjzd();
        result = result * 59 + ($sjzd == null ? 43 : $sjzd.hashCode());
        Object $kzxxlx = this.getKzxxlx();
        result = result * 59 + ($kzxxlx == null ? 43 : $kzxxlx.hashCode());
        return result;
    }

    /**
     * Lists the columns in declaration order, not the order equals and hashCode use, and null
     * values render as null.
     */
    public String toString() {
        return "Kzxxysj(bsm=" + this.getBsm() + ", dklx=" + this.getDklx() + ", zdmc=" + this.getZdmc() + ", zdbm=" + this.getZdbm() + ", zdms=" + this.getZdms() + ", zdlx=" + this.getZdlx() + ", zdcd=" + this.getZdcd() + ", sfbt=" + this.getSfbt() + ", sjzd=" + this.getSjzd() + ", kzxxlx=" + this.getKzxxlx() + ")";
    }
}
