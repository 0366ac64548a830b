/*
 * JPA entity for a file row in tb_user_prosecute_attach, holding a file URL, a second URL in
 * filenoconversionurl, a user id and a creation time.
 */
package com.garralin.landteam.landcloud.core.model.user.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

/**
 * 举报/申诉附件
 */
@Data
@Entity
@Table(name = "tb_user_prosecute_attach")
public class UserProsecuteAttach implements Serializable {

    /**
     * The uuid2 generator fills the id on persist, so new attachments are saved with the id left
     * null.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    /**
     * prosecuteId is a plain String column. Both UserProsecute and UserProsecuteAppeal carry a
     * list of this type, and there is no column saying which kind of row the value refers to.
     */
    @Column(name = "f_prosecuteid")
    private String prosecuteId;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_fileurl")
    private String fileUrl;

    @Column(name = "f_filenoconversionurl")
    private String fileNoConversionUrl;

    @Column(name = "f_createtime")
    private Date createTime;
}
