/*
 * Keeps a SysLock row for a logged-in user while this object is bound to an HTTP session. When the
 * container binds it, a row with the user id, name, address, device name, times and system id
 * 80002 is saved. When it is unbound, the user's rows are deleted by user id. Only
 * NullPointerException is caught around the service calls, and the message is printed to standard
 * output.
 */
package com.garralin.landteam.customtask.service.task.thread;

import com.garralin.landteam.landcloud.core.model.pub.entity.SysLock;
import com.garralin.landteam.landcloud.core.service.pub.impl.SysLockServiceImpl;

import java.util.Date;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class UsersOnlineListener implements HttpSessionBindingListener {

    /**
     * Passed in through the constructor, since the container creates no bean for this listener.
     */
    SysLockServiceImpl sysLockService;
    /**
     * userID
     */
    private Long userId;
    /**
     * 用户名称
     */
    private String name;
    /**
     * 登录 IP 地址
     */
    private String ipAddress;
    /**
     * 登录设备名称
     */
    private String computername;

    public UsersOnlineListener(SysLockServiceImpl sysLockService, Long userId, String name, String ipAddress, String computername) {
        this.userId = userId;
        this.name = name;
        this.ipAddress = ipAddress;
        this.computername = computername;
        this.sysLockService = sysLockService;
    }

    /**
     * Called by the servlet container when this object is set as a session attribute.
     */
    public void valueBound(HttpSessionBindingEvent arg0) {
        System.out.println(this.userId + "登录了" + new Date());
        //写入锁表
        Date time = new Date();
        SysLock sysLock = new SysLock();
        sysLock.setUserId(this.userId);
        sysLock.setName(this.name);
        // Start and create time share one Date, so both columns hold the same instant.
        sysLock.setStarttime(time);
        sysLock.setCreatetime(time);
        sysLock.setSystemid(80002L);
        sysLock.setIpAddress(ipAddress);
        sysLock.setComputername(computername);
        try {
            sysLockService.save(sysLock);
        } catch (NullPointerException e) {
            System.out.println("发生异常的原因为 :" + e.getMessage());
        }
    }

    /**
     * Called when the attribute is removed or replaced, or when the session is invalidated or
     * times out, so the lock rows are cleared on logout and on expiry alike.
     */
    public void valueUnbound(HttpSessionBindingEvent arg0) {
        System.out.println(this.userId + "下线了" + new Date());
        //销毁锁表
        try {
            sysLockService.deleteByIdByUserId(this.userId);
        } catch (NullPointerException e) {
            System.out.println("发生异常的原因为 :" + e.getMessage());
        }

    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long uid) {
        this.userId = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getComputername() {
        return computername;
    }

    public void setComputername(String computername) {
        this.computername = computername;
    }
}
