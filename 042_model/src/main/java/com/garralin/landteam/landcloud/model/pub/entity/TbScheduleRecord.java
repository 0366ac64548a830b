/*
 * Persistent JPA entity for table tb_schedule_record, keyed by the String column f_id, which owns
 * a list of TbScheduleTarget rows joined through the f_linkid column. Loading a record also loads
 * its targets, and every persistence operation on a record cascades to them. All other fields are
 * String or Timestamp columns read and written through plain accessors.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "tb_schedule_record")
public class TbScheduleRecord implements GiCrudEntity<String> {
    @Id
    @Column(name = "f_id")
    private String fId;

    @Column(name = "f_type")
    private String fType;

    @OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    @JoinColumn(name = "f_linkid")
    private List<TbScheduleTarget> tbScheduleTargetList;

    @Column(name = "f_logo")
    private String fLogo;

    @Column(name = "f_sender")
    private String fSender;

    @Column(name = "f_receiver")
    private String fReceiver;

    @Column(name = "f_starttime")
    private Timestamp fStartTime;

    @Column(name = "f_endtime")
    private Timestamp fEndTime;

    @Column(name = "f_devicetype")
    private String fDeviceType;

    @Column(name = "f_deviceext")
    private String fDeviceExt;

    /**
     * fStatus and fState are separate String columns, f_status and f_state. Writing one does not
     * change the other.
     */
    @Column(name = "f_status")
    private String fStatus;

    @Column(name = "f_senduserid")
    private String fSendUserId;

    /**
     * The field fReceiverUserId maps to column f_receiveuserid, and that column name has no "r"
     * after "receive".
     */
    @Column(name = "f_receiveuserid")
    private String fReceiverUserId;

    @Column(name = "f_channelid")
    private String fChannelId;

    @Column(name = "f_state")
    private String fState;

    @Column(name = "f_url")
    private String fUrl;

    public String getFId() {
        return fId;
    }

    public String getFType() {
        return fType;
    }

    /**
     * Returns the field itself, not a copy. While the record is managed, items added to or removed
     * from this list are flushed along with it.
     */
    public List<TbScheduleTarget> getTbScheduleTargetList() {
        return tbScheduleTargetList;
    }

    public String getFLogo() {
        return fLogo;
    }

    public String getFSender() {
        return fSender;
    }

    public String getFReceiver() {
        return fReceiver;
    }

    public Timestamp getFStartTime() {
        return fStartTime;
    }

    public Timestamp getFEndTime() {
        return fEndTime;
    }

    public String getFDeviceType() {
        return fDeviceType;
    }

    public String getFDeviceExt() {
        return fDeviceExt;
    }

    public String getFStatus() {
        return fStatus;
    }

    public String getFSendUserId() {
        return fSendUserId;
    }

    public String getFReceiverUserId() {
        return fReceiverUserId;
    }

    public String getFChannelId() {
        return fChannelId;
    }

    public String getFState() {
        return fState;
    }

    public String getFUrl() {
        return fUrl;
    }

    /**
     * The final modifier on setter parameters only stops the method from reassigning the
     * parameter. Callers see no difference.
     */
    public void setFId(final String fId) {
        this.fId = fId;
    }

    public void setFType(final String fType) {
        this.fType = fType;
    }

    /**
     * Replaces the whole list reference, and null is accepted. Under cascade ALL, new targets in
     * the list are persisted with the record. Targets left out of the list are not deleted by this
     * mapping, because orphanRemoval is not set.
     */
    public void setTbScheduleTargetList(final List<TbScheduleTarget> tbScheduleTargetList) {
        this.tbScheduleTargetList = tbScheduleTargetList;
    }

    public void setFLogo(final String fLogo) {
        this.fLogo = fLogo;
    }

    public void setFSender(final String fSender) {
        this.fSender = fSender;
    }

    public void setFReceiver(final String fReceiver) {
        this.fReceiver = fReceiver;
    }

    public void setFStartTime(final Timestamp fStartTime) {
        this.fStartTime = fStartTime;
    }

    public void setFEndTime(final Timestamp fEndTime) {
        this.fEndTime = fEndTime;
    }

    public void setFDeviceType(final String fDeviceType) {
        this.fDeviceType = fDeviceType;
    }

    public void setFDeviceExt(final String fDeviceExt) {
        this.fDeviceExt = fDeviceExt;
    }

    public void setFStatus(final String fStatus) {
        this.fStatus = fStatus;
    }

    public void setFSendUserId(final String fSendUserId) {
        this.fSendUserId = fSendUserId;
    }

    public void setFReceiverUserId(final String fReceiverUserId) {
        this.fReceiverUserId = fReceiverUserId;
    }

    public void setFChannelId(final String fChannelId) {
        this.fChannelId = fChannelId;
    }

    public void setFState(final String fState) {
        this.fState = fState;
    }

    public void setFUrl(final String fUrl) {
        this.fUrl = fUrl;
    }
}
