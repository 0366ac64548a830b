/*
 * JPA entity for an attachment to a feedback entry in tb_feedback_attach, holding an Integer
 * attachment type and a URL.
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
 * 意见反馈附件
 */
@Data
@Entity
@Table(name = "tb_feedback_attach")
public class FeedbackAttach implements Serializable {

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
     * feedbackId is an Integer, unlike this entity's String id, and it is a plain column rather
     * than a JPA relation.
     */
    @Column(name = "f_feedbackid")
    private Integer feedbackId;

    @Column(name = "f_attachtype")
    private Integer attachType;

    @Column(name = "f_attachurl")
    private String attachUrl;
}
