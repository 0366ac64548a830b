/*
 * Runtime exception for a user who may not access a client application. It carries the user id and
 * client id, so a handler can report or act on the refused pair.
 */
package com.garralin.landteam.gas.as.service.ex;

/**
 * 
 * 无权限访问应用异常
 *
 */
public class UserAppAuthorizationException extends RuntimeException {

    private String midUserId;

    private String clientId;

    private boolean canApply;

    public UserAppAuthorizationException(String midUserId, String clientId,String msg) {
        super(msg);
        this.clientId = clientId;
        this.midUserId=midUserId ;
        // canApply starts true for each new instance and changes only through setCanApply.
        canApply = true ;
    }
    public boolean isCanApply() {
        return canApply;
    }
    public void setCanApply(boolean canApply) {
        this.canApply = canApply;
    }
    public String getMidUserId() {
        return midUserId;
    }
    public void setMidUserId(String midUserId) {
        this.midUserId = midUserId;
    }
    public String getClientId() {
        return clientId;
    }
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    
}
