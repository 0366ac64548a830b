package com.garralin.landteam.landcloud.model.lzgdjf.dto;

/**
 * Plain bean with no equals, hashCode or toString, so two instances holding the same values are
 * still unequal and cannot stand in for each other as map keys. The fields are protected, so
 * subclasses and classes in this package can skip the setters.
 */
public class UserGrant {
    /**
     * Boxed, so it stays null until set, and unboxing it to long for a user never filled throws
     * NullPointerException.
     */
    protected Long f_userid;
    protected String f_username;
    /**
     * The flags and codes here are Strings, not numbers or booleans, so compare them with equals
     * and expect null when unset.
     */
    protected String isgran;
    protected String f_depid;
    protected String f_phonemobile;
    protected String roles;
    protected String f_rname;
    protected String f_regioncode;
    protected String f_isliaison;
    protected String f_idcard;
    /**   
    * get
    * @return f_idcard
    */
    public String getF_idcard() {
        return f_idcard;
    }

    /**   
     * set
     * @param f_idcard
     */
    public void setF_idcard(String f_idcard) {
        this.f_idcard = f_idcard;
    }

    /**   
     * get
     * @return f_isliaison
     */
    public String getF_isliaison() {
        return f_isliaison;
    }

    /**   
     * set
     * @param f_isliaison
     */
    public void setF_isliaison(String f_isliaison) {
        this.f_isliaison = f_isliaison;
    }

    /**   
    * get
    * @return f_userid
    */
    public Long getF_userid() {
        return f_userid;
    }

    /**   
     * set
     * @param f_userid
     */
    public void setF_userid(Long f_userid) {
        this.f_userid = f_userid;
    }

    /**   
     * get
     * @return f_username
     */
    public String getF_username() {
        return f_username;
    }

    /**   
     * set
     * @param f_username
     */
    public void setF_username(String f_username) {
        this.f_username = f_username;
    }

    /**   
     * get
     * @return isgran
     */
    public String getIsgran() {
        return isgran;
    }

    /**   
     * set
     * @param isgran
     */
    public void setIsgran(String isgran) {
        this.isgran = isgran;
    }

    /**   
     * get
     * @return f_depid
     */
    public String getF_depid() {
        return f_depid;
    }

    /**   
     * set
     * @param f_depid
     */
    public void setF_depid(String f_depid) {
        this.f_depid = f_depid;
    }

    /**   
     * get
     * @return f_phonemobile
     */
    public String getF_phonemobile() {
        return f_phonemobile;
    }

    /**   
     * set
     * @param f_phonemobile
     */
    public void setF_phonemobile(String f_phonemobile) {
        this.f_phonemobile = f_phonemobile;
    }

    /**   
     * get
     * @return roles
     */
    public String getRoles() {
        return roles;
    }

    /**   
     * set
     * @param roles
     */
    public void setRoles(String roles) {
        this.roles = roles;
    }

    /**   
     * get
     * @return f_rname
     */
    public String getF_rname() {
        return f_rname;
    }

    /**   
     * set
     * @param f_rname
     */
    public void setF_rname(String f_rname) {
        this.f_rname = f_rname;
    }

    /**   
     * get
     * @return f_regioncode
     */
    public String getF_regioncode() {
        return f_regioncode;
    }

    /**   
     * set
     * @param f_regioncode
     */
    public void setF_regioncode(String f_regioncode) {
        this.f_regioncode = f_regioncode;
    }
}
