/*
 * Maps a row of table jmxx to a mutable JPA entity with four String columns keyed by zsdm. Fields
 * start null and are filled by setters or by the persistence provider. equals, hashCode and
 * toString each cover all four columns through the getters.
 */
package com.garralin.landteam.customtask.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "jmxx")
@Entity
public class Jmxx implements GiCrudEntity<String> {
    /**
     * The annotation text describes this key as a 32-character GUID made when the certificate is
     * issued, but nothing in this class generates or checks it.
     */
    @Id
    @GaModelField(text = "主键，在证书颁发时生成，采用32位GUID")
    @Column(name = "zsdm")
    private String zsdm;
    @GaModelField(text = "数字证书文件的内容")
    @Column(name = "szzs")
    private String szzs;
    @GaModelField(text = "颁发证书机构的统一信用代码")
    @Column(name = "zsbfjgdm")
    private String zsbfjgdm;
    @GaModelField(text = "颁发证书机构的公开公钥，用于验证和解密数")
    @Column(name = "zsbfjggy")
    private String zsbfjggy;

    public Jmxx() {
    }

    public String getZsdm() {
        return this.zsdm;
    }

    public String getSzzs() {
        return this.szzs;
    }

    public String getZsbfjgdm() {
        return this.zsbfjgdm;
    }

    public String getZsbfjggy() {
        return this.zsbfjggy;
    }

    public void setZsdm(final String zsdm) {
        this.zsdm = zsdm;
    }

    public void setSzzs(final String szzs) {
        this.szzs = szzs;
    }

    public void setZsbfjgdm(final String zsbfjgdm) {
        this.zsbfjgdm = zsbfjgdm;
    }

    public void setZsbfjggy(final String zsbfjggy) {
        this.zsbfjggy = zsbfjggy;
    }

    /**
     * Equal only if o is a Jmxx whose canEqual accepts this and all four columns match pairwise,
     * with two nulls counted as equal. Calling other.canEqual rather than this.canEqual keeps the
     * test symmetric if a subclass overrides canEqual.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Jmxx)) {
            return false;
        } else {
            Jmxx other = (Jmxx)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                label59: {
                    Object this$zsdm = this.getZsdm();
                    Object other$zsdm = other.getZsdm();
                    if (this$zsdm == null) {
                        if (other$zsdm == null) {
                            break label59;
                        }
                    } else if (this$zsdm.equals(other$zsdm)) {
                        break label59;
                    }

                    return false;
                }

                Object this$szzs = this.getSzzs();
                Object other$szzs = other.getSzzs();
                if (this$szzs == null) {
                    if (other$szzs != null) {
                        return false;
                    }
                } else if (!this$szzs.equals(other$szzs)) {
                    return false;
                }

                Object this$zsbfjgdm = this.getZsbfjgdm();
                Object other$zsbfjgdm = other.getZsbfjgdm();
                if (this$zsbfjgdm == null) {
                    if (other$zsbfjgdm != null) {
                        return false;
                    }
                } else if (!this$zsbfjgdm.equals(other$zsbfjgdm)) {
                    return false;
                }

                Object this$zsbfjggy = this.getZsbfjggy();
                Object other$zsbfjggy = other.getZsbfjggy();
                if (this$zsbfjggy == null) {
                    if (other$zsbfjggy != null) {
                        return false;
                    }
                } else if (!this$zsbfjggy.equals(other$zsbfjggy)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof Jmxx;
    }

    /**
     * Starts at 1 and, for each column in equals order, multiplies by 59 and adds the column's
     * hash, or 43 for null. With all four columns null the steps are 1, 102, 6061, 357642 and
     * finally 21100921.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $zsdm = this.getZsdm();
        result = result * 59 + ($zsdm == null ? 43 : $zsdm.hashCode());
        Object $szzs = this.getSzzs();
        result = result * 59 + ($szzs == null ? 43 : $szzs.hashCode());
        Object $zsbfjgdm = this.getZsbfjgdm();
        result = result * 59 + ($zsbfjgdm == null ? 43 : $zsbfjgdm.hashCode());
        Object $zsbfjggy = this.getZsbfjggy();
        result = result * 59 + ($zsbfjggy == null ? 43 : $zsbfjggy.hashCode());
        return result;
    }

    /**
     * Prints every column in full, including the certificate content szzs and the issuer key, so
     * the output is as long as those values.
     */
    public String toString() {
        return "Jmxx(zsdm=" + this.getZsdm() + ", szzs=" + this.getSzzs() + ", zsbfjgdm=" + this.getZsbfjgdm() + ", zsbfjggy=" + this.getZsbfjggy() + ")";
    }
}
