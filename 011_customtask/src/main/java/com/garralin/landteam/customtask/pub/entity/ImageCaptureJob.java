package com.garralin.landteam.customtask.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "image_capture_job")
public class ImageCaptureJob implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    /** the table holding the spots to capture */
    @Column(name = "f_targettable")
    private String targetTable;

    /** the ids of the spots, joined by commas */
    @Column(name = "f_tbxh")
    private String tbxh;

    /** the ImageCaptureDef the capture follows */
    @Column(name = "f_defid")
    private String defId;

    /** 0: waiting for the capture worker */
    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_createtime")
    private Date createTime;

}
