/*
 * Holds one photo record as four strings: id, fXsbh, server path and an optional fMedia value. The
 * three-argument constructor leaves fMedia null. Because explicit constructors exist, Lombok's
 * @Data adds no extra constructor, so there is no no-arg form. equals, hashCode and toString all
 * read the same four fields through the getters.
 */
package com.garralin.landteam.landcloud.model.clue.dto;

import lombok.Data;

/*
* 照片信息dto
*/
@Data
public class FileInfoDto {
    /**
     * The fMedia field is not set here, so it stays null until setFMedia is called.
     */
    public FileInfoDto(String fId, String fXsbh, String fServerpath) {
        this.fId = fId;
        this.fXsbh = fXsbh;
        this.fServerpath = fServerpath;
    }

    public FileInfoDto(String fId, String fXsbh, String fServerpath, String fMedia) {
        this.fId = fId;
        this.fXsbh = fXsbh;
        this.fServerpath = fServerpath;
        this.fMedia = fMedia;
    }

    private String fId;
    private String fXsbh;
    private String fServerpath;

    public String getFId() {
        return this.fId;
    }

    public String getFXsbh() {
        return this.fXsbh;
    }

    public String getFServerpath() {
        return this.fServerpath;
    }

    public String getFMedia() {
        return this.fMedia;
    }

    public void setFId(final String fId) {
        this.fId = fId;
    }

    public void setFXsbh(final String fXsbh) {
        this.fXsbh = fXsbh;
    }

    public void setFServerpath(final String fServerpath) {
        this.fServerpath = fServerpath;
    }

    public void setFMedia(final String fMedia) {
        this.fMedia = fMedia;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FileInfoDto)) return false;
        final FileInfoDto other = (FileInfoDto) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to reject plain FileInfoDto instances.
        if (!other.canEqual((Object) this)) return false;
        final Object this$fId = this.getFId();
        final Object other$fId = other.getFId();
        if (this$fId == null ? other$fId != null : !this$fId.equals(other$fId)) return false;
        final Object this$fXsbh = this.getFXsbh();
        final Object other$fXsbh = other.getFXsbh();
        if (this$fXsbh == null ? other$fXsbh != null : !this$fXsbh.equals(other$fXsbh)) return false;
        final Object this$fServerpath = this.getFServerpath();
        final Object other$fServerpath = other.getFServerpath();
        if (this$fServerpath == null ? other$fServerpath != null : !this$fServerpath.equals(other$fServerpath))
            return false;
        final Object this$fMedia = this.getFMedia();
        final Object other$fMedia = other.getFMedia();
        if (this$fMedia == null ? other$fMedia != null : !this$fMedia.equals(other$fMedia)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof FileInfoDto;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, with 43 used for null. With all four
        // fields null, the steps run 102, 6061, 357642 and end at 21100921. Equal objects
        // therefore always hash alike.
        final int PRIME = 59;
        int result = 1;
        final Object $fId = this.getFId();
        result = result * PRIME + ($fId == null ? 43 : $fId.hashCode());
        final Object $fXsbh = this.getFXsbh();
        result = result * PRIME + ($fXsbh == null ? 43 : $fXsbh.hashCode());
        final Object $fServerpath = this.getFServerpath();
        result = result * PRIME + ($fServerpath == null ? 43 : $fServerpath.hashCode());
        final Object $fMedia = this.getFMedia();
        result = result * PRIME + ($fMedia == null ? 43 : $fMedia.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FileInfoDto(fId=" + this.getFId() + ", fXsbh=" + this.getFXsbh() + ", fServerpath=" + this.getFServerpath() + ", fMedia=" + this.getFMedia() + ")";
    }

    /**
     * This field is declared last, but equals, hashCode and toString still include it.
     */
    private String fMedia;
}
