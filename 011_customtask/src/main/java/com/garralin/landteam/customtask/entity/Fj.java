/*
 * Maps rows of the fj table to a JPA entity; each field binds through @Column to a column of the
 * same name, and its @GaModelField text repeats the field's documentation as a model label. Per
 * that documentation, a row is an attachment linked to a parcel through dkbsm. It holds a name and
 * type code, the file either as bytes in fj or as a storage path in url, and a content hash. It
 * also holds capture details such as time, heights, longitude and latitude, pitch, yaw and roll
 * angles, focal length and original resolution. The class holds data only: no validation, defaults
 * or derived values are coded here, so rules such as fields required for certain fjlx values must
 * be enforced elsewhere.
 */
package com.garralin.landteam.customtask.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Table(name = "fj")
@Entity
@Data
public class Fj implements GiCrudEntity<String> {
    /**
     * 标识码，本表主键
     */
    @GaModelField(text = "标识码，本表主键")
    @Id
    @Column(name = "bsm")
    private String bsm;

    /**
     * 地块标识码
     */
    @GaModelField(text = "地块标识码")
    @Column(name = "dkbsm")
    private String dkbsm;

    /**
     * 地块类型，默认值:WPZFNDTB2024
     */
    @GaModelField(text = "地块类型，默认值:WPZFNDTB2024")
    @Column(name = "dklx")
    private String dklx;

    /**
     * 对应地块信息表中的地块编号字段
     */
    @GaModelField(text = "对应地块信息表中的地块编号字段")
    @Column(name = "zdkbh")
    private String zdkbh;

    /**
     * 具级行政区代码
     */
    @GaModelField(text = "具级行政区代码")
    @Column(name = "xzqdm")
    private String xzqdm;

    /**
     * 附件名称，需带格式后缀
     */
    @GaModelField(text = "附件名称，需带格式后缀")
    @Column(name = "fjmc")
    private String fjmc;

    /**
     * 附件类型（0：手机照片；1：无人机照片；2：手机全景；3：无人机全景；4：手机视频。默认为0），图斑附件具体格式见注4
     */
    @GaModelField(text = "附件类型（0：手机照片；1：无人机照片；2：手机全景；3：无人机全景；4：手机视频。默认为0），图斑附件具体格式见注4")
    @Column(name = "fjlx")
    private String fjlx;

    /**
     * 拍摄特征（Y:远景；J:近景；T:局部特征）
     */
    @GaModelField(text = "拍摄特征（Y:远景；J:近景；T:局部特征）")
    @Column(name = "pstz")
    private String pstz;

    /**
     * 文件内容的二进制存储，字段有值会验证FJ无值会验证URL
     */
    @GaModelField(text = "文件内容的二进制存储，字段有值会验证FJ无值会验证URL")
    @Column(name = "fj")
    private byte[] fj;

    /**
     * 附件哈希值附件的哈希值是对文件的内容采用国密SM3计算哈希值
     */
    @GaModelField(text = "附件哈希值附件的哈希值是对文件的内容采用国密SM3计算哈希值")
    @Column(name = "fjhxz")
    private String fjhxz;

    /**
     * 精确到秒，建议使用卫星导航系统获取到的时间，格式:yyyyMM-dd HH:mm:ss
     */
    @GaModelField(text = "精确到秒，建议使用卫星导航系统获取到的时间，格式:yyyyMM-dd HH:mm:ss")
    @Column(name = "pssj")
    private String pssj;

    /**
     * 拍摄相对高度 单位为米,最多保留2位小数，见本表注1
     */
    @GaModelField(text = "拍摄相对高度 单位为米,最多保留2位小数，见本表注1")
    @Column(name = "xdgd")
    private Float xdgd;

    /**
     * 拍摄绝对高度 拍摄点相对海平面的高度，单位为米,保留2位小数。当为无人机拍摄时必填
     */
    @GaModelField(text = "拍摄绝对高度 拍摄点相对海平面的高度，单位为米,保留2位小数。当为无人机拍摄时必填")
    @Column(name = "jdgd")
    private Float jdgd;

    /**
     * 拍摄点经度 CGCS2000球面坐标，保留7位小数
     */
    @GaModelField(text = "拍摄点经度 CGCS2000球面坐标，保留7位小数")
    @Column(name = "longitude")
    private Double longitude;

    /**
     * 拍摄点纬度 CGCS2000球面坐标，保留7位小数
     */
    @GaModelField(text = "拍摄点纬度 CGCS2000球面坐标，保留7位小数")
    @Column(name = "latitude")
    private Double latitude;

    /**
     * 拍摄俯仰角 俯仰角(pitch)，无人机取值一般为[-90,0]手机取值为[-180,180]，上翻为正由0至180，下翻为负由0至-180。无人机一般用相机的角度代替水平为0，朝下为-90.
     */
    @GaModelField(text = "拍摄俯仰角 俯仰角(pitch)，无人机取值一般为[-90,0]手机取值为[-180,180]，上翻为正由0至180，下翻为负由0至-180。无人机一般用相机的角度代替水平为0，朝下为-90.")
    @Column(name = "psfyj")
    private Integer psfyj;

    /**
     * 拍摄角度 方向角(yaw)，值域范围[0,360]，正北为0顺时针方向递增至360
     */
    @GaModelField(text = "拍摄角度 方向角(yaw)，值域范围[0,360]，正北为0顺时针方向递增至360")
    @Column(name = "psjd")
    private Integer psjd;

    /**
     * 拍摄横滚角 横滚角(roll)，值域范围[-180,180]向右滚为正由0至180，左滚为负0至-180。旋翼无人机无法横滚值为0。
     */
    @GaModelField(text = "拍摄横滚角 横滚角(roll)，值域范围[-180,180]向右滚为正由0至180，左滚为负0至-180。旋翼无人机无法横滚值为0。")
    @Column(name = "pshgj")
    private Integer pshgj;

    /**
     * 拍摄焦距 35mm等效焦距，单位mm，当附件类型为[0手机照片]、[1:无人机照片]时必填。保留2位小数
     */
    @GaModelField(text = "拍摄焦距 35mm等效焦距，单位mm，当附件类型为[0手机照片]、[1:无人机照片]时必填。保留2位小数")
    @Column(name = "psjj")
    private Integer psjj;

    /**
     * 附件原始宽度 照片压缩前的原始分辨率-宽，当附件类型为[0:手机照片]、[1:无人机照片]时必填。
     */
    @GaModelField(text = "附件原始宽度 照片压缩前的原始分辨率-宽，当附件类型为[0:手机照片]、[1:无人机照片]时必填。")
    @Column(name = "fjyskd")
    private Integer fjyskd;

    /**
     * 附件原始高度 照片压缩前的原始分辨率-高，当附件类型为[0:手机照片]、[1:无人机照片]时必填。
     */
    @GaModelField(text = "附件原始高度 照片压缩前的原始分辨率-高，当附件类型为[0:手机照片]、[1:无人机照片]时必填。")
    @Column(name = "fjysgd")
    private Integer fjysgd;

    /**
     * 拍摄人员
     */
    @GaModelField(text = "拍摄人员")
    @Column(name = "psry")
    private String psry;

    /**
     * 视频扩展信息 JSON字符串，记录视频拍摄每秒的位置方向等信息。当附件类型为[4:手机视频]时必填。具体格式见注3
     */
    @GaModelField(text = "视频扩展信息 JSON字符串，记录视频拍摄每秒的位置方向等信息。当附件类型为[4:手机视频]时必填。具体格式见注3")
    @Column(name = "spkzxx")
    private String spkzxx;

    /**
     * 证书代码 参考加密信息表证书代码,FJLX=4可为空
     */
    @GaModelField(text = "证书代码 参考加密信息表证书代码,FJLX=4可为空")
    @Column(name = "zsdm")
    private String zsdm;

    /**
     * 校验码 用于校验数据的真伪通过上面的信息按照一定的规则生成的签章信息,FJLX=4可为空
     */
    @GaModelField(text = "校验码 用于校验数据的真伪通过上面的信息按照一定的规则生成的签章信息,FJLX=4可为空")
    @Column(name = "jym")
    private String jym;

    /**
     * 拍摄点修正信息，JSON字符串，修正位置需要20米范围内、角度在+10°以内。具体格式见注2
     */
    @GaModelField(text = "拍摄点修正信息，JSON字符串，修正位置需要20米范围内、角度在+10°以内。具体格式见注2")
    @Column(name = "psdxzxx")
    private String psdxzxx;

    /**
     * 附件云存储路径
     */
    @GaModelField(text = "附件云存储路径")
    @Column(name = "url")
    private String url;
}
