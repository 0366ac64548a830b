/*
 * Holds a patrol program as a plain data carrier of string fields. The first group gives identity,
 * owning organisation, region, content, creating user and creation time. The second group gives
 * patrol mode, department, participants, implementer, patrol content, vehicle, special funds,
 * budget and a note. The third group gives display names for the organisation and user, plus the
 * patrol business. Each accessor only reads or writes its own field, with no checking or
 * conversion.
 */
package com.garralin.landteam.patrolclue.model.patrollibrary.dto;

public class PatrolProgramInfo {
    private String fId;
    private String fName;
    private String fOrgid;
    private String fRegioncode;
    private String fContent;
    /**
     * The user id and creation time are strings here, while the persisted entities in this package
     * store user ids as Long and times as Timestamp or Date. Values must be converted when moving
     * between them.
     */
    private String fUserid;
    private String fCreatetime;

    /**
     * Every patrol field, including the funds and budget amounts, is free text. Nothing here
     * parses numbers or limits length.
     */
    private String fPatrolMode;
    private String fPatrolDepartment;
    private String fPatrolParticipant;
    private String fPatrolImplementer;
    private String fPatrolContent;
    private String fPatrolVehicle;
    /**
     * The special funds and budget are kept as text, so a value such as "1,000" is stored exactly
     * as given, and any sum must parse it first.
     */
    private String fSpecialFunds;
    private String fBudget;
    private String fNote;

    /**
     * The organisation name and user name sit beside fOrgid and fUserid. Nothing here keeps each
     * name in step with its id, so both must be set together.
     */
    private String fOrgname;
    private String fUsername;
    private String fPatrolBusiness;//巡查业务


    /**
     * The accessor is spelled getfPatrolBusiness with a capital B, unlike getfPatrolbusiness in
     * PatrolPlanInfo. Code that copies between the two by property name will not match them.
     */
    public String getfPatrolBusiness() {
        return fPatrolBusiness;
    }

    public void setfPatrolBusiness(String fPatrolBusiness) {
        this.fPatrolBusiness = fPatrolBusiness;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getfOrgid() {
        return fOrgid;
    }

    public void setfOrgid(String fOrgid) {
        this.fOrgid = fOrgid;
    }

    public String getfRegioncode() {
        return fRegioncode;
    }

    public void setfRegioncode(String fRegioncode) {
        this.fRegioncode = fRegioncode;
    }

    public String getfContent() {
        return fContent;
    }

    public void setfContent(String fContent) {
        this.fContent = fContent;
    }

    public String getfUserid() {
        return fUserid;
    }

    public void setfUserid(String fUserid) {
        this.fUserid = fUserid;
    }

    public String getfCreatetime() {
        return fCreatetime;
    }

    public void setfCreatetime(String fCreatetime) {
        this.fCreatetime = fCreatetime;
    }

    public String getfPatrolMode() {
        return fPatrolMode;
    }

    public void setfPatrolMode(String fPatrolMode) {
        this.fPatrolMode = fPatrolMode;
    }

    public String getfPatrolDepartment() {
        return fPatrolDepartment;
    }

    public void setfPatrolDepartment(String fPatrolDepartment) {
        this.fPatrolDepartment = fPatrolDepartment;
    }

    public String getfPatrolParticipant() {
        return fPatrolParticipant;
    }

    public void setfPatrolParticipant(String fPatrolParticipant) {
        this.fPatrolParticipant = fPatrolParticipant;
    }

    public String getfPatrolImplementer() {
        return fPatrolImplementer;
    }

    public void setfPatrolImplementer(String fPatrolImplementer) {
        this.fPatrolImplementer = fPatrolImplementer;
    }

    public String getfPatrolContent() {
        return fPatrolContent;
    }

    public void setfPatrolContent(String fPatrolContent) {
        this.fPatrolContent = fPatrolContent;
    }

    public String getfPatrolVehicle() {
        return fPatrolVehicle;
    }

    public void setfPatrolVehicle(String fPatrolVehicle) {
        this.fPatrolVehicle = fPatrolVehicle;
    }

    public String getfSpecialFunds() {
        return fSpecialFunds;
    }

    public void setfSpecialFunds(String fSpecialFunds) {
        this.fSpecialFunds = fSpecialFunds;
    }

    public String getfBudget() {
        return fBudget;
    }

    public void setfBudget(String fBudget) {
        this.fBudget = fBudget;
    }

    public String getfNote() {
        return fNote;
    }

    public void setfNote(String fNote) {
        this.fNote = fNote;
    }

    public String getfOrgname() {
        return fOrgname;
    }

    public void setfOrgname(String fOrgname) {
        this.fOrgname = fOrgname;
    }

    public String getfUsername() {
        return fUsername;
    }

    public void setfUsername(String fUsername) {
        this.fUsername = fUsername;
    }
}
